/*
 * Tests the Gson setup shared through Json.BUILDER. AbstractOption is written as its held value,
 * ErrorMessage is rendered like the Jackson version, and Money is read exactly from numbers or
 * strings. Adapters added later reach Gson instances created afterwards. Each test creates its own
 * Gson from the shared builder.
 */
package top.obnora.json.gson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;

import top.obnora.core.AbstractOption;
import top.obnora.core.ErrorMessage;
import top.obnora.core.Money;

class JsonTest {

    static class Bean {
        AbstractOption<String> some = AbstractOption.apply("a");
        AbstractOption<String> none = AbstractOption.apply(null);
    }

    static class Bill {
        Money total;
    }

    static class Point {
        int x = 1;
        int y = 2;
    }

    @Test
    void writesOptionsAsTheirValues() {
        Gson gson = Json.BUILDER.create();
        // The empty option none is left out entirely, whereas the Jackson writer emits it as null.
        assertEquals("{\"some\":\"a\"}", gson.toJson(new Bean()));
        assertEquals("5", gson.toJson(AbstractOption.apply(5)));
    }

    @Test
    void writesErrorMessages() {
        Gson gson = Json.BUILDER.create();
        assertEquals("{\"code\":\"REQUIRED\",\"message\":\"id is required\",\"parameters\":{\"name\":\"id\"}}",
                gson.toJson(new ErrorMessage("REQUIRED", null, Map.of("name", "id"))));
        assertEquals("{\"code\":\"REQUIRED\",\"message\":\"custom\"}",
                gson.toJson(new ErrorMessage("REQUIRED", "custom", null)));
        assertEquals("{\"code\":\"UNKNOWN\",\"message\":\"UNKNOWN\"}",
                gson.toJson(new ErrorMessage("UNKNOWN", null, null)));
    }

    @Test
    void readsMoneyExactly() {
        Gson gson = Json.BUILDER.create();
        // 0.1 comes back as the exact BigDecimal 0.1, and the quoted "12.50" keeps its two-digit
        // scale.
        assertEquals(new BigDecimal("0.1"), gson.fromJson("{\"total\":0.1}", Bill.class).total.getAmount());
        assertEquals(new BigDecimal("12.50"), gson.fromJson("{\"total\":\"12.50\"}", Bill.class).total.getAmount());
        // Non-numeric text fails with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> gson.fromJson("{\"total\":\"ten\"}", Bill.class));
    }

    @Test
    void addedAdapterReachesLaterGson() {
        JsonSerializer<Point> adapter = (point, type, context) -> new JsonPrimitive(point.x + "," + point.y);
        // Registers the adapter on the shared BUILDER, so a Gson created from it after this call,
        // like the one below, uses the adapter.
        Json.addTypeAdapter(Point.class, adapter);
        assertEquals("\"1,2\"", Json.BUILDER.create().toJson(new Point()));
    }
}
