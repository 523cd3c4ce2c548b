package top.obnora.core;

import java.util.Map;

/**
 * 错误信息: 错误码, 可选的自定义消息和消息参数.
 */
public class ErrorMessage {

    private final String code;

    private final String message;

    private final Map<String, Object> parameters;

    /**
     * @param code       错误码, errors.properties 中的键
     * @param message    自定义消息, null 时按错误码查找
     * @param parameters 消息参数, 可以为 null
     */
    public ErrorMessage(String code, String message, Map<String, Object> parameters) {
        this.code = code;
        this.message = message;
        this.parameters = parameters;
    }

    public String getCode() {
        return code;
    }

    public AbstractOption<String> getMessage() {
        return AbstractOption.apply(message);
    }

    public AbstractOption<Map<String, Object>> getParametersOption() {
        return AbstractOption.apply(parameters);
    }
}
