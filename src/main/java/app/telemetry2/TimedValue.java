/*
 * Holds one sample, made of a numeric value and the elapsed time since start in nanoseconds, and
 * reads and writes it as a JSON object while keeping unrecognised keys. MetricValues uses
 * TimedValueTypeAdapter for each element of its values array; the adapter fills a fresh instance
 * field by field. serialize writes value, then elapsed_since_start_ns, then any extra keys. equals
 * and hashCode cover the same three fields.
 */
package app.telemetry2;

import androidx.appcompat.widget.s_2;
import androidx.compose.ui.platform.w2_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.Map;

import jsonio.Deserializer;
import jsonio.JsonInput;
import jsonio.JsonOutput;
import jsonio.JsonWritable;
import jsonio.Logger;
import jsonstream.JsonTokenType;

public
final class TimedValue implements JsonWritable {

    /**
     * Stored as text with a default of "0", so the deserializer copies the input string without
     * parsing it; a missing or null key keeps the default.
     */
    private String elapsedSinceStartNs = Long.valueOf(0L).toString();

    /**
     * Defaults to 0.0 when the value key is absent or null.
     */
    private double value = Double.valueOf(0).doubleValue();

    /**
     * Null unless unknown keys were read; serialize skips it when null.
     */
    private Map<String, Object> additional;

    public static final class TimedValueTypeAdapter implements Deserializer {
        // Unrecognised keys are collected into the additional map.
        @Override // jsonio.Deserializer
        public Object deserialize(JsonInput reader, Logger logger) {
            reader.beginObject();

            TimedValue timedValue = new TimedValue();
            ConcurrentHashMap unknownFields = null;
            while (reader.peek() == JsonTokenType.NAME) {
                String name = reader.nextName();
                // Key matching is exact and case-sensitive, so any other spelling falls to the
                // else branch and is kept as an extra field.
                if (name.equals("elapsed_since_start_ns")) {
                    String elapsed = reader.nextStringOrNull();
                    if (elapsed != null) {
                        timedValue.elapsedSinceStartNs = elapsed;
                    }
                }
                else if (name.equals("value")) {
                    // A boxed Double lets a JSON null be told apart from 0 and ignored, which
                    // leaves the 0.0 default in place.
                    Double number = reader.nextDoubleOrNull();
                    if (number != null) {
                        timedValue.value = number.doubleValue();
                    }
                }
                else {
                    if (unknownFields == null) {
                        unknownFields = new ConcurrentHashMap();
                    }
                    reader.readUnknown(logger, unknownFields, name);
                }
            }
            timedValue.setAdditional(unknownFields);
            reader.endObject();
            return timedValue;
        }
    }

    public TimedValue() {
    }

    public
void setAdditional(
final Map<String, Object> map)
    {
        this.additional = map;
    }

    @Override // jsonio.JsonWritable
    public void serialize(JsonOutput writer, Logger logger) {
        writer.beginObject();
        // The read side accepts keys in any order, but the write order here is fixed: value first,
        // then the elapsed time.
        writer.name("value");
        writer.value(logger, Double.valueOf(this.value));
        writer.name("elapsed_since_start_ns");
        writer.value(logger, this.elapsedSinceStartNs);
        Map<String, Object> map = this.additional;
        if (map != null) {
            for (String str : map.keySet()) {
                s_2.c(this.additional, str, writer, str, logger);
            }
        }
        writer.endObject();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimedValue timedValue = (TimedValue) obj;
            // additional is compared through w2_2.c, the elapsed string by content, and the double
            // with ==.
            return w2_2.c(this.additional, timedValue.additional) && this.elapsedSinceStartNs.equals(timedValue.elapsedSinceStartNs) && this.value == timedValue.value;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the same three fields that equals compares, boxing value so it fits in the Object
        // array.
        return Arrays.hashCode(new Object[]{this.additional, this.elapsedSinceStartNs, Double.valueOf(this.value)});
    }
}
