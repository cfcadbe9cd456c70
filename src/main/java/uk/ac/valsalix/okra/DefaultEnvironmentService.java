/*
 * Answers questions about the host operating system and reports whether a named executable exists
 * in the search directories. On Windows the directories come from PATH, and the name is tried with
 * each PATHEXT extension appended. Elsewhere only /usr/bin and /usr/sbin are checked, using the
 * bare name.
 */
package uk.ac.valsalix.okra;

import java.io.File;

public class DefaultEnvironmentService implements EnvironmentService {
	public String getOperatingSystemName() {
		return System.getProperty("os.name");
	}


	public boolean isWindows() {
		return getOperatingSystemName().toLowerCase().contains("windows");
	}

	public String getPathSystemVariable() {
		return System.getenv("PATH");
	}

	public String[] getSystemPaths() {
		if (isWindows()) {
			// An unset PATH makes getenv return null, and the split call then throws.
			return getPathSystemVariable().split(";");
		} else {
			return new String[] { "/usr/bin", "/usr/sbin" };
		}
	}

	public String getPathExtSystemVariable() {
		if (!isWindows()) {
			return null;
		}
		return System.getenv("PATHEXT");
	}

	public String[] getExecutableExtensions() {
		if (!isWindows()) {
			return new String[0];
		}
		String[] extensions = getPathExtSystemVariable().split(";");
		for (int i = 0; i < extensions.length; i++) {
			extensions[i] = extensions[i].trim();
		}
		return extensions;
	}

	public boolean hasExecutable(String executableName) {
		for (String path : getSystemPaths()) {
			try {
				File file = new File(path, executableName);
				if (isWindows()) {
					// Extensions are appended directly, so .EXE turns name into name.EXE. On
					// Windows the bare name without an extension is never tried.
					for (String ext : getExecutableExtensions()) {
						file = new File(path, executableName + ext);
						if (file.exists()) {
							return true;
						}
					}
					continue;
				}
				if (file.exists()) {
					return true;
				}
			} catch (Exception e) {
				// Continue attempts at finding the executable.
			}
		}
		return false;
	}
}
