/*
 * Wraps an exception raised while loading an assessment under kind ERROR_LOADING_ASSESSMENT.
 */
package uk.ac.valsalix.okra.assessment.error;

public class AssessmentLoadAssessorError extends AssessorError {

    public AssessmentLoadAssessorError(Exception exception) {
        super(exception, AssessorErrorKind.ERROR_LOADING_ASSESSMENT);
    }
}
