/*
 * Resolves the file paths listed in an assessment against its working directory and reports which
 * ones exist. findAll builds the File objects. attemptFindAll checks each of those files on disk
 * and records its name and presence. arePresent reduces those records to one answer. Each method
 * calls the one before it, so any change to how paths are resolved in findAll changes all three
 * results.
 */
package uk.ac.valsalix.okra.discovery;

import com.google.inject.Inject;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import uk.ac.valsalix.okra.FileSystemService;
import uk.ac.valsalix.okra.assessment.data.Assessment;

public class DefaultSourceFileLocator implements SourceFileLocator {
    private final FileSystemService fileSystemService;

    @Inject
    public DefaultSourceFileLocator(FileSystemService fileSystemService) {
        this.fileSystemService = fileSystemService;
    }

    @Override
    public File[] findAll(Assessment assessment) {
        File assessmentDirectory = fileSystemService.getWorkingDirectoryFile(assessment.getDirectory());
        List<File> files = new LinkedList<>();
        for(String path : assessment.getFiles()) {
            // Each listed path is taken relative to the assessment's working directory.
            files.add(new File(assessmentDirectory, path));
        }
        return files.toArray(new File[0]);
    }

    @Override
    public FileLocationAttemptResult[] attemptFindAll(Assessment assessment) {
        File[] files = this.findAll(assessment);
        List<FileLocationAttemptResult> results = new LinkedList<>();
        for(File file : files) {
            // Only the last path segment is kept, so "src/Main.java" is reported as "Main.java".
            results.add(new FileLocationAttemptResult(file.getName(), file.exists()));
        }
        return results.toArray(new FileLocationAttemptResult[0]);
    }

    @Override
    public boolean arePresent(Assessment assessment) {
        FileLocationAttemptResult[] results = this.attemptFindAll(assessment);
        for(FileLocationAttemptResult result : results) {
            // Stops at the first missing file; an assessment listing no files counts as all
            // present.
            if(!result.isFound()) {
                return false;
            }
        }
        return true;
    }
}
