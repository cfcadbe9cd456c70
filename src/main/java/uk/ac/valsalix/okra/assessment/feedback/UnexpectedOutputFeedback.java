/*
 * Feedback for output matching none of a step's expected outputs. The message is fixed, so the
 * program's raw output is kept separately.
 */
package uk.ac.valsalix.okra.assessment.feedback;

import uk.ac.valsalix.okra.assessment.data.Test;
import uk.ac.valsalix.okra.assessment.data.TestStep;

public class UnexpectedOutputFeedback extends Feedback {

    private final String actual;

    public UnexpectedOutputFeedback(Test test, TestStep step, String actual) {
        super(test, step, "The actual output did not match the expected output.", FeedbackKind.UNEXPECTED_OUTPUT);
        this.actual = actual;
    }

    public String getActual() {
        return actual;
    }
}
