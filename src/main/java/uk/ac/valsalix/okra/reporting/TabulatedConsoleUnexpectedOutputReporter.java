/*
 * Prints test steps whose output matched none of the expected outputs, as a table on standard
 * output with test name, input, every accepted output, the actual output, feedback and a mark.
 * mergeExpectedOutputs joins the accepted outputs into one cell. The mark column is always written
 * as zero out of the step's maximum, for example "0/5".
 */
package uk.ac.valsalix.okra.reporting;

import com.google.inject.Inject;

import de.vandermeer.asciitable.v2.V2_AsciiTable;
import de.vandermeer.asciitable.v2.render.V2_AsciiTableRenderer;
import de.vandermeer.asciitable.v2.render.WidthLongestLine;
import de.vandermeer.asciitable.v2.themes.V2_E_TableThemes;

import uk.ac.valsalix.okra.StringManipulationService;
import uk.ac.valsalix.okra.assessment.data.ExpectedOutput;
import uk.ac.valsalix.okra.assessment.data.FullTestStep;
import uk.ac.valsalix.okra.assessment.feedback.UnexpectedOutputFeedback;

public class TabulatedConsoleUnexpectedOutputReporter implements UnexpectedOutputReporter {
    private final StringManipulationService stringManipulationService;

    @Inject
    public TabulatedConsoleUnexpectedOutputReporter(StringManipulationService stringManipulationService) {
        this.stringManipulationService = stringManipulationService;
    }

    /**
     * Joins the outputs with "OR" on its own line between them. For example, "yes" and "y" become
     * "yes", a newline, "OR", a newline and "y". A single output is returned unchanged, and an
     * empty array gives an empty string.
     */
    private String mergeExpectedOutputs(ExpectedOutput[] expectedOutputs) {
        StringBuilder result = new StringBuilder();
        // The line separator comes from the injected service, so the break between alternatives
        // follows the system's convention.
        String newLine = stringManipulationService.getSystemLineSeparator();

        for(ExpectedOutput expectedOutput : expectedOutputs) {
            // The separator depends on the builder already having text, so an empty first output
            // means no "OR" is placed before the next one.
            if(result.length() > 0) {
                result.append(newLine).append("OR").append(newLine);
            }
            result.append(expectedOutput.getOutput());
        }

        return result.toString();
    }

    @Override
    public void report(UnexpectedOutputFeedback[] feedback) {
        V2_AsciiTable table = new V2_AsciiTable();

        table.addRule();
        table.addRow("Test Name", "Input", "Expected Output", "Actual Output", "Feedback", "Mark");

        for(UnexpectedOutputFeedback current : feedback) {
            table.addRule();
            String inputGiven = "None";
            // Only full test steps carry input; other steps show "None".
            if(current.getStep() instanceof FullTestStep fullStep) {
                inputGiven = fullStep.getInput();
            }
            // Expected outputs come from the step itself, so the cell lists every output that
            // would have been accepted.
            table.addRow(current.getTest().getName(), inputGiven, mergeExpectedOutputs(current.getStep().getExpectedOutput()), current.getActual(), current.getMessage(), "0/" + current.getStep().getMaxMark());
        }

        table.addRule();

        V2_AsciiTableRenderer renderer = new V2_AsciiTableRenderer();
        renderer.setTheme(V2_E_TableThemes.UTF_LIGHT.get());
        renderer.setWidth(new WidthLongestLine());

        System.out.println("Your program exhibited unexpected behaviour:");
        System.out.println(renderer.render(table));
    }
}
