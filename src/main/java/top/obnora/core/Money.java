/*
 * Holds a BigDecimal amount; the constructor is private, so callers create instances through the
 * static apply factory.
 */
package top.obnora.core;

import java.math.BigDecimal;

/**
 * 金额.
 */
public class Money {

    private final BigDecimal amount;

    private Money(BigDecimal amount) {
        this.amount = amount;
    }

    public static Money apply(BigDecimal amount) {
        return new Money(amount);
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
