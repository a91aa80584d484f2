package com.ralneno.immofacile_tablet.json;

/**
 * Reads a Float from a JSON number or text ("12.5" or 12.5).
 */
public class FloatDeserializer extends NumberDeserializer<Float> {
    @Override
    public Class<?> handledType() {
        return Float.class;
    }

    @Override
    protected Float parse(String text) {
        return Float.valueOf(text);
    }
}
