/*
 * Packs a directory into a deflate-compressed zip and unpacks zips with the zip4j library,
 * rethrowing its ZipException as IOException so callers handle a single exception type. Extraction
 * checks every entry name against the destination root before extractAll runs, so one bad entry
 * aborts the whole extraction before any file is written.
 */
package uk.ac.valsalix.okra;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class DefaultArchiveService implements ArchiveService {
	public File archive(File sourceRoot, File archiveFile) throws IOException {
		try {
			ZipFile zipFile = new ZipFile(archiveFile);
			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
			parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
			zipFile.addFolder(sourceRoot, parameters);
			return archiveFile;
		} catch (ZipException e) {
			throw new IOException(e.getMessage());
		}
	}

	public File extract(File sourceFile, File destinationRoot) throws IOException {
		try {
			ZipFile zipFile = new ZipFile(sourceFile);
			List<?> fileHeaders = zipFile.getFileHeaders();
			if (fileHeaders != null) {
				for (Object fileHeader : fileHeaders) {
					// An entry named like ../x resolves outside the root and throws here.
					checkEntryWithinRoot(((FileHeader) fileHeader).getFileName(), destinationRoot);
				}
			}
			zipFile.extractAll(destinationRoot.getAbsolutePath());
			return destinationRoot;
		} catch (ZipException e) {
			throw new IOException(e.getMessage());
		}
	}

	private void checkEntryWithinRoot(String entryName, File destinationRoot) throws IOException {
		// Canonical paths resolve .. segments and symbolic links, so the comparison uses real
		// locations.
		String rootPath = destinationRoot.getCanonicalPath();
		if (!rootPath.endsWith(File.separator)) {
			rootPath = rootPath + File.separator;
		}
		String entryPath = new File(destinationRoot, entryName).getCanonicalPath();
		// A separator is added on both sides so a sibling such as /out2/x does not pass for root
		// /out: "/out2/x/" does not start with "/out/". An entry that resolves to the root itself
		// still passes.
		if (!(entryPath + File.separator).startsWith(rootPath)) {
			throw new IOException("Archive entry is outside of the destination directory: " + entryName);
		}
	}
}
