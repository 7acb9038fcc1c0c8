package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's own backend (its business, common and ad-config hosts), which can't be had
 * here: a small JDK HttpServer on 127.0.0.1 that answers every path the app calls. It checks and
 * decrypts the app's signed, encrypted requests with the keys of the app's config asset (Protocol),
 * and encrypts its answers where the app decrypts them. It does the work for real: visitors,
 * feedback, contact-us and chat messages are kept, upload URLs point back here and keep the PUT
 * file, objects in an uploaded photo are counted, product and food codes are looked up in
 * catalog.json, whose books also answer the Google Books search (the config asset points the app's
 * Google Books host here), configs and plans are served from the JSON files beside this class.
 * Purchase checks always refuse and no user is VIP. AI chat replies and image generation are beyond
 * a served package: plain stand-in answers (ChatApi). Start it alone with main([port
 * [projectRoot]]) (by default the port of the asset's hostUrl) or in-process with start(port,
 * projectRoot).
 */
public final class BackendServer {
    static final String IV_HEADER = "X-Yolo-Auth";
    static final String SIGN_HEADER = "Authorization";
    static final String TOKEN_HEADER = "x-token";

    /** The ad layer's client (com.telsavio ServerResult) reads the result code under "error". */
    private static final Set<String> AD_LAYER_PATHS = Set.of("/ad/cloud_config");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Protocol protocol;
    private final JsonObject catalog;
    private final JsonObject configs;
    private final JsonElement upgradeConfig;
    private final JsonElement subscriptionPlans;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> conversations = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Set<String> uploadNames = ConcurrentHashMap.newKeySet();
    private final AtomicLong messageIds = new AtomicLong();

    private BackendServer(int port, Path projectRoot) throws IOException {
        Path data = projectRoot.resolve("stubs/backend");
        protocol = new Protocol(projectRoot.resolve("src/main/assets"));
        catalog = read(data.resolve("catalog.json")).getAsJsonObject();
        configs = read(data.resolve("configs.json")).getAsJsonObject();
        upgradeConfig = read(data.resolve("upgrade_config.json"));
        subscriptionPlans = read(data.resolve("subscription_plans.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Port 0 takes any free port; the project root holds stubs/backend and src/main/assets. */
    public static BackendServer start(int port, Path projectRoot) throws IOException {
        BackendServer backend = new BackendServer(port, projectRoot);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args.length > 1 ? args[1] : ".");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : new Protocol(root.resolve("src/main/assets")).port;
        BackendServer backend = start(port, root);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What was kept of one kind of call (visitor, feedback, first_open, install, heartbeat ...). */
    public List<JsonObject> records(String kind) {
        return records.getOrDefault(kind, Collections.emptyList());
    }

    /** Forgets what was recorded and the conversations kept, as a fresh server would start. */
    public void reset() {
        records.clear();
        conversations.clear();
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
    }

    /** A result code with its message and data, as the app's response envelopes carry them. */
    private static final class Reply {
        final int code;
        final String msg;
        final JsonElement data;
        final String text;

        Reply(int code, String msg, JsonElement data, String text) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.text = text;
        }

        static Reply ok(JsonElement data) {
            return new Reply(0, "success", data, null);
        }

        static Reply refuse(int code, String msg) {
            return new Reply(code, msg, new JsonObject(), null);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/upload/") || path.startsWith("/files/")) {
                file(exchange, path);
                return;
            }
            Headers headers = exchange.getRequestHeaders();
            String iv = headers.getFirst(IV_HEADER);
            String sign = headers.getFirst(SIGN_HEADER);
            String token = headers.getFirst(TOKEN_HEADER);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

            Protocol.Keys keys = token == null ? null : protocol.byToken(token);
            if (token != null && keys == null) {
                send(exchange, 401, "unknown x-token");
                return;
            }
            if (sign != null && !body.isEmpty()) {
                // The signature names the entry: both hosts may send one x-token (HttpConfigManager.reload).
                Protocol.Keys signer = protocol.bySignature(body, sign);
                if (signer == null || iv == null) {
                    send(exchange, 401, "bad signature");
                    return;
                }
                keys = signer;
                body = Protocol.decrypt(keys, iv, body);
            } else if (!body.isBlank() && !body.trim().startsWith("{")) {
                send(exchange, 401, "unsigned encrypted body");
                return;
            }

            JsonObject params = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) params.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }

            Reply reply = route(path, params);
            if (reply == null) {
                send(exchange, 404, "no such path: " + path);
                return;
            }
            if (reply.text != null) {
                send(exchange, 200, reply.text);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty(AD_LAYER_PATHS.contains(path) ? "error" : "code", reply.code);
            envelope.addProperty("msg", reply.msg);
            envelope.add("data", reply.data);
            String json = gson.toJson(envelope);
            if (keys != null && iv != null) {
                // Answered in kind: the app decrypts a body that comes with its own IV header.
                String responseIv = randomText(16);
                exchange.getResponseHeaders().set(IV_HEADER, responseIv);
                json = Protocol.encrypt(keys, responseIv, json);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, json);
        } catch (GeneralSecurityException | RuntimeException e) {
            send(exchange, 400, "bad request: " + e);
        }
    }

    private Reply route(String path, JsonObject params) {
        // The chat library's AI endpoints (chat, roles, picture tasks): ChatApi.
        Object chat = ChatApi.reply(path, params);
        if (chat != null) {
            return chat instanceof String ? new Reply(0, "success", null, (String) chat) : Reply.ok((JsonElement) chat);
        }
        if (path.startsWith("/pay/gp")) {
            // Purchase verification (gpPayPath may carry a version suffix): the stand-in never verifies.
            record("purchase_check", params);
            return Reply.refuse(403, "purchase not verified");
        }
        switch (path) {
            case "/login/visitor": return visitorLogin(params);
            case "/prod/api/first_open": return firstOpen(params);
            case "/hi": return acknowledge("heartbeat", params);
            case "/prod/api/upgrade_config": return Reply.ok(upgradeConfig);
            case "/prod/api/fcm/token": return acknowledge("fcm_token", params);
            case "/api/subscription/cfg": return Reply.ok(subscriptionPlans);
            case "/vip/status": return vipStatus(params);
            case "/chat/pay/resource":
                record("purchase_check", params);
                return Reply.refuse(403, "purchase not verified");
            case "/feedback": return acknowledge("feedback", params);
            case "/gcs/qrcode/upload/url": return uploadUrl(params);
            case "/find_item": return findItem(params);
            case "/food/info": return foodInfo(params);
            case "/food/detail": return foodDetail(params);
            case "/scan_count": return scanCount(params);
            case "/books/v1/volumes": return googleBooks(params);
            case "/chat/user/qa": return postQa(params);
            case "/chat/user/qa/unread": return qaUnread(params);
            case "/chat/user/qa/list": return qaList(params);
            case "/chat/user/conversation/record": return acknowledge("conversation_record", params);
            default:
                // Chat lists and the ad cloud config: served from configs.json.
                return configs.has(path) ? Reply.ok(configs.get(path)) : null;
        }
    }

    private void record(String kind, JsonObject params) {
        JsonObject entry = params.deepCopy();
        entry.addProperty("received_at", System.currentTimeMillis());
        records.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>())).add(entry);
    }

    private Reply acknowledge(String kind, JsonObject params) {
        record(kind, params);
        JsonObject data = new JsonObject();
        data.addProperty("ts", System.currentTimeMillis());
        return Reply.ok(data);
    }

    /** Records the install report and answers the channel it is attributed to (referrer.CnlInfo). */
    private Reply firstOpen(JsonObject params) {
        record("first_open", params);
        JsonObject channel = new JsonObject();
        String cnl = text(params, "cnl");
        channel.addProperty("cnl", cnl.isEmpty() ? text(params, "utm_source") : cnl);
        return Reply.ok(channel);
    }

    private Reply visitorLogin(JsonObject params) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", randomText(16));
        user.addProperty("token", randomText(32));
        JsonObject profile = new JsonObject();
        profile.addProperty("is_visitor", true);
        user.add("profile", profile);
        JsonObject kept = params.deepCopy();
        kept.add("user", user);
        record("visitor", kept);
        return Reply.ok(user);
    }

    private Reply vipStatus(JsonObject params) {
        JsonObject status = new JsonObject();
        status.addProperty("uid", text(params, "uid"));
        status.addProperty("is_vip", false);
        status.addProperty("disable_ad", false);
        status.addProperty("vip_level", 0);
        return Reply.ok(status);
    }

    private Reply uploadUrl(JsonObject params) {
        // ObtainUrlRequest names the suffix suffix_name, the feedback and contact requests suffix.
        String suffix = params.has("suffix_name") ? text(params, "suffix_name") : text(params, "suffix");
        String name = randomText(16) + suffix.replaceAll("[^A-Za-z0-9.]", "");
        uploadNames.add(name);
        record("upload_url", params);
        JsonObject urls = new JsonObject();
        urls.addProperty("upload_url", baseUrl() + "/upload/" + name);
        urls.addProperty("view_url", baseUrl() + "/files/" + name);
        return Reply.ok(urls);
    }

    /** PUT /upload/name keeps the file of a URL handed out; GET /files/name gives it back. */
    private void file(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/upload/") && "PUT".equals(exchange.getRequestMethod()) && uploadNames.contains(name)) {
            uploads.put(name, exchange.getRequestBody().readAllBytes());
            send(exchange, 200, "");
        } else if (path.startsWith("/files/") && uploads.containsKey(name)) {
            byte[] content = uploads.get(name);
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        } else {
            send(exchange, 404, "no such upload");
        }
    }

    private Reply findItem(JsonObject params) {
        String code = text(params, "product_code");
        for (JsonElement product : catalog.getAsJsonArray("products")) {
            if (code.equals(text(product.getAsJsonObject(), "code"))) return Reply.ok(product);
        }
        return Reply.refuse(404, "not found");
    }

    private Reply foodInfo(JsonObject params) {
        String name = text(params, "name").trim();
        for (JsonElement food : catalog.getAsJsonArray("foods")) {
            JsonObject info = food.getAsJsonObject().deepCopy();
            if (name.equalsIgnoreCase(text(info, "food_name"))) {
                info.remove("detail");
                return Reply.ok(info);
            }
        }
        return Reply.refuse(404, "not found");
    }

    private Reply foodDetail(JsonObject params) {
        String id = text(params, "food_id");
        for (JsonElement food : catalog.getAsJsonArray("foods")) {
            JsonObject info = food.getAsJsonObject();
            if (id.equals(text(info, "food_id"))) return Reply.ok(info.get("detail"));
        }
        return Reply.refuse(404, "not found");
    }

    /**
     * Google Books' volume search as the result page asks it (q = "CODE isbn"), answered in Google's
     * own form, unwrapped, from the googlebook sections of the catalog's products.
     */
    private Reply googleBooks(JsonObject params) {
        String code = text(params, "q").split(" ")[0];
        JsonArray items = new JsonArray();
        for (JsonElement product : catalog.getAsJsonArray("products")) {
            JsonObject book = product.getAsJsonObject().getAsJsonObject("googlebook");
            if (book == null || !code.equals(text(product.getAsJsonObject(), "code"))) continue;
            JsonObject info = new JsonObject();
            for (String name : new String[]{"title", "publisher", "publishedDate", "language"}) {
                info.addProperty(name, text(book, name));
            }
            info.add("authors", gson.toJsonTree(List.of(text(book, "authors"))));
            if (book.has("type")) info.add("categories", gson.toJsonTree(List.of(text(book, "type"))));
            JsonObject links = new JsonObject();
            links.addProperty("thumbnail", text(book, "thumbnail"));
            info.add("imageLinks", links);
            JsonObject sale = new JsonObject();
            if (book.has("price")) {
                JsonObject price = new JsonObject();
                price.addProperty("amount", book.get("price").getAsDouble());
                sale.add("retailPrice", price);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", "isbn" + code);
            item.add("volumeInfo", info);
            item.add("saleInfo", sale);
            items.add(item);
        }
        JsonObject volumes = new JsonObject();
        volumes.addProperty("totalItems", items.size());
        volumes.add("items", items);
        return new Reply(0, "success", null, gson.toJson(volumes));
    }

    /** Counts the objects of the picture at the image URL (an upload handed out here, as the app sends it). */
    private Reply scanCount(JsonObject params) {
        record("scan_count", params);
        BufferedImage picture;
        try {
            picture = ImageIO.read(URI.create(text(params, "image")).toURL());
        } catch (IOException | IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null) return Reply.refuse(400, "no picture at the image URL");
        JsonObject result = new JsonObject();
        result.addProperty("image", text(params, "image"));
        result.addProperty("count", countRegions(picture));
        return Reply.ok(result);
    }

    /**
     * The number of separate regions that stand out from the background. The background is the
     * picture's most common colour (to 16 levels a channel); a pixel stands out when a channel is
     * over 48 levels from it; pixels that stand out and touch (8 ways) form one region, and
     * regions under a thousandth of the picture are specks, not objects.
     */
    static int countRegions(BufferedImage picture) {
        int width = picture.getWidth(), height = picture.getHeight();
        int[] rgb = picture.getRGB(0, 0, width, height, null, 0, width);
        int[] bins = new int[4096];
        int background = 0;
        for (int pixel : rgb) {
            int bin = (pixel >> 12 & 0xF00) | (pixel >> 8 & 0xF0) | (pixel >> 4 & 0xF);
            if (++bins[bin] > bins[background]) background = bin;
        }
        boolean[] stands = new boolean[rgb.length];
        for (int i = 0; i < rgb.length; i++) {
            for (int shift = 0; shift < 24; shift += 8) {
                int level = rgb[i] >> shift & 0xFF, centre = (background >> (shift / 2) & 0xF) * 16 + 8;
                if (Math.abs(level - centre) > 48) stands[i] = true;
            }
        }
        int count = 0, minimum = Math.max(4, rgb.length / 1000);
        int[] stack = new int[rgb.length];
        for (int start = 0; start < rgb.length; start++) {
            if (!stands[start]) continue;
            stands[start] = false;
            int size = 0, top = 0;
            stack[top++] = start;
            while (top > 0) {
                int at = stack[--top], x = at % width, y = at / width;
                size++;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= width || ny >= height || !stands[ny * width + nx]) continue;
                        stands[ny * width + nx] = false;
                        stack[top++] = ny * width + nx;
                    }
                }
            }
            if (size >= minimum) count++;
        }
        return count;
    }

    private List<JsonObject> conversation(JsonObject params) {
        String id = params.has("conversation_id") ? text(params, "conversation_id") : "default";
        return conversations.computeIfAbsent(id, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private Reply postQa(JsonObject params) {
        List<JsonObject> messages = conversation(params);
        JsonObject message = new JsonObject();
        long id = messageIds.incrementAndGet();
        message.addProperty("message_id", id);
        JsonArray parts = params.has("parts") ? params.getAsJsonArray("parts") : new JsonArray();
        JsonObject part = parts.isEmpty() ? new JsonObject() : parts.get(0).getAsJsonObject();
        message.addProperty("text", text(part, "text"));
        message.addProperty("image", text(part, "url"));
        message.addProperty("comment_time", System.currentTimeMillis() / 1000);
        message.addProperty("message_type", "user");
        message.addProperty("is_reviewed", false);
        message.addProperty("read", false);
        messages.add(message);
        JsonObject data = new JsonObject();
        data.addProperty("message_id", id);
        return Reply.ok(data);
    }

    /** Unread: the messages of the conversation that no list call has handed out yet. */
    private Reply qaUnread(JsonObject params) {
        int count = 0;
        for (JsonObject message : conversation(params)) if (!message.get("read").getAsBoolean()) count++;
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return Reply.ok(data);
    }

    private Reply qaList(JsonObject params) {
        JsonArray list = new JsonArray();
        for (JsonObject message : conversation(params)) {
            list.add(message.deepCopy());
            message.addProperty("read", true);
        }
        JsonObject data = new JsonObject();
        data.add("messages", list);
        return Reply.ok(data);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String decode(String part) {
        return URLDecoder.decode(part, StandardCharsets.UTF_8);
    }

    private String randomText(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
