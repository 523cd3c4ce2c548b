package top.obnora.json.converter;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.springframework.core.convert.converter.Converter;

/**
 * {@link String} -> {@link LocalTime}.
 *
 * <p>在转换时使用 {@link DateTimeFormatter} 进行格式化
 * </p>
 *
 */
public class LocalTimeConverter implements Converter<String, LocalTime> {

    private final DateTimeFormatter dateTimeFormatter;

    public LocalTimeConverter(String pattern) {
        // An invalid pattern fails here with IllegalArgumentException, before any value is parsed.
        this.dateTimeFormatter = DateTimeFormatter.ofPattern(pattern);
    }

    /**
     * 用于当 pattern 未指定的情况.
     * 默认按照 {@link DateTimeFormatter#ISO_LOCAL_TIME} 对日期进行转换
     */
    public LocalTimeConverter() {
        // ISO_LOCAL_TIME requires hours and minutes. Seconds and fractional seconds are optional.
        this.dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME;
    }

    @Override
    public LocalTime convert(String source) {
        return LocalTime.parse(source, dateTimeFormatter);
    }
}
