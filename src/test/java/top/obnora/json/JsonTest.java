/*
 * Pins down the Jackson-based Json helper. It covers how beans with AbstractOption, LocalDate and
 * Optional fields are written, how values and typed lists are read from strings and bytes, and how
 * ErrorMessage is rendered. Each test compares exact JSON text, so field order and null handling
 * both matter.
 */
package top.obnora.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import top.obnora.core.AbstractOption;
import top.obnora.core.ErrorMessage;

class JsonTest {

    public static class Bean {
        public AbstractOption<String> some = AbstractOption.apply("a");
        public AbstractOption<String> none = AbstractOption.apply(null);
        public LocalDate date = LocalDate.of(2024, 1, 2);
        public Optional<Integer> optional = Optional.of(3);
        public String missing;
    }

    public static class Item {
        public String name;
        public int count;
    }

    @Test
    void writesOptionsDatesAndLeavesNullsOut() {
        // The expected text writes some as its bare value and none as null. It writes date as a
        // year-month-day array, unwraps optional to 3, and leaves the null String missing out
        // entirely.
        assertEquals("{\"some\":\"a\",\"none\":null,\"date\":[2024,1,2],\"optional\":3}",
                Json.writeValueAsString(new Bean()));
    }

    @Test
    void readsValueByClassAndTypeReference() {
        String json = "{\"name\":\"pen\",\"count\":2}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        assertEquals(2, Json.readValue(json, Item.class).count);
        assertEquals("pen", Json.readValue(bytes, Item.class).name);
        // The map compares equal to Map.of with int 2 only if untyped numbers come back as
        // Integer.
        assertEquals(Map.of("name", "pen", "count", 2), Json.readValue(json, new TypeReference<Map<String, Object>>() { }));
        assertEquals("pen", Json.readValue(bytes, new TypeReference<Item>() { }).name);
        // A null String source gives null rather than an exception, for both the Class and
        // TypeReference overloads.
        assertNull(Json.readValue((String) null, Item.class));
        assertNull(Json.readValue((String) null, new TypeReference<Item>() { }));
        // Truncated JSON fails with IllegalArgumentException; this method declares no checked
        // exceptions, so readValue throws none.
        assertThrows(IllegalArgumentException.class, () -> Json.readValue("{\"name\":", Item.class));
    }

    @Test
    void readsTypedLists() {
        String json = "[{\"name\":\"pen\",\"count\":2},{\"name\":\"ink\",\"count\":5}]";
        assertEquals("ink", Json.readList(json, Item.class).get(1).name);
        assertEquals(5, Json.readList(json.getBytes(StandardCharsets.UTF_8), Item.class).get(1).count);
        // Null input gives an empty list, not null.
        assertTrue(Json.readList((String) null, Item.class).isEmpty());
    }

    @Test
    void writesErrorMessages() {
        // With a null message, the text comes from the code, and the parameters map is written as
        // a nested object.
        assertEquals("{\"code\":\"REQUIRED\",\"message\":\"id is required\",\"parameters\":{\"name\":\"id\"}}",
                Json.writeValueAsString(new ErrorMessage("REQUIRED", null, Map.of("name", "id"))));
        assertEquals("{\"code\":\"REQUIRED\",\"message\":\"custom\"}",
                Json.writeValueAsString(new ErrorMessage("REQUIRED", "custom", null)));
        // An unknown code with no message falls back to the code itself as the message, and null
        // parameters are omitted.
        assertEquals("{\"code\":\"UNKNOWN\",\"message\":\"UNKNOWN\"}",
                Json.writeValueAsString(new ErrorMessage("UNKNOWN", null, null)));
    }
}
