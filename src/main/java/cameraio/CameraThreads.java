/*
 * Holds the camera Handler and lazily builds an Executor whose execute posts each Runnable to that
 * handler.
 */
package cameraio;

import android.os.Handler;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlin.LazyKt;

// The camera's handler, and an executor that posts to it.
public class CameraThreads {
	public final Handler cameraHandler;
	public final Lazy<Executor> lazyExecutor;

	public CameraThreads(Handler cameraHandler) {
		this.cameraHandler = cameraHandler;
		// The executor is created on first access to the lazy value, and each execute becomes
		// cameraHandler.post, so tasks run in order on the handler's looper thread.
		this.lazyExecutor = LazyKt.lazy(() -> cameraHandler::post);
	}

	public Handler handler() {
		return this.cameraHandler;
	}
}
