// Stand-in for the app's backend API, RSS feed hosts, image hosts and the YouTube Data API's video search:
// one HTTP server the JVM reaches as its proxy; it keeps users, media, ratings, reviews and comments in memory and serves files from a folder.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    interface Handler {
        JsonElement handle(Map<String, String> p);
    }

    private static final String API_HOST = "api.example";
    private static final String UPLOADS = "/uploads/";
    private static final int PAGE_SIZE = 5;

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final JsonArray apps;
    private final JsonArray videos;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> media = new ArrayList<>();
    // media_id -> (user_id -> rating / review), in order of submission
    private final Map<String, LinkedHashMap<String, Double>> ratings = new HashMap<>();
    private final Map<String, LinkedHashMap<String, String>> reviews = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 1;
    private int nextMediaId = 1;

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        apps = readArray("apps.json");
        videos = readArray("videos.json");
        for (JsonElement e : readArray("users.json")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("user_id", String.valueOf(nextUserId++));
            users.add(u);
        }
        for (JsonElement e : readArray("media.json")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("media_id", String.valueOf(nextMediaId++));
            media.add(m);
        }
        handlers.put("get_appid.php", this::getAppId);
        handlers.put("signup.php", this::signup);
        handlers.put("signup_from_other_account.php", this::signup);
        handlers.put("login.php", this::login);
        handlers.put("reset_pass.php", this::resetPass);
        handlers.put("get_media.php", this::getMedia);
        handlers.put("create_media.php", this::createMedia);
        handlers.put("prefer_media.php", this::preferMedia);
        handlers.put("give_review.php", this::giveReview);
        handlers.put("give_rating.php", this::giveRating);
        handlers.put("view_review.php", this::viewReview);
        handlers.put("comments.php", this::comments);
        handlers.put("add_comment.php", this::addComment);
        handlers.put("edit_profile.php", this::editProfile);
        handlers.put("/youtube/v3/search", this::search);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static StubServer start(int port, File dataDir) {
        try {
            return new StubServer(port, dataDir);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("StubServer on 127.0.0.1:" + s.port());
    }

    private JsonArray readArray(String name) throws IOException {
        File f = new File(dataDir, name);
        if (!f.exists()) {
            return new JsonArray();
        }
        try (Reader r = new FileReader(f, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonArray();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            if (host != null && host.indexOf(':') >= 0) {
                host = host.substring(0, host.indexOf(':'));
            }
            String path = uri.getPath();
            Handler h = handlers.get(path.startsWith("/api/") ? path.substring(5) : path);
            if (h != null || path.startsWith("/api/")) {
                if (h == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, String> p = new HashMap<>();
                parseForm(uri.getRawQuery(), p);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
                JsonElement answer;
                synchronized (this) {
                    answer = h.handle(p);
                }
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (API_HOST.equals(host) && path.startsWith(UPLOADS)) {
                byte[] b;
                synchronized (this) {
                    b = uploads.get(path.substring(UPLOADS.length()));
                }
                if (b != null) {
                    send(ex, 200, "image/png", b);
                    return;
                }
            }
            File f = new File(new File(new File(dataDir, "files"), String.valueOf(host)), path);
            if (!f.isFile()) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".xml")) return "application/rss+xml; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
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

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String get(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject answer(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "true" : "false");
        o.addProperty("msg", msg);
        return o;
    }

    private static String number(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private JsonObject findUser(String userId) {
        for (JsonObject u : users) {
            if (str(u, "user_id").equals(userId)) return u;
        }
        return null;
    }

    private JsonObject userAnswer(JsonObject u, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", str(u, "user_id"));
        d.addProperty("name", str(u, "name"));
        d.addProperty("email", str(u, "email"));
        d.addProperty("image", str(u, "image"));
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject o = answer(true, msg);
        o.add("data", data);
        return o;
    }

    private JsonObject mediaJson(JsonObject m) {
        String id = str(m, "media_id");
        String avg = "0";
        LinkedHashMap<String, Double> r = ratings.get(id);
        if (r != null && !r.isEmpty()) {
            double sum = 0;
            for (double v : r.values()) sum += v;
            avg = number(sum / r.size());
        }
        JsonObject o = new JsonObject();
        o.addProperty("media_id", id);
        for (String k : new String[]{"name", "logo", "description", "state", "language"}) {
            o.addProperty(k, str(m, k));
        }
        o.addProperty("avg_rating", avg);
        o.addProperty("status", str(m, "status"));
        o.add("media_detail", m.has("media_detail") ? m.get("media_detail").deepCopy() : new JsonArray());
        return o;
    }

    private JsonElement getAppId(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : apps) {
            if (str(e.getAsJsonObject(), "application_id").equals(get(p, "application_id"))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    private JsonElement signup(Map<String, String> p) {
        String appId = get(p, "app_id");
        JsonObject found = null;
        for (JsonObject u : users) {
            if (str(u, "app_id").equals(appId) && !get(p, "signup_id").isEmpty()
                    && str(u, "signup_type").equals(get(p, "signup_type"))
                    && str(u, "signup_id").equals(get(p, "signup_id"))) {
                found = u;
                break;
            }
        }
        if (found == null && !get(p, "email").isEmpty()) {
            for (JsonObject u : users) {
                if (str(u, "app_id").equals(appId) && str(u, "email").equalsIgnoreCase(get(p, "email"))) {
                    found = u;
                    break;
                }
            }
        }
        if (found != null) {
            return userAnswer(found, "Login successfully");
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(nextUserId++));
        u.addProperty("app_id", appId);
        u.addProperty("signup_type", get(p, "signup_type"));
        u.addProperty("signup_id", get(p, "signup_id"));
        u.addProperty("name", get(p, "name"));
        u.addProperty("email", get(p, "email"));
        u.addProperty("password", "");
        u.addProperty("image", get(p, "profile_picture"));
        users.add(u);
        return userAnswer(u, "Signup successfully");
    }

    private JsonElement login(Map<String, String> p) {
        for (JsonObject u : users) {
            if (str(u, "app_id").equals(get(p, "app_id")) && str(u, "email").equalsIgnoreCase(get(p, "email"))
                    && !str(u, "password").isEmpty() && str(u, "password").equals(get(p, "password"))) {
                return userAnswer(u, "Login successfully");
            }
        }
        return answer(false, "Invalid email or password");
    }

    private JsonElement resetPass(Map<String, String> p) {
        String email = get(p, "email");
        for (JsonObject u : users) {
            if (!email.isEmpty() && str(u, "email").equalsIgnoreCase(email)) {
                return answer(true, "Password reset link sent to " + email);
            }
        }
        return answer(false, "Email not registered");
    }

    private JsonElement getMedia(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonObject m : media) {
            if (str(m, "app_id").equals(get(p, "app_id")) && str(m, "media_type").equals(get(p, "media_type"))) {
                data.add(mediaJson(m));
            }
        }
        JsonObject o = answer(true, data.size() == 0 ? "No media found" : "Media list");
        o.add("data", data);
        return o;
    }

    private JsonElement createMedia(Map<String, String> p) {
        JsonArray detail = null;
        try {
            JsonElement e = JsonParser.parseString(get(p, "media_detail"));
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) detail = e.getAsJsonArray();
        } catch (RuntimeException e) {
            detail = null;
        }
        if (get(p, "name").trim().isEmpty()) {
            return answer(false, "Media name is required");
        }
        if (detail == null) {
            return answer(false, "At least one media link is required");
        }
        JsonObject m = new JsonObject();
        m.addProperty("media_id", String.valueOf(nextMediaId++));
        for (String k : new String[]{"app_id", "user_id", "media_type", "name", "logo", "description", "state", "language"}) {
            m.addProperty(k, get(p, k));
        }
        m.addProperty("status", "Pending");
        m.add("media_detail", detail);
        media.add(m);
        return answer(true, "Media added successfully");
    }

    private JsonElement preferMedia(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonObject m : media) {
            if (str(m, "app_id").equals(get(p, "app_id")) && !get(p, "user_id").isEmpty()
                    && str(m, "user_id").equals(get(p, "user_id"))) {
                data.add(mediaJson(m));
            }
        }
        JsonObject o = data.size() == 0 ? answer(false, "No media found") : answer(true, "Your media");
        o.add("data", data);
        return o;
    }

    private JsonElement giveReview(Map<String, String> p) {
        String review = get(p, "review").trim();
        if (review.isEmpty()) {
            return answer(false, "Review can not be empty");
        }
        LinkedHashMap<String, String> r = reviews.computeIfAbsent(get(p, "media_id"), k -> new LinkedHashMap<>());
        r.remove(get(p, "user_id"));
        r.put(get(p, "user_id"), review);
        return answer(true, "Review submitted successfully");
    }

    private JsonElement giveRating(Map<String, String> p) {
        double rating;
        try {
            rating = Double.parseDouble(get(p, "rating"));
        } catch (NumberFormatException e) {
            return answer(false, "Invalid rating");
        }
        ratings.computeIfAbsent(get(p, "media_id"), k -> new LinkedHashMap<>()).put(get(p, "user_id"), rating);
        return answer(true, "Rating submitted successfully");
    }

    private JsonObject reviewItem(String mediaId, String userId, String review) {
        JsonObject u = findUser(userId);
        Double rating = ratings.containsKey(mediaId) ? ratings.get(mediaId).get(userId) : null;
        JsonObject o = new JsonObject();
        o.addProperty("name", u == null ? "" : str(u, "name"));
        o.addProperty("review", review);
        o.addProperty("rating", rating == null ? "0" : number(rating));
        return o;
    }

    private JsonElement viewReview(Map<String, String> p) {
        String mediaId = get(p, "media_id");
        String userId = get(p, "user_id");
        LinkedHashMap<String, String> r = reviews.get(mediaId);
        if (r == null || r.isEmpty()) {
            JsonObject o = answer(false, "No reviews yet");
            o.addProperty("page", 0);
            o.add("data", new JsonArray());
            return o;
        }
        JsonArray mine = new JsonArray();
        List<JsonObject> others = new ArrayList<>();
        for (Map.Entry<String, String> e : r.entrySet()) {
            JsonObject item = reviewItem(mediaId, e.getKey(), e.getValue());
            if (!userId.isEmpty() && e.getKey().equals(userId)) mine.add(item);
            else others.add(item);
        }
        int pages = Math.max(1, (others.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page;
        try {
            page = Integer.parseInt(get(p, "page"));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray other = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < others.size() && i < page * PAGE_SIZE; i++) {
            other.add(others.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("my_review", page == 1 ? mine : new JsonArray());
        d.add("other_review", other);
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject o = answer(true, "Reviews");
        o.addProperty("page", pages);
        o.add("data", data);
        return o;
    }

    private JsonElement comments(Map<String, String> p) {
        List<JsonObject> list = comments.get(get(p, "id"));
        if (list == null || list.isEmpty()) {
            return answer(false, "No comments");
        }
        JsonArray data = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            data.add(list.get(i).deepCopy());
        }
        JsonObject o = answer(true, "Comments");
        o.add("data", data);
        return o;
    }

    private JsonElement addComment(Map<String, String> p) {
        JsonObject u = findUser(get(p, "user_id"));
        if (u == null) {
            return answer(false, "User not found");
        }
        String text = get(p, "comment").trim();
        if (text.isEmpty()) {
            return answer(false, "Comment can not be empty");
        }
        JsonObject c = new JsonObject();
        c.addProperty("name", str(u, "name"));
        c.addProperty("comment", text);
        c.addProperty("image", str(u, "image"));
        comments.computeIfAbsent(get(p, "video_id"), k -> new ArrayList<>()).add(c);
        return answer(true, "Comment added");
    }

    private JsonElement editProfile(Map<String, String> p) {
        JsonObject u = findUser(get(p, "user_id"));
        if (u == null) {
            return answer(false, "User not found");
        }
        u.addProperty("name", get(p, "name"));
        u.addProperty("password", get(p, "password"));
        if (!get(p, "image").isEmpty()) {
            String file = "user_" + str(u, "user_id") + ".png";
            uploads.put(file, Base64.getMimeDecoder().decode(get(p, "image")));
            u.addProperty("image", "http://" + API_HOST + UPLOADS + file);
        }
        JsonObject d = new JsonObject();
        d.addProperty("name", str(u, "name"));
        d.addProperty("image", str(u, "image"));
        JsonObject o = answer(true, "Profile updated successfully");
        o.add("data", d);
        return o;
    }

    // YouTube search: videos whose title holds q, of channelId when one is given, at most maxResults (default 5).
    private JsonElement search(Map<String, String> p) {
        String q = get(p, "q").toLowerCase();
        String channel = get(p, "channelId");
        // The default of 5 matches the YouTube Data API, which accepts only 0 to 50; here any
        // integer is taken, and a non-numeric value makes parseInt throw instead of giving the
        // API's error answer.
        int max = p.containsKey("maxResults") ? Integer.parseInt(p.get("maxResults")) : 5;
        JsonArray items = new JsonArray();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            // Only the title is matched, as a case-insensitive substring, and hits keep the file's
            // order, unlike the YouTube Data API's ranked full-text search; the key and part
            // parameters are ignored.
            if (items.size() < max && str(v, "title").toLowerCase().contains(q)
                    && (channel.isEmpty() || channel.equals(str(v, "channel_id")))) {
                JsonObject snippet = new JsonObject();
                snippet.addProperty("title", str(v, "title"));
                snippet.addProperty("channelId", str(v, "channel_id"));
                // Each item holds only a snippet with title and channelId, while YouTube Data API
                // search items also carry an id object with the videoId, and their snippets carry
                // description and thumbnails.
                JsonObject item = new JsonObject();
                item.add("snippet", snippet);
                items.add(item);
            }
        }
        // Only items is returned, without the API's kind, pageInfo or nextPageToken, so a caller
        // never gets a further page.
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }
}
