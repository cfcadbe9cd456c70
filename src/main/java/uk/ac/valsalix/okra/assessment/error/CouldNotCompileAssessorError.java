/*
 * Reports a failed compile of assessment source. It builds its own exception with a fixed message,
 * so callers must inspect the kept compiler result for details.
 */
package uk.ac.valsalix.okra.assessment.error;

import uk.ac.valsalix.okra.compilation.SourceFileCompilerResult;

public class CouldNotCompileAssessorError extends AssessorError {

    private final SourceFileCompilerResult sourceFileCompilerResults;

    public CouldNotCompileAssessorError(SourceFileCompilerResult sourceFileCompilerResults) {
        super(new Exception("Unable to compile assessment source."), AssessorErrorKind.COULD_NOT_COMPILE);
        this.sourceFileCompilerResults = sourceFileCompilerResults;
    }

    public SourceFileCompilerResult getSourceFileCompilerResults() {
        return sourceFileCompilerResults;
    }
}
