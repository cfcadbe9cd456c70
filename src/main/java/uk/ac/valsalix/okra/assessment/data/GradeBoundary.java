/*
 * One grade band as read from JSON; in AssessorResultTest a mark reaches a band at or above its
 * percentage, and the highest band reached wins.
 */
package uk.ac.valsalix.okra.assessment.data;

public class GradeBoundary {

    private String name;
    private String description;
    private double percentage;
    private boolean pass;
    private String[] criteria;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getPercentage() {
        return percentage;
    }

    public boolean isPass() {
        return pass;
    }

    public String[] getCriteria() {
        return criteria;
    }
}
