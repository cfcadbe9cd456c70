/*
 * Wraps a caller-supplied exception under kind MARKING_DISABLED and adds no further data.
 */
package uk.ac.valsalix.okra.assessment.error;

public class MarkingDisabledAssessorError extends AssessorError {

    public MarkingDisabledAssessorError(Exception exception) {
        super(exception, AssessorErrorKind.MARKING_DISABLED);
    }
}
