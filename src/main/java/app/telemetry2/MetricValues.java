/*
 * Holds a unit label and a list of TimedValue samples, and converts them to and from JSON objects
 * while keeping any keys it does not recognise. MetricValuesTypeAdapter reads an object key by key
 * and hands the values array to TimedValue.TimedValueTypeAdapter. Leftover keys are stored through
 * setAdditional. serialize writes unit, then values, then each stored extra key. equals and
 * hashCode cover the same three fields.
 */
package app.telemetry2;

import androidx.appcompat.widget.s_2;
import androidx.compose.ui.platform.w2_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jsonio.Deserializer;
import jsonio.JsonInput;
import jsonio.JsonOutput;
import jsonio.JsonWritable;
import jsonio.Logger;
import jsonstream.JsonTokenType;

public
final class MetricValues implements JsonWritable {

    /**
     * Kept as the default when the input has no unit key or its value is null, so serialize always
     * has a string to write.
     */
    private String unit = "unknown";

    /**
     * Starts empty and is replaced by the deserializer's list rather than added to; a missing or
     * null values key leaves it empty.
     */
    private List<TimedValue> values = new ArrayList<>();

    /**
     * Stays null unless the input had at least one unrecognised key, because the deserializer
     * creates its map only on demand; serialize checks for null before iterating.
     */
    private Map<String, Object> additional;

    public static final class MetricValuesTypeAdapter implements Deserializer {
        // Unrecognised keys are collected into the additional map.
        @Override // jsonio.Deserializer
        public Object deserialize(JsonInput reader, Logger logger) {
            reader.beginObject();

            MetricValues metricValues = new MetricValues();
            // Created only on the first unknown key, so an object with only known keys ends up
            // with additional set to null.
            ConcurrentHashMap unknownFields = null;
            // Loops while the next token is a field name; the closing brace ends the loop, and
            // endObject then consumes it.
            while (reader.peek() == JsonTokenType.NAME) {
                String name = reader.nextName();
                if (name.equals("values")) {
                    List list = reader.nextListOrNull(logger, new TimedValue.TimedValueTypeAdapter());
                    if (list != null) {
                        metricValues.values = list;
                    }
                }
                else if (name.equals("unit")) {
                    String unit = reader.nextStringOrNull();
                    if (unit != null) {
                        metricValues.unit = unit;
                    }
                }
                else {
                    if (unknownFields == null) {
                        unknownFields = new ConcurrentHashMap();
                    }
                    reader.readUnknown(logger, unknownFields, name);
                }
            }
            metricValues.setAdditional(unknownFields);
            reader.endObject();
            return metricValues;
        }
    }

    public MetricValues() {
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
        writer.name("unit");
        writer.value(logger, this.unit);
        writer.name("values");
        writer.value(logger, this.values);
        Map<String, Object> map = this.additional;
        if (map != null) {
            // Each extra key is written after unit and values, in the map's key iteration order,
            // by passing the map and the key to s_2.c.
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
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MetricValues metricValues = (MetricValues) obj;
        // values are copied into ArrayLists before comparison, so ArrayList's element-by-element
        // equality applies whatever List type the deserializer supplied.
        return w2_2.c(this.additional, metricValues.additional) && this.unit.equals(metricValues.unit) && new ArrayList(this.values).equals(new ArrayList(metricValues.values));
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.additional, this.unit, this.values});
    }
}
