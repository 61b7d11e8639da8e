// Stand-in for the crash report server: keeps each report it receives.
package standin;

import java.util.ArrayList;
import java.util.List;

public class ReportServer {
	public record Report(String fileName, byte[] bytes, String sessionId) {
	}

	public final List<Report> received = new ArrayList<>();

	public synchronized void receive(String fileName, byte[] bytes, String sessionId) {
		this.received.add(new Report(fileName, bytes, sessionId));
	}
}
