/*
 * Compiles C++ sources by running the external `c++` executable twice: a compile-only pass over
 * every given file, then a link pass that joins all object files in the same directory into an
 * executable named `main`. Both passes run in the files' common root directory, and
 * readProcessErrorOutput captures each pass's standard error. The compile-pass text is parsed with
 * a regular expression into CPlusPlusDiagnostic objects. Only "error" and "fatal error" entries
 * are kept. Linker output becomes a diagnostic only when the compile pass produced none.
 */
package uk.ac.valsalix.okra.compilation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.Diagnostic;

import uk.ac.valsalix.okra.EnvironmentService;
import uk.ac.valsalix.okra.FileSystemService;
import uk.ac.valsalix.okra.StringManipulationService;

public class CPlusPlusSourceFileCompiler implements SourceFileCompiler {

    private final EnvironmentService environmentService;
    private final StringManipulationService stringManipulationService;
    private FileSystemService fileSystemService;

    public CPlusPlusSourceFileCompiler(
            EnvironmentService environmentService,
            StringManipulationService stringManipulationService,
            FileSystemService fileSystemService
    ){
        this.environmentService = environmentService;
        this.stringManipulationService = stringManipulationService;
        this.fileSystemService = fileSystemService;
    }

    /**
     * Read the error output of an asynchronously started process.
     * @param builder {@link ProcessBuilder} to invoke the process from
     * @return Concatenated error output (including new lines) or null in case of failure
     */
    private String readProcessErrorOutput(ProcessBuilder builder){
        StringBuilder output = new StringBuilder();
        try{
            Process process = builder.start();
            // Only standard error is read, line by line until end of stream; the other two streams
            // are closed afterwards.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line);
                    // A line separator is appended after every line, so the message and the source
                    // excerpt stay on separate lines, which the parsing pattern in compile relies
                    // on.
                    output.append(this.stringManipulationService.getSystemLineSeparator());
                }
            } finally {
                process.getInputStream().close();
                process.getOutputStream().close();
            }
            // Waits only after the error stream has reached its end, so the whole of the output
            // has been collected.
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            // A failure to start the process or an interrupted wait yields null, which compile
            // treats as having no output to parse.
            return null;
        }
        return output.toString();
    }

    @Override
    public SourceFileCompilerResult compile(File[] sourceFiles) {
        // Without `c++` on the path, nothing is run, and the result holds one error with no source
        // file, so isSuccess is false.
        if (!this.environmentService.hasExecutable("c++")){
            Diagnostic errorDiagnostic = new CPlusPlusDiagnostic(
                    Diagnostic.Kind.ERROR, null,
                    "Could not invoke compiler. Is a C++ compiler installed and callable using 'c++' from the command line?"
            );
            return new SourceFileCompilerResult(new Diagnostic[]{errorDiagnostic});
        }

        File rootDirectory = this.fileSystemService.getCommonRoot(sourceFiles);
        Path rootPath = Paths.get(rootDirectory.getAbsolutePath());

        // First pass: compile
        List<String> compilerCommand = new LinkedList<>();
        compilerCommand.add("c++");
        // `-c` stops after compiling, so object files are written into rootDirectory, where the
        // link pass later globs `*.o`.
        compilerCommand.add("-c");
        for (File file : sourceFiles){
            // Paths are passed relative to the root; for example, with root /p/src,
            // /p/src/lib/b.cpp becomes lib/b.cpp. Diagnostic file names come out in that relative
            // form.
            compilerCommand.add(rootPath.relativize(Paths.get(file.getAbsolutePath())).toString());
        }

        ProcessBuilder compilerBuilder = new ProcessBuilder(compilerCommand).directory(rootDirectory);

        String compilerErrorOutput = this.readProcessErrorOutput(compilerBuilder);

        // Groups: 1 file, 2 line, 3 column, 4 severity, 5 message up to the line end, 6 indent, 7
        // source excerpt before the caret line. For example, "a.cpp:3:5: error: expected ';'",
        // then "    int x", then "    ^" gives a.cpp, 3, 5, error and "expected ';'".
        Pattern regex = Pattern.compile(
                "([^:^\\n]+):(\\d+):(\\d+):\\s(\\w+\\s*\\w*):\\s(.+?)\\n(\\s+)(.*?)\\s+\\^+",
                Pattern.MULTILINE | Pattern.DOTALL | Pattern.CASE_INSENSITIVE
        );

        List<Diagnostic> diagnostics = new LinkedList<>();

        if (compilerErrorOutput != null){
            Matcher compilerErrorMatcher = regex.matcher(compilerErrorOutput);
            while (compilerErrorMatcher.find()){
                String type = compilerErrorMatcher.group(4);
                if (type.equalsIgnoreCase("error") || type.equalsIgnoreCase("fatal error")){
                    // The three offset arguments are NOPOS because the text yields only a line and
                    // a column.
                    diagnostics.add(new CPlusPlusDiagnostic(
                            Diagnostic.Kind.ERROR,
                            new File(compilerErrorMatcher.group(1)),
                            Diagnostic.NOPOS,
                            Diagnostic.NOPOS,
                            Diagnostic.NOPOS,
                            Integer.parseInt(compilerErrorMatcher.group(2)),
                            Integer.parseInt(compilerErrorMatcher.group(3)),
                            "",
                            compilerErrorMatcher.group(5)
                    ));
                }
            }
        }

        // Second pass: Link
        ProcessBuilder linkerBuilder = new ProcessBuilder("/bin/bash", "-c", "c++ -o main *.o").directory(rootDirectory);
        // The command goes through a shell because ProcessBuilder does no glob expansion of `*.o`
        // itself.
        if (this.environmentService.isWindows()){
            linkerBuilder = new ProcessBuilder("cmd.exe", "/c", "c++ -o main *.o").directory(rootDirectory);
        }
        String linkerErrorOutput = this.readProcessErrorOutput(linkerBuilder);
        // A failed link leaves no new executable, so its errors fail the compilation too.
        if (diagnostics.isEmpty() && linkerErrorOutput != null && linkerErrorOutput.contains("error")){
            diagnostics.add(new CPlusPlusDiagnostic(Diagnostic.Kind.ERROR, null, linkerErrorOutput.trim()));
        }

        return new SourceFileCompilerResult(diagnostics.toArray(new Diagnostic[0]));
    }
}
