/*
 * Creates a container extractor from a variable list of untyped arguments.
 */
package extractorfactory;

public interface ExtractorSource {
	extractor.ContainerExtractor newExtractor(Object... arguments);
}
