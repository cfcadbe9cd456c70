/*
 * Starts the assessment's program as a new operating-system process and wraps it in a
 * ProgramContext for writing input and reading output.
 */
package uk.ac.valsalix.okra.assessment;

import com.google.inject.Inject;

import java.io.IOException;

import uk.ac.valsalix.okra.StringManipulationService;
import uk.ac.valsalix.okra.assessment.data.Assessment;

public class DefaultProgramInvoker implements ProgramInvoker {
    private final StringManipulationService stringManipulationService;

    @Inject
    public DefaultProgramInvoker(StringManipulationService stringManipulationService) {
        this.stringManipulationService = stringManipulationService;
    }

    @Override
    public ProgramContext invoke(Assessment assessment) throws IOException {
        // Runtime.exec(String) splits the invocation on whitespace, so no single argument can
        // contain a space.
        Process process = Runtime.getRuntime().exec(assessment.getInvocation());
        return new ProgramContext(process, stringManipulationService);
    }
}
