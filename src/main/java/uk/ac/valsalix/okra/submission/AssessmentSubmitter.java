/*
 * Contract for submitting the assessment with the given id.
 */
package uk.ac.valsalix.okra.submission;

public interface AssessmentSubmitter {
    void submit(String id);
}
