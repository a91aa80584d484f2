/*
 * Turns a JSON boolean, integer or string into a Boolean, treating blank text as null.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Reads the backend's booleans: true/false, 1/0 and their text forms; empty text is null.
 */
public class BooleanDeserializer extends JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonToken token = p.currentToken();
        if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) {
            return p.getBooleanValue();
        }
        if (token == JsonToken.VALUE_NUMBER_INT) {
            // Any non-zero integer is true: 1 and 5 give true, 0 gives false.
            return p.getLongValue() != 0;
        }
        String text = p.getValueAsString();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        // Other text is compared after trimming: " 1 " and "TRUE" give true, while "yes" or "2"
        // give false rather than an error.
        return text.equals("1") || text.equalsIgnoreCase("true");
    }
}
