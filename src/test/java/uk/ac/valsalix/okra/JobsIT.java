/*
 * Runs each job as a student does: the built jar, started in a folder of its own, against the
 * course server's stand-in on port 80 of this machine, which the tests start from stubs/.
 */
package uk.ac.valsalix.okra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobsIT {
	/**
	 * The jar must be built before these tests; its path is absolute because each run uses the
	 * temp folder as its working folder.
	 */
	private static final String JAR = new File("target/okra.jar").getAbsolutePath();
	/**
	 * Together with the starter Greeter, this Main greets the first input line, then prints ten
	 * times the number on the second.
	 */
	private static final String JAVA_SOLUTION = """
			import java.util.Scanner;

			public class Main {
			    public static void main(String[] args) {
			        Scanner in = new Scanner(System.in);
			        System.out.println("What is your name?");
			        System.out.println(Greeter.greet(in.nextLine()));
			        System.out.println(Integer.parseInt(in.nextLine().trim()) * 10);
			    }
			}
			""";

	/**
	 * Shared by every test in the class: started once before all of them and destroyed after all
	 * of them.
	 */
	private static Process server;

	@TempDir
	Path folder;

	@BeforeAll
	static void startServer() throws Exception {
		// Launches the single source file with the jar on the class path, so Gson is available to
		// it; inheritIO sends its output to the test log.
		server = new ProcessBuilder("java", "-cp", JAR, "stubs/CourseServer.java").inheritIO().start();
		// Polls up to 300 times at 100 ms, about 30 seconds, until a connection to port 80
		// succeeds.
		for (int tries = 0; tries < 300; tries++) {
			try (Socket socket = new Socket("localhost", 80)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("The course server stand-in did not start on port 80.");
	}

	@AfterAll
	static void stopServer() {
		server.destroy();
	}

	/**
	 * Runs the jar with args in the temp folder, writes all of input and then closes standard
	 * input, so a prompt asking for more lines gets end of input; standard error is merged into
	 * the returned text.
	 */
	private String run(String input, String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of("java", "-jar", JAR));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = process.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// Reading output to the end before waitFor means a full pipe cannot block the process.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(2, TimeUnit.MINUTES));
		return output;
	}

	/**
	 * Starts assessment id, which unpacks into a folder named id, then overwrites file there with
	 * source as the student's work.
	 */
	private String startWith(String id, String file, String source) throws Exception {
		String output = run("", "--start", id);
		Files.writeString(folder.resolve(id).resolve(file), source);
		return output;
	}

	@Test
	void startUnpacksTheStarterFilesAndKeepsExistingWork() throws Exception {
		assertTrue(startWith("hello", "Main.java", "my work").contains("Your assessment was started successfully! Get coding!"));
		assertTrue(Files.exists(folder.resolve("hello/Greeter.java")));

		// Answering n declines the restart that an already started folder prompts for, so
		// Main.java keeps the earlier text.
		assertTrue(run("n\n", "--start", "hello").contains("Okay, your assessment was not restarted."));
		assertEquals("my work", Files.readString(folder.resolve("hello/Main.java")));
		assertTrue(run("", "--start", "hello-closed").contains("It is too late to begin this assessment."));
		assertTrue(run("", "--start", "unknown").contains("We couldn't start your assessment, please check your internet connection and spelling."));
	}

	@Test
	void assessGivesARightJavaSolutionTheTopGradeAndListsMissingFiles() throws Exception {
		startWith("hello", "Main.java", JAVA_SOLUTION);
		String output = run("", "--assess", "hello");
		// Passing output as the message prints the whole run when the check fails.
		assertTrue(output.contains("Total mark percentage: 100.0%"), output);
		assertTrue(output.contains("Grade: Distinction"));
		assertTrue(output.contains("Multiplies 3 by 10"));
		// Hidden numbers shows up only under --mark, as the mark test checks.
		assertFalse(output.contains("Hidden numbers"));

		Files.delete(folder.resolve("hello/Main.java"));
		output = run("", "--assess", "hello");
		assertTrue(output.contains("Some required files for your assessment are missing:"), output);
		assertTrue(output.contains("Missing"));
		assertTrue(run("", "--assess", "unknown").contains("Couldn't load assessment! Check your internet connection and spelling."));
	}

	@Test
	void assessCompilesCPlusPlusAndTabulatesCompileErrors() throws Exception {
		// The solution keeps running after its last answer, which the client must end.
		startWith("hello-cpp", "main.cpp", "#include <iostream>\n#include <unistd.h>\nint main() {\n    int n;\n"
				+ "    std::cout << \"Enter a number:\" << std::endl;\n    std::cin >> n;\n    std::cout << n * n << std::endl;\n    for (;;) pause();\n}\n");
		String output = run("", "--assess", "hello-cpp");
		assertTrue(output.contains("Total mark percentage: 100.0%"), output);
		assertTrue(output.contains("Grade: Pass"));
		// The compiled binary's path, matched against each running process's command.
		String main = folder.resolve("hello-cpp/main").toString();
		// Each leftover process running main gets five seconds to exit; completeOnTimeout makes
		// join return instead of hanging, and isAlive then decides.
		for (ProcessHandle left : ProcessHandle.allProcesses().filter(p -> p.info().command().orElse("").equals(main)).toList()) {
			left.onExit().completeOnTimeout(left, 5, TimeUnit.SECONDS).join();
			assertFalse(left.isAlive(), "the assessed program still runs");
		}

		Files.writeString(folder.resolve("hello-cpp/main.cpp"), "int main() {\n    return missing;\n}\n");
		output = run("", "--assess", "hello-cpp");
		assertTrue(output.contains("We ran into trouble compiling your project:"), output);
		assertTrue(output.contains("│ main.cpp │ 2"));
	}

	@Test
	void markRunsTheTeacherTestsAfterTheImportedStudentTests() throws Exception {
		startWith("hello", "Main.java", JAVA_SOLUTION);
		String output = run("", "--mark", "hello");
		assertTrue(output.contains("Hidden numbers"), output);
		assertTrue(output.contains("Multiplies 42 by 10"));
		assertTrue(output.contains("Multiplies 3 by 10"));
	}

	@Test
	void submitSendsTheWorkToTheServerWhichKeepsIt() throws Exception {
		// The server keeps a submission as assessmentId-username.zip under submissions in its data
		// folder; the file is deleted first so an earlier run cannot pass the check.
		Path kept = Path.of("stubs/submissions/hello-student.zip");
		Files.deleteIfExists(kept);
		startWith("hello", "Main.java", JAVA_SOLUTION);

		// The two input lines answer the username and password prompts in turn.
		String output = run("student\nwrong\n", "--submit", "hello");
		assertTrue(output.contains("Your username or password was incorrect."), output);
		assertFalse(Files.exists(kept));

		output = run("student\nletmein\n", "--submit", "hello");
		assertTrue(output.contains("You're ready to submit!"), output);
		assertTrue(output.contains("Your assessment was submitted successfully!"));
		try (ZipFile zip = new ZipFile(kept.toFile())) {
			// Entries keep the assessment folder name, so the archive holds hello/Main.java rather
			// than Main.java.
			assertTrue(zip.getEntry("hello/Main.java") != null);
		}
		assertTrue(run("", "--submit", "hello-closed").contains("It is too late to submit this assessment."));
	}
}
