/*
 * Declares asking the user a yes/no question, with or without a chosen default answer.
 */
package uk.ac.valsalix.okra;

public interface UserConfirmationService {
	boolean confirm(String message, boolean defaultOption);
	boolean confirm(String message);
}
