/*
 * Declares reading a URL's content as text, and downloading a URL either to a given file or to a
 * new temporary file.
 */
package uk.ac.valsalix.okra;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public interface WebUtilitiesService {
	String readUrl(URL url) throws IOException;
	String readUrl(String url) throws IOException;
	File downloadFile(String url, File file) throws IOException;
	File downloadToTemporaryFile(String url) throws IOException;
}
