package uk.ac.valsalix.okra.compilation;

import java.io.File;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * This implementation of the source file compiler is used with Java.
 */
public class JavaSourceFileCompiler implements SourceFileCompiler {

    public JavaSourceFileCompiler(){
    }

    /**
     * Compile the existing java source files, and collect the diagnostic messages.
     * @return A result collection containing all messages and result status.
     */
    @Override
    public SourceFileCompilerResult compile(File[] files){
        try {
            JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();

            JavaDiagnosticListener diagnosticListener = new JavaDiagnosticListener();
            StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnosticListener, null, null);

            Iterable<? extends JavaFileObject> fileObjects = fileManager.getJavaFileObjects(files);

            JavaCompiler.CompilationTask task = compiler.getTask(null, null, diagnosticListener, null, null, fileObjects);
            task.call();

            fileManager.close();

            return new SourceFileCompilerResult(diagnosticListener.getDiagnostics());
        } catch (Exception ex){
            return new SourceFileCompilerResult(null);
        }
    }
}
