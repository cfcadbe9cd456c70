/*
 * Declares building server addresses for materials, selected by a suffix, and for submissions.
 */
package uk.ac.valsalix.okra;

public interface UrlService {
	String getMaterialsUrl(String materialsUrlSuffix);
	String getSubmissionUrl();
}
