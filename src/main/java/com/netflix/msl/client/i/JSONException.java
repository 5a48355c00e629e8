/*
 * Static helpers for MSL request handling: turning parsed JSON objects and arrays into plain Java
 * maps and lists, building the JSON request envelope as a string, testing strings for blankness,
 * joining lists and recovering scrambled string constants. The map and list converters recurse
 * into each other through convertValue, so nested structures are copied to any depth. Most methods
 * also advance the shared static counters counterA and counterB.
 */
package com.netflix.msl.client.i;

import android.view.KeyEvent;

import com.e.d.logVx;
import com.netflix.android.org.json.valueOf;
import com.netflix.msl.io.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JSONException {
    private static long scrambleKey = -3749993412793894591L;
    // Flow counters; their parity decides whether a deliberate fault is raised.
    private static int counterA;
    private static int counterB = 1;

    /**
     * Always returns VolleyError.AuthFailureError; the counter updates are its only other effect.
     */
    public static VolleyError valueOf() {
        counterB = (counterA + 17) % 128;
        VolleyError error = VolleyError.AuthFailureError;
        counterA = (counterB + 87) % 128;
        return error;
    }

    /**
     * Starts the pending request's connection after checking that both the request and its
     * connection are present; either one missing throws IllegalStateException before anything is
     * called.
     */
    public static void NetworkError(com.netflix.msl.client.MslClient.PendingRequest request) {
        int next = counterA + 101;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((JSONException) null).baseHashCode();
        }
        if (request == null) {
            throw new IllegalStateException("MSL channel and URL not known! This should NOT happen!");
        }
        if (request.connection == null) {
            throw new IllegalStateException("MSL URL not known! This should NOT happen!");
        }
        request.connection.AuthFailureError();
        next = counterA + 65;
        counterB = next % 128;
        if (next % 2 == 0) {
            int i = 42 / 0;
        }
    }

    /**
     * Copies each key of the object into a HashMap, passing each value through convertValue; an
     * empty object gives an empty map.
     */
    public static Map<String, Object> valueOf(com.netflix.android.org.json.AuthFailureError authFailureError)
            throws com.netflix.android.org.json.JSONException {
        Map<String, Object> hashMap = new HashMap<>();
        Iterator keys = authFailureError.valueOf();
        counterA = (counterB + 89) % 128;
        while (keys.hasNext()) {
            counterB = (counterA + 67) % 128;
            String str = (String) keys.next();
            hashMap.put(str, convertValue(authFailureError.AuthFailureError(str)));
        }
        return hashMap;
    }

    /**
     * Maps one JSON value to its Java form: the NetworkError sentinel becomes null, objects become
     * maps, arrays become lists, and anything else is returned unchanged.
     */
    private static Object convertValue(Object obj) throws com.netflix.android.org.json.JSONException {
        int next = counterA + 27;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((JSONException) null).baseHashCode();
        }
        if (obj == com.netflix.android.org.json.AuthFailureError.NetworkError) {
            return null;
        }
        if (!(obj instanceof com.netflix.android.org.json.AuthFailureError)) {
            if (obj instanceof valueOf) {
                obj = toList((valueOf) obj);
                next = counterB + 93;
                counterA = next % 128;
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            return obj;
        }
        next = counterB + 111;
        counterA = next % 128;
        if (next % 2 != 0) {
            obj = valueOf((com.netflix.android.org.json.AuthFailureError) obj);
            int i = 95 / 0;
        } else {
            obj = valueOf((com.netflix.android.org.json.AuthFailureError) obj);
        }
        return obj;
    }

    /**
     * Builds an ArrayList in index order from 0 up to the array's NetworkError() count, converting
     * each element with convertValue.
     */
    private static List toList(valueOf array) throws com.netflix.android.org.json.JSONException {
        List arrayList = new ArrayList<>();
        counterA = (counterB + 1) % 128;
        int i = 0;
        while (i < array.NetworkError()) {
            arrayList.add(convertValue(array.AuthFailureError(i)));
            i++;
            counterA = (counterB + 7) % 128;
        }
        return arrayList;
    }

    /**
     * Returns the string form of a two-element array: an empty object, then a request object, e.g.
     * path "/a" with nothing else gives a request holding path, an empty query object and an empty
     * headers object.
     */
    public static String JSONException(String path, String method, Map<String, String> headers, String query, String payload)
            throws com.netflix.android.org.json.JSONException {
        Object queryValue = query;
        com.netflix.android.org.json.AuthFailureError envelope = new com.netflix.android.org.json.AuthFailureError();
        com.netflix.android.org.json.AuthFailureError request = new com.netflix.android.org.json.AuthFailureError();
        request.JSONException("path", path);
        com.netflix.android.org.json.AuthFailureError headerJson = new com.netflix.android.org.json.AuthFailureError();
        // Null headers still yield an empty headers object.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerJson.JSONException(entry.getKey(), entry.getValue());
            }
        }
        // A null query is replaced by an empty object, so the query key is always present.
        if (query != null) {
            counterB = (counterA + 49) % 128;
        } else {
            queryValue = new com.netflix.android.org.json.AuthFailureError();
        }
        request.JSONException("query", queryValue);
        request.JSONException("headers", headerJson);
        // The payload is nested inside its own object, and both payload and method are added only
        // when non-blank.
        if (isNonBlank(payload)) {
            com.netflix.android.org.json.AuthFailureError payloadJson = new com.netflix.android.org.json.AuthFailureError();
            request.JSONException("payload", payloadJson);
            // The inner key comes from unscramble with multiplier 23993 plus
            // KeyEvent.normalizeMetaState(0).
            payloadJson.JSONException(unscramble("", KeyEvent.normalizeMetaState(0) + 23993).intern(), payload);
            counterA = (counterB + 15) % 128;
        }
        if (isNonBlank(method)) {
            request.JSONException("method", method);
        }
        valueOf array = new valueOf();
        array.JSONException(envelope);
        array.JSONException(request);
        return array.toString();
    }

    /**
     * Inverse of AuthFailureError(String): true only for a non-null string with some
     * non-whitespace character.
     */
    private static boolean isNonBlank(String str) {
        counterB = (counterA + 9) % 128;
        if (!AuthFailureError(str)) {
            counterA = (counterB + 51) % 128;
            return true;
        }
        return false;
    }

    /**
     * Returns true for null, empty or whitespace-only strings; e.g. "  " trims to "" and gives
     * true, while " a " gives false.
     */
    public static boolean AuthFailureError(String str) {
        int next = counterA + 47;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((JSONException) null).baseHashCode();
        }
        if (str == null) {
            return true;
        }
        if (!"".equals(str.trim())) {
            counterA = (counterB + 17) % 128;
            return false;
        }
        return true;
    }

    /**
     * Joins the list with ';' between items and none at the ends, e.g. ["a", "b"] gives "a;b" and
     * an empty list gives "".
     */
    public static String JSONException(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        int i = 0;
        while (i < list.size()) {
            if (!first) {
                stringBuilder.append(";");
            } else {
                first = false;
            }
            stringBuilder.append(list.get(i));
            i++;
            counterB = (counterA + 75) % 128;
        }
        String joined = stringBuilder.toString();
        int next = counterB + 107;
        counterA = next % 128;
        if (next % 2 != 0) {
            int j = 50 / 0;
        }
        return joined;
    }

    /**
     * Each character is XORed with scrambleKey and with its index times i, and the char cast keeps
     * the low 16 bits.
     */
    private static String unscramble(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // The loop index and multiplier live in shared static fields of logVx, so the whole pass
        // holds its lock.
        synchronized (logVx.JSONException) {
            logVx.valueOf = i;
            char[] cArr = new char[charArray.length];
            logVx.values = 0;
            while (logVx.values < charArray.length) {
                cArr[logVx.values] = (char) ((int) ((scrambleKey ^ ((long) charArray[logVx.values])) ^ ((long) (logVx.values * logVx.valueOf))));
                logVx.values++;
            }
            str = new String(cArr);
        }
        return str;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
