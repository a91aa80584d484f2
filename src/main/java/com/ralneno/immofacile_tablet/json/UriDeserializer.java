/*
 * Parses JSON text into an android.net.Uri, giving null for a missing or empty string.
 */
package com.ralneno.immofacile_tablet.json;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Reads a Uri from its text; empty text is null.
 */
public class UriDeserializer extends JsonDeserializer<Uri> {
    @Override
    public Uri deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        String text = p.getValueAsString();
        // Unlike the number readers, this does not trim the text, so " " is parsed into a Uri
        // rather than giving null.
        return text == null || text.isEmpty() ? null : Uri.parse(text);
    }
}
