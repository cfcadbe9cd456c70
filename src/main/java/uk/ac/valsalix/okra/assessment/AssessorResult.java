/*
 * Collects the errors and feedback produced while assessing one assessment, and derives a mark and
 * a grade from them. Errors and feedback are kept in the order they were added and handed out as
 * new arrays. The mark percentage comes from the expected and unexpected output feedback, and the
 * grade band compares that percentage with the assessment's grade boundaries.
 */
package uk.ac.valsalix.okra.assessment;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import uk.ac.valsalix.okra.assessment.data.Assessment;
import uk.ac.valsalix.okra.assessment.data.GradeBoundary;
import uk.ac.valsalix.okra.assessment.error.AssessorError;
import uk.ac.valsalix.okra.assessment.feedback.ExpectedOutputFeedback;
import uk.ac.valsalix.okra.assessment.feedback.Feedback;
import uk.ac.valsalix.okra.assessment.feedback.FeedbackKind;
import uk.ac.valsalix.okra.assessment.feedback.UnexpectedOutputFeedback;

public class AssessorResult {
    private final Assessment assessment;
    private final List<AssessorError> errors;
    private final List<Feedback> feedback;

    /**
     * The assessment may be null, as when loading fails before it is known; getGradeBand is the
     * only method that reads it.
     */
    public AssessorResult(Assessment assessment){
        this.assessment = assessment;

        errors = new LinkedList<>();
        feedback = new LinkedList<>();
    }

    public AssessorError[] getErrors(){
        return errors.toArray(new AssessorError[0]);
    }

    public Feedback[] getFeedback(){
        return feedback.toArray(new Feedback[0]);
    }

    public void addError(AssessorError error){
        errors.add(error);
    }

    public void addFeedback(Feedback feedback){
        this.feedback.add(feedback);
    }

    public void addFeedback(Feedback[] feedback){
        this.feedback.addAll(Arrays.asList(feedback));
    }

    public boolean hasErrors(){
        return errors.size()>0;
    }

    public boolean hasFeedback(){
        return feedback.size()>0;
    }

    /**
     * Success means only that no error was recorded, so a result with no feedback at all still
     * counts as successful.
     */
    public boolean isSuccessful(){
        return !hasErrors();
    }

    /**
     * An attempt is any result scoring above zero, so a run where every mark is zero is not an
     * attempt.
     */
    public boolean isAttempt(){
        return getMarkPercentage()>0;
    }

    public Feedback[] getFeedbackByKind(FeedbackKind kind){
        List<Feedback> filtered = new LinkedList<>();

        for(Feedback item : feedback){
            if(item.getKind() == kind){
                filtered.add(item);
            }
        }

        return filtered.toArray(new Feedback[0]);
    }

    public boolean hasFeedbackOfKind(FeedbackKind kind){
        return getFeedbackByKind(kind).length>0;
    }

    /**
     * Arrays.copyOf with a target type throws ArrayStoreException if an item of kind
     * EXPECTED_OUTPUT is not an ExpectedOutputFeedback, so each kind must match its class.
     */
    public ExpectedOutputFeedback[] getExpectedOutputFeedback(){
        Feedback[] expectedOutputFeedback = getFeedbackByKind(FeedbackKind.EXPECTED_OUTPUT);
        return Arrays.copyOf(expectedOutputFeedback, expectedOutputFeedback.length, ExpectedOutputFeedback[].class);
    }

    public UnexpectedOutputFeedback[] getUnexpectedOutputFeedback(){
        Feedback[] unexpectedOutputFeedback = getFeedbackByKind(FeedbackKind.UNEXPECTED_OUTPUT);
        return Arrays.copyOf(unexpectedOutputFeedback, unexpectedOutputFeedback.length, UnexpectedOutputFeedback[].class);
    }

    /**
     * Every expected and unexpected output adds its step's maximum to the possible total, but only
     * expected outputs add earned marks. For example, an expected output marked 3 of 5 plus an
     * unexpected output worth 5 gives 3 of 10, or 30 percent.
     */
    public double getMarkPercentage(){
        double possible = 0;
        double actual = 0;

        for(ExpectedOutputFeedback feedback : getExpectedOutputFeedback()){
            possible += feedback.getStep().getMaxMark();
            actual += feedback.getOutput().getMark();
        }

        for(UnexpectedOutputFeedback feedback : getUnexpectedOutputFeedback()){
            possible += feedback.getStep().getMaxMark();
        }

        // No marks to be had, such as with no steps, gives 0 rather than NaN.
        return possible == 0 ? 0 : actual/possible*100;
    }

    public GradeBoundary getGradeBand(){
        //Sort boundaries
        GradeBoundary[] bounds = assessment.getGradeBoundaries();
        // The sort works on a copy, so the order of the assessment's own boundary array is left
        // alone; an empty boundary list ends with null.
        GradeBoundary[] sortedBounds = new GradeBoundary[bounds.length];
        System.arraycopy(bounds, 0, sortedBounds, 0, sortedBounds.length);

        boolean swapped = true;

        while (swapped){
            swapped = false;

            for(int i=0; i<sortedBounds.length-1; i++){
                if(sortedBounds[i].getPercentage() > sortedBounds[i+1].getPercentage()){
                    GradeBoundary temp = sortedBounds[i];
                    sortedBounds[i] = sortedBounds[i+1];
                    sortedBounds[i+1] = temp;

                    swapped = true;
                }
            }
        }

        //Find largest boundary not greater than actual mark
        double actualMark = getMarkPercentage();
        // Each later, higher boundary overwrites the last, so boundaries 40, 70, 50 sort to 40,
        // 50, 70 and a mark of 55 picks 50. A mark below every boundary leaves null.
        GradeBoundary band = null;

        for(GradeBoundary boundary : sortedBounds){
            if(actualMark >= boundary.getPercentage()){
                band = boundary;
            }
        }

        return band;
    }
}
