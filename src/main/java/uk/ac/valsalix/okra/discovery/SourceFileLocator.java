/*
 * Contract for resolving an assessment's required files, checking whether each exists, and
 * answering whether all of them exist.
 */
package uk.ac.valsalix.okra.discovery;

import java.io.File;

import uk.ac.valsalix.okra.assessment.data.Assessment;

public interface SourceFileLocator {
    File[] findAll(Assessment assessment);

    FileLocationAttemptResult[] attemptFindAll(Assessment assessment);

    boolean arePresent(Assessment assessment);
}
