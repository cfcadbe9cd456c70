/*
 * Begins an assessment by loading its record and refusing when the date service reports that the
 * start date is still ahead or the end date has passed. It then downloads the materials archive to
 * a temporary file and unpacks it into a working-directory folder named by the assessment. If that
 * folder already exists, the user must confirm before the archive is unpacked over it. Every
 * outcome is printed to standard output or error rather than returned, and any exception from the
 * services is caught and turned into one generic message.
 */
package uk.ac.valsalix.okra.starting;

import com.google.inject.Inject;

import java.io.File;

import uk.ac.valsalix.okra.ArchiveService;
import uk.ac.valsalix.okra.DateTimeService;
import uk.ac.valsalix.okra.FileSystemService;
import uk.ac.valsalix.okra.UrlService;
import uk.ac.valsalix.okra.UserConfirmationService;
import uk.ac.valsalix.okra.WebUtilitiesService;
import uk.ac.valsalix.okra.assessment.AssessmentLoader;
import uk.ac.valsalix.okra.assessment.data.Assessment;

public class WebAssessmentStarter implements AssessmentStarter {
    private final UrlService urlService;
    private final AssessmentLoader assessmentLoader;
    private final WebUtilitiesService webUtilitiesService;
    private final FileSystemService fileSystemService;
    private final ArchiveService archiveService;

    private DateTimeService dateTimeService;
    private UserConfirmationService userConfirmationService;

    @Inject
    public WebAssessmentStarter(UrlService urlService, AssessmentLoader assessmentLoader, WebUtilitiesService webUtilitiesService, FileSystemService fileSystemService, ArchiveService archiveService, DateTimeService dateTimeService, UserConfirmationService userConfirmationService) {
        this.urlService = urlService;
        this.assessmentLoader = assessmentLoader;
        this.webUtilitiesService = webUtilitiesService;
        this.fileSystemService = fileSystemService;
        this.archiveService = archiveService;
        this.dateTimeService = dateTimeService;
        this.userConfirmationService = userConfirmationService;
    }

    @Override
    public void start(String id) {
        // The catch below covers every step, so a failed load, download or extraction ends in the
        // same connection-and-spelling message, with no detail of the cause.
        try {
            Assessment assessment = assessmentLoader.load(id);
            // Both date checks run before any download, so an out-of-window id costs no network
            // transfer. The start check comes first, so its message wins if both checks would
            // fail.
            if (dateTimeService.isBefore(assessment.getStartDate())) {
                System.err.println("It is currently too early to start this assessment. Try again on or after " + assessment.getStartDate().toString() + ".");
                return;
            }
            if (dateTimeService.isAfter(assessment.getEndDate())) {
                System.err.println("It is too late to begin this assessment. The deadline was " + assessment.getEndDate().toString() + ".");
                return;
            }
            // The download happens before the existence check, which is why the decline branch has
            // to delete temp itself.
            File temp = webUtilitiesService.downloadToTemporaryFile(urlService.getMaterialsUrl(id));
            File target = fileSystemService.getWorkingDirectoryFile(assessment.getDirectory());
            if (target.exists()) {
                boolean overwrite = userConfirmationService.confirm("You already have this assessment downloaded, are you sure you want to start over and lose your work?");
                if (!overwrite) {
                    temp.delete();
                    System.out.println("Okay, your assessment was not restarted.");
                    return;
                }
            }
            archiveService.extract(temp, target);
            // A failed delete is not treated as an error, because the assessment is already
            // unpacked; the user is only told the path to remove by hand.
            boolean deleted = temp.delete();
            if (!deleted) {
                System.err.println("Your assessment was started but we couldn't delete the temporary file: " + temp.getAbsolutePath());
                System.err.println("Please delete it manually.");
            } else {
                System.out.println("Your assessment was started successfully! Get coding!");
            }
        } catch (Exception e) {
            System.err.println("We couldn't start your assessment, please check your internet connection and spelling.");
        }
    }
}
