/*
 * Tests whether the server can be reached by opening a TCP connection to the configured host and
 * ping port within the configured timeout. It returns true if the connection is made and false on
 * any failure.
 */
package uk.ac.valsalix.okra.connection;

import com.google.inject.Inject;

import java.net.InetSocketAddress;
import java.net.Socket;

import uk.ac.valsalix.okra.configuration.GlobalConfiguration;
import uk.ac.valsalix.okra.configuration.GlobalConfigurationProvider;

public class DefaultConnectionChecker implements ConnectionChecker {
    private final GlobalConfiguration globalConfiguration;

    @Inject
    public DefaultConnectionChecker(GlobalConfigurationProvider globalConfigurationProvider) {
        // The configuration is fetched once here, so every check uses the values obtained at
        // construction.
        this.globalConfiguration = globalConfigurationProvider.get();
    }

    @Override
    public boolean check() {
        // Try-with-resources closes the socket as soon as the connect succeeds, so the connection
        // is only used to prove the server can be reached.
        try(Socket socket = new Socket()) {
            // The timeout is in milliseconds, as Socket.connect expects; zero would mean waiting
            // with no limit.
            socket.connect(new InetSocketAddress(globalConfiguration.getServerHostname(), globalConfiguration.getServerPingPort()), globalConfiguration.getServerPingTimeout());
        } catch (Exception e) {
            // Any exception maps to false, including an unknown host, a refused connection and a
            // timeout.
            return false;
        }
        return true;
    }
}
