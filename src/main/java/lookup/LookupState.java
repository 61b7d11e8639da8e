/*
 * A mutable flag plus an untyped pending value, starting inactive with nothing pending.
 */
package lookup;

public class LookupState {
	public boolean active;
	public Object pending;
}
