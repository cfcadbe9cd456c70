/*
 * Immutable comparison of one file's expected hash with the hash computed from its current
 * contents.
 */
package uk.ac.valsalix.okra.integrity;

import java.io.File;

public class FileIntegrityResult {
    private final File file;
    private final String expectedHash;
    private final String actualHash;

    public FileIntegrityResult(File file, String expectedHash, String actualHash) {
        this.file = file;
        this.expectedHash = expectedHash;
        this.actualHash = actualHash;
    }

    public File getFile() {
        return file;
    }

    public String getExpectedHash() {
        return expectedHash;
    }

    public String getActualHash() {
        return actualHash;
    }

    /**
     * Exact, case-sensitive string comparison, so a hash in lowercase hex does not match the same
     * digest in uppercase.
     */
    public boolean isSuccessful() {
        return actualHash.equals(expectedHash);
    }
}
