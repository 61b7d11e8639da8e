/*
 * Holds a single constant equal to the literal 1 that ParcelWriter writes.
 */
package cloudmsg;

public final class ParcelSupport {
	// Written before a parcelable to mark it non-null.
	public static final int MARKER = 1;
}
