package values;

/**
 * What a ValueProvider supplies.
 */
public interface ProvidedValue {
}
