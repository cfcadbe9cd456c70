/*
 * One test as read from JSON: an optional first step, then steps that send input. The expander
 * repeats it once per value of range and renders {{...}} expressions with variables.
 */
package uk.ac.valsalix.okra.assessment.data;

import java.util.HashMap;

public class Test {

    private String name;
    private String range;
    private HashMap<String, String> variables;
    private InitialTestStep initialStep;
    private FullTestStep[] subsequentSteps;

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

    public HashMap<String, String> getVariables() {
        return variables;
    }

    public InitialTestStep getInitialStep() {
        return initialStep;
    }

    public FullTestStep[] getSubsequentSteps() {
        return subsequentSteps;
    }
}
