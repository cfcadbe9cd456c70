/*
 * Checks that with marking disallowed in the global configuration, assessing in teacher mode still
 * returns a result, and reporting it writes the disabled message to standard error.
 */
package uk.ac.valsalix.okra.assessment;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.util.Modules;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import uk.ac.valsalix.okra.JsonSerializationService;
import uk.ac.valsalix.okra.ProgramModule;
import uk.ac.valsalix.okra.configuration.GlobalConfiguration;
import uk.ac.valsalix.okra.configuration.GlobalConfigurationProvider;
import uk.ac.valsalix.okra.reporting.AssessorResultReporter;

class DefaultAssessorTest {

    @Test
    void markingSwitchedOffIsReportedInTeacherMode() {
        // Only allowMarking is set; the other configuration fields keep Gson's defaults.
        GlobalConfiguration configuration = new JsonSerializationService().deserialize("{\"allowMarking\": false}", GlobalConfiguration.class);
        Injector injector = Guice.createInjector(Modules.override(new ProgramModule()).with(
                binder -> binder.bind(GlobalConfigurationProvider.class).toInstance(() -> configuration)));

        AssessorResult result = injector.getInstance(Assessor.class).assess("hello", true);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // System.err is replaced only around the report and restored in finally, so a failure
        // cannot leave later tests writing into the buffer.
        PrintStream original = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            injector.getInstance(AssessorResultReporter.class).report(result);
        } finally {
            System.setErr(original);
        }
        assertTrue(err.toString().contains("Marking (teacher mode) is disabled."));
    }
}
