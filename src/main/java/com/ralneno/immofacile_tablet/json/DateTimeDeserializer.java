/*
 * Turns a JSON integer into a DateTime read as epoch milliseconds, or parses text with Joda's ISO
 * parser; blank text gives null.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads dates given as epoch milliseconds, "yyyy-MM-dd HH:mm:ss" or ISO 8601 text; empty text is null.
 */
public class DateTimeDeserializer extends JsonDeserializer<DateTime> {
    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser();

    @Override
    public DateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (p.currentToken() == JsonToken.VALUE_NUMBER_INT) {
            return new DateTime(p.getLongValue());
        }
        String text = p.getValueAsString();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            // Swapping the space for T turns yyyy-MM-dd HH:mm:ss into yyyy-MM-ddTHH:mm:ss, which
            // the ISO parser reads; text without an offset is taken in the default zone.
            return PARSER.parseDateTime(text.trim().replace(' ', 'T'));
        } catch (IllegalArgumentException e) {
            // Unparsable text goes to Jackson's handler, which throws by default unless a problem
            // handler supplies a value.
            return (DateTime) ctxt.handleWeirdStringValue(DateTime.class, text, "not a date");
        }
    }
}
