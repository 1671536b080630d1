/*
 * Stand-in for the app's backend, for the start command and the tests (not part of the app):
 * a small HTTP server on a free port of 127.0.0.1 (the JDK's com.sun.net.httpserver), with its
 * data in memory, seeded from the JSON files in seed/ beside this file. Each area of the API is one Area class
 * that registers its paths (see AREAS); replies use the envelope the app's BaseResponse parses:
 * {"result":{"code":0,"tips":""},"responseData":...}.
 */
package server;

import com.CalleTo.base.ServerConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The areas of the API; each developer adds the one for their paths here. */
    private static final Area[] AREAS = {
            new UserArea(),
            new BfArea(),
            new PushArea(),
            new UserCenterArea(),
            new LocalArea(),
            new CommentArea(),
            new DealArea(),
            new GuideArea(),
            new MoonShowArea(),
            new ForumArea(),
            new SingleProductArea(),
            new MoonShowTagArea(),
            new RankArea(),
            new SearchArea(),
    };

    /** An area of the API: registers its paths with route(). */
    public interface Area {
        void register(StandInServer server);
    }

    /** Handles one path: returns the reply's responseData, or throws ApiError for an error reply. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** An error reply: the envelope carries code and tips, the HTTP status stays 200. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String tips) {
            super(tips);
            this.code = code;
        }
    }

    /** One request: method, path, parameters (query, form or JSON body) and the caller's user. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** The JSON body, or null when the request had none. */
        public final JSONObject body;
        private final String token;

        Call(String method, String path, Map<String, String> params, JSONObject body, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.token = token;
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        /** The logged-in caller's user id, from the session token; null when not logged in. */
        public String userId() {
            return token == null ? null : sessions.get(token);
        }

        /** The caller's user id; ApiError 1004 ("log in again") when not logged in. */
        public String requireUser() throws ApiError {
            String id = userId();
            if (id == null) {
                throw new ApiError(1004, "请重新登录 / Please log in again");
            }
            return id;
        }
    }

    /** The stored data, seeded from seed/*.json; routes read and change it under synchronized(data). */
    public final JSONObject data;
    final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final HttpServer http;

    private StandInServer(JSONObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        for (Area area : AREAS) {
            area.register(this);
        }
        http.start();
    }

    /** Starts a server on a free loopback port with fresh seed data and points the app at it. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(loadSeed());
        System.setProperty(ServerConfig.URL_PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(ServerConfig.URL_PROPERTY);
    }

    /**
     * Registers a path, without its leading "/" (e.g. "user/login"), for every method. A segment
     * "{name}" (as Retrofit writes it, e.g. "sp/{spId}/details") stands for any value, which the
     * route reads as the parameter of that name.
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of path: its own, or one whose "{name}" segments the path fills (put into params). */
    private Route find(String path, Map<String, String> params) {
        Route route = routes.get(path);
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] names = e.getKey().split("/");
            Map<String, String> values = new HashMap<String, String>();
            boolean fits = route == null && names.length == parts.length;
            for (int i = 0; fits && i < parts.length; i++) {
                if (names[i].startsWith("{")) {
                    values.put(names[i].substring(1, names[i].length() - 1), parts[i]);
                } else {
                    fits = names[i].equals(parts[i]);
                }
            }
            if (fits) {
                params.putAll(values);
                route = e.getValue();
            }
        }
        return route;
    }

    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** One page of items: "page" from 1 and "pageSize" (default 20) of the call. */
    public static List<Object> page(List<Object> items, Call call) {
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<Object>(items.subList(from, Math.min(items.size(), from + size)));
    }

    public static JSONObject envelope(int code, String tips, Object responseData) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("tips", tips);
        JSONObject reply = new JSONObject();
        reply.put("result", result);
        reply.put("responseData", responseData);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new HashMap<String, String>();
        Route route = find(path, params);
        int status = 200;
        String reply;
        if (route == null) {
            status = 404;
            reply = "{}";
        } else {
            try {
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                JSONObject json = null;
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.contains("json") && !body.isEmpty()) {
                    json = JSON.parseObject(body);
                    for (Map.Entry<String, Object> e : json.entrySet()) {
                        params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                } else {
                    parseForm(body, params);
                }
                Call call = new Call(exchange.getRequestMethod(), path, params, json,
                        exchange.getRequestHeaders().getFirst("token"));
                Object responseData;
                synchronized (data) {
                    responseData = route.handle(call);
                }
                reply = JSON.toJSONString(envelope(0, "", responseData));
            } catch (ApiError e) {
                reply = JSON.toJSONString(envelope(e.code, e.getMessage(), null));
            } catch (RuntimeException e) {
                status = 500;
                reply = "{}";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * The seed: every stubs/server/seed/*.json of the working directory (one file an area), their
     * top-level keys merged.
     */
    private static JSONObject loadSeed() throws IOException {
        JSONObject seed = new JSONObject();
        File[] files = new File("stubs/server/seed").listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no stubs/server/seed folder in " + new File("").getAbsolutePath());
        }
        for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
                seed.putAll(JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)));
            }
        }
        return seed;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println("stand-in server at " + server.url());
        Thread.currentThread().join();
    }
}
