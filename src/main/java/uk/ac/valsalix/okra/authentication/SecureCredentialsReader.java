package uk.ac.valsalix.okra.authentication;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;

public class SecureCredentialsReader implements CredentialsReader {

    // One reader for every prompt, so piped input is not lost to a buffer that is thrown away.
    private final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

    @Override
    public String readPlainCredential(String format, Object... args) throws IOException {
        System.out.printf(format, args);
        System.out.flush();
        return reader.readLine();
    }

    @Override
    public String readHiddenCredential(String format, Object... args) throws IOException {
        Console console = System.console();
        if (console == null) {
            throw new IOException("No console is available to read a hidden credential.");
        }
        return new String(console.readPassword(format, args));
    }
}
