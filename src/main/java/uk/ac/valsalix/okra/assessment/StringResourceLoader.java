/*
 * Contract that returns a string looked up by assessment id and id, or throws IOException.
 */
package uk.ac.valsalix.okra.assessment;

import java.io.IOException;

public interface StringResourceLoader {
    String load(String assessmentId, String id) throws IOException;
}
