/*
 * Checks AbstractOptionConverter and the date and time converters, using a fresh Spring
 * DefaultConversionService each time. The option fields are never assigned; their declared generic
 * types serve as conversion targets, so each field name selects an element type. The date and time
 * converters are run both with an explicit pattern and in their no-argument form. The tests expect
 * the no-argument form to parse ISO text and reject other layouts.
 */
package top.obnora.json.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;
import org.springframework.core.convert.ConversionFailedException;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.Converter;
import org.springframework.core.convert.support.DefaultConversionService;

import top.obnora.core.AbstractOption;

class ConvertersTest {

    AbstractOption<Integer> integer;
    AbstractOption<Double> decimal;
    AbstractOption<Long> number;
    AbstractOption<LocalDateTime> dateTime;
    AbstractOption<LocalDate> date;
    AbstractOption<LocalTime> time;
    AbstractOption<String> text;
    AbstractOption<BigDecimal> unlisted;

    /**
     * Converts source to the option type of the named field, then unwraps it with get, so an empty
     * result would throw NoSuchElementException.
     */
    private static Object optionValue(String field, String source) throws NoSuchFieldException {
        DefaultConversionService service = new DefaultConversionService();
        service.addConverter(new AbstractOptionConverter());
        // getDeclaredField reaches these package-private fields, and the field descriptor keeps
        // the type argument.
        TypeDescriptor target = new TypeDescriptor(ConvertersTest.class.getDeclaredField(field));
        return ((AbstractOption<?>) service.convert(source, TypeDescriptor.valueOf(String.class), target)).get();
    }

    /**
     * Registers the given converter on a new service, so no state carries over between calls.
     */
    private static <T> T convert(Converter<String, T> converter, String source, Class<T> target) {
        DefaultConversionService service = new DefaultConversionService();
        service.addConverter(converter);
        return service.convert(source, target);
    }

    @Test
    void convertsToOptionOfTheElementType() throws Exception {
        assertEquals(7, optionValue("integer", "7"));
        assertEquals(1.5, optionValue("decimal", "1.5"));
        // The same "7" yields 7L here, showing that the field's element type, not the text,
        // decides the result.
        assertEquals(7L, optionValue("number", "7"));
        assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4), optionValue("dateTime", "2024-01-02T03:04"));
        assertEquals(LocalDate.of(2024, 1, 2), optionValue("date", "2024-01-02"));
        assertEquals(LocalTime.of(3, 4), optionValue("time", "03:04"));
        assertEquals("abc", optionValue("text", "abc"));
        // The expected value is the String "1.50" itself; a BigDecimal would not compare equal to
        // it.
        assertEquals("1.50", optionValue("unlisted", "1.50"));
        // A parse failure inside the option conversion surfaces as ConversionFailedException.
        assertThrows(ConversionFailedException.class, () -> optionValue("integer", "abc"));
    }

    @Test
    void convertsDatesAndTimesByPatternOrIso() {
        assertEquals(LocalDate.of(2024, 1, 2), convert(new LocalDateConverter("yyyy/MM/dd"), "2024/01/02", LocalDate.class));
        assertEquals(LocalDate.of(2024, 1, 2), convert(new LocalDateConverter(), "2024-01-02", LocalDate.class));
        assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4),
                convert(new LocalDateTimeConverter("yyyy-MM-dd HH:mm"), "2024-01-02 03:04", LocalDateTime.class));
        assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4, 5),
                convert(new LocalDateTimeConverter(), "2024-01-02T03:04:05", LocalDateTime.class));
        assertEquals(LocalTime.of(3, 4), convert(new LocalTimeConverter("HH.mm"), "03.04", LocalTime.class));
        assertEquals(LocalTime.of(3, 4, 5), convert(new LocalTimeConverter(), "03:04:05", LocalTime.class));
        // The no-argument converter rejects the slash form that the patterned converter accepted
        // above.
        assertThrows(ConversionFailedException.class, () -> convert(new LocalDateConverter(), "2024/01/02", LocalDate.class));
        assertThrows(ConversionFailedException.class,
                () -> convert(new LocalDateTimeConverter(), "2024-01-02 03:04", LocalDateTime.class));
        // A custom pattern replaces the ISO default, so "HH.mm" rejects "03:04".
        assertThrows(ConversionFailedException.class, () -> convert(new LocalTimeConverter("HH.mm"), "03:04", LocalTime.class));
    }
}
