/*
 * Collects text parameters and file attachments for one request, keeping both in insertion order.
 * RequestBase sends the text as a URL-encoded form through toString, or writes both maps as
 * multipart parts when any file is present.
 */
package fennonex.network.base;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：文本参数按加入顺序发送，含文件时以multipart上传
 */
public class RequestParams {

    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, FilePart> files = new LinkedHashMap<>();

    static class FilePart {
        final File file;
        final String contentType;

        FilePart(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    public void put(String key, String value) {
        // Null keys or values are dropped silently. Putting an existing key replaces its value but
        // keeps its first position.
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file, String contentType) throws FileNotFoundException {
        // Fails at once for a missing file or a directory rather than during upload; the message
        // is the path, or "null".
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.put(key, new FilePart(file, contentType));
    }

    /**
     * Package-private, so request classes in this package can read back sent values.
     */
    String get(String key) {
        return params.get(key);
    }

    /**
     * URL-encoded text parameters, such as a=1&b=2
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are encoded with URLEncoder, so q set to "a b" followed by page 1
            // gives q=a+b&page=1.
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
