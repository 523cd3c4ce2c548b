/*
 * Gson serializer that writes an AbstractOption as its wrapped value, delegating to the context so
 * that value's own adapters apply, and as JSON null when orNull gives null.
 */
package top.obnora.json.gson.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import top.obnora.core.AbstractOption;

/**
 * top.obnora.json.gson.serializers.AbstractOptionSerializer.
 *
 */
public class AbstractOptionSerializer implements JsonSerializer<AbstractOption<?>> {

    @Override
    public JsonElement serialize(AbstractOption src, Type typeOfSrc, JsonSerializationContext jsonSerializationContext) {
        return jsonSerializationContext.serialize(src.orNull());
    }
}
