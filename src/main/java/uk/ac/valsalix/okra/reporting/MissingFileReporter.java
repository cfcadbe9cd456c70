/*
 * Contract for presenting which required files were found or missing.
 */
package uk.ac.valsalix.okra.reporting;

import uk.ac.valsalix.okra.discovery.FileLocationAttemptResult;

public interface MissingFileReporter {
    void report(FileLocationAttemptResult[] results);
}
