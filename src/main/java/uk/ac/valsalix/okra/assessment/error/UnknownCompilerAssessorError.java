/*
 * Reports an unknown compiler, keeping both the caller's exception and the requested compiler name
 * under kind UNKNOWN_COMPILER.
 */
package uk.ac.valsalix.okra.assessment.error;

public class UnknownCompilerAssessorError extends AssessorError {

    private final String compilerName;

    public UnknownCompilerAssessorError(Exception exception, String compilerName) {
        super(exception, AssessorErrorKind.UNKNOWN_COMPILER);
        this.compilerName = compilerName;
    }

    public String getCompilerName() {
        return compilerName;
    }
}
