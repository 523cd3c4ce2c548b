/*
 * Gson serializer that writes an ErrorMessage as a JSON object with "code", a resolved "message"
 * and, when present, a "parameters" object. Messages come from the ErrorMessage itself or from
 * errors.properties, which is loaded once on the classpath when the class is initialized.
 * Parameters fill placeholders in the message and are also emitted as their own serialized fields.
 */
package top.obnora.json.gson.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Properties;

import org.apache.commons.text.StringSubstitutor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.obnora.core.ErrorMessage;
import top.obnora.core.util.StringUtil;

/**
 * top.obnora.json.gson.serializers.ErrorMessageSerializer.
 *
 */
public class ErrorMessageSerializer implements JsonSerializer<ErrorMessage> {

    public static final ErrorMessageSerializer INSTANCE = new ErrorMessageSerializer();

    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorMessageSerializer.class);

    private static final Properties ERROR_MESSAGE = initErrorMessage();

    private static Properties initErrorMessage() {
        final Properties properties = new Properties();
        final String filename = "errors.properties";
        // A missing file or a read failure is only logged, leaving the properties empty so every
        // code lookup falls back to the code itself.
        final InputStream is = ErrorMessageSerializer.class.getClassLoader().getResourceAsStream(filename);
        if (Objects.isNull(is)) {
            LOGGER.warn("errors.properties not found");
        } else {
            // Try-with-resources on the existing variable closes the stream whether loading
            // succeeds or fails.
            try (is) {
                properties.load(is);
            } catch (IOException e) {
                LOGGER.error("loading errors.properties failed", e);
            }
        }

        return properties;
    }

    @Override
    public JsonElement serialize(ErrorMessage value, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();

        String code = value.getCode();
        jsonObject.addProperty("code", code);

        // get message i18n
        String message = value.getMessage().getOrElse(() -> ERROR_MESSAGE.getProperty(code));
        if (StringUtil.isEmpty(message)) {
            LOGGER.warn("errors.properties missing i18n for '{}'", code);
            // With no message found, the code itself becomes the message and parameter
            // substitution is skipped.
            message = code;
        } else {
            if (value.getParametersOption().isDefined()) {
                // translate the parameter into message
                StringSubstitutor sub = new StringSubstitutor(value.getParametersOption().get());
                message = sub.replace(message);
            }
        }
        jsonObject.addProperty("message", message);

        // map is used only to add the "parameters" field when parameters exist; each value goes
        // through the context so registered adapters handle nested types.
        value.getParametersOption().map(parametersObj -> {
            JsonObject parameters = new JsonObject();
            for (String key : parametersObj.keySet()) {
                parameters.add(key, jsonSerializationContext.serialize(parametersObj.get(key)));
            }

            jsonObject.add("parameters", parameters);

            return parameters;
        });

        return jsonObject;
    }
}
