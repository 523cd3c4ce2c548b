/*
 * Writes an ErrorMessage as a JSON object with its code, a resolved message text and, when
 * present, its parameters. Message templates are read once from the errors.properties classpath
 * resource into a static Properties table when the class loads. serialize looks up the code in
 * that table only when the ErrorMessage carries no message of its own, then fills ${...}
 * placeholders from the parameters.
 */
package top.obnora.json.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Properties;

import org.apache.commons.text.StringSubstitutor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.obnora.core.ErrorMessage;
import top.obnora.core.util.StringUtil;

public class ErrorMessageSerializer extends StdSerializer<ErrorMessage> {
    private static final long serialVersionUID = 1L;

    public static final ErrorMessageSerializer INSTANCE = new ErrorMessageSerializer();

    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorMessageSerializer.class);

    /**
     * Must stay declared after LOGGER: initErrorMessage logs, and a static field declared below
     * this one would still be null while it runs.
     */
    private static final Properties ERROR_MESSAGE = initErrorMessage();

    private ErrorMessageSerializer() {
        super(ErrorMessage.class);
    }

    /**
     * Init error message config
     */
    private static Properties initErrorMessage() {
        final Properties properties = new Properties();
        String filename = "errors.properties";
        InputStream is = ErrorMessageSerializer.class.getClassLoader().getResourceAsStream(filename);
        // A missing resource is only logged; with the table left empty, getProperty returns null
        // for every code, so only messages set on the ErrorMessage itself are found.
        if (Objects.isNull(is)) {
            LOGGER.warn("errors.properties not found");
        } else {
            try (is) {
                properties.load(is);
            } catch (IOException e) {
                LOGGER.error("loading errors.properties failed", e);
            }
        }
        return properties;
    }

    /**
     * Parse error code and parameters as message.
     *
     * @param value    Error message
     * @param gen      JsonGenerator
     * @param provider Not use
     */
    @Override
    public void serialize(ErrorMessage value,
                          JsonGenerator gen,
                          SerializerProvider provider)
        throws IOException {
        //拿到错误码
        String code = value.getCode();
        //尝试获取自定义消息或错误码对应的消息，如果都拿不到，提示没有错误码
        String message = value.getMessage()
            .getOrElse(() -> ERROR_MESSAGE.getProperty(code));
        // When no message resolves, the raw code becomes the text and parameter substitution is
        // skipped.
        if (StringUtil.isEmpty(message)) {
            LOGGER.warn("errors.properties missing i18n for '{}'", code);
            message = code;
        } else if (value.getParametersOption().isDefined()) { //拿到此错误码的参数信息，进行参数替换
            StringSubstitutor sub = new StringSubstitutor(
                value.getParametersOption().get());
            // Example: template "Field ${field} is required" with parameters {field=name} gives
            // "Field name is required".
            message = sub.replace(message);
        }

        gen.writeStartObject();
        gen.writeStringField("code", code);
        gen.writeStringField("message", message);
        // The parameters field is left out of the object entirely when there are none.
        if (value.getParametersOption().isDefined()) {
            gen.writeObjectField("parameters", value.getParametersOption().get());
        }
        gen.writeEndObject();
    }
}
