/*
 * Downloads a named text resource of an assessment from the configured server.
 */
package uk.ac.valsalix.okra.assessment;

import com.google.inject.Inject;

import java.io.IOException;

import uk.ac.valsalix.okra.StringManipulationService;
import uk.ac.valsalix.okra.WebUtilitiesService;
import uk.ac.valsalix.okra.configuration.GlobalConfiguration;
import uk.ac.valsalix.okra.configuration.GlobalConfigurationProvider;

public class WebStringResourceLoader implements StringResourceLoader {
    private final GlobalConfiguration globalConfiguration;
    private final StringManipulationService stringManipulationService;
    private final WebUtilitiesService webUtilitiesService;

    @Inject
    public WebStringResourceLoader(StringManipulationService stringManipulationService, WebUtilitiesService webUtilitiesService, GlobalConfigurationProvider globalConfigurationProvider){
        this.stringManipulationService = stringManipulationService;
        this.webUtilitiesService = webUtilitiesService;
        this.globalConfiguration = globalConfigurationProvider.get();
    }

    @Override
    public String load(String assessmentId, String id) throws IOException {
        // For assessment "a1" and resource "out3", the path added to the server URL is
        // "output/a1/out3", so the server URL must end with a slash.
        String url = globalConfiguration.getServerUrl() + "output/" + assessmentId + "/" + id;
        // The text is trimmed and then sanitized, the same steps ProgramContext applies to program
        // output.
        return stringManipulationService.sanitize(webUtilitiesService.readUrl(url).trim());
    }
}
