/*
 * Declares text clean-up: removing non-printable characters, normalising line endings, and
 * comparing strings while ignoring whitespace.
 */
package uk.ac.valsalix.okra;

public interface StringManipulationService {
	String removeNonPrintableCharacters(String value);
	String getSystemLineSeparator();
	String normalizeLineEndings(String value);
	String sanitize(String value);
	boolean compareWithoutWhitespace(String x, String y);
}
