/*
 * Compiles Java files in-process with the Eclipse compiler through the javax.tools API. One
 * JavaDiagnosticListener is given to both the file manager and the task, so every diagnostic
 * reported during the run ends up in the returned result.
 */
package uk.ac.valsalix.okra.compilation;

import java.io.File;
import java.io.PrintWriter;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;

import org.apache.commons.io.output.NullOutputStream;
import org.eclipse.jdt.internal.compiler.tool.EclipseCompiler;

public class EclipseJavaSourceFileCompiler implements SourceFileCompiler {

    @Override
    public SourceFileCompilerResult compile(File[] files) {
        try {
            EclipseCompiler compiler = new EclipseCompiler();

            JavaDiagnosticListener diagnosticListener = new JavaDiagnosticListener();
            StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnosticListener, null, null);

            Iterable<? extends JavaFileObject> fileObjects = fileManager.getJavaFileObjects(files);
            // The compiler's own text output is discarded, leaving the listener as the only record
            // of problems.
            PrintWriter nowhere = new PrintWriter(new NullOutputStream());

            JavaCompiler.CompilationTask task = compiler.getTask(nowhere, null, diagnosticListener, null, null, fileObjects);
            // The boolean returned by call is ignored; success is judged later from ERROR
            // diagnostics.
            task.call();

            fileManager.close();

            return new SourceFileCompilerResult(diagnosticListener.getDiagnostics());
        } catch (Exception ex){
            // Any exception gives a result with null diagnostics, which isSuccess reports as
            // failure.
            return new SourceFileCompilerResult(null);
        }

    }
}
