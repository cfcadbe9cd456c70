/*
 * Collects every diagnostic a compiler reports, in arrival order, and returns them as an array.
 */
package uk.ac.valsalix.okra.compilation;

import java.util.LinkedList;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticListener;
import javax.tools.JavaFileObject;

public class JavaDiagnosticListener implements DiagnosticListener<JavaFileObject>  {

    private final List<Diagnostic> diagnostics;

    public JavaDiagnosticListener(){
        this.diagnostics = new LinkedList<>();
    }

    /**
     * Builds a new array on each call, so diagnostics reported later don't change an array already
     * returned.
     */
    public Diagnostic[] getDiagnostics(){
        return this.diagnostics.toArray(new Diagnostic[0]);
    }

    @Override
    public void report(Diagnostic diagnostic){
        this.diagnostics.add(diagnostic);
    }
}
