/*
 * Holds the outcome of an integrity check: either the per-file results or the exception that
 * stopped the check. Which of the two is set depends on the constructor used.
 */
package uk.ac.valsalix.okra.integrity;

public class FileIntegrityCheckerResult {
    private FileIntegrityResult[] results;
    private Exception exception;

    public FileIntegrityCheckerResult(FileIntegrityResult[] results) {
        this.results = results;
    }

    public FileIntegrityCheckerResult(Exception exception) {
        this.exception = exception;
    }

    /**
     * A faulted outcome counts as unsuccessful. Otherwise every file must match, and an empty
     * result list counts as success.
     */
    public boolean isSuccessful() {
        if(this.isFaulted()) {
            return false;
        }

        for(FileIntegrityResult result : results) {
            if(!result.isSuccessful()) {
                return false;
            }
        }

        return true;
    }

    public boolean isFaulted() {
        return exception != null;
    }

    /**
     * Null when the outcome was built from an exception.
     */
    public FileIntegrityResult[] getResults() {
        return results;
    }
}
