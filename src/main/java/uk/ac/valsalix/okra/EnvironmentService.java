/*
 * Declares queries about the host operating system, its search path and executable extensions, and
 * whether an executable is installed.
 */
package uk.ac.valsalix.okra;

public interface EnvironmentService {
	String getOperatingSystemName();
	boolean isWindows();
	String getPathSystemVariable();
	String[] getSystemPaths();
	String getPathExtSystemVariable();
	String[] getExecutableExtensions();
	boolean hasExecutable(String executableName);
}
