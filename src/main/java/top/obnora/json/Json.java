package top.obnora.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import top.obnora.core.util.ObjectUtil;

/**
 * 序列化和反序列化工具类.
 */
public class Json {

    /**
     * 初始化 jsonMapper 并且注册 jdk8 ,日期的处理,以及其它工具类的处理
     */
    public static final ObjectMapper MAPPER = initMapper();

    private Json() {
    }

    /**
     * Built once when the class loads and shared by every method here. A configured ObjectMapper
     * is thread-safe, so its settings must not change after startup.
     */
    private static ObjectMapper initMapper() {
        final ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new Jdk8Module());
        mapper.registerModule(new JavaTimeModule());
        mapper.registerModule(new BreezeModule());

        // Null-valued properties are left out, so a field holding null is absent from the output
        // rather than written as null.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return mapper;
    }

    /**
     * 序列化对象{@code Object}.
     *
     * @param obj 源对象
     * @return 以json字符串
     */
    public static String writeValueAsString(Object obj) {
        // Checked Jackson errors are rethrown as unchecked IllegalArgumentException, so callers
        // need no try block. Every method below does the same.
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 反序列化.
     *
     * @param json  字符串json
     * @param clazz 对象类型
     * @param <T>   实际类型
     * @return 对象
     */
    public static <T> T readValue(String json, Class<T> clazz) {
        // A null string returns null instead of failing. The byte[] overloads have no such check.
        if (ObjectUtil.isNull(json)) {
            return null;
        }
        return readValue(json.getBytes(StandardCharsets.UTF_8), clazz);
    }


    /**
     * 反序列化.
     *
     * @param json  字节数组,即utf-8的byte数组
     * @param clazz 目标对象类型
     * @param <T>   实际类型
     * @return 对象
     */
    public static <T> T readValue(byte[] json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 反序列化.
     *
     * @param json          字符串json
     * @param typeReference 目标类型
     * @param <T>           实际类型
     * @return 对象
     */
    public static <T> T readValue(String json, TypeReference<T> typeReference) {
        if (ObjectUtil.isNull(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, typeReference);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 反序列化.
     *
     * @param json          字节数组,即utf-8的byte数组
     * @param typeReference 目标对象类型
     * @param <T>           实际类型
     * @return 对象
     */
    public static <T> T readValue(byte[] json, TypeReference<T> typeReference) {
        try {
            return MAPPER.readValue(json, typeReference);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 对象列表的反序列化.
     *
     * @param json  字符串json
     * @param clazz 对象类型
     * @param <T>   实际类型
     * @return 列表对象
     */
    public static <T> List<T> readList(String json, Class<T> clazz) {
        // Unlike readValue, a null string gives an empty mutable list, not null.
        if (ObjectUtil.isNull(json)) {
            return Lists.newArrayList();
        }
        try {
            return readList(json.getBytes("utf-8"), clazz);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 对象列表的反序列化.
     *
     * @param json  字节数组,即utf-8的byte数组
     * @param clazz 对象类型
     * @param <T>   实际类型
     * @return 列表对象
     */
    public static <T> List<T> readList(byte[] json, Class<T> clazz) {
        try {
            // Builds List<clazz> at runtime. Passing List.class alone would make Jackson read each
            // element as a map.
            return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

}
