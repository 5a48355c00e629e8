/*
 * Reads a whole stream as text, line by line, using the platform default charset, and closes any
 * non-null stream once reading ends.
 */
package com.android.volley.toolbox;

import com.android.volley.VolleyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputStreamUtil {

    private InputStreamUtil() {
    }

    /**
     * @param is the inputstream to read from
     * @return the string read from the stream
     */

    public static String readStream(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so a last line without one gains one, and
                // \r\n endings come out as \n.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // A read error is logged and ends the loop, and the text read before it is still
            // returned.
            VolleyLog.d("%s", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    VolleyLog.v("%s", e);
                }
            }
        }
        return sb.toString();
    }
}
