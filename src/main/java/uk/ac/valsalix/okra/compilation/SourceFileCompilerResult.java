/*
 * Holds the diagnostics of one compile run and derives errors, warnings and success by kind. A
 * null array marks a run that failed outright: isSuccess is then false, while getErrors and
 * getWarnings return empty arrays.
 */
package uk.ac.valsalix.okra.compilation;

import java.util.ArrayList;
import java.util.List;

import javax.tools.Diagnostic;

public class SourceFileCompilerResult {

    private final Diagnostic[] diagnostics;

    public SourceFileCompilerResult(Diagnostic[] diagnostics){
        this.diagnostics = diagnostics;
    }

    /**
     * Keeps the original order, comparing kinds by identity, since Diagnostic.Kind is an enum.
     */
    private Diagnostic[] filterByKind(Diagnostic.Kind kind){
        List<Diagnostic> output = new ArrayList<>();

        if (this.diagnostics != null) {
            for (Diagnostic diagnostic : this.diagnostics) {
                if (diagnostic.getKind() == kind) {
                    output.add(diagnostic);
                }
            }
        }

        return output.toArray(new Diagnostic[0]);
    }

    public Diagnostic[] getErrors(){
        return this.filterByKind(Diagnostic.Kind.ERROR);
    }

    public Diagnostic[] getWarnings(){
        return this.filterByKind(Diagnostic.Kind.WARNING);
    }

    public boolean isSuccess(){
        // For example, two WARNING diagnostics and no ERROR give true, while a null array gives
        // false.
        return this.diagnostics != null && this.getErrors().length == 0;
    }

    public Diagnostic[] getDiagnostics(){
        // Returns the stored array itself, which may be null.
        return this.diagnostics;
    }
}
