package top.obnora.core;

import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * 可选值: 持有一个值, 或者为空.
 *
 * <p>Serializers and converters are registered for exactly this class, so it has no subclasses.
 * </p>
 *
 * @param <T> 值的类型
 */
public final class AbstractOption<T> {

    private final T value;

    private AbstractOption(T value) {
        this.value = value;
    }

    /**
     * @param value 值, 可以为 null
     * @param <T>   值的类型
     * @return 持有该值的 Option, null 时为空
     */
    public static <T> AbstractOption<T> apply(T value) {
        return new AbstractOption<>(value);
    }

    public boolean isDefined() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("AbstractOption is empty");
        }
        return value;
    }

    public T orNull() {
        return value;
    }

    public T getOrElse(Supplier<? extends T> other) {
        return value != null ? value : other.get();
    }

    /**
     * Applies the function at once; an empty option stays empty.
     */
    public <R> AbstractOption<R> map(Function<? super T, ? extends R> function) {
        return value != null ? apply(function.apply(value)) : apply(null);
    }
}
