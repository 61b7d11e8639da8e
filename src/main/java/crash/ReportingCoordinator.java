/*
 * Sends stored crash reports. sendReports runs on the given executor, reads each file of the file
 * store's three report folders, passes its name, bytes and the session id to the server, and then
 * deletes the file. The returned task resolves when all folders are done, or fails with an
 * IOException.
 */
package crash;

import crashfiles.FileStore;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import tasks.DefaultTask;
import tasks.TaskSource;

public class ReportingCoordinator {
	public final crashfiles.ReportPersistence persistence;
	public final standin.ReportServer server;

	public ReportingCoordinator(crashfiles.ReportPersistence persistence, standin.ReportServer server) {
		this.persistence = persistence;
		this.server = server;
	}

	// On the executor, sends each report of the three report folders and deletes it once sent.
	public DefaultTask sendReports(Executor executor, String sessionId) {
		TaskSource source = new TaskSource();
		FileStore store = this.persistence.fileStore;
		// The work runs off the caller's thread, and the task is returned before any file is read.
		executor.execute(() -> {
			try {
				// Folder order is fixed: regular reports, then priority reports, then native
				// reports.
				for (File dir : new File[]{store.reportsDir, store.priorityReportsDir, store.nativeReportsDir}) {
					for (File report : FileStore.safeList(dir.listFiles())) {
						this.server.receive(report.getName(), Files.readAllBytes(report.toPath()), sessionId);
						// Deletion follows a successful receive, so a report whose read or receive
						// throws stays on disk.
						report.delete();
					}
				}
				source.resolve(null);
			}
			catch (IOException exception) {
				source.fail(exception);
			}
		});
		return source.task;
	}
}
