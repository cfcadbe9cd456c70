/*
 * Declares zipping a directory tree into one archive file and unpacking an archive into a
 * directory.
 */
package uk.ac.valsalix.okra;

import java.io.File;
import java.io.IOException;

public interface ArchiveService {
	File archive(File sourceRoot, File archiveFile) throws IOException;
	File extract(File sourceFile, File destinationRoot) throws IOException;
}
