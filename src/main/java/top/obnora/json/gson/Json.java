/*
 * Holds one shared GsonBuilder preloaded with adapters for AbstractOption, ErrorMessage and Money;
 * callers add more adapters through addTypeAdapter before building Gson instances from it.
 */
package top.obnora.json.gson;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import top.obnora.core.AbstractOption;
import top.obnora.core.ErrorMessage;
import top.obnora.core.Money;
import top.obnora.json.gson.serializers.AbstractOptionSerializer;
import top.obnora.json.gson.serializers.ErrorMessageSerializer;
import top.obnora.json.gson.serializers.MoneySerializer;

/**
 * top.obnora.json.gson.Json.
 *
 */
public class Json {

    public static final GsonBuilder BUILDER = initBuilder();

    private Json() {
    }

    private static GsonBuilder initBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(AbstractOption.class, new AbstractOptionSerializer())
                .registerTypeAdapter(ErrorMessage.class, ErrorMessageSerializer.INSTANCE)
                .registerTypeAdapter(Money.class, new MoneySerializer())
                ;
    }

    public static GsonBuilder addTypeAdapter(Type type, Object adapter) {
        // Mutates the shared static builder and returns it, so the adapter applies to every Gson
        // created from it afterwards, while Gson objects created earlier keep their old adapters.
        BUILDER.registerTypeAdapter(type, adapter);

        return BUILDER;
    }
}
