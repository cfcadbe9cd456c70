/*
 * Provides file helpers: paths under the process working directory, whole-file reads and Base64
 * encoding, temporary files, and finding the deepest directory shared by several files.
 * getCommonRoot builds the longest common prefix of the absolute paths that ends at a whole path
 * component and passes it to resolveToDirectory, which turns that path into a directory.
 */
package uk.ac.valsalix.okra;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

public class DefaultFileSystemService implements FileSystemService {
	public String getWorkingDirectoryPath() {
		return System.getProperty("user.dir");
	}

	public File getWorkingDirectoryFile(String path) {
		return new File(getWorkingDirectoryPath(), path);
	}

	public File getWorkingDirectory() {
		return new File(getWorkingDirectoryPath());
	}

	public byte[] readAllBytes(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			return IOUtils.toByteArray(in);
		}
	}

	public String base64Encode(byte[] data) {
		// Base64 output is pure ASCII, so decoding the bytes with the default charset leaves them
		// unchanged.
		return new String(Base64.encodeBase64(data));
	}

	public String base64EncodeFile(File file) throws IOException {
		return base64Encode(readAllBytes(file));
	}

	public File getTemporaryFile() throws IOException {
		return File.createTempFile("okra_" + Long.toString(System.nanoTime()), ".tmp");
	}

	/**
	 * A ghost is a unique temporary path with no file behind it: the file is created to reserve
	 * the name and then deleted, and failure to delete throws.
	 */
	public File getGhostTemporaryFile() throws IOException {
		File file = getTemporaryFile();
		if (!file.delete()) {
			throw new IOException("Could not delete temporary file to create file ghost.");
		}
		return file;
	}

	public File resolveToDirectory(String path) {
		File given = new File(path);
		if (given.exists() && given.isDirectory()) {
			return given;
		}
		// Drop the last path component to get the containing directory.
		String[] components = given.getAbsolutePath().split(Pattern.quote(File.separator));
		StringBuilder sb = new StringBuilder();
		// Stopping at length - 1 drops the final component, so /p/app/A becomes /p/app/ with a
		// trailing separator. An existing directory was already returned unchanged above.
		for (int i = 0; i < components.length - 1; i++) {
			sb.append(components[i]).append(File.separator);
		}
		return new File(sb.toString());
	}

	/**
	 * Requires a non-empty array. Example: /p/app/Ab.java and /p/app/Ac.java share /p/app/A, which
	 * is cut back to its last whole component, /p/app/.
	 */
	public File getCommonRoot(File[] sourceFiles) {
		StringBuilder commonRoot = new StringBuilder();
		// A trailing separator on every path lets the shared prefix end at a whole component.
		String firstFile = sourceFiles[0].getAbsolutePath() + File.separator;
		for (int i = 0; i < firstFile.length(); i++) {
			char compareChar = firstFile.charAt(i);
			for (File file : sourceFiles) {
				String path = file.getAbsolutePath() + File.separator;
				if (i >= path.length() || path.charAt(i) != compareChar) {
					return resolveToDirectory(commonRoot.substring(0, commonRoot.lastIndexOf(File.separator) + 1));
				}
			}
			commonRoot.append(compareChar);
		}
		return resolveToDirectory(commonRoot.toString());
	}
}
