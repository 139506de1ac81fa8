/*
 * Reads typed values out of ksoap2 SoapObject replies so the data classes never touch raw
 * properties. Every scalar getter first calls getPrimitiveOrNull and then converts the text. Most
 * fall back to a default or null when the property is missing or does not parse; getLong instead
 * lets the parse failure escape. The list helpers walk a child object's indexed properties, and
 * getSoapObject returns a nested object or null. The class holds no state, so calls need no
 * particular order.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import dates.DateUtil;

import app.util3.CodecUtil;

import app.converters.StringConverter;

public class KSoapUtil {
  public static final String EMPTY = "";

  /**
   * A missing property gives null, which Boolean.valueOf reads as false. So "True" gives true
   * while "1" gives false.
   */
  public static boolean getBoolean(SoapObject obj, String property) {
    return Boolean.valueOf(getPrimitiveOrNull(obj, property));
  }

  /**
   * Returns null only when the property is missing or not a primitive, which lets callers tell an
   * absent value from false.
   */
  public static Boolean getBooleanOrNull(SoapObject obj, String property) {
    return getPrimitiveOrNull(obj, property) != null ? Boolean.valueOf(getPrimitiveOrNull(obj, property)) : null;
  }

  public static byte[] getByteArray(SoapObject item, String propertyName) {
    String input = getPrimitiveOrNull(item, propertyName);
    // Only a missing property short-circuits to null. Other text is passed unchanged to
    // CodecUtil.decode, and any exception from decoding reaches the caller.
    return input == null ? null : CodecUtil.decode(0, input);
  }

  public static Date getDate(SoapObject item, String propertyName,
      SimpleDateFormat dateFormat) {
    // Only ParseException is caught and turned into null. The caller's format object is used as
    // given, so its pattern and time zone decide the result.
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      return input == null ? null : dateFormat.parse(input);
    } catch (ParseException e) {
      return null;
    }
  }

  public static double getDouble(SoapObject item, String propertyName) {
    return getDouble(item, propertyName, 0);
  }

  public static double getDouble(SoapObject item, String propertyName,
      double defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return defValue;
    // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" (1000.0).
    // Any other unparsable text returns defValue.
    try {
      return Double.parseDouble(input);
    } catch (final Exception e) {
    }
    return defValue;
  }

  public static <T extends Enum<T>> T getEnum(SoapObject item,
      String propertyName, Class<T> enumClass) {
    return getEnum(item, propertyName, enumClass, null);
  }

  public static <T extends Enum<T>> T getEnum(SoapObject item,
      String propertyName, Class<T> enumClass, T defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return defValue;
    try {
      // Enum.valueOf needs the exact constant name, so for a constant SUCCESS the text "success"
      // falls back to defValue.
      return Enum.valueOf(enumClass, input);
    } catch (final Exception e) {
    }
    return defValue;
  }

  public static <T extends Enum<T>> T getEnum(SoapObject item,
      String propertyName, StringConverter<T> toStringTransformer) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return null;
    // Whatever the converter returns, including null, is passed back; exceptions from the
    // converter are not caught here.
    return toStringTransformer.convert(input);
  }

  public static float getFloat(SoapObject item, String propertyName) {
    return getFloat(item, propertyName, 0);
  }

  public static float getFloat(SoapObject item, String propertyName,
      float defValue) {
    // getFloatObject already maps missing or unparsable text to null, so both cases return
    // defValue. Through the two-argument overload that is 0f.
    Float v = getFloatObject(item, propertyName);
    return v == null ? defValue : v;
  }

  public static Float getFloatObject(SoapObject item, String propertyName) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return null;
    try {
      return Float.parseFloat(input);
    } catch (final Exception e) {
    }
    return null;
  }

  public static int getInt(SoapObject item, String propertyName) {
    return getInt(item, propertyName, 0);
  }

  public static int getInt(SoapObject item, String propertyName, int defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return defValue;
    try {
      // Integer.parseInt does not trim and rejects out-of-range values, so " 5" and "3000000000"
      // both return defValue.
      return Integer.parseInt(input);
    } catch (final Exception e) {
    }
    return defValue;
  }

  public static Integer getInteger(SoapObject item, String propertyName) {
    return getInteger(item, propertyName, null);
  }

  public static Integer getInteger(SoapObject item, String propertyName,
      Integer defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    // The default is an object here and may be null, which is what the two-argument overload
    // passes.
    if (input != null) {
      try {
        return Integer.parseInt(input);
      } catch (final Exception e) {
      }
    }
    return defValue;
  }

  public static Date getIsoDate(SoapObject item, String propertyName) {
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      // Passes true to DateUtil.parse, the same call getUTCDate makes, while getDate(item, name)
      // passes false.
      return input == null ? null : DateUtil.parse(input, true);
    } catch (ParseException e) {
      return null;
    }
  }

  public static long getLong(SoapObject item, String propertyName) {
    // There is no null check. A missing or non-numeric property makes Long.parseLong throw
    // NumberFormatException, whereas getLongObject returns null in those cases.
    return Long.parseLong(getPrimitiveOrNull(item, propertyName));
  }

  public static Long getLongObject(SoapObject item, String propertyName) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return null;
    try {
      // Only NumberFormatException is caught, the exception Long.parseLong throws for bad text, so
      // "12a" returns null.
      return Long.parseLong(input);
    } catch (NumberFormatException e) {
    }
    return null;
  }

  /**
   * This is the single gate for every scalar getter. It returns text only when item.hasProperty accepts the
   * name and item.getProperty yields a non-null SoapPrimitive; anything else, including a nested object, reads as
   * null.
   */
  private static String getPrimitiveOrNull(SoapObject item, String propertyName) {
    String valueStr = null;
    if (item.hasProperty(propertyName)) {
      Object value = item.getProperty(propertyName);
      if (value != null) {
        if (value instanceof SoapPrimitive) {
          valueStr = value.toString();
        }
      }
    }
    return valueStr;
  }

  public static String[] getPropertiesAsStringArray(SoapObject item) {
    // The array length equals the property count, so each slot lines up with a child index. For
    // example, three children whose middle one is not a primitive give {text, EMPTY, text}.
    String[] props = new String[item.getPropertyCount()];
    for (int i = 0; i < item.getPropertyCount(); i++) {
      PropertyInfo info = new PropertyInfo();
      item.getPropertyInfo(i, info);
      // if value is a primitive, add its value to array
      if (info.type == SoapPrimitive.class) {
        props[i] = item.getProperty(i).toString();
      } else {
        props[i] = EMPTY;
      }
    }
    return props;
  }

  public static SoapObject getSoapObject(SoapObject item, String propertyName) {
    if (item.hasProperty(propertyName)) {
      Object value = item.getProperty(propertyName);
      if (value instanceof SoapObject)
        return (SoapObject) value;
    }
    return null;
  }

  public static ArrayList<String> getSoapPrimitivesProperties(SoapObject item, String propertyName) {
    ArrayList<String> list = new ArrayList<String>();
    // Never returns null; a missing or non-object property gives an empty list.
    if (item.hasProperty(propertyName)) {
      Object value = item.getProperty(propertyName);
      if (value instanceof SoapObject) {
        SoapObject soValue = (SoapObject) value;
        for (int index = 0; index < soValue.getPropertyCount(); index++) {
          // Positions match child indices because non-primitives become blank strings, whereas
          // getSoapProperties drops them.
          Object prop = soValue.getProperty(index);
          if (prop instanceof SoapPrimitive) {
            list.add(prop.toString());
          } else {
            // Add a blank entry if it isn't a primitive
            list.add("");
          }
        }
      }
    }
    return list;
  }

  /**
   * This never returns null. Children that are not SoapObject are skipped, so list positions may differ
   * from the child indices.
   */
  public static ArrayList<SoapObject> getSoapProperties(SoapObject item, String propertyName) {
    ArrayList<SoapObject> list = new ArrayList<SoapObject>();
    if (item.hasProperty(propertyName)) {
      Object value = item.getProperty(propertyName);
      if (value instanceof SoapObject) {
        SoapObject soValue = (SoapObject) value;
        for (int index = 0; index < soValue.getPropertyCount(); index++) {
          Object prop = soValue.getProperty(index);
          if (prop instanceof SoapObject) {
            list.add((SoapObject) prop);
          }
        }
      }
    }
    return list;
  }

  public static String getString(SoapObject item, String propertyName) {
    // A missing or non-primitive property returns null here; use the three-argument overload to
    // get another fallback.
    return getString(item, propertyName, null);
  }

  public static String getString(SoapObject item, String propertyName,
      String defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    return input == null ? defValue : input;
  }

  public static Date getUTCDate(SoapObject item, String propertyName) {
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      return input == null ? null : DateUtil.parse(input, true);
    } catch (ParseException e) {
      return null;
    }
  }

  public static Date getDate(SoapObject item, String propertyName) {
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      // Passes false to DateUtil.parse, which is the only difference from getIsoDate and
      // getUTCDate. A ParseException again yields null.
      return input == null ? null : DateUtil.parse(input, false);
    } catch (ParseException e) {
      return null;
    }
  }
}
