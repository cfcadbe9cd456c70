/*
 * Builds server addresses by appending fixed paths to the server URL from the global
 * configuration, which is fetched once when the service is constructed.
 */
package uk.ac.valsalix.okra;

import com.google.inject.Inject;

import uk.ac.valsalix.okra.configuration.GlobalConfiguration;
import uk.ac.valsalix.okra.configuration.GlobalConfigurationProvider;

public class DefaultUrlService implements UrlService {
	private final GlobalConfiguration globalConfiguration;

	@Inject
	public DefaultUrlService(GlobalConfigurationProvider globalConfigurationProvider) {
		this.globalConfiguration = globalConfigurationProvider.get();
	}

	public String getMaterialsUrl(String materialsUrlSuffix) {
		// No separator is inserted, so the server URL must end with a slash: a URL ending in /
		// plus week1 gives .../material/week1.
		return globalConfiguration.getServerUrl() + "material/" + materialsUrlSuffix;
	}

	public String getSubmissionUrl() {
		return globalConfiguration.getServerUrl() + "submit";
	}
}
