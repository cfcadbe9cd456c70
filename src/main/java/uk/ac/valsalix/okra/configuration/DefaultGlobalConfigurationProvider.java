/*
 * Reads configuration/global.json from the classpath on every call and turns it into a
 * GlobalConfiguration through SerializationService. Nothing is cached, so each call reads and
 * parses the resource again.
 */
package uk.ac.valsalix.okra.configuration;

import com.google.inject.Inject;

import java.io.InputStream;
import java.util.Scanner;

import uk.ac.valsalix.okra.SerializationService;

public class DefaultGlobalConfigurationProvider implements GlobalConfigurationProvider {

    private static final String CONFIG_LOCATION = "configuration/global.json";
    private SerializationService serializationService;

    @Inject
    public DefaultGlobalConfigurationProvider(SerializationService serializationService){
        this.serializationService = serializationService;
    }

    @Override
    public GlobalConfiguration get() {
        // Returns null when the resource is missing, and the Scanner constructor then throws
        // NullPointerException.
        InputStream stream = getClass().getClassLoader().getResourceAsStream(CONFIG_LOCATION);
        // The `\A` delimiter matches only at the start of input, so next returns the whole stream
        // as one token; an empty file throws NoSuchElementException.
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        String json = scanner.next();
        scanner.close();
        return this.serializationService.deserialize(json, GlobalConfiguration.class);
    }
}
