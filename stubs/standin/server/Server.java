package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game service's server, which cannot be had: one small HTTP server on 127.0.0.1
 * at a free port, started by the tests and the example, which point the SDK's base URL setting at
 * baseUrl(). Each path is answered by a route (later work adds routes); every request is kept as it
 * was received, and the answers come from what the server holds, by name: "ngpConfig", the device
 * configuration that a test sets (none at first), which masterConfig answers, and which the API
 * path answers to a "method=get" request for the path ["ngpConfig"]. A request sent through MSL is
 * opened by its side of the message layer (Msl) and its payload handed to the MSL handler of the
 * path; on the API path that is the GraphQL handler registered for the operation's name.
 */
public final class Server implements AutoCloseable {
    public static final String MASTER_CONFIG = "/android/samurai/masterConfig";
    public static final String API = "/android/7.64/api";

    /** A request as received: method, path, raw query, headers and body text. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The decoded values of a parameter, from the query and a form body. */
        public List<String> parameter(String name) {
            List<String> found = new ArrayList<>();
            for (String part : (query == null ? "" : query).concat("&").concat(body).split("&")) {
                int equals = part.indexOf('=');
                if (equals > 0 && decode(part.substring(0, equals)).equals(name)) {
                    found.add(decode(part.substring(equals + 1)));
                }
            }
            return found;
        }
    }

    /** What a route answers: an HTTP status and a JSON body. */
    public static final class Reply {
        final int status;
        final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Route {
        Reply answer(Request request);
    }

    /** What a path answers to the opened payload of an MSL message. */
    public interface MslRoute {
        String answer(String payload);
    }

    /** What a GraphQL operation answers: the reply JSON text to {"query", "operationName", "variables"}. */
    public interface GraphQl {
        String answer(JsonObject request);
    }

    private static final Pattern OPERATION_NAME = Pattern.compile("^\\s*(?:query|mutation|subscription)\\s+(\\w+)");

    public final PushConsents pushConsents = new PushConsents();
    private final Msl msl = new Msl();
    public final Slots slots = new Slots(msl::user);
    public final Accounts accounts = new Accounts(msl::device, this::baseUrl, msl::signIn);
    public final Handles handles = new Handles(msl::user, accounts);
    public final Logs logs = new Logs();
    private final Map<String, MslRoute> mslRoutes = new ConcurrentHashMap<>();
    private final Map<String, GraphQl> operations = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    private Server(HttpServer http) {
        this.http = http;
        route(MASTER_CONFIG, request -> new Reply(200, answer(Collections.singletonList("ngpConfig"))));
        route(API, request -> {
            if (!request.parameter("method").contains("get")) {
                return new Reply(400, "{}");
            }
            List<String> names = new ArrayList<>();
            for (String path : request.parameter("path")) {
                names.add(JsonParser.parseString(path).getAsJsonArray().get(0).getAsString());
            }
            return new Reply(200, answer(names));
        });
        msl(API, this::graphql);
        msl(Logs.PATH, logs::answer);
        graphql("RegisterPushConsent", request -> pushConsents.answer(request.get("query").getAsString()));
        graphql("RevokePushConsent", request -> pushConsents.answer(request.get("query").getAsString()));
        graphql("NgpProgressSaveSlot", slots::answerSave);
        graphql("NgpProgressDeleteSlot", slots::answerDelete);
        graphql("NgpProgressGetSlot", slots::answerGetSlot);
        graphql("NgpProgressGetSlotIds", slots::answerSlotIds);
        graphql("upiHandleAvailability", handles::answerAvailability);
        graphql("upiSetHandle", handles::answerSetHandle);
        graphql("NgpSSOLogin", accounts::answerSsoLogin);
        graphql("NgpLogin", accounts::answerLogin);
        graphql("", accounts::answerLoginConfiguration);
        graphql("NgpProfileSwitch", accounts::answerProfileSwitch);
        graphql("NgpCheckAccess", accounts::answerCheckAccess);
        graphql("CreateSSOToken", accounts::answerCreateSsoToken);
        graphql("NgpLogout", accounts::answerLogout);
        graphql("NgpRefreshAccount", accounts::answerRefreshAccount);
        http.createContext("/", this::handle);
    }

    /** Hands an operation to the handler registered under its name. */
    private String graphql(String payload) {
        JsonObject request = JsonParser.parseString(payload).getAsJsonObject();
        String name = request.has("operationName") && !request.get("operationName").isJsonNull()
                ? request.get("operationName").getAsString() : null;
        if (name == null) {
            Matcher matcher = OPERATION_NAME.matcher(request.get("query").getAsString());
            name = matcher.find() ? matcher.group(1) : "";
        }
        GraphQl handler = operations.get(name);
        if (handler == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "no handler for operation " + name);
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject reply = new JsonObject();
            reply.add("errors", errors);
            return reply.toString();
        }
        return handler.answer(request);
    }

    /** {name: value} for each name held. */
    private String answer(List<String> names) {
        JsonObject answer = new JsonObject();
        for (String name : names) {
            String value = values.get(name);
            if (value != null) {
                answer.add(name, JsonParser.parseString(value));
            }
        }
        return answer.toString();
    }

    public static Server start() throws IOException {
        Server server = new Server(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The handler of the MSL messages sent to a path. */
    public void msl(String path, MslRoute route) {
        mslRoutes.put(path, route);
    }

    /** The handler of a GraphQL operation sent to the API path, by operation name. */
    public void graphql(String operationName, GraphQl handler) {
        operations.put(operationName, handler);
    }

    /** From now on the device with this ESN is told to migrate its ESN (MSL error 106046). */
    public void migrateEsn(String esn) {
        msl.migrate(esn);
    }

    /** The device configuration (the JSON object of ngpConfig) that masterConfig answers with. */
    public void configuration(String ngpConfigJson) {
        values.put("ngpConfig", ngpConfigJson);
    }

    /** The requests received so far, oldest first. */
    public List<Request> received() {
        return Collections.unmodifiableList(received);
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), read(exchange.getRequestBody()));
        received.add(request);
        Reply reply;
        MslRoute mslRoute = mslRoutes.get(request.path);
        if (mslRoute != null && Msl.isMessage(request.body)) {
            try {
                reply = new Reply(200, msl.answer(request.body, mslRoute::answer));
            } catch (Exception e) {
                reply = new Reply(500, "{}");
            }
        } else {
            Route route = routes.get(request.path);
            reply = route == null ? new Reply(404, "{}") : route.answer(request);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
