package com.prilatix.data.types.scope.converters;

import app.converters.Converter;

/**
 * Declares only a no-argument constructor and holds no state.
 */
final class ScopeItemTypeConverter implements Converter {
    public ScopeItemTypeConverter() {
    }
}
