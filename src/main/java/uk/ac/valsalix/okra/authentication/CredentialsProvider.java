/*
 * Supplies credentials and may fail with IOException while obtaining them.
 */
package uk.ac.valsalix.okra.authentication;

import java.io.IOException;

public interface CredentialsProvider {
    Credentials get() throws IOException;
}
