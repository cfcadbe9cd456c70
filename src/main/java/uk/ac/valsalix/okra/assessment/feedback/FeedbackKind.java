/*
 * Tags a Feedback; each shown subclass passes one fixed constant.
 */
package uk.ac.valsalix.okra.assessment.feedback;

public enum FeedbackKind {
    NONE,
    UNEXPECTED_OUTPUT,
    EXPECTED_OUTPUT
}
