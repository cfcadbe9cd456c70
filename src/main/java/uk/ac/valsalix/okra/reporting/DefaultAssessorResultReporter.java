/*
 * Turns an assessor result into console output for the student, choosing between error reporting
 * and mark reporting. If the result carries errors, each one goes to standard error. It is shown
 * either as a fixed message or by casting it to its concrete type and handing its details to a
 * specialised reporter, and nothing else is shown. Otherwise a result that is not an attempt only
 * gets a notice that it cannot be submitted. An attempt gets feedback tables, the mark percentage
 * and a summary of its grade band on standard output.
 */
package uk.ac.valsalix.okra.reporting;

import com.google.inject.Inject;

import uk.ac.valsalix.okra.assessment.AssessorResult;
import uk.ac.valsalix.okra.assessment.data.GradeBoundary;
import uk.ac.valsalix.okra.assessment.error.AssessorError;
import uk.ac.valsalix.okra.assessment.error.CouldNotCompileAssessorError;
import uk.ac.valsalix.okra.assessment.error.MissingSourceFilesAssessorError;
import uk.ac.valsalix.okra.assessment.error.UnauthorizedFileChangeAssessorError;
import uk.ac.valsalix.okra.assessment.feedback.ExpectedOutputFeedback;
import uk.ac.valsalix.okra.assessment.feedback.UnexpectedOutputFeedback;

public class DefaultAssessorResultReporter implements AssessorResultReporter {
    private final CompilationErrorReporter compilationErrorReporter;
    private final MissingFileReporter missingFileReporter;
    private final ModifiedFileReporter modifiedFileReporter;
    private ExpectedOutputReporter expectedOutputReporter;
    private final UnexpectedOutputReporter unexpectedOutputReporter;

    @Inject
    public DefaultAssessorResultReporter(CompilationErrorReporter compilationErrorReporter, MissingFileReporter missingFileReporter, ModifiedFileReporter modifiedFileReporter, ExpectedOutputReporter expectedOutputReporter, UnexpectedOutputReporter unexpectedOutputReporter) {
        this.compilationErrorReporter = compilationErrorReporter;
        this.missingFileReporter = missingFileReporter;
        this.modifiedFileReporter = modifiedFileReporter;
        this.expectedOutputReporter = expectedOutputReporter;
        this.unexpectedOutputReporter = unexpectedOutputReporter;
    }

    @Override
    public void report(AssessorResult result) {
        // Errors take precedence: when any exist, marks, feedback and grades are never printed
        // because the method returns after the loop.
        if(result.hasErrors()) {
            for(AssessorError error : result.getErrors()) {
                switch(error.getKind()) {
                    case ERROR_LOADING_ASSESSMENT -> {
                        System.err.println("Couldn't load assessment! Check your internet connection and spelling.");
                    }
                    case UNKNOWN_COMPILER -> {
                        System.err.println("Couldn't load the compiler for you project. Talk to your teacher.");
                    }
                    case COULD_NOT_COMPILE -> {
                        // The cast relies on the kind matching the concrete error class; a
                        // mismatch throws ClassCastException.
                        CouldNotCompileAssessorError compilationAssessorError = (CouldNotCompileAssessorError)error;
                        compilationErrorReporter.report(compilationAssessorError.getSourceFileCompilerResults().getErrors());
                    }
                    case MISSING_SOURCE_FILES -> {
                        MissingSourceFilesAssessorError missingSourceFilesAssessorError = (MissingSourceFilesAssessorError)error;
                        missingFileReporter.report(missingSourceFilesAssessorError.getFileLocationAttemptResults());
                    }
                    case UNAUTHORIZED_FILE_CHANGE -> {
                        UnauthorizedFileChangeAssessorError unauthorizedFileChangeAssessorError = (UnauthorizedFileChangeAssessorError)error;
                        modifiedFileReporter.report(unauthorizedFileChangeAssessorError.getFileIntegrityCheckerResult().getResults());
                    }
                    case COULD_NOT_INVOKE -> {
                        // The stack trace is printed before the message, so the message appears
                        // after the trace.
                        error.getException().printStackTrace();
                        System.err.println("Couldn't invoke your compiled program. Talk to your teacher.");
                    }
                    case FAULTED_TESTER -> {
                        System.err.println("One or more tests faulted for your project. Talk to your teacher.");
                    }
                    case MARKING_DISABLED -> {
                        System.err.println("Marking (teacher mode) is disabled.");
                    }
                    // Kinds not listed above produce no output.
                    default -> {

                    }
                }
            }
            return;
        }

        // A result that is not an attempt stops here, before any feedback or mark is shown.
        if(!result.isAttempt()) {
            System.out.println("Your assessment currently does not constitute an attempt, and you will be unable to submit. Please ensure you attempt the assessment.");
            return;
        }

        ExpectedOutputFeedback[] expectedOutputFeedback = result.getExpectedOutputFeedback();
        // Each table is printed only when it has at least one entry, so no table with only a
        // header appears.
        if(expectedOutputFeedback.length > 0) {
            expectedOutputReporter.report(expectedOutputFeedback);
        }

        UnexpectedOutputFeedback[] unexpectedOutputFeedback = result.getUnexpectedOutputFeedback();
        if(unexpectedOutputFeedback.length > 0) {
            unexpectedOutputReporter.report(unexpectedOutputFeedback);
        }

        // The raw double is printed, so a mark of 72.5 shows as "72.5%" and a mark of 70 as
        // "70.0%".
        double mark = result.getMarkPercentage();
        System.out.println("Total mark percentage: " + mark + "%");
        System.out.println();

        GradeBoundary grade = result.getGradeBand();

        // A null grade band means the mark is below every boundary and submission is blocked; the
        // grade details below are skipped.
        if(grade == null) {
            System.out.println("Your current mark of " + mark+ "% falls below the minimum grade for submission. You will not be able to submit before improving your mark.");
            return;
        }

        // A band that is not a pass still allows submission; both branches go on to print the
        // band's name, description and criteria.
        if(!grade.isPass()) {
            System.out.println("Your current mark of " + mark + "% falls below the minimum grade for a pass. You will be able to submit, but will not pass unless you improve your mark.");
        } else {
            System.out.println("Your current mark of " + mark + "% constitutes a " + grade.getName() + ".");
        }

        System.out.println();

        System.out.println("Grade: " + grade.getName());
        System.out.println(grade.getDescription());
        System.out.println("Criteria: ");
        // Each criterion goes on its own indented line prefixed with "+".
        for(String criterion : grade.getCriteria()) {
            System.out.println("  + " + criterion);
        }
    }
}
