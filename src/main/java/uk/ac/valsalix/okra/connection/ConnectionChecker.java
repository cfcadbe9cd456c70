/*
 * Contract for a yes/no test of whether the server can be reached.
 */
package uk.ac.valsalix.okra.connection;

public interface ConnectionChecker {
    boolean check();
}
