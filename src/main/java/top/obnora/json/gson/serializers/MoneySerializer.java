package top.obnora.json.gson.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import top.obnora.core.Money;

/**
 * top.obnora.json.gson.serializers.MoneySerializer.
 *
 */
public class MoneySerializer implements JsonDeserializer<Money> {
    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonDeserializationContext#deserialize(JsonElement, Type)} method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * the same type passing {@code json} since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context The Json Deserialization context
     * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
     * @throws JsonParseException if json is not in the expected format of {@code typeofT}
     */
    @Override
    public Money deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Deserialization only. getAsBigDecimal keeps the decimal text exact, e.g. 0.1 stays 0.1
        // rather than a binary double, and a numeric string such as "12.50" also parses. An
        // object, array or non-numeric text throws instead of producing Money.
        return Money.apply(json.getAsBigDecimal());
    }
}
