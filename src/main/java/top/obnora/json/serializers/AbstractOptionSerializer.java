/*
 * Serializes an AbstractOption by unwrapping its possibly null value into a java.util.Optional and
 * writing that, so the JSON form follows whatever serializer the mapper uses for Optional.
 */
package top.obnora.json.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.Optional;

import top.obnora.core.AbstractOption;

public class AbstractOptionSerializer extends StdSerializer<AbstractOption> {
    private static final long serialVersionUID = 1L;

    /**
     * Shared instance; the private constructor keeps callers from creating others.
     */
    public static final AbstractOptionSerializer INSTANCE = new AbstractOptionSerializer();

    private AbstractOptionSerializer() {
        super(AbstractOption.class);
    }

    @Override
    public void serialize(AbstractOption value,
                          JsonGenerator gen,
                          SerializerProvider provider)
        throws IOException {
        //Serialize the nullable value as Optional type.
        gen.writeObject(Optional.ofNullable(value.orNull()));
    }
}
