/*
 * Writes a Uri as its toString text, the form UriDeserializer passes to Uri.parse when reading it
 * back.
 */
package com.ralneno.immofacile_tablet.json;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Writes a Uri as its text.
 */
public class UriSerializer extends JsonSerializer<Uri> {
    @Override
    public void serialize(Uri value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Nulls are not handled here; by default Jackson writes them itself.
        gen.writeString(value.toString());
    }
}
