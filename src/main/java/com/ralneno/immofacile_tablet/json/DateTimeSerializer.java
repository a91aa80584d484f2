/*
 * Writes a DateTime as text in the pattern yyyy-MM-dd HH:mm:ss, without milliseconds or zone.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Writes dates as "yyyy-MM-dd HH:mm:ss", the form the backend stores.
 */
public class DateTimeSerializer extends JsonSerializer<DateTime> {
    /**
     * Printing uses the value's own zone and drops milliseconds, so DateTimeDeserializer reads the
     * text back as whole seconds in the default zone.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void serialize(DateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(FORMAT.print(value));
    }
}
