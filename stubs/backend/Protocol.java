package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's side of the app's request scheme (BaseHttpClientFactory, RequestManager): the body is
 * Base64 of AES/CBC with the 16-character IV from the request's header, signed with HmacMD5 over that
 * Base64 text. The keys are the app's own: each entry of its asset http_yolo_config.json, with the
 * token asset the entry names, is read from the app's assets folder, so nothing is held twice.
 */
final class Protocol {
    static final String CONFIG_ASSET = "http_yolo_config.json";

    /** One entry of the config asset: the x-token it sends, its HMAC key and its AES key. */
    static final class Keys {
        final String name;
        final String xToken;
        final String hmacKey;
        final byte[] aesKey;

        Keys(String name, String xToken, String hmacKey, byte[] aesKey) {
            this.name = name;
            this.xToken = xToken;
            this.hmacKey = hmacKey;
            this.aesKey = aesKey;
        }
    }

    final List<Keys> keys = new ArrayList<>();
    /** The port of the hosts the asset points the app at, where main() listens by default. */
    int port = -1;

    Protocol(Path assets) throws IOException {
        JsonObject config = JsonParser.parseString(
                Files.readString(assets.resolve(CONFIG_ASSET), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            if (!entry.getValue().isJsonObject()) continue;
            JsonObject model = entry.getValue().getAsJsonObject();
            if (!model.has("assetsResXTokenName")) continue;
            if (port < 0 && model.has("hostUrl")) port = URI.create(text(model, "hostUrl")).getPort();
            byte[] raw = Files.readAllBytes(assets.resolve(model.get("assetsResXTokenName").getAsString()));
            keys.add(new Keys(entry.getKey(), text(model, "headerXToken"), text(model, "hmacMd5Key"),
                    md5Hex(raw).getBytes(StandardCharsets.US_ASCII)));
        }
    }

    private static String text(JsonObject model, String name) {
        return model.has(name) ? model.get(name).getAsString() : "";
    }

    Keys byToken(String xToken) {
        for (Keys k : keys) if (k.xToken.equals(xToken)) return k;
        return null;
    }

    /** The entry whose HMAC key gives this signature over the body text as sent; null when none. */
    Keys bySignature(String body, String sign) {
        for (Keys k : keys) if (hmacMd5(body, k.hmacKey).equalsIgnoreCase(sign.trim())) return k;
        return null;
    }

    static String hmacMd5(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(Keys k, String iv, String base64) throws GeneralSecurityException {
        // The app sends Base64.DEFAULT text, which breaks lines every 76 characters.
        byte[] sealed = Base64.getMimeDecoder().decode(base64);
        return new String(cipher(Cipher.DECRYPT_MODE, k, iv).doFinal(sealed), StandardCharsets.UTF_8);
    }

    static String encrypt(Keys k, String iv, String json) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE, k, iv).doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static Cipher cipher(int mode, Keys k, String iv) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k.aesKey, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    static String md5Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
