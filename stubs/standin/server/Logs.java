/*
 * Part of the stand-in for the game service's server, which cannot be had: the log endpoint that
 * the SDK's log upload (service.b.a.b.ClLogRequest) posts to through MSL. It keeps each upload's
 * payload as opened from its MSL message, and reads nothing into it.
 */
package standin.server;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logs {
    static final String PATH = "/ichnaea/cl2";

    private final List<String> uploads = new CopyOnWriteArrayList<>();

    String answer(String payload) {
        uploads.add(payload);
        return "{}";
    }

    /** The payloads uploaded so far, oldest first. */
    public List<String> uploads() {
        return Collections.unmodifiableList(uploads);
    }
}
