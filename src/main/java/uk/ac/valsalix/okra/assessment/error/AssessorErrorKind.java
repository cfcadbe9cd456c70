/*
 * Categories an AssessorError can carry; each shown subclass passes one fixed constant.
 */
package uk.ac.valsalix.okra.assessment.error;

public enum AssessorErrorKind {
    NONE,
    ERROR_LOADING_ASSESSMENT,
    MISSING_SOURCE_FILES,
    UNAUTHORIZED_FILE_CHANGE,
    UNKNOWN_COMPILER,
    COULD_NOT_COMPILE,
    COULD_NOT_INVOKE,
    FAULTED_TESTER,
    MARKING_DISABLED
}
