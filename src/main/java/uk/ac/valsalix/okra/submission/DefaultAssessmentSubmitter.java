/*
 * Submits a student's work by loading the assessment, checking the date service against its start
 * and end dates, and running the local assessor. It stops unless the result has no errors and
 * counts as an attempt. A non-passing grade asks the user to confirm, while a pass goes straight
 * on. The working directory is then archived to a temporary file and Base64-encoded into a
 * Submission with the user's credentials. That Submission is serialized and posted as a form field
 * to the submission URL, and the status code picks the message shown. Nothing is returned: every
 * outcome, including any exception, ends as printed text.
 */
package uk.ac.valsalix.okra.submission;

import com.google.inject.Inject;

import java.io.File;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;

import uk.ac.valsalix.okra.ArchiveService;
import uk.ac.valsalix.okra.DateTimeService;
import uk.ac.valsalix.okra.FileSystemService;
import uk.ac.valsalix.okra.SerializationService;
import uk.ac.valsalix.okra.UrlService;
import uk.ac.valsalix.okra.UserConfirmationService;
import uk.ac.valsalix.okra.assessment.AssessmentLoader;
import uk.ac.valsalix.okra.assessment.Assessor;
import uk.ac.valsalix.okra.assessment.AssessorResult;
import uk.ac.valsalix.okra.assessment.data.Assessment;
import uk.ac.valsalix.okra.authentication.Credentials;
import uk.ac.valsalix.okra.authentication.CredentialsProvider;

public class DefaultAssessmentSubmitter implements AssessmentSubmitter {

    private final UrlService urlService;
    private final ArchiveService archiveService;
    private final SerializationService serializationService;
    private final FileSystemService fileSystemService;
    private final Assessor assessor;
    private final AssessmentLoader assessmentLoader;
    private final CredentialsProvider credentialsProvider;

    private DateTimeService dateTimeService;
    private UserConfirmationService userConfirmationService;

    @Inject
    public DefaultAssessmentSubmitter(UrlService urlService, ArchiveService archiveService, SerializationService serializationService, FileSystemService fileSystemService, Assessor assessor, AssessmentLoader assessmentLoader, CredentialsProvider credentialsProvider, DateTimeService dateTimeService, UserConfirmationService userConfirmationService) {
        this.urlService = urlService;
        this.archiveService = archiveService;
        this.serializationService = serializationService;
        this.fileSystemService = fileSystemService;
        this.assessor = assessor;
        this.assessmentLoader = assessmentLoader;
        this.credentialsProvider = credentialsProvider;
        this.dateTimeService = dateTimeService;
        this.userConfirmationService = userConfirmationService;
    }

    @Override
    public void submit(String id) {
        // One catch covers loading, assessing, archiving and the HTTP call, so any thrown
        // exception gives the same generic message. HTTP error statuses do not throw; the switch
        // below handles them instead.
        try {
            Assessment assessment = assessmentLoader.load(id);
            // The date window is checked before the assessor runs, so no marking happens outside
            // it.
            if (dateTimeService.isBefore(assessment.getStartDate())) {
                System.err.println("It is currently too early to submit this assessment. Try again on or after " + assessment.getStartDate().toString() + ".");
                return;
            }
            if (dateTimeService.isAfter(assessment.getEndDate())) {
                System.err.println("It is too late to submit this assessment. The deadline was " + assessment.getEndDate().toString() + ".");
                return;
            }
            System.out.println("Checking your assessment passes...");
            // The checks run in the order errors, attempt, grade, and the first one that fails
            // decides the message, so a result with errors is never asked about its grade.
            AssessorResult result = assessor.assess(id);
            if (result.hasErrors()) {
                System.err.println("There was a problem marking your assessment. Please fix any errors and try again.");
                return;
            }
            if (!result.isAttempt()) {
                System.err.println("Your assessment currently does not constitute an attempt. Please attempt the assessment and try again.");
                return;
            }
            // A failing grade is a soft stop that the user can override, whereas errors or a
            // non-attempt above are hard stops.
            if (!result.getGradeBand().isPass()) {
                boolean confirmation = userConfirmationService.confirm("Your assessment does not currently achieve a pass grade. You can still submit, but you will not pass. Submit anyway?");
                if (!confirmation) {
                    System.out.println("Okay, the assessment won't be submitted right now.");
                    return;
                }
            } else {
                System.out.println("You're ready to submit!");
            }
            // The archive is built from the same working-directory folder that the starter unpacks
            // into, so the submission contains whatever the user has changed there.
            File archive = archiveService.archive(fileSystemService.getWorkingDirectoryFile(assessment.getDirectory()), fileSystemService.getGhostTemporaryFile());
            Credentials credentials = credentialsProvider.get();
            // The id sent is the loaded assessment's own id rather than the argument, and the
            // archive travels as Base64 text inside the serialized object.
            Submission submission = new Submission(credentials.getUsername(), credentials.getPassword(), assessment.getId(), fileSystemService.base64EncodeFile(archive));
            String serialized = serializationService.serialize(submission);
            HttpClient client = HttpClientBuilder.create().build();
            HttpPost request = new HttpPost(urlService.getSubmissionUrl());
            // The payload must be form-encoded so characters such as '&' and '+' survive transport
            StringEntity params =new StringEntity("payload=" + URLEncoder.encode(serialized, "UTF-8"));
            // The header labels the body as a form. For example, a serialized value a&b+c is sent
            // as payload=a%26b%2Bc, which the receiver decodes back.
            request.addHeader("content-type", "application/x-www-form-urlencoded");
            request.setEntity(params);
            HttpResponse response = client.execute(request);
            int status = response.getStatusLine().getStatusCode();
            // Only 200 counts as success; 403 and 404 get specific advice, and any other code,
            // such as 500, is printed in the default message.
            switch (status) {
                case 200: {
                    System.out.println("Your assessment was submitted successfully!");
                    break;
                }
                case 403: {
                    System.err.println("Your username or password was incorrect. Please try again.");
                    break;
                }
                case 404: {
                    System.err.println("The assessment you're trying to submit no longer exists. Talk to your teacher.");
                    break;
                }
                default: {
                    System.err.println("The server gave an unexpected response (" + status + "). Talk to your teacher.");
                    break;
                }
            }
        } catch (Exception e) {
            System.err.println("There was a problem submitting your assessment.");
        }
    }
}
