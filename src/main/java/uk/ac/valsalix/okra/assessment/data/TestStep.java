/*
 * Holds the outputs a test step accepts and derives the step's top mark from them.
 */
package uk.ac.valsalix.okra.assessment.data;

public abstract class TestStep {

    private ExpectedOutput[] expectedOutput;

    public ExpectedOutput[] getExpectedOutput() {
        return expectedOutput;
    }

    public void setExpectedOutput(ExpectedOutput[] expectedOutput) {
        this.expectedOutput = expectedOutput;
    }

    /**
     * Returns the largest mark among the outputs, so marks 2, 5, 3 give 5; an empty array gives 0,
     * and a null array throws.
     */
    public int getMaxMark() {
        int max = 0;
        for(ExpectedOutput output : expectedOutput)
            max = Math.max(max, output.getMark());
        return max;
    }
}
