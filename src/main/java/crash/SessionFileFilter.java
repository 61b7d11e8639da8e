/*
 * Filename filter that CrashController uses to pick session files out of the crash root folder.
 */
package crash;

import java.io.File;
import java.io.FilenameFilter;

// Session files are named "session_" and the session id.
public class SessionFileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		// The prefix test is case-sensitive: "session_42" passes and "Session_42" does not.
		return name.startsWith("session_");
	}
}
