/*
 * Stand-in for the app's own server (the one behind network.SecurityApi), which cannot be had.
 * A small HTTP server on 127.0.0.1 that serves exactly the SecurityApi paths (see Api), keeps its
 * state in memory (see Model) and serves uploaded files back. The session token comes in the
 * HTTP header "token". Runs and tests drive it through the static hooks below; the SMS gateway is
 * a device here: codes are printed as "[backend] SMS <phone>: <code>" and read with smsCode.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** Held while a request runs; hold it too when reading {@link #state()}. */
    public static final Object LOCK = new Object();

    static Model model = new Model();
    private static HttpServer server;
    private static volatile int boundPort;
    private static ExecutorService executor;
    private static final Gson GSON = new Gson();

    private Backend() {
    }

    /* ---- hooks for runs and tests ---- */

    /** Starts the server on 127.0.0.1:port (0 = any free port) and answers the port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", Backend::handle);
        server.start();
        boundPort = server.getAddress().getPort();
        return boundPort;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** "http://127.0.0.1:port/", the base URL for Retrofit. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + boundPort + "/";
    }

    /** Forgets every account, session, code, packet, video, order and file. */
    public static void reset() {
        synchronized (LOCK) {
            model = new Model();
        }
    }

    /** The last SMS code sent to the phone (null if none is pending). */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            return model.smsCodes.get(phone);
        }
    }

    /** Adds an account that can log in with phone and password; answers its id. */
    public static String addAccount(String phone, String password, String nickName) {
        synchronized (LOCK) {
            Model.Account a = Api.newAccount();
            a.phone = phone;
            a.password = password;
            a.nickName = nickName;
            return a.id;
        }
    }

    /** Opens a session for the account as a login would; answers its token. */
    public static String newToken(String userId) {
        synchronized (LOCK) {
            if (!model.accounts.containsKey(userId)) throw new IllegalArgumentException("no account " + userId);
            return Api.openSession(model.accounts.get(userId));
        }
    }

    /** Sets an account's balance in yuan, e.g. "100.00". */
    public static void setBalance(String userId, String yuan) {
        synchronized (LOCK) {
            model.accounts.get(userId).balance = new BigDecimal(yuan).setScale(2);
        }
    }

    /** Adds a short video by an existing account to the feed; answers its id. */
    public static String addVideo(String authorId, String videoUrl, String videoCover, String videoDescribe) {
        synchronized (LOCK) {
            if (!model.accounts.containsKey(authorId)) throw new IllegalArgumentException("no account " + authorId);
            Model.Video v = new Model.Video();
            v.id = model.nextId();
            v.authorId = authorId;
            v.videoUrl = videoUrl;
            v.videoCover = videoCover;
            v.videoDescribe = videoDescribe;
            model.videos.put(v.id, v);
            return v.id;
        }
    }

    /** Adds an order launched by an existing account (its name, phone and avatar); answers its id. */
    public static String addOrder(String launcherId, int orderType, String address, String goodsNames, String predictMoney) {
        synchronized (LOCK) {
            if (!model.accounts.containsKey(launcherId)) throw new IllegalArgumentException("no account " + launcherId);
            Model.Order o = new Model.Order();
            o.id = model.nextId();
            o.launcherId = launcherId;
            o.orderType = orderType;
            o.address = address;
            o.goodsNames = goodsNames;
            o.predictMoney = predictMoney;
            model.orders.put(o.id, o);
            return o.id;
        }
    }

    /** The account with this id, or else with this phone (null if none). */
    public static Model.Account account(String idOrPhone) {
        synchronized (LOCK) {
            Model.Account a = model.accounts.get(idOrPhone);
            return a != null ? a : model.byPhone(idOrPhone);
        }
    }

    public static Model.Order order(String id) {
        synchronized (LOCK) {
            return model.orders.get(id);
        }
    }

    /** The whole live state (hold LOCK while reading it). */
    public static Model state() {
        return model;
    }

    /* ---- HTTP ---- */

    /** One request as the handlers see it. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        final List<Part> parts = new ArrayList<>();
        Model.Account user;

        String q(String name) {
            return query.get(name);
        }
    }

    static final class Part {
        String name, filename, contentType;
        byte[] bytes;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("files/") && "GET".equals(method)) {
                serveFile(ex, path.substring(6));
                return;
            }
            Api.Route route = Api.ROUTES.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!route.method.equals(method)) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                r.parts.addAll(multipart(in, type));
            } else if (in.length > 0) {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            JsonObject answer;
            synchronized (LOCK) {
                String token = ex.getRequestHeaders().getFirst("token");
                String uid = token == null ? null : model.sessions.get(token);
                r.user = uid == null ? null : model.accounts.get(uid);
                answer = route.auth && r.user == null ? Api.fail(401, "请先登录") : route.handler.handle(r);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        int dot = name.indexOf('.');
        Model.Upload u;
        synchronized (LOCK) {
            u = model.uploads.get(dot < 0 ? name : name.substring(0, dot));
        }
        if (u == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, u.contentType, u.bytes);
        }
    }

    /** Stores an uploaded part and answers the URL it is served back under. */
    static String store(Part p) {
        Model.Upload u = new Model.Upload();
        u.id = model.nextId();
        u.name = p.filename;
        u.contentType = p.contentType == null ? "application/octet-stream" : p.contentType;
        u.bytes = p.bytes;
        model.uploads.put(u.id, u);
        String ext = "";
        if (p.filename != null && p.filename.lastIndexOf('.') > 0) {
            ext = p.filename.substring(p.filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
        }
        return baseUrl() + "files/" + u.id + ext;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.bytes = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) return piece.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
