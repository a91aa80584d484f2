/*
 * A Retrofit converter factory for plain-text bodies. A response declared as String is read whole,
 * and numeric and Boolean responses are parsed from the trimmed text. String request bodies are
 * sent as UTF-8 text/plain. For any other type it returns null, which lets Retrofit ask the next
 * registered factory.
 */
package com.ralneno.immofacile_tablet.request.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts plain text bodies: String both ways, and the answers read as Integer, Long, Double, Float or Boolean.
 */
public class CraftFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return ResponseBody::string;
        }
        if (type == Integer.class || type == int.class) {
            // Text that is not a number, e.g. "12a", makes valueOf throw NumberFormatException out
            // of the converter.
            return text(Integer::valueOf);
        }
        if (type == Long.class || type == long.class) {
            return text(Long::valueOf);
        }
        if (type == Double.class || type == double.class) {
            return text(Double::valueOf);
        }
        if (type == Float.class || type == float.class) {
            return text(Float::valueOf);
        }
        if (type == Boolean.class || type == boolean.class) {
            // Only "1" or "true" in any case reads as true; "0", "yes" and an empty body all read
            // as false rather than failing.
            return text(text -> text.equals("1") || text.equalsIgnoreCase("true"));
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class) {
            return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
        }
        return null;
    }

    private static Converter<ResponseBody, ?> text(Converter<String, ?> parse) {
        // Trimming lets a trailing newline such as "42\n" still parse.
        return body -> parse.convert(body.string().trim());
    }
}
