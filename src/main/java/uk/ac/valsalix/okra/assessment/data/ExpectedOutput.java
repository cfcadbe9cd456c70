/*
 * One answer a test step can accept: the text to match, a message and the mark that answer is
 * worth.
 */
package uk.ac.valsalix.okra.assessment.data;

public class ExpectedOutput {

    private String output;
    private String message;
    private int mark;

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMark() {
        return mark;
    }
}
