/*
 * Maps each service interface to the class Guice hands out for it, so any @Inject constructor or
 * injector.getInstance call asking for an interface receives the class bound here. Replacing an
 * implementation, such as a console reporter, needs only a change to its bind line, and the
 * classes that use it stay untouched. This module sets no scopes, so unless an implementation
 * declares one itself, Guice builds a new instance for each injection; each new DefaultUrlService,
 * for example, fetches the configuration again.
 */
package uk.ac.valsalix.okra;

import com.google.inject.AbstractModule;

import uk.ac.valsalix.okra.assessment.AssessmentExpander;
import uk.ac.valsalix.okra.assessment.AssessmentLoader;
import uk.ac.valsalix.okra.assessment.Assessor;
import uk.ac.valsalix.okra.assessment.DefaultAssessmentExpander;
import uk.ac.valsalix.okra.assessment.DefaultAssessor;
import uk.ac.valsalix.okra.assessment.DefaultProgramInvoker;
import uk.ac.valsalix.okra.assessment.ProgramInvoker;
import uk.ac.valsalix.okra.assessment.StringResourceLoader;
import uk.ac.valsalix.okra.assessment.WebAssessmentLoader;
import uk.ac.valsalix.okra.assessment.WebStringResourceLoader;
import uk.ac.valsalix.okra.authentication.CredentialsProvider;
import uk.ac.valsalix.okra.authentication.CredentialsReader;
import uk.ac.valsalix.okra.authentication.PlainFallbackCredentialsReader;
import uk.ac.valsalix.okra.authentication.UserCredentialsProvider;
import uk.ac.valsalix.okra.compilation.DefaultSourceFileCompilerFactory;
import uk.ac.valsalix.okra.compilation.SourceFileCompilerFactory;
import uk.ac.valsalix.okra.configuration.DefaultGlobalConfigurationProvider;
import uk.ac.valsalix.okra.configuration.GlobalConfigurationProvider;
import uk.ac.valsalix.okra.connection.ConnectionChecker;
import uk.ac.valsalix.okra.connection.DefaultConnectionChecker;
import uk.ac.valsalix.okra.discovery.DefaultSourceFileLocator;
import uk.ac.valsalix.okra.discovery.SourceFileLocator;
import uk.ac.valsalix.okra.integrity.DefaultFileIntegrityChecker;
import uk.ac.valsalix.okra.integrity.FileIntegrityChecker;
import uk.ac.valsalix.okra.reporting.AssessorResultReporter;
import uk.ac.valsalix.okra.reporting.CompilationErrorReporter;
import uk.ac.valsalix.okra.reporting.DefaultAssessorResultReporter;
import uk.ac.valsalix.okra.reporting.ExpectedOutputReporter;
import uk.ac.valsalix.okra.reporting.MissingFileReporter;
import uk.ac.valsalix.okra.reporting.ModifiedFileReporter;
import uk.ac.valsalix.okra.reporting.TabulatedConsoleCompilationErrorReporter;
import uk.ac.valsalix.okra.reporting.TabulatedConsoleExpectedOutputReporter;
import uk.ac.valsalix.okra.reporting.TabulatedConsoleMissingFileReporter;
import uk.ac.valsalix.okra.reporting.TabulatedConsoleModifiedFileReporter;
import uk.ac.valsalix.okra.reporting.TabulatedConsoleUnexpectedOutputReporter;
import uk.ac.valsalix.okra.reporting.UnexpectedOutputReporter;
import uk.ac.valsalix.okra.starting.AssessmentStarter;
import uk.ac.valsalix.okra.starting.WebAssessmentStarter;
import uk.ac.valsalix.okra.submission.AssessmentSubmitter;
import uk.ac.valsalix.okra.submission.DefaultAssessmentSubmitter;

public class ProgramModule extends AbstractModule {
	/**
	 * Guice calls configure once when Main builds the injector and resolves dependencies only
	 * after all bindings are collected, so bind order does not matter. DefaultUrlService can
	 * depend on GlobalConfigurationProvider, and DefaultWebUtilitiesService on FileSystemService,
	 * wherever those bindings appear.
	 */
	protected void configure() {
		// Environment and information about the operating system.
		bind(EnvironmentService.class).to(DefaultEnvironmentService.class);
		// Confirmation prompts for the user.
		bind(UserConfirmationService.class).to(DefaultUserConfirmationService.class);
		// Current date and time information.
		bind(DateTimeService.class).to(DefaultDateTimeService.class);
		// Url information.
		bind(UrlService.class).to(DefaultUrlService.class);
		// Tools for archiving and extracting files and directories.
		bind(ArchiveService.class).to(DefaultArchiveService.class);
		// Tools for string processing and formatting.
		bind(StringManipulationService.class).to(DefaultStringManipulationService.class);
		// Tools for accessing and processing files and directories.
		bind(FileSystemService.class).to(DefaultFileSystemService.class);
		// Help with accessing resources and downloading files on the web.
		bind(WebUtilitiesService.class).to(DefaultWebUtilitiesService.class);
		// Handle serialization of object values.
		bind(SerializationService.class).to(JsonSerializationService.class);
		// Cloning of objects.
		bind(CloningService.class).to(DefaultCloningService.class);
		// Global configuration.
		bind(GlobalConfigurationProvider.class).to(DefaultGlobalConfigurationProvider.class);
		// Connection checking.
		bind(ConnectionChecker.class).to(DefaultConnectionChecker.class);
		// Loading of content.
		bind(AssessmentLoader.class).to(WebAssessmentLoader.class);
		// Listed under the loading group. Like the other bindings, it can be swapped without
		// touching the classes that inject SourceFileLocator.
		bind(SourceFileLocator.class).to(DefaultSourceFileLocator.class);
		// Checking of various file information.
		bind(FileIntegrityChecker.class).to(DefaultFileIntegrityChecker.class);
		// Source file compilation.
		bind(SourceFileCompilerFactory.class).to(DefaultSourceFileCompilerFactory.class);
		// Invoking of programs.
		bind(ProgramInvoker.class).to(DefaultProgramInvoker.class);
		// String resource loading.
		bind(StringResourceLoader.class).to(WebStringResourceLoader.class);
		// Assessment evaluation.
		bind(Assessor.class).to(DefaultAssessor.class);
		// Assessment result reporting.
		bind(CompilationErrorReporter.class).to(TabulatedConsoleCompilationErrorReporter.class);
		// Each kind of assessment finding has its own reporter interface, and each is bound
		// separately to a tabulated console class. Changing how one kind is printed means
		// rebinding only that line.
		bind(MissingFileReporter.class).to(TabulatedConsoleMissingFileReporter.class);
		bind(ModifiedFileReporter.class).to(TabulatedConsoleModifiedFileReporter.class);
		bind(UnexpectedOutputReporter.class).to(TabulatedConsoleUnexpectedOutputReporter.class);
		bind(ExpectedOutputReporter.class).to(TabulatedConsoleExpectedOutputReporter.class);
		// Main requests this interface after the assess and mark options to print the
		// AssessorResult.
		bind(AssessorResultReporter.class).to(DefaultAssessorResultReporter.class);
		// Assessment expansion.
		bind(AssessmentExpander.class).to(DefaultAssessmentExpander.class);
		// Assessor.
		bind(Assessor.class).to(DefaultAssessor.class);
		// Start the assessment.
		bind(AssessmentStarter.class).to(WebAssessmentStarter.class);
		// Credentials.
		bind(CredentialsReader.class).to(PlainFallbackCredentialsReader.class);
		// The credentials reader and provider are separate bindings, so either can be replaced
		// without the other.
		bind(CredentialsProvider.class).to(UserCredentialsProvider.class);
		// Submit the assessment.
		bind(AssessmentSubmitter.class).to(DefaultAssessmentSubmitter.class);
	}
}
