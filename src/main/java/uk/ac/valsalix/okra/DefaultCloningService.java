/*
 * Hands deep copying to one Cloner, which is created with the service and reused for every call.
 */
package uk.ac.valsalix.okra;

import com.rits.cloning.Cloner;

public class DefaultCloningService implements CloningService {
	private final Cloner cloner;

	public DefaultCloningService() {
		this.cloner = new Cloner();
	}

	public <T> T deepClone(T original) {
		return cloner.deepClone(original);
	}
}
