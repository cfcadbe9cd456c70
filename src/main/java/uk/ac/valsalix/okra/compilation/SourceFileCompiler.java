/*
 * Common contract for compilers: take source files and return their diagnostics as a
 * SourceFileCompilerResult.
 */
package uk.ac.valsalix.okra.compilation;

import java.io.File;

public interface SourceFileCompiler {
    SourceFileCompilerResult compile(File[] files);
}
