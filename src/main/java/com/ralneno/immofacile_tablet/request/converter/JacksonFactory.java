/*
 * A Retrofit converter factory that reads and writes JSON bodies with one shared ObjectMapper. It
 * turns Retrofit's reflective Type, generic arguments included, into a Jackson JavaType and builds
 * a reader or a writer for it. Unlike CraftFactory it never returns null, so it accepts every type
 * it is asked for.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts JSON bodies both ways with the given mapper.
 */
public class JacksonFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final ObjectMapper mapper;

    public JacksonFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ObjectReader reader = mapper.readerFor(javaType(type));
        return body -> {
            try {
                return reader.readValue(body.charStream());
            } finally {
                // The body is closed even when parsing throws, so the response is always released.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        ObjectWriter writer = mapper.writerFor(javaType(type));
        // The whole value is serialized to a byte array before the request body is created.
        return value -> RequestBody.create(JSON, writer.writeValueAsBytes(value));
    }

    private JavaType javaType(Type type) {
        // constructType keeps generic arguments, e.g. ArrayList<PdfEntity> is read as a list of
        // PdfEntity rather than a list of maps.
        return mapper.getTypeFactory().constructType(type);
    }
}
