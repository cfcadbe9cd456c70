/*
 * Pairs an exception with an error kind; subclasses fix the kind and may keep extra context such
 * as compiler results or file checks.
 */
package uk.ac.valsalix.okra.assessment.error;

public class AssessorError {

    private final Exception exception;
    private final AssessorErrorKind kind;

    public AssessorError(Exception exception, AssessorErrorKind kind) {
        this.exception = exception;
        this.kind = kind;
    }

    public Exception getException() {
        return exception;
    }

    public AssessorErrorKind getKind() {
        return kind;
    }
}
