/*
 * Checks that extraction refuses a zip holding an entry that would land outside the destination,
 * and leaves none of the archive's entries behind, not even the safe ones.
 */
package uk.ac.valsalix.okra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultArchiveServiceTest {
	@TempDir
	Path folder;

	private final ArchiveService archiveService = new DefaultArchiveService();

	@Test
	void anEntryOutsideTheDestinationStopsTheWholeExtraction() throws Exception {
		File archive = folder.resolve("bad.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
			out.putNextEntry(new ZipEntry("inside.txt"));
			// The safe entry comes first, so the last assertion shows that an entry read before
			// the bad one is not left in the destination.
			out.putNextEntry(new ZipEntry("../outside.txt"));
		}
		File destination = folder.resolve("out").toFile();

		assertThrows(IOException.class, () -> archiveService.extract(archive, destination));
		assertFalse(Files.exists(folder.resolve("outside.txt")));
		assertFalse(Files.exists(folder.resolve("out/inside.txt")));
	}
}
