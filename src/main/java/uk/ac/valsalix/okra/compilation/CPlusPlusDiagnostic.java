/*
 * An immutable javax.tools.Diagnostic whose every value is given at construction, for a message
 * about a C++ source file. Each getter returns its field as stored, with no check that the
 * positions agree with each other.
 */
package uk.ac.valsalix.okra.compilation;

import java.io.File;
import java.util.Locale;

import javax.tools.Diagnostic;

public class CPlusPlusDiagnostic implements Diagnostic<File> {

    private final Kind kind;
    private final File source;
    private final long position;
    private final long startPosition;
    private final long endPosition;
    private final long lineNumber;
    private final long columnNumber;
    private final String code;
    private final String message;

    /**
     * Positions are stored as passed; the interface's NOPOS, which is -1, marks a value that is
     * not known.
     */
    public CPlusPlusDiagnostic(Kind kind, File source, long position, long startPosition, long endPosition,
                               long lineNumber, long columnNumber, String code, String message) {
        this.kind = kind;
        this.source = source;
        this.position = position;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
        this.code = code;
        this.message = message;
    }

    /**
     * For a message with no location: the position, start, end, line and column all become NOPOS
     * and the code is an empty string.
     */
    public CPlusPlusDiagnostic(Kind kind, File source, String message) {
        this(kind, source, NOPOS, NOPOS, NOPOS, NOPOS, NOPOS, "", message);
    }

    @Override
    public Kind getKind() {
        return kind;
    }

    @Override
    public File getSource() {
        return source;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public long getLineNumber() {
        return lineNumber;
    }

    @Override
    public long getColumnNumber() {
        return columnNumber;
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * The locale is ignored, so null is accepted and the same text always comes back.
     */
    @Override
    public String getMessage(Locale locale) {
        return message;
    }
}
