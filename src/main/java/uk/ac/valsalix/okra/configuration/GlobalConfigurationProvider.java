/*
 * Supplies the client's GlobalConfiguration; DefaultGlobalConfigurationProvider reads it from a
 * bundled JSON resource.
 */
package uk.ac.valsalix.okra.configuration;

public interface GlobalConfigurationProvider {
    GlobalConfiguration get();
}
