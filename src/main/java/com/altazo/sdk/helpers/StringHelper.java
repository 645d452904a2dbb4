/*
 * Static text helpers: they join lists into comma- or custom-separated text and split it back,
 * pretty-print JSON with Gson, format numbers with DecimalFormat, compute an HMAC, and convert
 * boxed values to strings. The string-list joiners go through join, and the Double and Long
 * joiners build their text inline. All of them skip null elements. Each boxed-value toString
 * overload passes the wrapper's text through toString(String), which maps null or empty to null.
 * Only constants are held, so calls need no order.
 */
package com.altazo.sdk.helpers;

import android.text.TextUtils;

import ch.boye.httpclientandroidlib.androidextra.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StringHelper {
  /**
   * Returned by formatJsonString, formatNumber and join when there is nothing to output.
   */
  public static final String EMPTY = "";

  /**
   * Used by the comma joiners and commaSeparatedValuesToList, and by separateValues when its own
   * separator is null or empty.
   */
  private static final String separator = ",";

  private static final String HMACSHA1 = "HmacSHA1";
  private static final String UTF_8    = "UTF-8";

  /**
   * For [1.5, null, 2.0] the builder holds "1.5,2.0," and the trailing comma is cut, giving
   * "1.5,2.0". A null or empty list gives null, but a list of only nulls gives an empty string.
   */
  public static String commaSeparateDoubles(List<Double> listValues) {
    if (listValues != null && listValues.size() != 0) {
      StringBuilder sb = new StringBuilder();
      for (Double value : listValues) {
        if (value != null) {
          sb.append(Double.toString(value)).append(separator);
        }
      }
      // When every entry was null nothing was appended, and deleteCharAt(-1) would throw without
      // this guard.
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.length() - 1);
      }
      return sb.toString();
    } else {
      return null;
    }
  }

  /**
   * Same rules as commaSeparateDoubles.
   */
  public static String commaSeparateLongs(List<Long> listValues) {
    if (listValues != null && listValues.size() != 0) {
      StringBuilder sb = new StringBuilder();
      for (Long value : listValues) {
        if (value != null) {
          sb.append(Long.toString(value)).append(separator);
        }
      }
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.length() - 1);
      }
      return sb.toString();
    } else {
      return null;
    }
  }

  /**
   * Goes through join, so null elements leave no doubled commas.
   */
  public static String commaSeparateValues(List<String> listValues) {
    return (listValues != null && listValues.size() != 0) ? join(listValues
        .toArray(), separator, 0, listValues.size()) : null;

  }

  /**
   * String.split drops trailing empty pieces, so ",," yields no pieces and returns null. "a,,b"
   * keeps its middle empty string.
   */
  public static ArrayList<String> commaSeparatedValuesToList(String value) {
    if (!TextUtils.isEmpty(value)) {
      ArrayList<String> toReturn = new ArrayList<String>();
      for (String s : value.split(separator)) {
        toReturn.add(new String(s));
      }
      if (toReturn.size() == 0) {
        toReturn = null;
      }
      return toReturn;
    }
    return null;
  }

  /**
   * False if either argument is null; an empty searchStr matches any non-null str.
   */
  public static boolean contains(String str, String searchStr) {
    return str != null && searchStr != null && str.indexOf(searchStr) >= 0;
  }

  /**
   * Null or empty input gives EMPTY. Gson parse exceptions are not caught and reach the caller.
   */
  public static String formatJsonString(final String text) {
    String s = EMPTY;

    if (TextUtils.isEmpty(text)) {
      s = EMPTY;
    } else {
      JsonParser parser = new JsonParser();
      Gson gson = new GsonBuilder().setPrettyPrinting().create();

      // parsing input
      JsonElement json = parser.parse(text);

      s = gson.toJson(json);
    }
    return s;
  }

  /**
   * Grouping with 2 zeros gives the pattern "#,###.00", so 1234.5 with the symbol "$" becomes
   * "$1,234.50". A count of zero or less formats whole numbers only.
   */
  public static String formatNumber(Object numberValue, String preceedingSymbol, boolean withGroupingComma, int numOfTrailingZeros) {
    String stringFormat = withGroupingComma ? "#,###" : "#";
    if (numOfTrailingZeros > 0) {
      stringFormat += ".";
      for (int i = numOfTrailingZeros; i > 0; i--) {
        stringFormat += "0";
      }
    }
    DecimalFormat fmt = new DecimalFormat(stringFormat);
    String s = EMPTY;
    // DecimalFormat.format(Object) throws IllegalArgumentException for a non-Number value; the
    // empty catch then leaves s as EMPTY.
    try {
      s = !TextUtils.isEmpty(preceedingSymbol) ? preceedingSymbol + fmt.format(numberValue) : fmt.format(numberValue);
    } catch (IllegalArgumentException e) {

    }
    return s;
  }

  /**
   * Both collections must be non-null; an empty subset returns true.
   */
  public static boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
    for (String string : subset) {
      if (!superset.contains(string)) {
        return false;
      }
    }
    return true;
  }

  /**
   * <p>
   * Joins the elements of the provided array between startIndex and endIndex
   * into a single String, putting the separator between them.
   * </p>
   * <p>
   * Null elements are skipped. An empty range gives an empty string.
   * </p>
   * 
   * @param array
   *            the array of values to join together, may be null
   * @param separator
   *            the separator to use, null is treated as an empty string
   * @param startIndex
   *            the first index to start joining from.  It is an error to pass
   *            in an end index past the end of the array
   * @param endIndex
   *            the index to stop joining from (exclusive). It is an error to
   *            pass in an end index past the end of the array
   * @return the joined String, <code>null</code> if null array input
   */
  public static String join(Object[] array, String separator, int startIndex, int endIndex) {
    if (array == null) {
      return null;
    }
    if (separator == null) {
      separator = EMPTY;
    }

    // endIndex - startIndex > 0: Len = NofStrings *(len(firstString) + len(separator))
    // (Assuming that all Strings are roughly equally long)
    int bufSize = (endIndex - startIndex);
    // An empty or inverted range returns before array[startIndex] is read.
    if (bufSize <= 0) {
      return EMPTY;
    }

    // A null first element counts as 16 characters. Three elements with first element "ab" and
    // separator "," give a capacity of 3 * 3 = 9.
    bufSize *= ((array[startIndex] == null ? 16 : array[startIndex].toString().length()) + separator.length());

    StringBuffer buf = new StringBuffer(bufSize);

    // The separator is added only between appended values, so ["a", null, "b"] becomes "a,b".
    boolean appended = false;
    for (int i = startIndex; i < endIndex; i++) {
      if (array[i] == null) {
        continue;
      }
      if (appended) {
        buf.append(separator);
      }
      buf.append(array[i]);
      appended = true;
    }
    return buf.toString();
  }

  /**
   * A null or empty separatingString falls back to the comma.
   */
  public static String separateValues(List<String> listValues, String separatingString) {
    return (listValues != null && listValues.size() != 0) ? join(listValues
        .toArray(), TextUtils.isEmpty(separatingString) ? separator : separatingString, 0, listValues.size()) : null;
  }

  /**
   * Computes the HMAC-SHA1 of s keyed with keyString and returns it
   * Base64-encoded without line wrapping.
   */
  public static String sha1(final String s, final String keyString)
      throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
    // Both the key and the message are encoded as UTF-8 before the MAC runs.
    final SecretKeySpec key = new SecretKeySpec(keyString.getBytes(UTF_8), HMACSHA1);
    Mac mac = Mac.getInstance(HMACSHA1);
    mac.init(key);
    final byte[] bytes = mac.doFinal(s.getBytes(UTF_8));
    return new String(Base64.encode(bytes, Base64.NO_WRAP));
  }

  public static String toString(Boolean boolVal) {
    // A non-null input always returns "true" or "false".
    return boolVal != null ? toString(Boolean.toString(boolVal)) : null;
  }

  public static String toString(Boolean boolVal, boolean defaultVal) {
    return boolVal != null ? toString(Boolean.toString(boolVal)) : toString(Boolean.toString(defaultVal));
  }

  public static String toString(Double doubleVal) {
    // NaN and both infinities are treated like null.
    return (doubleVal != null && !Double.isNaN(doubleVal) && doubleVal != Double.POSITIVE_INFINITY && doubleVal != Double.NEGATIVE_INFINITY) ? toString(Double
        .toString(doubleVal)) : null;
  }

  public static String toString(Double doubleVal, double defaultVal) {
    // A null or non-finite value with default 0.5 returns "0.5".
    return (doubleVal != null && !Double.isNaN(doubleVal) && doubleVal != Double.POSITIVE_INFINITY && doubleVal != Double.NEGATIVE_INFINITY) ? toString(Double
        .toString(doubleVal)) : toString(Double.toString(defaultVal));
  }

  public static String toString(Float floatVal) {
    return (floatVal != null && !Float.isNaN(floatVal) && floatVal != Float.POSITIVE_INFINITY && floatVal != Float.NEGATIVE_INFINITY) ? toString(Float
        .toString(floatVal)) : null;
  }

  public static String toString(Float floatVal, float defaultVal) {
    return (floatVal != null && !Float.isNaN(floatVal) && floatVal != Float.POSITIVE_INFINITY && floatVal != Float.NEGATIVE_INFINITY) ? toString(Float
        .toString(floatVal)) : toString(Float.toString(defaultVal));
  }

  public static String toString(Integer intVal) {
    return intVal != null ? toString(Integer.toString(intVal)) : null;
  }

  public static String toString(Integer intVal, int defaultVal) {
    return intVal != null ? toString(Integer.toString(intVal)) : toString(Integer.toString(defaultVal));
  }

  public static String toString(Long longVal) {
    return longVal != null ? toString(Long.toString(longVal)) : null;
  }

  public static String toString(Long longVal, long defaultVal) {
    return longVal != null ? toString(Long.toString(longVal)) : toString(Long.toString(defaultVal));
  }

  public static String toString(String stringVal) {
    // The boxed overloads above rely on this as their last step.
    return TextUtils.isEmpty(stringVal) ? null : stringVal;
  }

  public static String toString(String stringVal, String defaultVal) {
    // Unlike toString(String), this returns defaultVal as given, even when it is null or empty.
    return !TextUtils.isEmpty(stringVal) ? stringVal : defaultVal;
  }
}
