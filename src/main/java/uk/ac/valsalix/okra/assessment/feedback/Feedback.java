/*
 * Base for results produced while testing a program. It ties a message and kind to the test and
 * step they came from. Subclasses fix the kind and supply the message.
 */
package uk.ac.valsalix.okra.assessment.feedback;

import uk.ac.valsalix.okra.assessment.data.Test;
import uk.ac.valsalix.okra.assessment.data.TestStep;

public abstract class Feedback {

    private final Test test;
    private final TestStep step;
    private final String message;
    private final FeedbackKind kind;

    /**
     * Every field is set once here and never changed, so a feedback object is fixed after
     * creation.
     */
    public Feedback(Test test, TestStep step, String message, FeedbackKind kind) {
        this.test = test;
        this.step = step;
        this.message = message;
        this.kind = kind;
    }

    public Test getTest() {
        return test;
    }

    public TestStep getStep() {
        return step;
    }

    public String getMessage() {
        return message;
    }

    public FeedbackKind getKind() {
        return kind;
    }
}
