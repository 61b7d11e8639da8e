/*
 * Owns one task source, created unresolved along with the arbiter.
 */
package crash;

public class DataCollectionArbiter {
	public final tasks.TaskSource tokenTask = new tasks.TaskSource();
}
