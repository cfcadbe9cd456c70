/*
 * Reads credentials like its parent. If reading a hidden credential throws IOException, it prompts
 * again with the same format and reads the value in plain form instead.
 */
package uk.ac.valsalix.okra.authentication;

import java.io.IOException;

public class PlainFallbackCredentialsReader extends SecureCredentialsReader {

    @Override
    public String readPlainCredential(String format, Object... args) throws IOException {
        return super.readPlainCredential(format, args);
    }

    @Override
    public String readHiddenCredential(String format, Object... args) throws IOException {
        try {
            return super.readHiddenCredential(format, args);
        } catch (IOException ex) {
            return readPlainCredential(format, args);
        }
    }
}
