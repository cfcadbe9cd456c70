package uk.ac.valsalix.okra.integrity;

import uk.ac.valsalix.okra.assessment.data.Assessment;

public interface FileIntegrityChecker {
    /**
     * Contract for comparing an assessment's protected files against their expected hashes.
     */
    FileIntegrityCheckerResult check(Assessment assessment);
}
