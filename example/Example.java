/*
 * Writes an Order to JSON through the Jackson-based Json helper and reads its quantity back. It
 * then writes an ErrorMessage with both Jackson and a Gson built from the shared gson BUILDER, and
 * reads a Money through Gson. Finally it registers AbstractOptionConverter on a Spring
 * DefaultConversionService to turn "42" into an AbstractOption<Integer>.
 */
import java.util.Map;

import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.support.DefaultConversionService;

import top.obnora.core.AbstractOption;
import top.obnora.core.ErrorMessage;
import top.obnora.core.Money;
import top.obnora.json.Json;
import top.obnora.json.converter.AbstractOptionConverter;

/**
 * Writes and reads values through the library and prints what it gives back.
 */
public class Example {

    public static class Order {
        public String id;
        public int quantity;
    }

    public static class Bill {
        public Money total;
    }

    /**
     * main never assigns this field; it exists so getField can supply its declared generic type as
     * the conversion target.
     */
    public static AbstractOption<Integer> target;

    public static void main(String[] args) throws Exception {
        Order order = new Order();
        order.id = "A-1";
        order.quantity = 3;
        String json = Json.writeValueAsString(order);
        System.out.println("Jackson order:        " + json);
        System.out.println("Jackson read back:    " + Json.readValue(json, Order.class).quantity);

        // A null message makes getMessage an empty option, so the written message is looked up by
        // the code.
        ErrorMessage error = new ErrorMessage("NOT_FOUND", null, Map.of("name", "order A-1"));
        System.out.println("Jackson error:        " + Json.writeValueAsString(error));
        System.out.println("Gson error:           " + top.obnora.json.gson.Json.BUILDER.create().toJson(error));
        System.out.println("Gson Money read:      "
                + top.obnora.json.gson.Json.BUILDER.create().fromJson("{\"total\":0.1}", Bill.class).total.getAmount());

        DefaultConversionService conversion = new DefaultConversionService();
        conversion.addConverter(new AbstractOptionConverter());
        // The field-based descriptor keeps the Integer type argument, which a plain class literal
        // would lose.
        Object converted = conversion.convert("42", TypeDescriptor.valueOf(String.class),
                new TypeDescriptor(Example.class.getField("target")));
        // get throws NoSuchElementException if the conversion produced an empty option.
        System.out.println("Spring \"42\" to AbstractOption<Integer>: " + ((AbstractOption<?>) converted).get());
    }
}
