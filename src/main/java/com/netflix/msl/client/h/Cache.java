package com.netflix.msl.client.h;

import com.netflix.android.org.json.CacheDispatcher;
import com.netflix.android.org.json.JSONException;
import com.netflix.msl.io.NetworkDispatcher$NetworkCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Cache {
  // Branch counters: every path steps them, and their parity selects between
  // equivalent code and code that throws.
  private static int stateA = 1;
  private static int stateB;
  // Source characters for decode().
  private static char[] encodedChars = {};

  /**
   * Returns {@code NetworkDispatcher$NetworkCallback.BuildConfig}.
   *
   * @return the network callback.
   */
  public static NetworkDispatcher$NetworkCallback AuthFailureError() {
    int i = stateB + 65;
    stateA = i % 128;
    NetworkDispatcher$NetworkCallback cache = NetworkDispatcher$NetworkCallback.BuildConfig;
    if (i % 2 == 0) {
      int i2 = 49 / 0;
    }
    return cache;
  }
  
  /**
   * <p>Verifies that the MSL channel and its URL are known and then
   * invokes the URL's {@code CacheDispatcher()}.</p>
   *
   * @param channel MSL channel and URL.
   * @throws IllegalStateException if the MSL channel or URL is not known.
   */
  public static void Cache(final com.netflix.msl.client.MigratableMslClient.CacheDispatcher channel) {
    int i = stateB + 71;
    stateA = i % 128;
    int i1 = i % 2;
    // Ensure the channel and URL are known.
    if (channel == null)
      throw new IllegalStateException("MSL channel and URL not known! This should NOT happen!");
    if (channel.Cache$Entry == null)
      throw new IllegalStateException("MSL URL not known! This should NOT happen!");

    channel.Cache$Entry.CacheDispatcher();
    int i2 = stateA + 19;
    stateB = i2 % 128;
    int i3 = i2 % 2;
  }
  
  /**
   * Converts a JSON object into a {@code Map<String, Object>}.
   *
   * @param jsonObj JSON object.
   * @return the {@code Map<String, Object>} representation.
   * @throws JSONException if there is an error reading the JSON values.
   */
  public static Map<String, Object> Cache$Entry(final com.netflix.android.org.json.Cache jsonObj) throws JSONException {
    final Map<String, Object> map = new HashMap<String, Object>();
    final Iterator<?> keys = jsonObj.CacheDispatcher();
    while (keys.hasNext()) {
      int i3 = stateA + 87;
      stateB = i3 % 128;
      int i4 = i3 % 2;
      final String key = (String)keys.next();
      map.put(key, convertValue(jsonObj.Cache(key)));
    }
    int i = stateB + 9;
    stateA = i % 128;
    int i2 = i % 2;
    return map;
  }

  /**
   * Converts a JSON value; JSON objects become maps, JSON arrays become
   * lists and the JSON null value becomes {@code null}.
   *
   * @param jsonValue a JSON value.
   * @return the object representation of the JSON value.
   * @throws JSONException if there is an error reading the JSON values.
   */
  private static Object convertValue(final Object jsonValue) throws JSONException {
    int i = stateB + 49;
    stateA = i % 128;
    int i2 = i % 2;
    if (i2 == 0 ? ((Object[])null).length == 1 : jsonValue == com.netflix.android.org.json.Cache.Cache$Entry) {
      return null;
    }
    if (!(jsonValue instanceof com.netflix.android.org.json.Cache)) {
      if (!(jsonValue instanceof com.netflix.android.org.json.CacheDispatcher)) {
        int i5 = stateA + 101;
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return jsonValue;
      }
    } else {
      final Map<String, Object> map = Cache$Entry((com.netflix.android.org.json.Cache)jsonValue);
      int i3 = stateB + 27;
      stateA = i3 % 128;
      int i4 = i3 % 2;
      return map;
    }
    return convertArray((com.netflix.android.org.json.CacheDispatcher)jsonValue);
  }
  
  /**
   * @param jsonArray JSON array.
   * @return the {@code List<Object>} representation.
   * @throws JSONException if there is an error reading the JSON values.
   */
  private static List<Object> convertArray(final CacheDispatcher jsonArray) throws JSONException {
    final List<Object> list = new ArrayList<Object>();
    int i = 0;
    while (true) {
      int i2;
      if (i < jsonArray.Cache())
        i2 = 'X';
      else
        i2 = 'S';
      if (i2 == 'S')
        break;
      int i3 = stateB + 27;
      stateA = i3 % 128;
      int i4 = i3 % 2;
      list.add(convertValue(jsonArray.BuildConfig(i)));
      i++;
      int i5 = stateA + 23;
      stateB = i5 % 128;
      int i6 = i5 % 2;
    }
    return list;
  }
  
  /**
   * Build a request string.
   *
   * @param path URI path.
   * @param method HTTP method, null or blank for none.
   * @param headers HTTP headers, null for none.
   * @param query query parameters, null for an empty object.
   * @param payload POST data, null or blank for none.
   * @return the request as a JSON array string.
   * @throws JSONException if the request cannot be built.
   */
  public static String Cache$Entry(final String path, final String method, final Map<String,String> headers, final String query, final String payload) throws JSONException {
    // An empty object precedes the request object in the array.
    final com.netflix.android.org.json.Cache emptyObject = new com.netflix.android.org.json.Cache();
    
    final com.netflix.android.org.json.Cache request = new com.netflix.android.org.json.Cache();
    request.CacheDispatcher("path", path);
    
    final com.netflix.android.org.json.Cache headersObject = new com.netflix.android.org.json.Cache();
    if (headers != null) {
      int i = stateA + 9;
      stateB = i % 128;
      int i2 = i % 2;
      for (Map.Entry<String,String> entry : headers.entrySet())
        headersObject.CacheDispatcher(entry.getKey(), entry.getValue());
    }
    final Object queryValue;
    if (query == null) {
      queryValue = new com.netflix.android.org.json.Cache();
      int i3 = stateA + 97;
      stateB = i3 % 128;
      int i4 = i3 % 2;
    } else {
      queryValue = query;
    }
    request.CacheDispatcher("query", queryValue);
    request.CacheDispatcher("headers", headersObject);
    
    boolean z;
    if (payload == null) {
      z = true;
    } else {
      int i5 = stateA + 101;
      stateB = i5 % 128;
      if ((i5 % 2 != 0 ? '\n' : '4') == '\n') {
        boolean z2 = "".equals(payload.trim());
        int i6 = 71 / 0;
        z = z2;
      } else {
        z = "".equals(payload.trim());
      }
      if (!z) {
        int i7 = stateA + 97;
        stateB = i7 % 128;
        int i8 = i7 % 2;
      }
    }
    if (!z) {
      com.netflix.android.org.json.Cache payloadObject = new com.netflix.android.org.json.Cache();
      request.CacheDispatcher("payload", payloadObject);
      payloadObject.CacheDispatcher(decode("", false, new int[]{}).intern(), payload);
    }
    boolean hasMethod;
    if (method == null || "".equals(method.trim())) {
      hasMethod = false;
    } else {
      int i6 = stateB + 7;
      stateA = i6 % 128;
      int i7 = i6 % 2;
      hasMethod = true;
    }
    if (hasMethod) {
      int i8 = stateA + 31;
      stateB = i8 % 128;
      int i9 = i8 % 2;
      request.CacheDispatcher("method", method);
    }
    final CacheDispatcher object = new CacheDispatcher();
    object.CacheDispatcher(emptyObject);
    object.CacheDispatcher(request);
    return object.toString();
  }
  
  /**
   * Returns true if the string is null, the empty string, or all
   * whitespace.
   * 
   * @param str string to test.
   * @return true if the string is null, the empty string, or all whitespace.
   */
  public static boolean AuthFailureError(final String str) {
    int i = stateA + 103;
    stateB = i % 128;
    int i2 = i % 2;
    int i3 = str == null ? '\f' : '\'';
    if (i3 == '\'' && !"".equals(str.trim())) {
      int i4 = stateA + 43;
      stateB = i4 % 128;
      int i5 = i4 % 2;
	    return false;
    }
    return true;
  }
  
  /**
   * Joins a list of strings using a semi-colon delimiter.
   * 
   * @param list list of strings.
   * @return the delimited string.
   */
  public static String AuthFailureError(final List<String> list) {
    final StringBuilder object = new StringBuilder();
    boolean appended = false;
    for (int i = 0; i < list.size(); i++) {
      int i2 = stateA + 57;
      stateB = i2 % 128;
      if (!(i2 % 2 != 0)) {
        if (appended) {
          object.append(";");
          int i3 = stateA + 113;
          stateB = i3 % 128;
          int i4 = i3 % 2;
          object.append(list.get(i));
        } else {
          int i7 = stateA + 61;
          stateB = i7 % 128;
          int i8 = i7 % 2;
          object.append(list.get(i));
          appended = true;
        }
      } else {
        ((Object[])null).hashCode();
        if (appended) {
          object.append(";");
          int i5 = stateA + 113;
          stateB = i5 % 128;
          int i6 = i5 % 2;

        } else {
          int i7 = stateA + 61;
          stateB = i7 % 128;
          int i8 = i7 % 2;
          appended = true;
        }
        object.append(list.get(i));
      }
    }
    return object.toString();
  }

  private static String decode(String s, boolean z, int[] iArr) {
        byte[] bArr;
        int i = stateB + 7;
        stateA = i % 128;
        if ((i % 2 == 0 ? ')' : 'J') != 'J') {
            ((Object[]) null).hashCode();
            bArr = s != null ? s.getBytes(StandardCharsets.ISO_8859_1) : null;
        } else {
            bArr = s != null ? s.getBytes(StandardCharsets.ISO_8859_1) : null;
        }
        int i2 = iArr[0];
        int i3 = iArr[1];
        int i4 = iArr[2];
        int i5 = iArr[3];
        char[] cArr = encodedChars;
        char[] cArr2 = new char[i3];
        System.arraycopy(cArr, i2, cArr2, 0, i3);
        if ((bArr != null ? (char) 4 : '!') == 4) {
            int i6 = stateB + 31;
            stateA = i6 % 128;
            int i7 = i6 % 2;
            char[] cArr3 = new char[i3];
            char c = 0;
            for (int i8 = 0; i8 < i3; i8++) {
                if ((bArr[i8] != 1 ? '@' : 'X') != 'X') {
                    cArr3[i8] = (char) ((cArr2[i8] << 1) - c);
                } else {
                    int i9 = stateA + 119;
                    stateB = i9 % 128;
                    if ((i9 % 2 != 0 ? '3' : 4) != 4) {
                        cArr3[i8] = (char) (((cArr2[i8] << 1) / 0) >>> c);
                    } else {
                        cArr3[i8] = (char) ((cArr2[i8] << 1) + 1 - c);
                    }
                }
                c = cArr3[i8];
            }
            cArr2 = cArr3;
        }
        if (i5 > 0) {
            char[] cArr4 = new char[i3];
            System.arraycopy(cArr2, 0, cArr4, 0, i3);
            int i10 = i3 - i5;
            System.arraycopy(cArr4, 0, cArr2, i10, i5);
            System.arraycopy(cArr4, i5, cArr2, 0, i10);
        }
        if ((z ? '=' : 'L') == '=') {
            char[] cArr5 = new char[i3];
            for (int i11 = 0; i11 < i3; i11++) {
                cArr5[i11] = cArr2[(i3 - i11) - 1];
            }
            int i12 = stateA + 79;
            stateB = i12 % 128;
            int i13 = i12 % 2;
            cArr2 = cArr5;
        }
        if ((i4 > 0 ? 'U' : 'G') != 'G') {
            for (int i16 = 0; i16 < i3; i16++) {
                cArr2[i16] = (char) (cArr2[i16] - iArr[2]);
            }
        }
        String str = new String(cArr2);
        int i17 = stateA + 125;
        stateB = i17 % 128;
        int i18 = i17 % 2;
        return str;
    }
}
