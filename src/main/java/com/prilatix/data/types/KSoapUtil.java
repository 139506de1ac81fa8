package com.prilatix.data.types;

import eq.i_2;
import eq.j_2;
import eq.k_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import dates.DateUtil;

import app.util3.CodecUtil;

import app.converters.StringConverter;

public class KSoapUtil {
  public static final String EMPTY = "";

  public static boolean getBoolean(j_2 obj, String property) {
    // Boolean.valueOf gives true only for "true", ignoring case. An absent property or any other
    // text gives false.
    return Boolean.valueOf(getPrimitiveOrNull(obj, property));
  }

  /**
   * Unlike getBoolean, this keeps an absent property (null) distinct from false.
   */
  public static Boolean getBooleanOrNull(j_2 obj, String property) {
    return getPrimitiveOrNull(obj, property) != null ? Boolean.valueOf(getPrimitiveOrNull(obj, property)) : null;
  }

  public static byte[] getByteArray(j_2 item, String propertyName) {
    String input = getPrimitiveOrNull(item, propertyName);
    return input == null ? null : CodecUtil.decode(0, input);
  }

  /**
   * An absent property and a parse failure both return null. The format is supplied by the caller.
   */
  public static Date getDate(j_2 item, String propertyName,
      SimpleDateFormat dateFormat) {
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      return input == null ? null : dateFormat.parse(input);
    } catch (ParseException e) {
      return null;
    }
  }

  public static double getDouble(j_2 item, String propertyName) {
    return getDouble(item, propertyName, 0);
  }

  /**
   * An absent property or non-numeric text returns defValue; for example "1.5" gives 1.5 and "abc"
   * gives defValue.
   */
  public static double getDouble(j_2 item, String propertyName,
      double defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return defValue;
    try {
      return Double.parseDouble(input);
    } catch (final Exception e) {
    }
    return defValue;
  }

  public static <T extends Enum<T>> T getEnum(j_2 item,
      String propertyName, Class<T> enumClass) {
    return getEnum(item, propertyName, enumClass, null);
  }

  /**
   * Enum.valueOf needs the exact constant name, including case. Anything else returns defValue.
   */
  public static <T extends Enum<T>> T getEnum(j_2 item,
      String propertyName, Class<T> enumClass, T defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return defValue;
    try {
      return Enum.valueOf(enumClass, input);
    } catch (final Exception e) {
    }
    return defValue;
  }

  /**
   * The converter runs only on present text. An absent property returns null without calling it.
   */
  public static <T extends Enum<T>> T getEnum(j_2 item,
      String propertyName, StringConverter<T> toStringTransformer) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return null;
    return toStringTransformer.convert(input);
  }

  public static float getFloat(j_2 item, String propertyName) {
    return getFloat(item, propertyName, 0);
  }

  public static float getFloat(j_2 item, String propertyName,
      float defValue) {
    Float v = getFloatObject(item, propertyName);
    return v == null ? defValue : v;
  }

  public static Float getFloatObject(j_2 item, String propertyName) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return null;
    try {
      return Float.parseFloat(input);
    } catch (final Exception e) {
    }
    return null;
  }

  public static int getInt(j_2 item, String propertyName) {
    return getInt(item, propertyName, 0);
  }

  /**
   * Text that is not an integer, such as "1.0", or a value beyond int range falls back to
   * defValue.
   */
  public static int getInt(j_2 item, String propertyName, int defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return defValue;
    try {
      return Integer.parseInt(input);
    } catch (final Exception e) {
    }
    return defValue;
  }

  public static Integer getInteger(j_2 item, String propertyName) {
    return getInteger(item, propertyName, null);
  }

  public static Integer getInteger(j_2 item, String propertyName,
      Integer defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input != null) {
      try {
        return Integer.parseInt(input);
      } catch (final Exception e) {
      }
    }
    return defValue;
  }

  /**
   * getIsoDate and getUTCDate both pass true to DateUtil.parse, while getDate passes false. A
   * parse failure returns null.
   */
  public static Date getIsoDate(j_2 item, String propertyName) {
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      return input == null ? null : DateUtil.parse(input, true);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * This getter has no default. An absent or non-numeric property makes Long.parseLong throw
   * NumberFormatException.
   */
  public static long getLong(j_2 item, String propertyName) {
    return Long.parseLong(getPrimitiveOrNull(item, propertyName));
  }

  public static Long getLongObject(j_2 item, String propertyName) {
    String input = getPrimitiveOrNull(item, propertyName);
    if (input == null)
      return null;
    try {
      return Long.parseLong(input);
    } catch (NumberFormatException e) {
    }
    return null;
  }

  /**
   * This is the single gate for every scalar getter. It returns text only when item.o accepts the
   * name and item.k yields a non-null k_2; anything else, including a nested object, reads as
   * null.
   */
  private static String getPrimitiveOrNull(j_2 item, String propertyName) {
    String valueStr = null;
    if (item.o(propertyName)) {
      Object value = item.k(propertyName);
      if (value != null) {
        if (value instanceof k_2) {
          valueStr = value.toString();
        }
      }
    }
    return valueStr;
  }

  /**
   * The array has one slot per property, in index order. Non-primitive entries become EMPTY so
   * each position stays equal to its property index.
   */
  public static String[] getPropertiesAsStringArray(j_2 item) {
    String[] props = new String[item.getPropertyCount()];
    for (int i = 0; i < item.getPropertyCount(); i++) {
      i_2 info = new i_2();
      item.l(i, info);
      // if value is a primitive, add its value to array
      if (info.x == k_2.class) {
        props[i] = item.getProperty(i).toString();
      } else {
        props[i] = EMPTY;
      }
    }
    return props;
  }

  public static j_2 getSoapObject(j_2 item, String propertyName) {
    if (item.o(propertyName)) {
      Object value = item.k(propertyName);
      if (value instanceof j_2)
        return (j_2) value;
    }
    return null;
  }

  /**
   * This never returns null. An absent or non-object property gives an empty list, and each list
   * position matches its child index.
   */
  public static ArrayList<String> getSoapPrimitivesProperties(j_2 item, String propertyName) {
    ArrayList<String> list = new ArrayList<String>();
    if (item.o(propertyName)) {
      Object value = item.k(propertyName);
      if (value instanceof j_2) {
        j_2 soValue = (j_2) value;
        for (int index = 0; index < soValue.getPropertyCount(); index++) {
          Object prop = soValue.getProperty(index);
          if (prop instanceof k_2) {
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
   * This never returns null. Children that are not j_2 are skipped, so list positions may differ
   * from the child indices.
   */
  public static ArrayList<j_2> getSoapProperties(j_2 item, String propertyName) {
    ArrayList<j_2> list = new ArrayList<j_2>();
    if (item.o(propertyName)) {
      Object value = item.k(propertyName);
      if (value instanceof j_2) {
        j_2 soValue = (j_2) value;
        for (int index = 0; index < soValue.getPropertyCount(); index++) {
          Object prop = soValue.getProperty(index);
          if (prop instanceof j_2) {
            list.add((j_2) prop);
          }
        }
      }
    }
    return list;
  }

  public static String getString(j_2 item, String propertyName) {
    return getString(item, propertyName, null);
  }

  /**
   * An absent or nested value yields defValue, which is null for the two-argument overload.
   */
  public static String getString(j_2 item, String propertyName,
      String defValue) {
    String input = getPrimitiveOrNull(item, propertyName);
    return input == null ? defValue : input;
  }

  public static Date getUTCDate(j_2 item, String propertyName) {
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      return input == null ? null : DateUtil.parse(input, true);
    } catch (ParseException e) {
      return null;
    }
  }

  public static Date getDate(j_2 item, String propertyName) {
    try {
      String input = getPrimitiveOrNull(item, propertyName);
      return input == null ? null : DateUtil.parse(input, false);
    } catch (ParseException e) {
      return null;
    }
  }
}
