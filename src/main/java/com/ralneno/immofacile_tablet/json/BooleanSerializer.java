/*
 * Writes each Boolean as the JSON number 1 for true or 0 for false.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Writes booleans as the backend stores them: 1 or 0.
 */
public class BooleanSerializer extends JsonSerializer<Boolean> {
    @Override
    public void serialize(Boolean value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Unboxing needs a non-null value; by default Jackson writes nulls itself without calling
        // a serializer.
        gen.writeNumber(value ? 1 : 0);
    }
}
