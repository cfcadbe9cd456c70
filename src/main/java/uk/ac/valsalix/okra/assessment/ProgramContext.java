/*
 * Drives a running program under test: lines are written to its standard input, and its standard
 * output is collected until it goes quiet. Standard error is not read.
 */
package uk.ac.valsalix.okra.assessment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import uk.ac.valsalix.okra.StringManipulationService;

public class ProgramContext {
    private final Process process;
    private final InputStream input;
    private final PrintWriter output;
    private final StringManipulationService stringManipulationService;

    public ProgramContext(Process process, StringManipulationService stringManipulationService){
        this.process = process;
        input = process.getInputStream();
        output = new PrintWriter(new OutputStreamWriter(process.getOutputStream()));
        this.stringManipulationService = stringManipulationService;
    }

    public void writeInput(String input){
        // Flushing sends each line at once; without it the input could sit in the writer's buffer
        // while the program waits for it.
        output.println(input);
        output.flush();
    }

    public String readOutput(int timeout) throws IOException, InterruptedException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Wait until no new output has arrived for the given number of milliseconds
        for(int counter = 0; counter < timeout; counter++){
            // Each idle pass sleeps about 1 ms, and any byte received resets the count. With the
            // default of 1000, reading returns after roughly a second of silence, and a program
            // that never pauses keeps it reading.
            while(input.available() > 0){
                buffer.write(input.read());
                counter = 0;
            }
            Thread.sleep(1);
        }

        return stringManipulationService.sanitize(buffer.toString("UTF-8").trim());
    }

    public String readOutput() throws IOException, InterruptedException {
        return readOutput(1000);
    }

    /**
     * Ends the program, if it still runs, and closes its streams.
     */
    public void close(){
        process.destroy();
    }
}
