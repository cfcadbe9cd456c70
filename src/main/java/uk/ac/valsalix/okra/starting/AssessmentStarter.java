package uk.ac.valsalix.okra.starting;

/**
 * Starts an assessment
 */
public interface AssessmentStarter {
    /**
     * Starts an assessment
     * @param assessmentId the ID of the assessment
     */
    void start(String assessmentId);
}
