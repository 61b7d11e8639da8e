/*
 * Immutable name and version pair; LocationClient reports an array of these as its available
 * features.
 */
package features;

public class ApiFeature {
	public final String name;
	public final long version;

	public ApiFeature(String name, long version) {
		this.name = name;
		this.version = version;
	}

	public long getVersion() {
		return this.version;
	}
}
