package com.ralneno.immofacile_tablet.json;

/**
 * Reads a Double from a JSON number or text ("12.5" or 12.5).
 */
public class DoubleDeserializer extends NumberDeserializer<Double> {
    @Override
    public Class<?> handledType() {
        return Double.class;
    }

    @Override
    protected Double parse(String text) {
        return Double.valueOf(text);
    }
}
