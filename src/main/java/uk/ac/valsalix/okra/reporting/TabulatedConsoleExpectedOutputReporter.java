/*
 * Prints feedback on test steps whose output matched an expected result, as a table on standard
 * output with test name, input, output, feedback and mark. Rows follow the order of the feedback
 * array, with rules boxing each row as in the other console reporters.
 */
package uk.ac.valsalix.okra.reporting;

import de.vandermeer.asciitable.v2.V2_AsciiTable;
import de.vandermeer.asciitable.v2.render.V2_AsciiTableRenderer;
import de.vandermeer.asciitable.v2.render.WidthLongestLine;
import de.vandermeer.asciitable.v2.themes.V2_E_TableThemes;

import uk.ac.valsalix.okra.assessment.data.FullTestStep;
import uk.ac.valsalix.okra.assessment.feedback.ExpectedOutputFeedback;

public class TabulatedConsoleExpectedOutputReporter implements ExpectedOutputReporter {
    @Override
    public void report(ExpectedOutputFeedback[] feedback) {
        V2_AsciiTable table = new V2_AsciiTable();

        table.addRule();
        table.addRow("Test Name", "Input", "Output", "Feedback", "Mark");

        for(ExpectedOutputFeedback current : feedback) {
            table.addRule();
            String inputGiven = "None";
            // Only full test steps carry input; other steps show "None".
            if(current.getStep() instanceof FullTestStep fullStep) {
                inputGiven = fullStep.getInput();
            }
            // The mark column pairs the mark awarded by the matched expected output with the
            // step's maximum, for example "3/5" when 3 of 5 marks were earned.
            table.addRow(current.getTest().getName(), inputGiven, current.getOutput().getOutput(), current.getMessage(), current.getOutput().getMark() + "/" + current.getStep().getMaxMark());
        }

        table.addRule();

        V2_AsciiTableRenderer renderer = new V2_AsciiTableRenderer();
        renderer.setTheme(V2_E_TableThemes.UTF_LIGHT.get());
        renderer.setWidth(new WidthLongestLine());

        System.out.println("Here's some feedback on your work:");
        System.out.println(renderer.render(table));
    }
}
