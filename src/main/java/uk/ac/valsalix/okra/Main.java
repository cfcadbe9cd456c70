/*
 * Runs one command-line action chosen by option: assess or mark an assessment and print the
 * result, start an assessment, or submit one. Every collaborator comes from a Guice injector built
 * from ProgramModule, so main only names the interfaces it needs. Each option carries the
 * assessment identifier as its value.
 */
package uk.ac.valsalix.okra;

import com.google.inject.Guice;
import com.google.inject.Injector;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

import uk.ac.valsalix.okra.assessment.Assessor;
import uk.ac.valsalix.okra.assessment.AssessorResult;
import uk.ac.valsalix.okra.reporting.AssessorResultReporter;
import uk.ac.valsalix.okra.starting.AssessmentStarter;
import uk.ac.valsalix.okra.submission.AssessmentSubmitter;

public class Main {
	private static final String OPTION_ASSESS = "assess";
	private static final String OPTION_START = "start";
	private static final String OPTION_SUBMIT = "submit";
	private static final String OPTION_MARK = "mark";

	public static void main(String[] args) {
		// Create an dependency injector and option parser.
		Injector injector = Guice.createInjector(new ProgramModule());
		OptionParser parser = new OptionParser();
		// Define the various accepted options.
		parser.accepts(OPTION_ASSESS).withRequiredArg();
		parser.accepts(OPTION_START).withRequiredArg();
		parser.accepts(OPTION_SUBMIT).withRequiredArg();
		parser.accepts(OPTION_MARK).withRequiredArg();
		// Parse command-line arguments.
		OptionSet options = parser.parse(args);
		// Only the first option found, in the order assess, mark, start, submit, is acted on.
		// Others given with it are ignored, and with no option the program does nothing.
		if (options.has(OPTION_ASSESS)) {
			// <editor-fold defaultstate="collapsed" desc="assess">
			String assessmentId = options.valueOf(OPTION_ASSESS).toString();
			Assessor assessor = injector.getInstance(Assessor.class);
			AssessorResult results = assessor.assess(assessmentId);
			// Write results to the console.
			AssessorResultReporter reporter = injector.getInstance(AssessorResultReporter.class);
			reporter.report(results);
			// </editor-fold>
		} else if (options.has(OPTION_MARK)) {
			// <editor-fold defaultstate="collapsed" desc="mark">
			String assessmentId = options.valueOf(OPTION_MARK).toString();
			Assessor assessor = injector.getInstance(Assessor.class);
			// mark differs from assess only in passing true to the two-argument assess overload.
			// Both print the result the same way.
			AssessorResult results = assessor.assess(assessmentId, true);
			// Write results to the console.
			AssessorResultReporter reporter = injector.getInstance(AssessorResultReporter.class);
			reporter.report(results);
			// </editor-fold>
		} else if (options.has(OPTION_START)) {
			// <editor-fold defaultstate="collapsed" desc="start">
			String assessmentId = options.valueOf(OPTION_START).toString();
			AssessmentStarter starter = injector.getInstance(AssessmentStarter.class);
			starter.start(assessmentId);
			// </editor-fold>
		} else if (options.has(OPTION_SUBMIT)) {
			// <editor-fold defaultstate="collapsed" desc="submit">
			String assessmentId = options.valueOf(OPTION_SUBMIT).toString();
			AssessmentSubmitter submitter = injector.getInstance(AssessmentSubmitter.class);
			submitter.submit(assessmentId);
			// </editor-fold>
		}
	}
}
