/*
 * Cleans text before comparison. sanitize first strips control and other non-printable characters,
 * then converts every line ending to the platform separator. A separate check compares two strings
 * while ignoring all whitespace.
 */
package uk.ac.valsalix.okra;

public class DefaultStringManipulationService implements StringManipulationService {
	/**
	 * The class [^\P{C}\r\n] matches any character in Unicode category C except CR and LF, so line
	 * breaks survive for normalizeLineEndings to handle.
	 */
	public String removeNonPrintableCharacters(String value) {
		// Remove non-printable characters from the string.
		return value.replaceAll("[^\\P{C}\\r\\n]", "");
	}

	public String getSystemLineSeparator() {
		return System.getProperty("line.separator");
	}

	/**
	 * A lone \r is dropped rather than turned into a line break, and \r\n becomes a single
	 * platform separator.
	 */
	public String normalizeLineEndings(String value) {
		// Remove all carriage returns (\r).
		value = value.replaceAll("\\r", "");
		// Completely replace all line feeds (\n) with new line separator.
		value = value.replaceAll("\\n", getSystemLineSeparator());
		// Return modified result.
		return value;
	}

	public String sanitize(String value) {
		// Remove non-printable characters.
		value = removeNonPrintableCharacters(value);
		// Normalize line endings.
		value = normalizeLineEndings(value);
		// Return sanitized string.
		return value;
	}

	/**
	 * Example: "a b\n" and "ab" compare equal, because every whitespace run is removed before
	 * equals.
	 */
	public boolean compareWithoutWhitespace(String x, String y) {
		x = x.replaceAll("\\s+", "");
		y = y.replaceAll("\\s+", "");
		return x.equals(y);
	}
}
