/*
 * An Executor that posts every command to a Handler, so the commands run in order on that
 * handler's thread.
 */
package fontexec;

import android.os.Handler;
import java.util.concurrent.Executor;

public class CallbackExecutor implements Executor {
	public final Handler handler;

	public CallbackExecutor(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void execute(Runnable command) {
		this.handler.post(command);
	}
}
