/*
 * Compiles one or several Java and C++ files in a temp folder through the compiler that the
 * factory picks by language name. It checks success, the files written and each error's line,
 * column, source and message.
 */
package uk.ac.valsalix.okra.compilation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.Diagnostic;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.ac.valsalix.okra.ProgramModule;

class SourceFileCompilerTest {

    @TempDir
    Path folder;

    private final SourceFileCompilerFactory factory = Guice.createInjector(new ProgramModule()).getInstance(SourceFileCompilerFactory.class);

    /**
     * Writes source under the temp folder at name, which may include a subfolder, and compiles
     * that one file.
     */
    private SourceFileCompilerResult compile(String language, String name, String source) throws Exception {
        File file = Files.writeString(folder.resolve(name), source).toFile();
        return factory.createCompiler(language).compile(new File[] { file });
    }

    /**
     * Requires exactly one error, on the given line, with a known, positive column.
     */
    private static void assertOneError(SourceFileCompilerResult result, long line) {
        assertFalse(result.isSuccess());
        Diagnostic[] errors = result.getErrors();
        assertEquals(1, errors.length);
        assertEquals(line, errors[0].getLineNumber());
        assertTrue(errors[0].getColumnNumber() > 0);
    }

    @Test
    void javaCompilesBesideTheSourceAndReportsErrorsByLine() throws Exception {
        assertTrue(compile("java", "Good.java", "public class Good {\n    public static void main(String[] args) { }\n}\n").isSuccess());
        // The class file is written beside its source.
        assertTrue(Files.exists(folder.resolve("Good.class")));

        assertOneError(compile("java", "Bad.java", "public class Bad {\n    int number = \"text\";\n}\n"), 2);
    }

    @Test
    void cPlusPlusLinksMainAndReportsErrorsByFileAndLine() throws Exception {
        // Both cpp and c++ select the C++ compiler, and linking writes an executable named main in
        // the folder.
        assertTrue(compile("cpp", "good.cpp", "int main() {\n    return 0;\n}\n").isSuccess());
        assertTrue(Files.exists(folder.resolve("main")));

        SourceFileCompilerResult result = compile("c++", "bad.cpp", "int main() {\n    return missing;\n}\n");
        assertOneError(result, 2);
        // The error's source is the bare file name, not the full temp path.
        assertEquals(new File("bad.cpp"), result.getErrors()[0].getSource());

        File main = Files.writeString(folder.resolve("main.cpp"), "long cube(long n);\nint main() {\n    return missing;\n}\n").toFile();
        File cube = Files.writeString(folder.resolve("cube.cpp"), "long cube(long n) {\n    return n * m;\n}\n").toFile();
        // main.cpp's error comes before cube.cpp's, in the order the files are given.
        Diagnostic[] errors = factory.createCompiler("cpp").compile(new File[] { main, cube }).getErrors();
        assertEquals(2, errors.length);
        assertEquals(new File("main.cpp"), errors[0].getSource());
        assertEquals(3, errors[0].getLineNumber());
        // The dots match whatever quote characters the compiler puts around the name.
        assertTrue(errors[0].getMessage(null).matches(".missing. was not declared in this scope"));
        assertEquals(new File("cube.cpp"), errors[1].getSource());
        assertEquals(2, errors[1].getLineNumber());
        assertTrue(errors[1].getMessage(null).matches(".m. was not declared in this scope"));

        Files.createDirectories(folder.resolve("fatal"));
        assertOneError(compile("cpp", "fatal/main.cpp", "#include \"shapes.h\"\nint main() {\n    return 0;\n}\n"), 1);

        Files.createDirectories(folder.resolve("unlinked"));
        // This compiles but fails to link, since cube is declared and never defined, and the error
        // names cube.
        SourceFileCompilerResult unlinked = compile("cpp", "unlinked/main.cpp", "long cube(long n);\nint main() {\n    return cube(2);\n}\n");
        assertFalse(unlinked.isSuccess());
        assertTrue(unlinked.getErrors()[0].getMessage(null).contains("cube"));
    }
}
