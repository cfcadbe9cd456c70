/*
 * Converts objects to JSON and back with Gson. Dates in the server's JSON are ISO-8601, which
 * Gson's default date reading accepts.
 */
package uk.ac.valsalix.okra;

import com.google.gson.Gson;

public class JsonSerializationService implements SerializationService {
	private final Gson gson = new Gson();

	public String serialize(Object object) {
		return gson.toJson(object);
	}

	public <T> T deserialize(String serialized, Class<T> type) {
		return gson.fromJson(serialized, type);
	}
}
