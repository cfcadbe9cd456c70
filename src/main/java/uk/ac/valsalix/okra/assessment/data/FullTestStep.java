/*
 * A test step that also feeds input to the program, with expected outputs inherited from TestStep.
 */
package uk.ac.valsalix.okra.assessment.data;

public class FullTestStep extends TestStep {

    private String input;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
