/*
 * Contract for presenting feedback on test steps whose output was expected.
 */
package uk.ac.valsalix.okra.reporting;

import uk.ac.valsalix.okra.assessment.feedback.ExpectedOutputFeedback;

public interface ExpectedOutputReporter {
    void report(ExpectedOutputFeedback[] feedback);
}
