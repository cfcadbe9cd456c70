/*
 * Fetches an assessment as JSON from the configured server and deserializes it into an Assessment.
 */
package uk.ac.valsalix.okra.assessment;

import com.google.inject.Inject;

import java.io.IOException;

import uk.ac.valsalix.okra.SerializationService;
import uk.ac.valsalix.okra.WebUtilitiesService;
import uk.ac.valsalix.okra.assessment.data.Assessment;
import uk.ac.valsalix.okra.configuration.GlobalConfiguration;
import uk.ac.valsalix.okra.configuration.GlobalConfigurationProvider;
import uk.ac.valsalix.okra.connection.ConnectionChecker;

public class WebAssessmentLoader implements AssessmentLoader {
    private final WebUtilitiesService webUtilitiesService;
    private final SerializationService serializationService;
    private final ConnectionChecker connectionChecker;
    private final GlobalConfiguration config;

    @Inject
    public WebAssessmentLoader(WebUtilitiesService webUtilitiesService,
                               SerializationService serializationService,
                               ConnectionChecker connectionChecker,
                               GlobalConfigurationProvider globalConfigurationProvider) {
        this.webUtilitiesService = webUtilitiesService;
        this.serializationService = serializationService;
        this.connectionChecker = connectionChecker;
        this.config = globalConfigurationProvider.get();
    }

    @Override
    public Assessment load(String id) throws IOException {
        // The connection is checked first, so an unreachable service fails with an IOException
        // before any request is made.
        if(!connectionChecker.check()){
            throw new IOException("Could not connect to assessment service.");
        }

        // The server URL is joined with no separator, so it must end with a slash. For id "42" the
        // request goes to the server URL followed by "assessment/42", and the id is not encoded.
        String json = webUtilitiesService.readUrl(config.getServerUrl()+"assessment/"+id);
        return serializationService.deserialize(json, Assessment.class);
    }
}
