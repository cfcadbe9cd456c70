/*
 * Contract for presenting which protected files changed.
 */
package uk.ac.valsalix.okra.reporting;

import uk.ac.valsalix.okra.integrity.FileIntegrityResult;

public interface ModifiedFileReporter {
    void report(FileIntegrityResult[] results);
}
