/*
 * Reports a tester that faulted, keeping the tester itself so callers can read its recorded
 * exceptions through getFaults rather than from the generic wrapped exception.
 */
package uk.ac.valsalix.okra.assessment.error;

import uk.ac.valsalix.okra.assessment.test.ProgramTester;

public class FaultedTesterAssessorError extends AssessorError {

    private final ProgramTester programTester;

    public FaultedTesterAssessorError(ProgramTester programTester) {
        super(new Exception("A program tester has faulted."), AssessorErrorKind.FAULTED_TESTER);
        this.programTester = programTester;
    }

    public ProgramTester getProgramTester() {
        return programTester;
    }
}
