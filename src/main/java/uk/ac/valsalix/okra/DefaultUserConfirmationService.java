/*
 * Asks a yes/no question on the console and keeps asking until it gets a recognised answer.
 */
package uk.ac.valsalix.okra;

import java.util.Scanner;

public class DefaultUserConfirmationService implements UserConfirmationService {
	// One scanner for every question, so piped answers are not lost to a buffer that is thrown away.
	private final Scanner scanner = new Scanner(System.in);

	public boolean confirm(String message, boolean defaultOption) {
		while (true) {
			// The capital letter marks the default, so defaultOption false shows (y/N).
			System.out.println(message + " (" + (defaultOption ? "Y" : "y") + "/" + (defaultOption ? "n" : "N") + ")");
			// nextLine throws NoSuchElementException once standard input is exhausted, so closed
			// input never yields the default.
			String response = scanner.nextLine().trim();
			// Handle various user responses.
			if (response.equalsIgnoreCase("y") || response.equalsIgnoreCase("yes")) {
				return true;
			} else if (response.equalsIgnoreCase("n") || response.equalsIgnoreCase("no")) {
				return false;
			} else if (response.equalsIgnoreCase("")) {
				return defaultOption;
			} else {
				System.out.println("Invalid response, please enter yes (y) or no (n).");
			}
		}
	}

	public boolean confirm(String message) {
		return confirm(message, false);
	}
}
