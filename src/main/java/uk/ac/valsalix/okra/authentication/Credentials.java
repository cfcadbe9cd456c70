/*
 * An immutable username and password pair, set once in the constructor, which checks neither
 * value.
 */
package uk.ac.valsalix.okra.authentication;

public class Credentials {

    private final String username;
    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
