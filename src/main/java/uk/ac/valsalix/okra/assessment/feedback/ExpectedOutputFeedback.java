/*
 * Feedback for output that matched an expected output of a step, shown with that entry's own
 * message.
 */
package uk.ac.valsalix.okra.assessment.feedback;

import uk.ac.valsalix.okra.assessment.data.ExpectedOutput;
import uk.ac.valsalix.okra.assessment.data.Test;
import uk.ac.valsalix.okra.assessment.data.TestStep;

public class ExpectedOutputFeedback extends Feedback {

    private final ExpectedOutput output;

    public ExpectedOutputFeedback(Test test, TestStep step, ExpectedOutput output) {
        // The output must not be null, because its message is read here before the field is set.
        super(test, step, output.getMessage(), FeedbackKind.EXPECTED_OUTPUT);
        this.output = output;
    }

    public ExpectedOutput getOutput() {
        return output;
    }
}
