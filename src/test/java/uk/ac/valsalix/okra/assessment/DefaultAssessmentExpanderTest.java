/*
 * Checks AssessmentExpander, taken from the program's Guice module with the string resource loader
 * replaced, on ranged, set and plain student tests and one teacher test. It covers the order of
 * the expanded tests, rendering of expressions with each test's variables, loading of @name
 * outputs and importing student tests into the teacher tests. The given assessment must be left
 * unchanged.
 */
package uk.ac.valsalix.okra.assessment;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;
import com.google.inject.util.Modules;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import uk.ac.valsalix.okra.JsonSerializationService;
import uk.ac.valsalix.okra.ProgramModule;
import uk.ac.valsalix.okra.assessment.data.Assessment;

class DefaultAssessmentExpanderTest {

    private static final String STUDENT_TESTS = """
            "studentTests": [
              {"name": "ranged", "range": "range:3_1", "variables": {"step": "5"},
               "initialStep": {"expectedOutput": [{"output": "@banner", "message": "first {{i}}", "mark": 1}]},
               "subsequentSteps": [{"input": "{{i}} {{j}}",
                 "expectedOutput": [{"output": "{{i * step}} and {{j + step}}", "message": "ok", "mark": 2}]}]},
              {"name": "set", "range": "set:2,5", "variables": {},
               "subsequentSteps": [{"input": "{{i}}", "expectedOutput": [{"output": "x", "message": "m", "mark": 1}]}]},
              {"name": "once", "variables": {},
               "subsequentSteps": [{"input": "{{i}}", "expectedOutput": [{"output": "x", "message": "m", "mark": 1}]}]}
            ],
            "teacherTests": [{"name": "teacher", "variables": {}, "subsequentSteps": []}],
            """;

    /**
     * The loader returns assessmentId:id followed by {{j}}, so a loaded output shows whether it
     * was rendered afterwards.
     */
    private final AssessmentExpander expander = Guice.createInjector(Modules.override(new ProgramModule()).with(
            binder -> binder.bind(StringResourceLoader.class).toInstance((assessmentId, id) -> assessmentId + ":" + id + " {{j}}")))
            .getInstance(AssessmentExpander.class);

    private static Assessment assessment(boolean importStudentTests) {
        return new JsonSerializationService().deserialize(
                "{\"id\": \"demo\", " + STUDENT_TESTS + "\"importStudentTests\": " + importStudentTests + "}", Assessment.class);
    }

    /**
     * Sums up each test by its first subsequent step's input, or by its name when it has no
     * subsequent steps, as with the teacher test.
     */
    private static String[] inputs(uk.ac.valsalix.okra.assessment.data.Test[] tests) {
        return Arrays.stream(tests).map(test -> test.getSubsequentSteps().length == 0 ? test.getName()
                : test.getSubsequentSteps()[0].getInput()).toArray(String[]::new);
    }

    @Test
    void rangesSetsAndExpressionsExpandEachTestOncePerValue() throws Exception {
        Assessment original = assessment(false);
        Assessment expanded = expander.expand(original);

        // range:3_1 runs 1 to 3, set:2,5 runs 2 and 5, and a test with no range runs once with i = 0.
        assertArrayEquals(new String[] { "1 2", "2 3", "3 4", "2", "5", "0" }, inputs(expanded.getStudentTests()));
        // The second expansion of ranged has i = 2 and, as the inputs show, j one more than i, so
        // i * step is 2 * 5 = 10 and j + step is 3 + 5 = 8.
        uk.ac.valsalix.okra.assessment.data.Test second = expanded.getStudentTests()[1];
        assertEquals("10 and 8", second.getSubsequentSteps()[0].getExpectedOutput()[0].getOutput());
        // An @name output is loaded for the assessment, then its expressions are rendered too.
        assertEquals("demo:banner 3", second.getInitialStep().getExpectedOutput()[0].getOutput());
        // The message is rendered too, so first {{i}} becomes first 2.
        assertEquals("first 2", second.getInitialStep().getExpectedOutput()[0].getMessage());
        // expand leaves the given assessment's tests with their templates unrendered.
        assertEquals("{{i}} {{j}}", original.getStudentTests()[0].getSubsequentSteps()[0].getInput());
    }

    @Test
    void teacherTestsFollowTheStudentTestsOnlyWhenImported() throws Exception {
        // Without the import flag the teacher tests are just their own; with it, all six expanded
        // student tests come first, in order.
        assertArrayEquals(new String[] { "teacher" }, inputs(expander.expand(assessment(false)).getTeacherTests()));
        assertArrayEquals(new String[] { "1 2", "2 3", "3 4", "2", "5", "0", "teacher" },
                inputs(expander.expand(assessment(true)).getTeacherTests()));
    }
}
