/*
 * Jackson module that binds ErrorMessage and AbstractOption to their custom serializers, so any
 * ObjectMapper registering it writes values of those types through the shared singleton instances.
 */
package top.obnora.json;

import com.fasterxml.jackson.databind.module.SimpleModule;

import top.obnora.core.AbstractOption;
import top.obnora.core.ErrorMessage;
import top.obnora.json.serializers.AbstractOptionSerializer;
import top.obnora.json.serializers.ErrorMessageSerializer;

/**
 * 模块注册 {@link SimpleModule}
 */
public class BreezeModule extends SimpleModule {

    private static final long serialVersionUID = 1L;

    public BreezeModule() {
        addSerializer(ErrorMessage.class, ErrorMessageSerializer.INSTANCE);
        addSerializer(AbstractOption.class, AbstractOptionSerializer.INSTANCE);
    }
}
