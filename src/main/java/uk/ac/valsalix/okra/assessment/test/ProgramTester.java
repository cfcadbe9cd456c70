/*
 * Base for testers. A test call clears faults and feedback left from any earlier run, runs the
 * subclass's performTest, and returns a new array of the feedback gathered. Faults recorded during
 * that run stay readable through getFaults and isFaulted until the next test call.
 */
package uk.ac.valsalix.okra.assessment.test;

import java.util.LinkedList;
import java.util.List;

import uk.ac.valsalix.okra.assessment.ProgramContext;
import uk.ac.valsalix.okra.assessment.feedback.Feedback;

public abstract class ProgramTester {

    private final List<Feedback> feedback = new LinkedList();
    private final List<Exception> faults = new LinkedList();

    protected void addFault(Exception exception) {
        faults.add(exception);
    }

    protected void clearFaults() {
        faults.clear();
    }

    public Exception[] getFaults() {
        return faults.toArray(new Exception[0]);
    }

    public boolean isFaulted() {
        return faults.size() > 0;
    }

    private void clearFeedback() {
        feedback.clear();
    }

    protected void provideFeedback(Feedback feedback) {
        this.feedback.add(feedback);
    }

    protected abstract void performTest(ProgramContext context);

    /**
     * Clearing first means a reused tester reports only its latest run.
     */
    public Feedback[] test(ProgramContext context) {
        clearFaults();
        clearFeedback();
        performTest(context);
        return feedback.toArray(new Feedback[0]);
    }
}
