/*
 * Static null-check helper; its private constructor blocks instantiation.
 */
package top.obnora.core.util;

/**
 * 对象工具类.
 */
public class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
