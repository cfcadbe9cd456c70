/*
 * Builds credentials by asking the injected reader for a username shown as typed, then a password
 * read hidden; the username is always asked first.
 */
package uk.ac.valsalix.okra.authentication;

import com.google.inject.Inject;

import java.io.IOException;

public class UserCredentialsProvider implements CredentialsProvider {

    private final CredentialsReader credentialsReader;

    @Inject
    public UserCredentialsProvider(CredentialsReader credentialsReader) {
        this.credentialsReader = credentialsReader;
    }

    @Override
    public Credentials get() throws IOException {
        String username = credentialsReader.readPlainCredential("Please enter your username: ");
        // An IOException from either read propagates, so no partly filled credentials are
        // returned.
        String password = credentialsReader.readHiddenCredential("Please enter your password: ");
        return new Credentials(username, password);
    }
}
