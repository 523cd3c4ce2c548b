package top.obnora.core.util;

/**
 * 字符串工具类.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true when the string is null or ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
