/*
 * Prints compiler diagnostics to standard error as a table with one row per diagnostic, showing
 * the source file name, line, column and message. A rule is drawn before the header, before each
 * row and after the last row, so each row is boxed. The table is rendered in the light UTF theme,
 * sized to its longest line.
 */
package uk.ac.valsalix.okra.reporting;

import de.vandermeer.asciitable.v2.V2_AsciiTable;
import de.vandermeer.asciitable.v2.render.V2_AsciiTableRenderer;
import de.vandermeer.asciitable.v2.render.WidthLongestLine;
import de.vandermeer.asciitable.v2.themes.V2_E_TableThemes;

import java.io.File;

import javax.tools.Diagnostic;
import javax.tools.FileObject;

public class TabulatedConsoleCompilationErrorReporter implements CompilationErrorReporter {
    @Override
    public void report(Diagnostic[] diagnostics) {
        V2_AsciiTable table = new V2_AsciiTable();

        table.addRule();
        table.addRow("File", "Line", "Column", "Message");

        for(Diagnostic diagnostic : diagnostics) {
            table.addRule();
            // The source may be null or of another type, and then "N/A" is kept.
            Object file = diagnostic.getSource();
            String filename = "N/A";
            if(file instanceof FileObject fileObject) {
                // The form of a FileObject's name is left to its implementation and may include
                // directories, unlike File.getName below.
                filename = fileObject.getName();

            } else if(file instanceof File sourceFile) {
                filename = sourceFile.getName();
            }

            // Line and column are Diagnostic.NOPOS (-1) when unknown; a null locale gives the
            // message in the default locale.
            table.addRow(filename, diagnostic.getLineNumber(), diagnostic.getColumnNumber(), diagnostic.getMessage(null));
        }

        table.addRule();

        V2_AsciiTableRenderer renderer = new V2_AsciiTableRenderer();
        renderer.setTheme(V2_E_TableThemes.UTF_LIGHT.get());
        renderer.setWidth(new WidthLongestLine());

        System.err.println("We ran into trouble compiling your project:");
        System.err.println(renderer.render(table));
    }
}
