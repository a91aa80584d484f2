/*
 * Gives subclasses one shared path: take the value as text, trim it and hand it to parse, with
 * blank text as null.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Reads a number given as a JSON number or as text; empty text is null.
 */
abstract class NumberDeserializer<T extends Number> extends JsonDeserializer<T> {

    protected abstract T parse(String text);

    @Override
    public T deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // getValueAsString also yields text for a JSON number, so 12 and "12" both reach parse as
        // "12".
        String text = p.getValueAsString();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return parse(text.trim());
        } catch (NumberFormatException e) {
            // A NumberFormatException, for example from "12a", goes to Jackson's handler, which
            // throws by default.
            return (T) ctxt.handleWeirdStringValue(handledType(), text, "not a number");
        }
    }
}
