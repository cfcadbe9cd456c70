/*
 * Maps a language name to a SourceFileCompiler. The three services supplied by injection are
 * passed on only to the C++ compiler; the Java compiler takes none.
 */
package uk.ac.valsalix.okra.compilation;

import com.google.inject.Inject;

import uk.ac.valsalix.okra.EnvironmentService;
import uk.ac.valsalix.okra.FileSystemService;
import uk.ac.valsalix.okra.StringManipulationService;

public class DefaultSourceFileCompilerFactory implements SourceFileCompilerFactory {
    private EnvironmentService environmentService;
    private StringManipulationService stringManipulationService;
    private FileSystemService fileSystemService;

    /**
     * Guice supplies the three services through this constructor.
     */
    @Inject
    public DefaultSourceFileCompilerFactory(
            EnvironmentService environmentService,
            StringManipulationService stringManipulationService,
            FileSystemService fileSystemService
    ){
        this.environmentService = environmentService;
        this.stringManipulationService = stringManipulationService;
        this.fileSystemService = fileSystemService;
    }

    @Override
    public SourceFileCompiler createCompiler(String name) throws IllegalArgumentException {
        // Matching is exact and case-sensitive, so "C++" or "Java" reach the default branch and
        // throw. A null name throws NullPointerException from the switch itself.
        switch (name) {
            case "java":
                // "java" selects the Eclipse-based compiler, not JavaSourceFileCompiler.
                return new EclipseJavaSourceFileCompiler();
            case "cplusplus":
            case "c-plusplus":
            case "c-plus-plus":
            case "cpp":
            case "c++":
                return new CPlusPlusSourceFileCompiler(
                    this.environmentService,
                    this.stringManipulationService,
                    this.fileSystemService
                );
            default:
                throw new IllegalArgumentException("Could not create compiler with name '" + name + "'.");
        }
    }
}
