/*
 * Immutable fields with no getters; their names match the keys the server's receiveSubmission
 * reads, where archive is decoded as Base64.
 */
package uk.ac.valsalix.okra.submission;

public class Submission {

    private final String username;
    private final String password;
    private final String assessmentId;
    private final String archive;

    public Submission(String username, String password, String assessmentId, String archive) {
        this.username = username;
        this.password = password;
        this.assessmentId = assessmentId;
        this.archive = archive;
    }
}
