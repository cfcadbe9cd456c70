/*
 * Declares one generic operation that returns a deep copy of any object.
 */
package uk.ac.valsalix.okra;

public interface CloningService {
	<T> T deepClone(T original);
}
