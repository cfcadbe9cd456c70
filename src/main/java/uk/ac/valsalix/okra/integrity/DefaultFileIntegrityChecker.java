/*
 * Checks that protected files in an assessment's directory still match expected MD5 hashes. Each
 * key of the assessment's hash map is resolved as a file name against the working directory. The
 * file is hashed by streaming it through a digest, and that hash is paired with the map's expected
 * value in a result. The results are bundled together. Any exception during the loop replaces the
 * whole outcome with a faulted result, so a partial list is never returned.
 */
package uk.ac.valsalix.okra.integrity;

import com.google.inject.Inject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.HexBinaryAdapter;

import uk.ac.valsalix.okra.FileSystemService;
import uk.ac.valsalix.okra.assessment.data.Assessment;

public class DefaultFileIntegrityChecker implements FileIntegrityChecker {
    private final FileSystemService fileSystemService;

    @Inject
    public DefaultFileIntegrityChecker(FileSystemService fileSystemService) {
        this.fileSystemService = fileSystemService;
    }

    /**
     * Hex conversion gives two uppercase hex digits per byte, so a 16-byte MD5 digest becomes a
     * 32-character string.
     */
    private static String hex(byte[] bytes) {
        HexBinaryAdapter adapter = new HexBinaryAdapter();
        return adapter.marshal(bytes);
    }

    private static String md5(File inFile)
        throws IOException, NoSuchAlgorithmException {
        // A fresh MessageDigest is made for each file, so no hash state carries over between
        // files.
        MessageDigest crypto = MessageDigest.getInstance("MD5");
        InputStream stream = new FileInputStream(inFile);
        DigestInputStream hashStream = new DigestInputStream(stream, crypto);

        // Reading the whole stream feeds every byte into the digest.
        while (hashStream.read() != -1) {  }
        hashStream.close();
        stream.close();
        // digest() completes the hash over every byte read above and resets the digest.
        return hex(crypto.digest());
    }

    @Override
    public FileIntegrityCheckerResult check(Assessment assessment) {
        try {
            ArrayList<FileIntegrityResult> results = new ArrayList<>();
            HashMap<String, String> hashChecks = assessment.getHashChecks();

            File assessmentDirectory = fileSystemService.getWorkingDirectoryFile(assessment.getDirectory());

            // HashMap iteration order is unspecified, so the order of the results does not follow
            // the order in the assessment.
            for(Map.Entry<String, String> entry : hashChecks.entrySet()) {
                File file = new File(assessmentDirectory, entry.getKey());
                // A missing or unreadable file throws here and ends the whole check through the
                // catch below.
                String hash = md5(file);
                results.add(new FileIntegrityResult(file, entry.getValue(), hash));
            }
            return new FileIntegrityCheckerResult(results.toArray(new FileIntegrityResult[0]));
        } catch(Exception e) {
            // The exception is kept in place of any results, which marks the outcome as faulted.
            return new FileIntegrityCheckerResult(e);
        }
    }
}
