/*
 * Reads a JSON value and returns its "Url" field as an Android Uri, reporting any JSON error and
 * returning null instead of throwing.
 */
package com.ralneno.immofacile_tablet.json.notification;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotosDeserializer extends JsonDeserializer<Uri> {
  @Override
  public Uri deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    JsonNode node = p.getCodec().readTree(p);
    try {
      // The tree is turned back into text so org.json can parse it; getString throws when "Url" is
      // absent, and the constructor throws when the value is not an object.
      return Uri.parse(new JSONObject(node.toString()).getString("Url"));
    } catch (JSONException e) {
      com.ralneno.immofacile_tablet.util.Error.report("json_error", e);
      return null;
    }
  }
}
