/*
 * Reads the whole login answer as a tree and builds a LoginInfo from its AuthInterceptor.TOKEN
 * field, failing when that field is absent or empty.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.ralneno.immofacile_tablet.request.interceptor.AuthInterceptor;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;

import java.io.IOException;

/**
 * Reads the login answer: {"app_token": "..."}; an answer without a token is refused.
 */
public class LoginDeserializer extends JsonDeserializer<LoginInfo> {
    @Override
    public LoginInfo deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);
        JsonNode token = node.get(AuthInterceptor.TOKEN);
        // A number such as 42 is accepted as the text "42". An absent field, or one whose text is
        // empty, is refused with a mapping error that carries the parser's location.
        if (token == null || token.asText().isEmpty()) {
            throw JsonMappingException.from(p, "Login answer without " + AuthInterceptor.TOKEN);
        }
        return new LoginInfo(token.asText());
    }
}
