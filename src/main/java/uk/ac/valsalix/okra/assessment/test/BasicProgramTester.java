/*
 * Runs one test against a program by comparing its output at each step. The optional initial step
 * is checked against the first output read, with no input sent. Each later step writes its input,
 * reads output and looks for a match. Each step that completes adds one expected or unexpected
 * feedback. Any exception ends the run and is recorded as a fault.
 */
package uk.ac.valsalix.okra.assessment.test;

import uk.ac.valsalix.okra.StringManipulationService;
import uk.ac.valsalix.okra.assessment.ProgramContext;
import uk.ac.valsalix.okra.assessment.data.ExpectedOutput;
import uk.ac.valsalix.okra.assessment.data.FullTestStep;
import uk.ac.valsalix.okra.assessment.data.InitialTestStep;
import uk.ac.valsalix.okra.assessment.data.Test;
import uk.ac.valsalix.okra.assessment.feedback.ExpectedOutputFeedback;
import uk.ac.valsalix.okra.assessment.feedback.UnexpectedOutputFeedback;

public class BasicProgramTester extends ProgramTester {

    private final Test test;
    private StringManipulationService stringManipulationService;

    public BasicProgramTester(Test test, StringManipulationService stringManipulationService) {
        this.test = test;
        this.stringManipulationService = stringManipulationService;
    }

    /**
     * Returns the first expected output that compareWithoutWhitespace accepts after both sides are
     * lowercased, so case never matters. When several entries match, array order decides which is
     * returned. Returns null when none match.
     */
    private ExpectedOutput findOutput(ExpectedOutput[] expected, String actual) {
        for(ExpectedOutput output : expected)
           if(stringManipulationService.compareWithoutWhitespace(output.getOutput().toLowerCase(), actual.toLowerCase()))
                return output;
        return null;
    }

    @Override
    protected void performTest(ProgramContext context) {
        try {
            InitialTestStep firstStep = test.getInitialStep();
            // With no initial step, the first read happens only after the first later step's input
            // is written.
            if (firstStep != null) {
                ExpectedOutput[] expected = firstStep.getExpectedOutput();
                String actual = context.readOutput();
                ExpectedOutput match = findOutput(expected, actual);
                if (match == null)
                    provideFeedback(new UnexpectedOutputFeedback(test, firstStep, actual));
                else
                    provideFeedback(new ExpectedOutputFeedback(test, firstStep, match));
            }
            // Input is written before reading so that the compared output answers this step's
            // input. A null step array throws inside the try and becomes a fault.
            for (FullTestStep step : test.getSubsequentSteps()) {
                context.writeInput(step.getInput());
                ExpectedOutput[] expected = step.getExpectedOutput();
                String actual = context.readOutput();
                ExpectedOutput match = findOutput(expected, actual);
                if (match == null)
                    provideFeedback(new UnexpectedOutputFeedback(test, step, actual));
                else
                    provideFeedback(new ExpectedOutputFeedback(test, step, match));
            }
        } catch (Exception e) {
            // Feedback already given for earlier steps is kept; callers see the failure through
            // isFaulted.
            addFault(e);
        }
    }
}
