package com.prilatix.data.types.scope.converters;

import app.converters.Converter;

/**
 * Holds no state; it hands its input on unchanged.
 */
final class PlaceholderConverter implements Converter {
    public PlaceholderConverter() {
    }

    @Override
    public Object convert(Object object) {
        return object;
    }
}
