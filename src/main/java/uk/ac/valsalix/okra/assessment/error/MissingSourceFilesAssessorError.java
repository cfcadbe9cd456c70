/*
 * Reports that source files were missing. The exception message is fixed, so the kept location
 * attempt results are where callers find out which lookups failed; the getter returns that same
 * array.
 */
package uk.ac.valsalix.okra.assessment.error;

import uk.ac.valsalix.okra.discovery.FileLocationAttemptResult;

public class MissingSourceFilesAssessorError extends AssessorError {

    private final FileLocationAttemptResult[] fileLocationAttemptResults;

    public MissingSourceFilesAssessorError(FileLocationAttemptResult[] fileLocationAttemptResults) {
        super(new Exception("Some source files were missing."), AssessorErrorKind.MISSING_SOURCE_FILES);
        this.fileLocationAttemptResults = fileLocationAttemptResults;
    }

    public FileLocationAttemptResult[] getFileLocationAttemptResults() {
        return fileLocationAttemptResults;
    }
}
