/*
 * Reads one credential after a formatted prompt, either shown as typed or hidden.
 */
package uk.ac.valsalix.okra.authentication;

import java.io.IOException;

public interface CredentialsReader {
    String readPlainCredential(String format, Object... args) throws IOException;
    String readHiddenCredential(String format, Object... args) throws IOException;
}
