/*
 * Empty interface used only as the type that extractor sources return.
 */
package extractor;

public interface ContainerExtractor {
}
