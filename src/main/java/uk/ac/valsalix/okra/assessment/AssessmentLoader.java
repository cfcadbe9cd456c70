/*
 * Contract for fetching an assessment by id, failing with IOException.
 */
package uk.ac.valsalix.okra.assessment;

import java.io.IOException;

import uk.ac.valsalix.okra.assessment.data.Assessment;

public interface AssessmentLoader {
    Assessment load(String id) throws IOException;
}
