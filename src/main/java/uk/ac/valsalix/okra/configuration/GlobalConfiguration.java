/*
 * Holds the client's server settings. The fields have no setters; they are filled when
 * SerializationService deserializes the JSON, and are read through the getters.
 */
package uk.ac.valsalix.okra.configuration;

/**
 * Global configuration for the Okra client.
 */
public class GlobalConfiguration {

    private String serverHostname;
    private int serverPingPort;
    private int serverPingTimeout;
    private boolean https;
    private boolean allowMarking;

    public String getServerHostname() {
        return this.serverHostname;
    }

    public boolean isHttps() {
        return this.https;
    }

    public int getServerPingPort() {
        return this.serverPingPort;
    }

    public int getServerPingTimeout() {
        return this.serverPingTimeout;
    }

    public String getServerUrl() {
        return "http" + (this.https ? "s" : "") + "://" + this.serverHostname + "/";
    }

    public boolean isAllowMarking() {
        return allowMarking;
    }
}
