package app.converters;

public interface Converter<I, O> {
    O convert(I input);
}
