/*
 * Stand-in for the photo-upload host that the Qiniu SDK posts files to (multipart POST of token,
 * key and file to "/", reply {"key","hash"}) and for the image host that serves them back under
 * <base>files/<key>. Upload tokens are made by the shop server (uploadToken.do) in the SDK's
 * "accessKey:signature:policy" form and checked here.
 */
package replacement;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class UploadService {

    static final String ACCESS_KEY = "replacement";
    private final byte[] secret = Long.toHexString(System.nanoTime()).getBytes(StandardCharsets.UTF_8);
    private final String baseUrl;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    UploadService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** An upload token for the bucket, valid for an hour. */
    public String makeToken(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded;
    }

    /** The URL under which a stored key is served. */
    public String urlOf(String key) {
        return baseUrl + "files/" + key;
    }

    /** Stores a file under key and returns its URL. */
    public String store(String key, byte[] data, String fileName) {
        files.put(key, data);
        types.put(key, guessType(fileName != null ? fileName : key));
        return urlOf(key);
    }

    public byte[] read(String key) {
        return files.get(key);
    }

    ReplacementServer.Reply handle(ReplacementServer.Req req) {
        if ("GET".equals(req.method) && req.path.startsWith("/files/")) {
            String key = req.path.substring("/files/".length());
            byte[] data = files.get(key);
            return data == null ? null : ReplacementServer.Reply.bytes(types.get(key), data);
        }
        if ("POST".equals(req.method) && req.files.containsKey("file")) {
            String error = checkToken(req.get("token"));
            if (error != null) {
                JsonObject e = new JsonObject();
                e.addProperty("error", error);
                ReplacementServer.Reply r = ReplacementServer.Reply.json(e);
                r.status = 401;
                return r;
            }
            byte[] data = req.files.get("file");
            // The reply's hash, which is also the default key, is plain lowercase hex SHA-1,
            // unlike Qiniu, which reports its own etag form, a URL-safe Base64 value.
            String hash = sha1Hex(data);
            String key = req.get("key", hash);
            store(key, data, req.fileNames.get("file"));
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("hash", hash);
            return ReplacementServer.Reply.json(o);
        }
        return null;
    }

    private String checkToken(String token) {
        if (token == null) {
            return "token not specified";
        }
        String[] parts = token.split(":");
        // Only the signature and deadline are checked; the policy's scope is never compared with
        // the bucket or key of the upload, unlike Qiniu, which rejects an upload that the token's
        // scope does not cover.
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !b64(hmac(parts[2])).equals(parts[1])) {
            return "bad token";
        }
        JsonObject policy = ReplacementServer.GSON.fromJson(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return "expired token";
        }
        return null;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    static String sha1Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }
}
