/*
 * An empty class with no state or behavior.
 */
package extractorfactory;

public class ExtractorOptions {
}
