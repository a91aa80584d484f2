package com.ralneno.immofacile_tablet.json;

/**
 * Reads an Integer from a JSON number or text ("12" or 12).
 */
public class IntegerDeserializer extends NumberDeserializer<Integer> {
    @Override
    public Class<?> handledType() {
        return Integer.class;
    }

    @Override
    protected Integer parse(String text) {
        return Integer.valueOf(text);
    }
}
