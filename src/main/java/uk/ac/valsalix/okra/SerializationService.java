/*
 * Declares converting an object to a string form and back into a requested class.
 */
package uk.ac.valsalix.okra;

public interface SerializationService {
	String serialize(Object object);
	<T> T deserialize(String serialized, Class<T> type);
}
