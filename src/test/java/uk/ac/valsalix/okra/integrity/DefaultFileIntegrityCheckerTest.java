/*
 * Checks DefaultFileIntegrityChecker against one protected file under a temp working folder, whose
 * path comes from overriding getWorkingDirectoryPath.
 */
package uk.ac.valsalix.okra.integrity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.ac.valsalix.okra.DefaultFileSystemService;
import uk.ac.valsalix.okra.JsonSerializationService;
import uk.ac.valsalix.okra.assessment.data.Assessment;

class DefaultFileIntegrityCheckerTest {

    @TempDir
    Path workingDirectory;

    @Test
    void aChangedOrMissingProtectedFileFailsTheCheck() throws Exception {
        // Only the working folder is overridden; the other file system methods keep their default
        // behaviour.
        FileIntegrityChecker checker = new DefaultFileIntegrityChecker(new DefaultFileSystemService() {
            @Override
            public String getWorkingDirectoryPath() {
                return workingDirectory.toString();
            }
        });
        // The MD5 of "hello\n", in the upper-case hex that the checker writes.
        Assessment assessment = new JsonSerializationService().deserialize(
                "{\"directory\": \"work\", \"hashChecks\": {\"Given.java\": \"B1946AC92492D2347C6235B4D2611184\"}}", Assessment.class);
        // The checked file lives at the working folder, then directory, then the hash key, so
        // work/Given.java here.
        Path given = Files.createDirectories(workingDirectory.resolve("work")).resolve("Given.java");

        Files.writeString(given, "hello\n");
        assertTrue(checker.check(assessment).isSuccessful());

        // Changing the content changes its hash, so both the overall result and the file's own
        // entry fail.
        Files.writeString(given, "hello!\n");
        FileIntegrityCheckerResult changed = checker.check(assessment);
        assertFalse(changed.isSuccessful());
        assertFalse(changed.getResults()[0].isSuccessful());

        // A missing file is reported through isFaulted.
        Files.delete(given);
        assertTrue(checker.check(assessment).isFaulted());
    }
}
