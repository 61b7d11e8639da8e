/*
 * Gives access to the crash file store, and deletes a list of files without reading each delete's
 * result.
 */
package crashfiles;

import java.io.File;
import java.util.List;

public class ReportPersistence {
	public final FileStore fileStore;

	public ReportPersistence(FileStore fileStore) {
		this.fileStore = fileStore;
	}

	public static void deleteFiles(List<File> files) {
		for (File file : files) file.delete();
	}
}
