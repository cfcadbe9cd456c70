/*
 * Reports that files changed which should not have. The wrapped exception carries only a fixed
 * message of kind UNAUTHORIZED_FILE_CHANGE, so detail comes from the kept integrity checker
 * result.
 */
package uk.ac.valsalix.okra.assessment.error;

import uk.ac.valsalix.okra.integrity.FileIntegrityCheckerResult;

public class UnauthorizedFileChangeAssessorError extends AssessorError {

    private final FileIntegrityCheckerResult fileIntegrityCheckerResult;

    public UnauthorizedFileChangeAssessorError(FileIntegrityCheckerResult fileIntegrityCheckerResult) {
        super(new Exception("Some source files changed that shouldn't have been."), AssessorErrorKind.UNAUTHORIZED_FILE_CHANGE);
        this.fileIntegrityCheckerResult = fileIntegrityCheckerResult;
    }

    public FileIntegrityCheckerResult getFileIntegrityCheckerResult() {
        return fileIntegrityCheckerResult;
    }
}
