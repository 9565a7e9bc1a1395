// Stand-in for the app's two servers, which can't be had here: the voucher service and the app's
// API at the endpoint that a voucher names. One HTTPS server on 127.0.0.1 serves both, from the
// data in seed.json beside this file, kept in memory while it runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    static final int PAGE_SIZE = 25;
    private static final String PASSWORD = "changeit";

    private final SSLContext mSslContext;
    private HttpsServer mServer;
    private String mUrl;
    private final JsonObject mSeed;
    private final List<JsonObject> mMessages = new ArrayList<>();
    private final Map<String, JsonObject> mTokens = new HashMap<>();
    private final Map<Long, String> mDevices = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private int mNextMessageId = 1;

    /**
     * Loads the seed folder's data and the key pair in the keystore.
     */
    public Backend(File seedFolder, File keystore) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(new File(seedFolder, "seed.json")), StandardCharsets.UTF_8)) {
            mSeed = new Gson().fromJson(reader, JsonObject.class);
        }
        File[] files = new File(seedFolder, "files").listFiles();
        for (File file : files == null ? new File[0] : files) {
            mFiles.put(file.getName(), Files.readAllBytes(file.toPath()));
        }

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream input = new FileInputStream(keystore)) {
            keyStore.load(input, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD.toCharArray());
        mSslContext = SSLContext.getInstance("TLS");
        mSslContext.init(keyManagers.getKeyManagers(), null, null);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(new File("stubs/backend"), new File("target/backend.jks"));
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Backend at " + backend.url());
    }

    /**
     * Serves on 127.0.0.1 at the port (0 picks a free one), with the data it holds so far.
     */
    public synchronized void start(int port) throws IOException {
        mServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setHttpsConfigurator(new HttpsConfigurator(mSslContext));
        mServer.createContext("/", this::handle);
        mUrl = "https://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        if (mNextMessageId == 1) {
            // the seed's messages name their sender's picture by this server's address
            for (JsonElement message : mSeed.getAsJsonArray("messages")) {
                JsonObject seeded = message.getAsJsonObject();
                addMessage(seeded.get("groupid").getAsLong(), user(seeded.get("userid").getAsLong()),
                        seeded.get("text").getAsString(), null, null, seeded.get("created_at").getAsLong());
            }
        }
        mServer.start();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String url() {
        return mUrl;
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The device registered for the user, or null.
     */
    public synchronized String device(long userId) {
        return mDevices.get(userId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        String type = "application/json";
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
            Request request = new Request(exchange);
            if (path.startsWith("files/") && mFiles.containsKey(path.substring(6))) {
                answer = mFiles.get(path.substring(6));
                type = URLConnection.guessContentTypeFromName(path);
            } else {
                JsonObject json = path.equals("voucher_check.php") ? checkVoucher(query.get("k"), query.get("Voucher"))
                        : api(path, query, request, exchange.getRequestHeaders().getFirst("Token"));
                answer = json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    /**
     * Keyed by the code when the seed has that code for that customer; empty otherwise.
     */
    private JsonObject checkVoucher(String customerId, String code) {
        JsonObject answer = new JsonObject();
        for (JsonElement voucher : mSeed.getAsJsonArray("vouchers")) {
            JsonObject entry = voucher.getAsJsonObject();
            if (entry.get("code").getAsString().equals(code) && entry.get("customer").getAsString().equals(customerId)
                    && !entry.has("revoked")) {
                JsonObject server = new JsonObject();
                server.addProperty("CustomerID", customerId);
                server.addProperty("ServerName", mUrl);
                answer.add(code, server);
            }
        }
        return answer;
    }

    private JsonObject api(String path, Map<String, String> query, Request request, String token) {
        if (path.equals("api/user/login")) {
            JsonObject user = login(request.fields.get("username"), request.fields.get("password"));
            if (user == null) {
                return error("login_failed", list("The user name or the password is wrong."));
            }
            String newToken = UUID.randomUUID().toString();
            mTokens.put(newToken, user);
            JsonObject answer = userAnswer(user);
            answer.getAsJsonObject("response").getAsJsonObject("user").addProperty("token", newToken);
            return answer;
        }
        JsonObject user = token == null ? null : mTokens.get(token);
        if (user == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("token", "The token is missing or invalid.");
            return answer("errors", answer, false);
        }
        long userId = user.get("oid").getAsLong();
        switch (path) {
            case "api/user/register-device":
                if (isEmpty(request.fields.get("fcm_token"))) return error("fcm_token", list("The fcm token is required."));
                if (isEmpty(request.fields.get("device_id"))) return error("device_id", list("The device id is required."));
                mDevices.put(userId, request.fields.get("device_id"));
                return answer("response", new Gson().toJsonTree("registered"), true);
            case "api/user/logout":
                if (isEmpty(query.get("device_id"))) return error("device_id", list("The device id is required."));
                mDevices.remove(userId);
                return answer("response", new Gson().toJsonTree("logged out"), true);
            case "api/user/profile":
                if (request.fields.containsKey("mobile")) user.addProperty("mobile", request.fields.get("mobile"));
                return userAnswer(user);
            case "api/user/profile/image":
                user.addProperty("picture", store(request.files.get("picture"), request.fileNames.get("picture")));
                JsonObject picture = new JsonObject();
                picture.addProperty("picture", fileUrl(user.get("picture").getAsString()));
                return answer("response", picture, true);
            case "api/chat/groups":
                return groups(user);
            case "api/chat/messages":
                return messages(Long.parseLong(query.get("groupid")), Integer.parseInt(query.get("page")));
            case "api/chat/messages/send":
                return send(user, request);
            default:
                return null;
        }
    }

    private JsonObject login(String username, String password) {
        for (JsonElement user : mSeed.getAsJsonArray("users")) {
            JsonObject entry = user.getAsJsonObject();
            if (entry.get("username").getAsString().equals(username) && entry.get("password").getAsString().equals(password)) {
                return entry;
            }
        }
        return null;
    }

    private JsonObject user(long userId) {
        for (JsonElement user : mSeed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("oid").getAsLong() == userId) return user.getAsJsonObject();
        }
        throw new IllegalArgumentException("no user " + userId);
    }

    /**
     * A user as the app reads it: no user name or password, the picture as a URL.
     */
    private JsonObject publicUser(JsonObject user) {
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"oid", "firstname", "lastname", "mobile", "is_employee"}) {
            answer.add(field, user.get(field));
        }
        answer.addProperty("picture", fileUrl(user.get("picture").getAsString()));
        return answer;
    }

    private JsonObject userAnswer(JsonObject user) {
        JsonObject response = new JsonObject();
        response.add("user", publicUser(user));
        return answer("response", response, true);
    }

    /**
     * The user's groups; a group of two is named after the other member and shows that member's
     * picture and mobile.
     */
    private JsonObject groups(JsonObject user) {
        long userId = user.get("oid").getAsLong();
        JsonArray groups = new JsonArray();
        for (JsonElement seeded : mSeed.getAsJsonArray("groups")) {
            JsonObject group = seeded.getAsJsonObject();
            JsonArray members = group.getAsJsonArray("members");
            if (!members.contains(user.get("oid"))) continue;
            JsonObject answer = new JsonObject();
            answer.add("oid", group.get("oid"));
            answer.add("onlyemployees", group.get("onlyemployees"));
            JsonArray users = new JsonArray();
            for (JsonElement member : members) {
                users.add(publicUser(user(member.getAsLong())));
            }
            answer.add("users", users);
            if (members.size() == 2) {
                JsonObject other = publicUser(user(members.get(members.get(0).getAsLong() == userId ? 1 : 0).getAsLong()));
                answer.addProperty("name", other.get("firstname").getAsString() + " " + other.get("lastname").getAsString());
                answer.add("avatar", other.get("picture"));
                answer.add("mobile", other.get("mobile"));
            } else {
                answer.add("name", group.get("name"));
            }
            List<JsonObject> messages = groupMessages(group.get("oid").getAsLong());
            answer.add("lastmessage", messages.isEmpty() ? null : messages.get(0));
            groups.add(answer);
        }
        JsonObject response = new JsonObject();
        response.add("groups", groups);
        return answer("response", response, true);
    }

    /**
     * One page of the group's messages, newest first; page 0 answers as page 1.
     */
    private JsonObject messages(long groupId, int page) {
        List<JsonObject> messages = groupMessages(groupId);
        int from = Math.min((Math.max(page, 1) - 1) * PAGE_SIZE, messages.size());
        int to = Math.min(from + PAGE_SIZE, messages.size());
        JsonArray pageMessages = new JsonArray();
        messages.subList(from, to).forEach(pageMessages::add);
        JsonObject response = new JsonObject();
        response.addProperty("hasMorePages", to < messages.size());
        response.add("messages", pageMessages);
        return answer("response", response, true);
    }

    private List<JsonObject> groupMessages(long groupId) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : mMessages) {
            if (message.get("groupid").getAsLong() == groupId) messages.add(0, message);
        }
        return messages;
    }

    private JsonObject send(JsonObject user, Request request) {
        long groupId = Long.parseLong(request.fields.get("groupid"));
        JsonObject message;
        if (request.files.containsKey("file")) {
            String name = request.fileNames.get("file");
            message = addMessage(groupId, user, null, fileUrl(store(request.files.get("file"), name)), name,
                    System.currentTimeMillis() / 1000);
        } else {
            message = addMessage(groupId, user, request.fields.get("text"), null, null, System.currentTimeMillis() / 1000);
        }
        JsonObject response = new JsonObject();
        response.add("message", message);
        return answer("response", response, true);
    }

    private JsonObject addMessage(long groupId, JsonObject user, String text, String file, String fileName, long createdAt) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(mNextMessageId++));
        message.addProperty("groupid", groupId);
        message.addProperty("userid", user.get("oid").getAsLong());
        message.addProperty("user_name", user.get("firstname").getAsString() + " " + user.get("lastname").getAsString());
        message.addProperty("user_picture", fileUrl(user.get("picture").getAsString()));
        message.addProperty("text", text);
        message.addProperty("file", file);
        message.addProperty("original_filename", fileName);
        String fileType = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        message.addProperty("smaller_image", fileType != null && fileType.startsWith("image/") ? file : null);
        message.addProperty("created_at", createdAt);
        mMessages.add(message);
        return message;
    }

    /**
     * Keeps an uploaded file under a new name and gives that name.
     */
    private String store(byte[] content, String name) {
        String storedName = UUID.randomUUID() + "_" + new File(name).getName();
        mFiles.put(storedName, content);
        return storedName;
    }

    private String fileUrl(String name) {
        return mUrl + "files/" + name;
    }

    private static JsonObject error(String field, JsonElement messages) {
        JsonObject errors = new JsonObject();
        errors.add(field, messages);
        return answer("errors", errors, false);
    }

    private static JsonObject answer(String key, JsonElement value, boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.add("errors", null);
        answer.add("response", null);
        answer.add(key, value);
        return answer;
    }

    private static JsonArray list(String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return list;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null) return values;
        for (String pair : encoded.split("&")) {
            int split = pair.indexOf('=');
            if (split < 0) continue;
            try {
                values.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"), URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return values;
    }

    /**
     * The form fields and files of a request body, url-encoded or multipart.
     */
    private static final class Request {
        final Map<String, String> fields;
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            InputStream input = exchange.getRequestBody();
            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                body.write(buffer, 0, read);
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                fields = new HashMap<>();
                readParts(body.toByteArray(), ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields = decode(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        private void readParts(byte[] body, byte[] boundary) {
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int end = indexOf(body, boundary, headersStart);
                if (end < 0) return;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = new byte[end - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = end;
            }
        }

        private static String attribute(String headers, String attribute) {
            String key = " " + attribute + "=\"";
            int start = headers.indexOf(key);
            return start < 0 ? null : headers.substring(start + key.length(), headers.indexOf('"', start + key.length()));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
