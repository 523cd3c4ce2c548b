package top.obnora.json.converter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.springframework.core.convert.converter.Converter;

/**
 * 把{@link String} 转换成 {@link LocalDate}.
 *
 * <p>在转换时使用 {@link DateTimeFormatter} 进行格式化
 * </p>
 *
 */
public class LocalDateConverter implements Converter<String, LocalDate> {

    private final DateTimeFormatter dateTimeFormatter;

    public LocalDateConverter(String pattern) {
        // ofPattern rejects an invalid pattern with IllegalArgumentException here, at
        // construction, not on the first convert.
        this.dateTimeFormatter = DateTimeFormatter.ofPattern(pattern);
    }

    /**
     * 用于当 pattern 未指定的情况.
     * 默认按照 {@link DateTimeFormatter#ISO_LOCAL_DATE} 进行解析
     */
    public LocalDateConverter() {
        this.dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
    }

    @Override
    public LocalDate convert(String source) {
        // Throws DateTimeParseException when the text does not fully match the formatter. The ISO
        // default needs dash-separated year, month and day.
        return LocalDate.parse(source, dateTimeFormatter);
    }
}
