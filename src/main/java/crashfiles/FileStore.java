/*
 * Builds the crash file layout under a root folder and creates the three report subfolders in the
 * constructor. It also offers a wrapper for listFiles results that tolerates null.
 */
package crashfiles;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The crash files: a root folder and the three report folders made under it.
public class FileStore {
	public final File rootDir;
	public final File reportsDir;
	public final File priorityReportsDir;
	public final File nativeReportsDir;

	public FileStore(File rootDir) {
		this.rootDir = rootDir;
		this.reportsDir = made(new File(rootDir, "reports"));
		this.priorityReportsDir = made(new File(rootDir, "priority-reports"));
		this.nativeReportsDir = made(new File(rootDir, "native-reports"));
	}

	private static File made(File dir) {
		// mkdirs also creates missing parents. Its result is not read, because it returns false
		// for a folder that already exists.
		dir.mkdirs();
		return dir;
	}

	public static List<File> safeList(File[] files) {
		// Arrays.asList wraps the array without copying, so the list is fixed-size; null becomes
		// an immutable empty list.
		return files == null ? Collections.emptyList() : Arrays.asList(files);
	}
}
