/*
 * An empty class with no fields or methods.
 */
package media;

public class MediaComponent {
}
