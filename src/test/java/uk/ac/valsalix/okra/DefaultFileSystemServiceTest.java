/*
 * Checks that getCommonRoot compares paths by whole folder names, not by characters.
 */
package uk.ac.valsalix.okra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultFileSystemServiceTest {
	@TempDir
	Path folder;

	@Test
	void theCommonRootIsTheDeepestFolderHoldingEveryPath() throws Exception {
		File shorter = Files.createDirectories(folder.resolve("ab")).toFile();
		Files.createDirectories(folder.resolve("abc"));
		File main = new File(shorter, "main.cpp");
		FileSystemService fileSystemService = new DefaultFileSystemService();

		// ab and abc share the text prefix ab but no folder, so the root is their parent, the temp
		// folder.
		assertEquals(folder.toFile(), fileSystemService.getCommonRoot(new File[] { main, folder.resolve("abc/cube.cpp").toFile() }));
		// A folder and a file inside it give that folder itself.
		assertEquals(shorter, fileSystemService.getCommonRoot(new File[] { main, shorter }));
	}
}
