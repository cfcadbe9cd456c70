/*
 * Prints every protected file's name with "Unchanged" or "Changed" as a table on standard error,
 * so the student sees all checked files and not only the changed ones.
 */
package uk.ac.valsalix.okra.reporting;

import de.vandermeer.asciitable.v2.V2_AsciiTable;
import de.vandermeer.asciitable.v2.render.V2_AsciiTableRenderer;
import de.vandermeer.asciitable.v2.render.WidthLongestLine;
import de.vandermeer.asciitable.v2.themes.V2_E_TableThemes;

import uk.ac.valsalix.okra.integrity.FileIntegrityResult;

public class TabulatedConsoleModifiedFileReporter implements ModifiedFileReporter {
    @Override
    public void report(FileIntegrityResult[] results) {
        V2_AsciiTable table = new V2_AsciiTable();

        table.addRule();
        // The empty second heading keeps the header at two cells, matching each row below.
        table.addRow("Unchangeable Files", "");

        for(FileIntegrityResult result : results) {
            table.addRule();
            // The status comes from comparing hashes. Only the last path segment is shown, so
            // files with the same name in different folders look alike.
            table.addRow(result.getFile().getName(), result.isSuccessful() ? "Unchanged" : "Changed");
        }

        table.addRule();

        V2_AsciiTableRenderer renderer = new V2_AsciiTableRenderer();
        renderer.setTheme(V2_E_TableThemes.UTF_LIGHT.get());
        renderer.setWidth(new WidthLongestLine());

        System.err.println("Some files have been modified that shouldn't have been:");
        System.err.println(renderer.render(table));
    }
}
