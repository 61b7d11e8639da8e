/*
 * Wires crash reporting together: a file store, a coordinator that sends reports to the server, a
 * worker executor, and task sources for unsent reports and a data-collection token.
 * finalizeSessions moves the files that match the session filter from the root folder into the
 * reports folder. ReportingCoordinator.sendReports later reads that folder.
 */
package crash;

import crashfiles.FileStore;
import java.io.File;
import java.util.concurrent.Executor;
import tasks.DefaultTask;
import tasks.TaskSource;

public class CrashController {
	/**
	 * A stateless filter, so one shared instance serves every call.
	 */
	public static final SessionFileFilter SESSION_FILTER = new SessionFileFilter();
	public final FileStore fileStore;
	public final ReportingCoordinator reportingCoordinator;
	public final CrashWorker worker;
	public final TaskSource unsentReports = new TaskSource();
	public final DataCollectionArbiter dataCollection = new DataCollectionArbiter();

	public CrashController(FileStore fileStore, standin.ReportServer server, Executor executor) {
		this.fileStore = fileStore;
		this.reportingCoordinator = new ReportingCoordinator(new crashfiles.ReportPersistence(fileStore), server);
		this.worker = new CrashWorker(executor);
	}

	// Moves the session files of rootDir into reportsDir.
	public static DefaultTask finalizeSessions(CrashController controller) {
		FileStore store = controller.fileStore;
		// safeList turns the null that listFiles returns, for a missing folder or an I/O error,
		// into an empty list.
		for (File file : FileStore.safeList(store.rootDir.listFiles(SESSION_FILTER))) {
			// The file keeps its name, e.g. rootDir/session_abc becomes reportsDir/session_abc.
			file.renameTo(new File(store.reportsDir, file.getName()));
		}
		// The moves run synchronously, so the returned task is already resolved with null.
		return common.TaskUtils.completed(null);
	}
}
