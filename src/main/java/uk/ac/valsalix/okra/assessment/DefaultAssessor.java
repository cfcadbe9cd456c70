/*
 * Runs one assessment from start to finish, stopping at the first stage that fails and recording
 * that stage's error in the result. The stages run in a fixed order: check that marking is allowed
 * for teacher mode, load and expand the assessment, confirm the source files are present and pass
 * the integrity check, then pick a compiler for the assessment's language and compile. After that,
 * each test runs against a freshly started program, and the feedback of tests that do not fault is
 * gathered into one AssessorResult.
 */
package uk.ac.valsalix.okra.assessment;

import com.google.inject.Inject;

import java.io.IOException;

import uk.ac.valsalix.okra.StringManipulationService;
import uk.ac.valsalix.okra.assessment.data.Assessment;
import uk.ac.valsalix.okra.assessment.data.Test;
import uk.ac.valsalix.okra.assessment.error.AssessmentLoadAssessorError;
import uk.ac.valsalix.okra.assessment.error.CouldNotCompileAssessorError;
import uk.ac.valsalix.okra.assessment.error.CouldNotInvokeAssessorError;
import uk.ac.valsalix.okra.assessment.error.FaultedTesterAssessorError;
import uk.ac.valsalix.okra.assessment.error.MarkingDisabledAssessorError;
import uk.ac.valsalix.okra.assessment.error.MissingSourceFilesAssessorError;
import uk.ac.valsalix.okra.assessment.error.UnauthorizedFileChangeAssessorError;
import uk.ac.valsalix.okra.assessment.error.UnknownCompilerAssessorError;
import uk.ac.valsalix.okra.assessment.feedback.Feedback;
import uk.ac.valsalix.okra.assessment.test.BasicProgramTester;
import uk.ac.valsalix.okra.compilation.SourceFileCompiler;
import uk.ac.valsalix.okra.compilation.SourceFileCompilerFactory;
import uk.ac.valsalix.okra.compilation.SourceFileCompilerResult;
import uk.ac.valsalix.okra.configuration.GlobalConfiguration;
import uk.ac.valsalix.okra.configuration.GlobalConfigurationProvider;
import uk.ac.valsalix.okra.discovery.FileLocationAttemptResult;
import uk.ac.valsalix.okra.discovery.SourceFileLocator;
import uk.ac.valsalix.okra.integrity.FileIntegrityChecker;
import uk.ac.valsalix.okra.integrity.FileIntegrityCheckerResult;

public class DefaultAssessor implements Assessor {
    private final GlobalConfiguration globalConfiguration;
    private final AssessmentLoader assessmentLoader;
    private final SourceFileLocator sourceFileLocator;
    private final FileIntegrityChecker fileIntegrityChecker;
    private final SourceFileCompilerFactory sourceFileCompilerFactory;
    private final ProgramInvoker programInvoker;
    private final AssessmentExpander assessmentExpander;
    private final StringManipulationService stringManipulationService;

    @Inject
    public DefaultAssessor(GlobalConfigurationProvider globalConfigurationProvider,
                           AssessmentLoader assessmentLoader,
                           SourceFileLocator sourceFileLocator,
                           FileIntegrityChecker fileIntegrityChecker,
                           SourceFileCompilerFactory sourceFileCompilerFactory,
                           ProgramInvoker programInvoker,
                           AssessmentExpander assessmentExpander,
                           StringManipulationService stringManipulationService){
        globalConfiguration = globalConfigurationProvider.get();
        this.assessmentLoader = assessmentLoader;
        this.sourceFileLocator = sourceFileLocator;
        this.fileIntegrityChecker = fileIntegrityChecker;
        this.sourceFileCompilerFactory = sourceFileCompilerFactory;
        this.programInvoker = programInvoker;
        this.assessmentExpander = assessmentExpander;
        this.stringManipulationService = stringManipulationService;
    }

    @Override
    public AssessorResult assess(String id, boolean teacherMode) {
        // Until loading succeeds the result carries no assessment, so the early errors are
        // recorded on a result without one.
        AssessorResult result = new AssessorResult(null);

        // Disabled marking blocks only teacher mode; student mode carries on.
        if(!globalConfiguration.isAllowMarking()){
            if(teacherMode){
                result.addError(new MarkingDisabledAssessorError(new Exception("Marking (teacher mode) is disabled.")));
                return result;
            }
        }

        Assessment assessment;

        // Any exception from loading or expanding, not only IOException, becomes a load error; a
        // bad number in a test range, for example, fails here. The result is rebuilt only once
        // both steps succeed, so it then refers to the expanded assessment.
        try {
            assessment = assessmentLoader.load(id);
            assessment = assessmentExpander.expand(assessment);
            result = new AssessorResult(assessment);
        } catch (Exception ex){
            result.addError(new AssessmentLoadAssessorError(ex));
            return result;
        }

        if(!sourceFileLocator.arePresent(assessment)){
            // Only when files are missing are the location attempts gathered to go with the error.
            FileLocationAttemptResult[] locatorResults = sourceFileLocator.attemptFindAll(assessment);
            result.addError(new MissingSourceFilesAssessorError(locatorResults));
            return result;
        }

        // The integrity check runs only after the files are known to be present.
        FileIntegrityCheckerResult checkerResult = fileIntegrityChecker.check(assessment);

        if (!checkerResult.isSuccessful()){
            result.addError(new UnauthorizedFileChangeAssessorError(checkerResult));
            return result;
        }

        SourceFileCompiler compiler;
        String language = assessment.getLanguage();

        // The factory signals an unsupported language with IllegalArgumentException, which becomes
        // an unknown compiler error naming that language.
        try {
            compiler = sourceFileCompilerFactory.createCompiler(language);
        } catch (IllegalArgumentException ex){
            result.addError(new UnknownCompilerAssessorError(ex, language));
            return result;
        }

        SourceFileCompilerResult compilationResults = compiler.compile(sourceFileLocator.findAll(assessment));

        if(!compilationResults.isSuccess()){
            result.addError(new CouldNotCompileAssessorError(compilationResults));
            return result;
        }

        // Teacher mode runs the teacher tests, which the expander may have prefixed with the
        // student tests; otherwise only the student tests run. Each test starts its own program
        // process, and that process is destroyed after the test.
        for(Test test : teacherMode ? assessment.getTeacherTests() : assessment.getStudentTests()){
            BasicProgramTester tester = new BasicProgramTester(test, stringManipulationService);

            ProgramContext context;

            try {
                context = programInvoker.invoke(assessment);
            } catch (IOException ex){
                result.addError(new CouldNotInvokeAssessorError(assessment.getInvocation()));
                return result;
            }

            Feedback[] feedback = tester.test(context);
            context.close();

            // A faulted test adds an error and none of its feedback, yet the remaining tests still
            // run, and the result ends up unsuccessful.
            if(tester.isFaulted()){
                result.addError(new FaultedTesterAssessorError(tester));
            } else {
                result.addFeedback(feedback);
            }
        }

        return result;
    }

    @Override
    public AssessorResult assess(String id) {
        return assess(id, false);
    }
}
