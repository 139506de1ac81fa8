/*
 * Converter specialized to String input, turning text into a value of type T.
 */
package app.converters;

public interface StringConverter<T> extends Converter<String, T> {
}
