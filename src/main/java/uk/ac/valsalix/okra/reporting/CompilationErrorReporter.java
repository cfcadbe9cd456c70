/*
 * Contract for presenting compiler diagnostics to the user.
 */
package uk.ac.valsalix.okra.reporting;

import javax.tools.Diagnostic;

public interface CompilationErrorReporter {
    void report(Diagnostic[] diagnostics);
}
