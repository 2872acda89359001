/*
 * Sends a request built from getParams to getRequestUrl as a POST form, either on a daemon pool
 * thread or on the calling thread when sync, and hands the body back to the main looper. The body
 * is trimmed to its JSON and parsed with Gson into the type argument of the concrete class. Its
 * return code then picks success, empty or error, and each outcome is reported through
 * RequestStatusBase. A per-instance sequence number discards replies of requests that were
 * replaced or reset. When storage is enabled, the last successful body for the URL is kept in Hawk
 * and delivered once, before the first network call.
 */
package fennonex.network.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import fennonex.network.bean.BaseBean;
import fennonex.network.bean.BaseBeanV1;
import fennonex.network.bean.JavaBean;
import fennonex.util.DataStore;
import fennonex.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求基类：后台线程池发送请求，在主线程解析并回调
 */
public abstract class RequestBase<T extends JavaBean> extends RequestStatusBase {

    /**
     * System property that, when set (e.g. http://127.0.0.1:43210), replaces the scheme and host of
     * every URL sent to the app's own backend.
     */
    public static final String HOST_PROPERTY = "fennonex.api.host";

    /**
     * Used for both connect and read, so a stalled server fails the request after 15 seconds of
     * either.
     */
    private static final int TIMEOUT_MS = 15000;
    private static final String CACHE_PREFIX = "RequestCache_";

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones; daemon
     * threads do not hold the process open.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "request");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * Date fields in responses must use this pattern, with a 24-hour clock.
     */
    private static final Gson sGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static final RequestObservableFactory sObservableFactory = new RequestObservableFactory();

    protected String TAG = getClass().getSimpleName();
    protected boolean mSync;
    protected T mReturnData;
    /**
     * Set on the first request, so the cached body is read at most once per instance.
     */
    protected boolean mHasRequestFromStorage;

    /** Identifies the latest request, so that results of replaced ones are dropped. */
    private int mSequence;
    /** Params of the latest request. */
    RequestParams mSentParams;

    public T getReturnData() {
        return mReturnData;
    }

    protected RequestParams getParams() {
        // Every request starts from the shared parameters; subclasses add to the object that super
        // returns.
        return getSuffix();
    }

    protected abstract String getRequestUrl();

    protected boolean isHttps() {
        return false;
    }

    /**
     * 公共请求参数
     */
    public static RequestParams getSuffix() {
        RequestParams params = new RequestParams();
        // Hawk values are converted with String.valueOf. When no mac or session is stored, the
        // null default makes put skip that key, so it is not sent.
        params.put("version", hawkString(DataStore.Keys.ConfigVersion.name(), "0"));
        params.put("channel", hawkString(DataStore.Keys.ConfigChannel.name(), "default"));
        params.put("mac", hawkString(DataStore.Keys.ConfigMac.name(), null));
        params.put("PHPSESSID", getSession());
        return params;
    }

    /**
     * Points a backend URL at the host named by the {@link #HOST_PROPERTY} system property, keeping
     * path and query. Without the property the URL is returned unchanged.
     */
    public static String rewriteHost(String url) {
        // Read on each call, so the property can change while the app runs.
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host) || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = scheme + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String rest = url.substring(pathStart);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        // A trailing slash on the property is dropped to avoid a double slash.
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + rest;
    }

    public static <T extends JavaBean, E extends RequestBase<T>> Flowable<E> requestAsync(final E request) {
        // The listener is set before the request starts; disposing runs on the main thread, where
        // the factory counted the subscription.
        return sObservableFactory.<T, E>from(request)
                .mergeWith(Completable.fromAction(request::request))
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void request() {
        request(false);
    }

    /**
     * @param sync true: send and call back on the calling thread; false: send on a pool thread and
     *             call back on the main thread
     */
    public void request(boolean sync) {
        mSync = sync;
        // The pre-increment marks this call as the latest; onResponse ignores any reply that
        // carries an older number.
        final int sequence = ++mSequence;
        if (isStorageEnabled() && !mHasRequestFromStorage) {
            mHasRequestFromStorage = true;
            // The cached body goes through the same parsing as a network one, on the calling
            // thread, before the status is set to fetching below.
            String cached = getStorage();
            if (cached != null) {
                onParseResponse(true, cached);
            }
        }
        // Set after the cache delivery, so the request shows as fetching until the network reply
        // arrives; the error code of an earlier failure is also cleared.
        mStatus = Status.Status_Fetching;
        setErrorCode(0);
        final RequestParams params = getParams();
        // Kept so subclasses can read what was sent, as PageRequestNoTotal does for pagesize.
        mSentParams = params;
        final String url = rewriteHost(getRequestUrl());
        // Params, URL and session are all captured here on the calling thread, so the pool thread
        // only does I/O.
        final String session = getSession();
        if (sync) {
            onResponse(sequence, execute(url, params, session));
        } else {
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final String body = execute(url, params, session);
                    // In async mode, parsing and all listener callbacks happen on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(sequence, body);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void reset() {
        super.reset();
        // A reply still in flight now carries an older number and is dropped.
        mSequence++;
    }

    private void onResponse(int sequence, String body) {
        if (sequence != mSequence) {
            return;
        }
        if (body == null) {
            // A null body comes from execute on an I/O error or a non-2xx status.
            onRequestFailure();
        } else {
            onParseResponse(false, onInterceptBeforeParseResponse(body));
        }
    }

    protected String onInterceptBeforeParseResponse(String response) {
        return response;
    }

    protected void onParseResponse(boolean fromStorage, String response) {
        Log.v(TAG, getClass().getSimpleName() + ":" + response);
        // Skips any text before the first '{' or '[', whichever comes first. For the body
        // ok{"a":[1]}, start becomes 2 and the JSON begins there.
        int start = response.indexOf('{');
        int bracket = response.indexOf('[');
        if (bracket >= 0 && (start < 0 || bracket < start)) {
            start = bracket;
        }
        if (start > 0) {
            response = response.substring(start);
        }
        // Turns each backslash-backslash-slash sequence into a plain slash before Gson sees the
        // text.
        response = response.replace("\\\\/", "/");
        try {
            T bean = parseJson(response);
            if (bean == null) {
                // Thrown here so that an empty body is reported like any other parse failure.
                throw new JsonParseException("empty response");
            }
            int code = 0;
            String reason = null;
            if (bean instanceof BaseBean) {
                BaseBean b = (BaseBean) bean;
                // parseInt throws on a missing or non-numeric code, and the catch below turns that
                // into a parse error, which reaches listeners as a request failure.
                code = Integer.parseInt(b.returnCode);
                reason = b.returnMsg;
                // The session sent on later requests is updated only from live responses, never
                // from the cache.
                if (!fromStorage && !TextUtils.isEmpty(b.PHPSESSID)) {
                    Hawk.put(DataStore.Keys.UserinfoSessionidUser.name(), b.PHPSESSID);
                }
            } else if (bean instanceof BaseBeanV1) {
                code = Integer.parseInt(((BaseBeanV1) bean).code);
                reason = ((BaseBeanV1) bean).msg;
            }

            if (returnSuccess(code)) {
                // Cached data is delivered unless the subclass asks to stay quiet; a live reply is
                // always delivered.
                if (!fromStorage || !isQuietWhenFromStorage()) {
                    onResponseSuccess(fromStorage, bean);
                    onResultSuccess(reason);
                }
                if (isStorageEnabled() && !fromStorage) {
                    // The trimmed body is stored only after a live success, so an error reply
                    // never replaces the cache.
                    setStorage(response);
                }
            } else if (returnEmpty(code)) {
                onResultEmpty(reason);
            } else {
                setErrorCode(code);
                onResultError(reason);
                // For code -1014 from a BaseBeanV1 response, the stored session and login type are
                // removed after listeners have been told of the error.
                if (code == -1014 && bean instanceof BaseBeanV1) {
                    Hawk.delete(DataStore.Keys.UserinfoSessionidUser.name());
                    Hawk.delete(DataStore.Keys.UserinfoLoginType.name());
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from an onResponseSuccess override end up here. Listener
            // exceptions do not, because RequestStatusBase catches them.
            Log.e(TAG, getClass().getSimpleName() + " parse error: " + e, e);
            onParseError();
        }
    }

    protected T parseJson(String json) {
        return sGson.fromJson(json, getBeanType());
    }

    /** The type argument given for T by the concrete request class. */
    private Type getBeanType() {
        // Walks up from the runtime class and takes the first type argument that is a concrete
        // class or a parameterized type, skipping type variables. For RequestCategoryById this
        // yields RequestCategoryById.Bean.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        // With no concrete argument anywhere in the chain, the body is parsed as a plain BaseBean.
        return BaseBean.class;
    }

    /**
     * 解析成功，在UI线程回调
     */
    protected void onResponseSuccess(boolean fromStorage, T bean) {
        // Overrides call super first, so that getReturnData holds the new bean.
        mReturnData = bean;
    }

    protected boolean returnSuccess(int code) {
        // Subclasses can change which codes count as success; returnEmpty then decides which of
        // the remaining codes are reported as empty instead of as errors.
        return code == 0;
    }

    protected boolean returnEmpty(int code) {
        return false;
    }

    protected boolean isQuietWhenFromStorage() {
        return false;
    }

    protected boolean isStorageEnabled() {
        return false;
    }

    protected void setStorage(String s) {
        // Keyed by the unrewritten URL only, so requests to one URL with different params share a
        // single entry.
        Hawk.put(CACHE_PREFIX + getRequestUrl(), s);
    }

    protected String getStorage() {
        return Hawk.get(CACHE_PREFIX + getRequestUrl());
    }

    private static String getSession() {
        return hawkString(DataStore.Keys.UserinfoSessionidUser.name(), null);
    }

    private static String hawkString(String key, String defaultValue) {
        Object value = Hawk.get(key);
        // Stored values of any type come back as text; an absent key gives the default.
        return value == null ? defaultValue : String.valueOf(value);
    }

    /** Sends the params as a POST form (multipart when they hold a file); null on any failure. */
    private String execute(String url, RequestParams params, String session) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // The session goes out as a PHPSESSID cookie as well as in the form fields from
            // getSuffix.
            if (!TextUtils.isEmpty(session)) {
                conn.setRequestProperty("Cookie", "PHPSESSID=" + session);
            }
            // Any file switches the whole body to multipart; otherwise the text params are sent
            // URL-encoded.
            if (params.files.isEmpty()) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(params.toString().getBytes("UTF-8"));
                out.close();
            } else {
                // The boundary is time-based and is not checked against the content.
                String boundary = "----fennonex" + System.currentTimeMillis();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = conn.getOutputStream();
                writeMultipart(out, params, boundary);
                out.close();
            }
            int status = conn.getResponseCode();
            // Any status outside 200 to 299 is handled like an I/O error and becomes a request
            // failure.
            if (status < 200 || status >= 300) {
                Log.e(TAG, "HTTP " + status + " " + url);
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                copy(in, buffer);
                // The body is decoded as UTF-8, whatever charset the server declares.
                return buffer.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "request failed: " + url + " " + e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null return.
                conn.disconnect();
            }
        }
    }

    private static void writeMultipart(OutputStream out, RequestParams params, String boundary) throws IOException {
        // Text fields come first, in insertion order, then one part per file, then the closing
        // boundary.
        for (Map.Entry<String, String> e : params.params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, RequestParams.FilePart> e : params.files.entrySet()) {
            RequestParams.FilePart part = e.getValue();
            String type = part.contentType == null ? "application/octet-stream" : part.contentType;
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + part.file.getName() + "\"\r\nContent-Type: " + type
                    + "\r\n\r\n").getBytes("UTF-8"));
            // File bytes are streamed through copy in 8 KB chunks rather than loaded whole.
            InputStream in = new FileInputStream(part.file);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
