/*
 * Contract for assessing an assessment by id, optionally in teacher mode.
 */
package uk.ac.valsalix.okra.assessment;

public interface Assessor {
    AssessorResult assess(String id, boolean teacherMode);
    AssessorResult assess(String id);
}
