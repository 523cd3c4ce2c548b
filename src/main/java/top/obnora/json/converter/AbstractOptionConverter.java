/*
 * Spring converter that turns any source value into an AbstractOption whose wrapped value has the
 * type named by the target's generic argument. matches accepts only targets declared exactly as
 * AbstractOption. convert reads that element type, parses the source's string form into String,
 * Integer, Double, Long or a java.time value, and wraps the result with AbstractOption.apply.
 */
package top.obnora.json.converter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Set;

import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.ConditionalGenericConverter;
import org.springframework.core.convert.converter.GenericConverter;

import top.obnora.core.AbstractOption;

/**
 * 用于 AbstractOption 的转换
 */
public class AbstractOptionConverter implements ConditionalGenericConverter {

    @Override
    public boolean matches(TypeDescriptor sourceType, TypeDescriptor targetType) {
        return targetType.getType().equals(AbstractOption.class);
    }

    @Override
    public Set<GenericConverter.ConvertiblePair> getConvertibleTypes() {
        return Set.of(
                new GenericConverter.ConvertiblePair(Object.class, AbstractOption.class)
        );
    }

    /**
     * 转换为 Option 对象.
     *
     * @param source     输入的字符串,或者空
     * @param sourceType 输入的类型
     * @param targetType 输出的类型
     * @return Option 对象
     */
    @Override
    public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
        // Reads the first type argument of the target, e.g. a target of AbstractOption<Integer>
        // yields Integer; the assert is checked only when assertions are enabled.
        final Class<?> targetClass = targetType.getResolvableType().getGeneric(0).getRawClass();
        assert (targetClass != null);

        if (String.class.isAssignableFrom(targetClass)) {
            return AbstractOption.apply(source.toString());
        } else if (Integer.class.isAssignableFrom(targetClass)) {
            // Example: source "42" with an Integer target gives AbstractOption.apply(42); text
            // that does not parse throws NumberFormatException, and bad date text throws
            // DateTimeParseException.
            return AbstractOption.apply(Integer.parseInt(source.toString()));
        } else if (Double.class.isAssignableFrom(targetClass)) {
            return AbstractOption.apply(Double.parseDouble(source.toString()));
        } else if (Long.class.isAssignableFrom(targetClass)) {
            return AbstractOption.apply(Long.parseLong(source.toString()));
        } else if (LocalDateTime.class.isAssignableFrom(targetClass)) {
            return AbstractOption.apply(LocalDateTime.parse(source.toString()));
        } else if (LocalDate.class.isAssignableFrom(targetClass)) {
            return AbstractOption.apply(LocalDate.parse(source.toString()));
        } else if (LocalTime.class.isAssignableFrom(targetClass)) {
            return AbstractOption.apply(LocalTime.parse(source.toString()));
        } else {
            // Any other element type gets the source's string form wrapped unchanged.
            return AbstractOption.apply(source.toString());
        }
    }
}
