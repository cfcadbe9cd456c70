/*
 * Picks a SourceFileCompiler by language name, declaring IllegalArgumentException for names it
 * cannot serve.
 */
package uk.ac.valsalix.okra.compilation;

public interface SourceFileCompilerFactory {

    SourceFileCompiler createCompiler(String languageName) throws IllegalArgumentException;
}
