/*
 * Prints every required file's name with "Found" or "Missing" as a table on standard error, so the
 * student sees the whole list and not only the absent files.
 */
package uk.ac.valsalix.okra.reporting;

import de.vandermeer.asciitable.v2.V2_AsciiTable;
import de.vandermeer.asciitable.v2.render.V2_AsciiTableRenderer;
import de.vandermeer.asciitable.v2.render.WidthLongestLine;
import de.vandermeer.asciitable.v2.themes.V2_E_TableThemes;

import uk.ac.valsalix.okra.discovery.FileLocationAttemptResult;

public class TabulatedConsoleMissingFileReporter implements MissingFileReporter {
    @Override
    public void report(FileLocationAttemptResult[] results) {
        V2_AsciiTable table = new V2_AsciiTable();

        table.addRule();
        // The empty second heading keeps the header at two cells, matching the two cells of each
        // row below.
        table.addRow("Required Files", "");

        for(FileLocationAttemptResult result : results) {
            table.addRule();
            // Only the file name is shown, as recorded by the locator, so files with the same name
            // in different folders look alike.
            table.addRow(result.getFilename(), result.isFound() ? "Found" : "Missing");
        }

        table.addRule();

        V2_AsciiTableRenderer renderer = new V2_AsciiTableRenderer();
        renderer.setTheme(V2_E_TableThemes.UTF_LIGHT.get());
        renderer.setWidth(new WidthLongestLine());

        System.err.println("Some required files for your assessment are missing:");
        System.err.println(renderer.render(table));
    }
}
