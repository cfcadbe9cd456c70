/*
 * Reads URL contents into strings and downloads URLs to files. When no target file is given, the
 * injected file-system service supplies a new temporary file.
 */
package uk.ac.valsalix.okra;

import com.google.inject.Inject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class DefaultWebUtilitiesService implements WebUtilitiesService {
	private FileSystemService fileSystemService;

	@Inject
	public DefaultWebUtilitiesService(FileSystemService fileSystemService) {
		this.fileSystemService = fileSystemService;
	}

	public String readUrl(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			// Decodes with the platform default charset, whatever encoding the server declares.
			return IOUtils.toString(in, Charset.defaultCharset());
		}
	}

	public String readUrl(String url) throws IOException {
		return readUrl(new URL(url));
	}

	public File downloadFile(String url, File file) throws IOException {
		// copyURLToFile creates missing parent directories and overwrites an existing file.
		FileUtils.copyURLToFile(new URL(url), file);
		return file;
	}

	public File downloadToTemporaryFile(String url) throws IOException {
		// The temporary file already exists and is empty, and the download overwrites it.
		return downloadFile(url, fileSystemService.getTemporaryFile());
	}
}
