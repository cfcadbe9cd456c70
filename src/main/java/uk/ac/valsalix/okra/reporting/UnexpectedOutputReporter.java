package uk.ac.valsalix.okra.reporting;

import uk.ac.valsalix.okra.assessment.feedback.UnexpectedOutputFeedback;

public interface UnexpectedOutputReporter {
    /**
     * Contract for presenting feedback on test steps whose output matched no expected result.
     */
    void report(UnexpectedOutputFeedback[] feedback);
}
