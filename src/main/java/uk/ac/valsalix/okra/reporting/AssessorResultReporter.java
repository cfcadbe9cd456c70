/*
 * Contract for presenting a complete assessor result to the user.
 */
package uk.ac.valsalix.okra.reporting;

import uk.ac.valsalix.okra.assessment.AssessorResult;

public interface AssessorResultReporter {
    void report(AssessorResult result);
}
