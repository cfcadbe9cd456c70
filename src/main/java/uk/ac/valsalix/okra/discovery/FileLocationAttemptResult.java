/*
 * Immutable record of one required file's name and whether it was found on disk.
 */
package uk.ac.valsalix.okra.discovery;

public class FileLocationAttemptResult {
    private final String filename;
    private final boolean found;

    public FileLocationAttemptResult(String filename, boolean found) {
        this.filename = filename;
        this.found = found;
    }

    public String getFilename() {
        return filename;
    }

    public boolean isFound() {
        return found;
    }
}
