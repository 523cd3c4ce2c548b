/*
 * Spring converter that parses text into LocalDateTime with one formatter fixed at construction,
 * either from a caller's pattern or ISO_LOCAL_DATE_TIME.
 */
package top.obnora.json.converter;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.springframework.core.convert.converter.Converter;

/**
 * {@code String} -> {@code LocalDateTime} .
 *
 * <p>在转换时使用 {@link DateTimeFormatter} 进行格式化
 * </p>
 *
 */
public class LocalDateTimeConverter implements Converter<String, LocalDateTime> {

    private final DateTimeFormatter dateTimeFormatter;

    public LocalDateTimeConverter(String pattern) {
        // ofPattern rejects an invalid pattern with IllegalArgumentException, so a bad pattern
        // fails here rather than at the first conversion.
        this.dateTimeFormatter = DateTimeFormatter.ofPattern(pattern);
    }

    /**
     * 用于当 pattern 未指定的情况.
     * 默认按照 {@link DateTimeFormatter#ISO_LOCAL_DATE_TIME} 对日期进行转换
     */
    public LocalDateTimeConverter() {
        this.dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    }

    @Override
    public LocalDateTime convert(String source) {
        return LocalDateTime.parse(source, dateTimeFormatter);
    }
}
