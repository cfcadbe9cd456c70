/*
 * Checks how AssessorResult turns feedback into a percentage, an attempt flag and a grade band.
 * Every piece of feedback counts as one step out of 2, and the percentage is marks earned over
 * marks possible.
 */
package uk.ac.valsalix.okra.assessment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import uk.ac.valsalix.okra.JsonSerializationService;
import uk.ac.valsalix.okra.assessment.data.Assessment;
import uk.ac.valsalix.okra.assessment.data.FullTestStep;
import uk.ac.valsalix.okra.assessment.feedback.ExpectedOutputFeedback;
import uk.ac.valsalix.okra.assessment.feedback.UnexpectedOutputFeedback;

class AssessorResultTest {

    private final JsonSerializationService json = new JsonSerializationService();
    // Each step is out of 2, the highest mark among its expected outputs.
    private final FullTestStep step = json.deserialize(
            "{\"expectedOutput\": [{\"output\": \"a\", \"mark\": 1}, {\"output\": \"b\", \"mark\": 2}]}", FullTestStep.class);

    /**
     * Builds a result for an assessment that has only grade boundaries, given as a JSON array.
     */
    private AssessorResult result(String boundaries) {
        return new AssessorResult(json.deserialize("{\"gradeBoundaries\": " + boundaries + "}", Assessment.class));
    }

    @Test
    void markCountsEveryStepAndPicksTheHighestBoundaryReached() {
        // The boundaries are out of order, so the chosen band has to come from the percentages,
        // not from array position.
        AssessorResult result = result("[{\"name\": \"B\", \"percentage\": 50, \"pass\": true},"
                + " {\"name\": \"F\", \"percentage\": 0}, {\"name\": \"A\", \"percentage\": 80, \"pass\": true}]");
        result.addFeedback(new ExpectedOutputFeedback(null, step, step.getExpectedOutput()[0]));
        result.addFeedback(new UnexpectedOutputFeedback(null, step, "wrong"));
        // 1 of 2 plus 0 of 2 is 1 out of 4, so 25%, which reaches only F at 0.
        assertEquals(25.0, result.getMarkPercentage());
        assertTrue(result.isAttempt());
        assertEquals("F", result.getGradeBand().getName());

        result.addFeedback(new ExpectedOutputFeedback(null, step, step.getExpectedOutput()[1]));
        // Now 1 + 0 + 2 is 3 out of 6, so 50%, which reaches both F and B's 50, and B is the
        // higher.
        assertEquals(50.0, result.getMarkPercentage());
        assertEquals("B", result.getGradeBand().getName());
    }

    @Test
    void noMarksIsNoAttemptAndAMarkBelowEveryBoundaryHasNoGrade() {
        AssessorResult result = result("[{\"name\": \"P\", \"percentage\": 40, \"pass\": true}]");
        // With no marks earned isAttempt is false, and 0% is under P's 40, so there is no band.
        result.addFeedback(new UnexpectedOutputFeedback(null, step, "wrong"));
        assertFalse(result.isAttempt());
        assertNull(result.getGradeBand());
    }
}
