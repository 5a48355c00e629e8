package com.netflix.mediaclient.service.webclient.volley;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Reads reply text as a JSON object.
 */
public final class valueOf {
    private valueOf() {
    }

    /** The object in the text; a reply that is not an object (null, empty) gives an empty one. */
    public static JsonObject valueOf(String text) throws ParsingException {
        try {
            JsonElement element = JsonParser.parseString(text == null ? "" : text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            throw new ParsingException("Malformed JSON response: " + e.getMessage());
        }
    }
}
