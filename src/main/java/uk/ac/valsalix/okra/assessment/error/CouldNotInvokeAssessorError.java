/*
 * Reports that compiled assessment could not be run, keeping the attempted command alongside a
 * fixed-message exception of kind COULD_NOT_INVOKE.
 */
package uk.ac.valsalix.okra.assessment.error;

public class CouldNotInvokeAssessorError extends AssessorError {

    private final String command;

    public CouldNotInvokeAssessorError(String command) {
        super(new Exception("Unable to invoke compiled assessment."), AssessorErrorKind.COULD_NOT_INVOKE);
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
