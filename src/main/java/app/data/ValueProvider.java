/*
 * Declares a single source that hands out one ProvidedValue on request.
 */
package app.data;

import values.ProvidedValue;

public interface ValueProvider {
    ProvidedValue getValue();
}
