/*
 * Takes the previous result and returns the task that continues the chain.
 */
package tasks;

public interface SuccessStep {
	TaskHandle then(Object input) throws Exception;
}
