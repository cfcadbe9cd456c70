/*
 * Declares file helpers for working-directory paths, reading and Base64-encoding file contents,
 * reserving temporary files, and reducing paths to a directory or a shared root.
 */
package uk.ac.valsalix.okra;

import java.io.File;
import java.io.IOException;

public interface FileSystemService {
	String getWorkingDirectoryPath();
	File getWorkingDirectoryFile(String path);
	File getWorkingDirectory();

	byte[] readAllBytes(File file) throws IOException;
	String base64Encode(byte[] data);
	String base64EncodeFile(File file) throws IOException;

	File getTemporaryFile() throws IOException;
	File getGhostTemporaryFile() throws IOException;

	File resolveToDirectory(String path);
	File getCommonRoot(File[] sourceFiles);
}
