/*
 * Runs a small shell script as the program under test and checks that BasicProgramTester compares
 * each step's output with its expected outputs in order, ignoring case and all whitespace.
 */
package uk.ac.valsalix.okra.assessment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import uk.ac.valsalix.okra.DefaultStringManipulationService;
import uk.ac.valsalix.okra.JsonSerializationService;
import uk.ac.valsalix.okra.StringManipulationService;
import uk.ac.valsalix.okra.assessment.feedback.ExpectedOutputFeedback;
import uk.ac.valsalix.okra.assessment.feedback.Feedback;
import uk.ac.valsalix.okra.assessment.feedback.UnexpectedOutputFeedback;
import uk.ac.valsalix.okra.assessment.test.BasicProgramTester;

class BasicProgramTesterTest {

    @Test
    void outputMatchesTheFirstExpectedOutputIgnoringCaseAndWhitespace() throws Exception {
        StringManipulationService strings = new DefaultStringManipulationService();
        uk.ac.valsalix.okra.assessment.data.Test test = new JsonSerializationService().deserialize("""
                {"name": "echo",
                 "initialStep": {"expectedOutput": [{"output": "nope", "mark": 2}, {"output": "hello,world", "mark": 1},
                                                    {"output": "HELLO, WORLD", "mark": 2}]},
                 "subsequentSteps": [{"input": "hi", "expectedOutput": [{"output": "you said bye", "mark": 1}]}]}
                """, uk.ac.valsalix.okra.assessment.data.Test.class);
        // The script prints one line, reads the step's input and echoes it back, so its second
        // line is you said hi.
        Process process = new ProcessBuilder("sh", "-c", "echo 'Hello,  WORLD'; read line; echo \"you said $line\"").start();

        BasicProgramTester tester = new BasicProgramTester(test, strings);
        Feedback[] feedback = tester.test(new ProgramContext(process, strings));

        assertFalse(tester.isFaulted());
        // nope fails and hello,world is the first match once case and whitespace are ignored, so
        // its mark of 1 is given, though HELLO, WORLD would earn 2.
        assertEquals(1, ((ExpectedOutputFeedback) feedback[0]).getOutput().getMark());
        // you said hi matches no expected output, so that step yields unexpected-output feedback
        // that carries the actual text.
        assertEquals("you said hi", ((UnexpectedOutputFeedback) feedback[1]).getActual());
    }
}
