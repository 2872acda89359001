// Stand-in for the app's API server: a loopback HTTP server answering every route the request classes call.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import apiserver.Catalogue.Book;
import apiserver.Catalogue.Cd;
import apiserver.Catalogue.Composer;
import apiserver.Catalogue.Score;
import apiserver.Catalogue.Work;
import apiserver.Store.Candy;
import apiserver.Store.Comment;
import apiserver.Store.Tx;
import apiserver.Store.User;
import apiserver.Store.Wallet;

/**
 * Old API: any path with {@code ?urlparam=<route>}, envelope {returnCode, returnMsg, PHPSESSID}.
 * Candy API: the path is the route ({@code /user/signIn}), envelope {code, msg, data}.
 * Files: {@code /files/<name>}. Params come from the query and the form or multipart body.
 */
public class ApiServer {
    /** Key of the encrypted params and of wallet/index/add (the app's AESUtil.KEY). */
    static final String KEY = "AES_KEY_16_BYTES";
    /** Key RequestGetWalletInfo decrypts wallet/index/home with. */
    static final String HOME_KEY = "YOUR_AES_KEY_16B";
    static final BigDecimal SIGN_IN = new BigDecimal("10"), REGISTER = new BigDecimal("100"),
            DOWNLOAD = new BigDecimal("0.2"), MIN_WITHDRAW = new BigDecimal("1000"), STEP = BigDecimal.TEN;
    static final String FEE = "0.00021";
    static final String[] WORDS = ("apple river stone cloud piano violin forest candle silver winter garden"
            + " orange mirror thunder harbor lemon meadow planet rocket shadow spring tiger velvet wander yellow"
            + " anchor bridge castle dragon eagle falcon guitar hollow island jungle kettle ladder marble noble"
            + " ocean pepper quartz ribbon saddle tunnel unique valley walnut basket copper desert").split(" ");

    private final HttpServer http;
    private final Catalogue cat = Catalogue.load();
    private final Store st = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    /** A failed call: its code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request's params (query and body merged), uploaded files and session. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String session, newSession;

        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        for (Catalogue.Account a : cat.accounts) {
            User u = newUser(a.phone, a.password, "1");
            u.user_phone = a.phone;
            u.phone_area_code = a.area_code;
            u.is_phone = 1;
            u.nickname = a.nickname;
            u.addtime = u.checktime = a.time;
            for (Catalogue.CandyRecord c : a.candy) {
                addCandy(u, new BigDecimal(c.amount), 1, c.code, c.name, null);
                st.candyOf(u.cg_uid).get(0).date = c.time;
            }
        }
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone number, or null. */
    public String lastCode(String phone) {
        synchronized (st) {
            return st.issued.get(phone);
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Req r = parse(ex);
            String route = r.p.get("urlparam");
            Object out;
            synchronized (st) {
                out = route != null ? oldApi(route, r) : candyApi(path.replaceAll("^/+|/+$", ""), r);
            }
            if (out == null) send(ex, 404, "text/plain", "no such route".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (st) {
            data = st.uploads.get(name);
        }
        if (data == null && name.matches("[\\w.-]+") && !name.contains("..")) {
            InputStream in = ApiServer.class.getResourceAsStream("files/" + name);
            if (in != null) try (InputStream i = in) {
                data = readAll(i);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        // A byte range (as downloaders ask for, to learn the size and to resume) is answered in part.
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        int status = 200;
        long from = range.matches() ? Long.parseLong(range.group(1)) : data.length;
        long to = range.matches() && !range.group(2).isEmpty() ? Long.parseLong(range.group(2)) : data.length - 1;
        if (from < data.length && from <= to) {
            to = Math.min(to, data.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            data = Arrays.copyOfRange(data, (int) from, (int) to + 1);
            status = 206;
        }
        send(ex, status, ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("pdf") ? "application/pdf" : ext.equals("wav") ? "audio/wav" : "application/octet-stream", data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        r.session = r.p.get("PHPSESSID");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) for (String c : cookie.split(";")) {
            if (c.trim().startsWith("PHPSESSID=")) r.session = c.trim().substring(10);
        }
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(urlDecode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : urlDecode(kv.substring(i + 1)));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (file != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, file);
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- envelopes

    private Object oldApi(String route, Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("returnCode", "0");
        out.put("returnMsg", "ok");
        try {
            Map<String, Object> payload = oldRoute(route, r);
            if (payload == null) return null;
            out.putAll(payload);
        } catch (Fail f) {
            out.put("returnCode", String.valueOf(f.code));
            out.put("returnMsg", f.getMessage());
        }
        out.put("PHPSESSID", r.newSession != null ? r.newSession : sessionUser(r) != null ? r.session : "");
        return out;
    }

    private Object candyApi(String route, Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", "0");
        out.put("msg", "ok");
        try {
            Object data = candyRoute(route, r);
            if (data == null) return null;
            out.put("data", data);
        } catch (Fail f) {
            out.put("code", String.valueOf(f.code));
            out.put("msg", f.getMessage());
        }
        return out;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static <T> T found(T t, String what) {
        if (t == null) throw new Fail(1, what + "不存在");
        return t;
    }

    private String url(String file) {
        return file == null || file.isEmpty() ? "" : baseUrl() + "/files/" + file;
    }

    private List<String> urls(List<String> files) {
        List<String> l = new ArrayList<>();
        for (String f : files) l.add(url(f));
        return l;
    }

    /** The page asked for: {@code pageindex} (1-based) or {@code page}, {@code pagesize} or {@code num}. */
    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("pagesize", r.i("num", 20)));
        int from = (Math.max(1, r.i("pageindex", r.i("page", 1))) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static <T, R> List<R> map(List<T> l, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : l) out.add(f.apply(t));
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- users and sessions

    private User sessionUser(Req r) {
        Integer id = r.session == null ? null : st.sessions.get(r.session);
        return id == null ? null : st.users.get(id);
    }

    /** The user named by the param, else the session's; code 11 when there is none. */
    private User who(Req r, String key) {
        User u = r.s(key).isEmpty() ? sessionUser(r) : st.user(r.s(key));
        if (u == null) throw new Fail(11, "请先登录");
        return u;
    }

    private Map<String, Object> login(Req r, User u) {
        byte[] b = new byte[13];
        random.nextBytes(b);
        r.newSession = hex(b);
        st.sessions.put(r.newSession, u.cg_uid);
        return m("data", u);
    }

    private User newUser(String username, String password, String registerType) {
        if (username.isEmpty() || password == null || password.isEmpty()) throw new Fail(1, "请填写账号和密码");
        if (st.byLogin(username) != null) throw new Fail(10, "该账号已注册");
        User u = new User();
        u.cg_uid = st.nextUser++;
        u.id = u.uid = String.valueOf(u.cg_uid);
        u.username = username;
        u.password = password;
        u.nickname = "用户" + u.cg_uid;
        u.register_type = registerType;
        u.addtime = u.checktime = now();
        u.head_portrait_image = url("avatar.png");
        u.city = u.province = u.area = u.birthday = u.email = u.personal_profile = u.user_phone = u.phone_area_code = "";
        st.users.put(u.cg_uid, u);
        return u;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(phone))) throw new Fail(3, "验证码错误");
        st.codes.remove(phone);
    }

    private static String socialType(Req r, String key) {
        String t = r.s(key);
        if (!t.matches("[123]")) throw new Fail(1, "第三方平台类型错误");
        return t;
    }

    /** Binds a third-party id to the user, unless another user holds it. */
    private void bind(User u, String type, String socialUid, Req r) {
        if (socialUid.isEmpty()) throw new Fail(1, "缺少第三方账号");
        User other = st.bySocial(type, socialUid);
        if (other != null && other != u) throw new Fail(1, "该第三方账号已绑定其他用户");
        String face = r.s("head_portrait_image"), nick = r.s("nickname");
        Store.setSocial(u, type, socialUid, face, nick);
    }

    // ---------------------------------------------------------------- catalogue views

    private int scoreHits(Score s) {
        return st.hits("s" + s.id, s.hits);
    }

    private List<Score> byHits() {
        List<Score> l = new ArrayList<>(cat.scores);
        l.sort(Comparator.comparingInt(this::scoreHits).reversed());
        return l;
    }

    private List<Score> byTime() {
        List<Score> l = new ArrayList<>(cat.scores);
        l.sort(Comparator.comparing((Score s) -> s.time).reversed());
        return l;
    }

    private Map<String, Object> scoreBean(Score s) {
        Catalogue.Category c = cat.category(s.category);
        return m("learning_id", s.id, "hit_num", String.valueOf(scoreHits(s)),
                "collection_num", String.valueOf(st.favourCount(s.id)), "learning_name", s.name,
                "upload_user_name", s.uploader, "image_address", url("cover.png"),
                "category_name", c.name, "parent_category_name", "乐谱");
    }

    private List<Object> scoreBeans(List<Score> l) {
        return map(l, this::scoreBean);
    }

    /** The detail of a score as the viewer sees it (liked, favoured); also a favourites row. */
    private Map<String, Object> scoreDetail(Score s, User viewer) {
        Catalogue.Category c = cat.category(s.category);
        Set<Integer> likes = st.likesOf("1", s.id);
        List<Comment> comments = st.commentsOf(s.id);
        return m("id", s.id, "comment_num", String.valueOf(comments.size()), "hit_num", String.valueOf(scoreHits(s)),
                "parent_abbreviation", c.abbreviation, "upload_user_name", s.uploader, "uid", "0",
                "learning_name", s.name, "user_image", url("avatar.png"), "support_num", likes.size(),
                "is_collection", viewer != null && st.favoursOf(viewer.cg_uid).contains(s.id) ? 1 : 0,
                "abbreviation", c.abbreviation, "collection_num", st.favourCount(s.id),
                "publish_datetime", s.time, "tag", s.tag, "mp3_file_address", url(s.audio),
                "is_support", viewer != null && likes.contains(viewer.cg_uid) ? 1 : 0, "pu_key", "",
                "run_spectrum_xml", "", "source_learning_type", "1", "btime", s.time, "cover_url", url("cover.png"),
                "author_description", s.about, "pdf_file_address", url(s.pdf),
                "learning_image_address", urls(s.pages),
                "comments", new ArrayList<>(comments.subList(0, Math.min(5, comments.size()))));
    }

    private List<Score> search(String key) {
        List<Score> l = new ArrayList<>();
        String k = key.toLowerCase();
        for (Score s : byHits()) {
            String text = (s.name + " " + s.tag + " " + s.uploader + " " + cat.category(s.category).name).toLowerCase();
            if (!k.isEmpty() && text.contains(k)) l.add(s);
        }
        return l;
    }

    private int supports(Book b) {
        return st.likesOf("2", b.id).size();
    }

    // The app reads performer_name as the composer and composer as the performer (DetailCDActivity,
    // JumpUtil's media_player example), so the fields are filled that way round.
    private Map<String, Object> cdItem(Cd c) {
        return m("id", c.id, "name", c.name, "performer_name", c.composer, "composer", c.performer,
                "cd_image", url(c.image), "hit_num", String.valueOf(st.hits("c" + c.id, c.hits)));
    }

    // ---------------------------------------------------------------- old API routes

    private Map<String, Object> oldRoute(String route, Req r) {
        switch (route) {
            case "pad/index/getindexdata": {
                List<Score> choice = new ArrayList<>(), others = new ArrayList<>();
                for (Score s : byHits()) (s.choice ? choice : others).add(s);
                others.sort(Comparator.comparingInt((Score s) -> st.likesOf("1", s.id).size() + st.favourCount(s.id)).reversed());
                List<Score> byTime = byTime(), byHits = byHits();
                return m("banner_list", scoreBeans(byTime.subList(0, Math.min(3, byTime.size()))),
                        "choice_list", scoreBeans(choice), "recommend_list", scoreBeans(others),
                        "hot_recommend_list", scoreBeans(byHits.subList(0, Math.min(6, byHits.size()))));
            }
            case "pad/hot/getlisttop10": {
                List<Score> l = byHits();
                return m("list", scoreBeans(l.subList(0, Math.min(10, l.size()))));
            }
            case "pad/hot/getdatalist":
                return m("list", page(scoreBeans(byHits()), r));
            case "pad/newlist/getnewlist":
            case "pad/newlist/getdatalist":
                return m("list", page(scoreBeans(byTime()), r));
            case "pad/category/getlistdata":
                return m("list", map(cat.categories, c -> m("id", c.id, "name", c.name, "abbreviation", c.abbreviation,
                        "learning_list", scoreBeans(inCategory(c.id)))));
            case "pad/category/getlistbyparentid": {
                String id = r.s("id", "parent_id", "parentid");
                found(cat.category(id), "分类");
                return m("list", page(scoreBeans(inCategory(id)), r));
            }
            case "pad/detail/getlearninginfobyid": {
                Score s = found(cat.score(r.s("id")), "乐谱");
                st.hit("s" + s.id);
                return m("list", scoreDetail(s, st.user(r.s("uid"))));
            }
            case "pad/detail/getcommentlistbyid":
                return m("list", page(st.commentsOf(found(cat.score(r.s("id")), "乐谱").id), r));
            case "pad/detail/getbookinfobyid": {
                Object[] cwb = found(cat.book(r.s("id")), "乐谱");
                Composer c = (Composer) cwb[0];
                Work w = (Work) cwb[1];
                Book b = (Book) cwb[2];
                st.hit("b" + b.id);
                return m("list", m("id", b.id, "work_id", w.id, "name", b.name, "music_book_source_file", url(b.pdf),
                        "work_name", w.name, "performer_name", c.name, "performer_english_name", c.english_name,
                        "work_describe", w.describe, "hit_num", String.valueOf(st.hits("b" + b.id, b.hits)),
                        "image_num", b.pages.size(), "support_num", String.valueOf(supports(b)), "image_list", urls(b.pages)));
            }
            case "pad/detail/supportlearningorbook": {
                User u = who(r, "uid");
                String type = r.s("datatype").equals("2") ? "2" : "1", id = r.s("id");
                found(type.equals("2") ? cat.book(id) : cat.score(id), "乐谱");
                Set<Integer> likes = st.likesOf(type, id);
                if (r.i("isadd", 1) == 2 ? !likes.remove(u.cg_uid) : !likes.add(u.cg_uid))
                    throw new Fail(1, r.i("isadd", 1) == 2 ? "尚未点赞" : "已经赞过了");
                return m();
            }
            case "pad/detail/setuserfeedback":
                if (r.s("feedback_discription").isEmpty()) throw new Fail(1, "请填写反馈内容");
                st.feedback.add(new String[]{r.s("contact_information"), r.s("feedback_discription"), now()});
                return m();
            case "pad/search/getsearchhotkey": {
                Map<String, Integer> weight = new HashMap<>(st.searches);
                for (int i = 0; i < cat.hot_keys.size(); i++) weight.merge(cat.hot_keys.get(i), cat.hot_keys.size() - i, Integer::sum);
                List<String> keys = new ArrayList<>(weight.keySet());
                keys.sort(Comparator.comparingInt((String k) -> weight.get(k)).reversed().thenComparing(k -> k));
                return m("list", map(page(keys, r), k -> m("search_key", k)));
            }
            case "pad/search/getsearchprompt": {
                String k = r.s("search_key").toLowerCase();
                Set<String> names = new LinkedHashSet<>();
                for (Score s : byHits()) names.add(s.name);
                for (Composer c : cat.composers) {
                    names.add(c.name);
                    for (Work w : c.works) names.add(w.name);
                }
                for (Cd c : cat.cds) names.add(c.name);
                List<String> hits = new ArrayList<>();
                for (String n : names) if (!k.isEmpty() && n.toLowerCase().contains(k)) hits.add(n);
                return m("list", map(page(hits, r), n -> m("search_key", n)));
            }
            case "pad/search/searchdata": {
                String key = r.s("search_key");
                List<Score> found = search(key);
                if (r.i("pageindex", 1) <= 1 && !key.isEmpty()) st.searches.merge(key, 1, Integer::sum);
                if (found.isEmpty()) throw new Fail(2, "没有找到相关乐谱");
                return m("list", page(map(found, s -> m("id", s.id, "abbreviation", cat.category(s.category).abbreviation,
                        "learning_name", s.name)), r));
            }
            case "pad/performer/getdatalist": {
                Map<String, List<Object>> groups = new TreeMap<>();
                for (Composer c : cat.composers) {
                    String letter = c.english_name.substring(0, 1).toUpperCase();
                    groups.computeIfAbsent(letter, k -> new ArrayList<>()).add(m("id", c.id, "english_name", c.english_name,
                            "name", c.name, "image_cover", url(c.image), "first_spell", letter));
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, List<Object>> e : groups.entrySet()) list.add(m("first_spell", e.getKey(), "list", e.getValue()));
                return m("list", list);
            }
            case "pad/performer/getperformerinfo": {
                Composer c = found(cat.composer(r.s("id")), "作曲家");
                return m("list", m("id", c.id, "name", c.name, "english_name", c.english_name, "image_cover", url(c.image),
                        "nationality", c.nationality, "birthdate", c.birthdate, "deathdate", c.deathdate, "describe", c.describe,
                        "all_work_num", c.works.size(), "work_list", map(c.works, w -> m("id", w.id, "name", w.name,
                                "hit_num", String.valueOf(st.hits("w" + w.id, w.hits)), "book_num", w.books.size(),
                                "book_id", w.books.isEmpty() ? "" : w.books.get(0).id))));
            }
            case "pad/performer/getworksdatainfo": {
                Object[] cw = found(cat.work(r.s("id")), "作品");
                Composer c = (Composer) cw[0];
                Work w = (Work) cw[1];
                if (r.i("pageindex", 1) <= 1) st.hit("w" + w.id);
                int support = 0;
                for (Book b : w.books) support += supports(b);
                return m("list", m("id", w.id, "name", w.name, "describe", w.describe, "performer_english_name", c.english_name,
                        "performer_name", c.name, "hit_num", String.valueOf(st.hits("w" + w.id, w.hits)),
                        "support_num", String.valueOf(support), "simple_description", w.summary, "book_list_count", w.books.size(),
                        "book_list", page(map(w.books, b -> m("id", b.id, "name", b.name,
                                "hit_num", String.valueOf(st.hits("b" + b.id, b.hits)), "support_num", String.valueOf(supports(b)))), r)));
            }
            case "cd/index/getindexdata":
                return m("data", m("performer_list", map(cat.composers, c -> m("id", c.id, "english_name", c.english_name,
                        "name", c.name, "image_cover", url(c.image))),
                        "cd_list", map(cat.cd_groups, g -> {
                            List<Cd> cds = cat.cdsOf(g.key);
                            return m("list_name", g.name, "fontcolor", g.color, "list_key", g.key,
                                    "list", map(cds.subList(0, Math.min(4, cds.size())), this::cdItem));
                        })));
            case "cd/index/morelist": {
                List<Cd> cds = cat.cdsOf(r.s("key"));
                if (cds.isEmpty()) throw new Fail(1, "专辑列表不存在");
                return m("list", page(map(cds, this::cdItem), r));
            }
            case "cd/index/getcdinfodata": {
                Cd c = found(cat.cd(r.s("cd_id")), "专辑");
                st.hit("c" + c.id);
                Map<String, Object> data = cdItem(c);
                data.put("audio_count", c.tracks.size());
                data.put("audio_list", map(c.tracks, t -> m("id", t.id, "name", t.name, "audio_file", url(t.file),
                        "hit_num", String.valueOf(st.hits("t" + t.id, 0)))));
                return m("data", data);
            }
            case "cd/index/hitaudio": {
                Cd c = found(cat.cd(r.s("cd_id")), "专辑");
                for (Catalogue.Track t : c.tracks) if (t.id.equals(r.s("audio_id"))) {
                    st.hit("t" + t.id);
                    return m();
                }
                throw new Fail(1, "曲目不存在");
            }
            case "android/patch": {
                List<Object> l = new ArrayList<>();
                for (Catalogue.Patch p : cat.patches)
                    if (p.version_name.equals(r.s("version_name"))) l.add(m("id", p.id, "url", url(p.file)));
                return m("list", l);
            }
            case "cginfo/userinfo/getadvertisementinfo": {
                List<Object> ads = new ArrayList<>();
                String now = now();
                for (Catalogue.Ad a : cat.ads) {
                    if (now.compareTo(a.start) < 0 || now.compareTo(a.end) > 0) continue;
                    ads.add(m("id", a.id, "advertisement_type", 1, "image_address", url(a.image),
                            "click_url", "fennonex://app/common?type=detail_pop&param=" + urlEncode("{\"id\":\"" + a.score + "\"}"),
                            "app_type", 1, "advertisement_parameter", "", "backgroundcolor", a.color, "defaultshowtime", a.seconds,
                            "shownum", 0, "starttime", a.start, "endtime", a.end, "priority_level", 1, "isclose", a.closable,
                            "addtime", a.start, "isdelete", 0, "dispose_type", 1));
                }
                return m("data", m("agreement_key1", "", "agreement_key2", "", "advertisement_status", ads.isEmpty() ? 0 : 3, "list", ads));
            }
            case "cginfo/userinfo/getnewestversioninfo":
                return m("data", m("version_code", cat.app.version_code, "version_name", cat.app.version_name,
                        "update_content", cat.app.notes, "download_url", url(cat.app.file),
                        "has_update", cat.app.version_code > r.i("version", 0) ? 1 : 0));
            default:
                return route.startsWith("wallet/") ? walletRoute(route, r) : userRoute(route, r);
        }
    }

    private List<Score> inCategory(String id) {
        List<Score> l = new ArrayList<>();
        for (Score s : byHits()) if (s.category.equals(id)) l.add(s);
        return l;
    }

    private Map<String, Object> userRoute(String route, Req r) {
        switch (route) {
            case "cginfo/userinfo/sendsms":
            case "cginfo/userinfo/sendinternationalsms": {
                String phone = r.s("phonenum", "phone_num");
                if (!phone.matches("\\d{5,15}")) throw new Fail(1, "请输入正确的手机号");
                int type = r.i("sendtype", 1);
                User u = st.byPhone(phone);
                if (type != 2 && u != null) throw new Fail(10, "该手机号已注册");
                if (type == 2 && u == null) throw new Fail(6, "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                st.codes.put(phone, code);
                st.issued.put(phone, code);
                System.out.println("SMS code for " + r.s("area_code") + phone + ": " + code);
                return m();
            }
            case "cginfo/userinfo/regiestappuserinfo": {
                String phone = r.s("user_phone");
                if (st.byPhone(phone) != null) throw new Fail(10, "该手机号已注册");
                checkCode(phone, r.s("code"));
                boolean social = r.s("register_type").equals("3");
                String type = social ? socialType(r, "third_party_register_type") : null;
                if (social && st.bySocial(type, r.s("third_party_uid")) != null) throw new Fail(1, "该第三方账号已绑定其他用户");
                User u = newUser(phone, r.p.get("password"), r.s("register_type"));
                u.user_phone = phone;
                u.phone_area_code = r.s("area_code");
                u.is_phone = 1;
                if (social) {
                    bind(u, type, r.s("third_party_uid"), r);
                    if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
                    if (!r.s("head_portrait_image").isEmpty()) u.head_portrait_image = r.s("head_portrait_image");
                    u.gender = r.i("gender", 0);
                }
                return login(r, u);
            }
            case "cginfo/userinfo/thirdpartyregiestappuserinfo": {
                String type = socialType(r, "third_party_register_type");
                if (st.bySocial(type, r.s("third_party_uid")) != null) throw new Fail(1, "该第三方账号已注册");
                User u = newUser(r.s("username"), r.p.get("password"), r.s("register_type"));
                bind(u, type, r.s("third_party_uid"), r);
                if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
                if (!r.s("head_portrait_image").isEmpty()) u.head_portrait_image = r.s("head_portrait_image");
                u.gender = r.i("gender", 0);
                return login(r, u);
            }
            case "cginfo/userinfo/loginbindusername": {
                String type = socialType(r, "third_party_register_type");
                User u = st.byLogin(r.s("username"));
                if (u == null || !u.password.equals(r.p.get("password"))) throw new Fail(5, "用户名或密码错误");
                bind(u, type, r.s("third_party_uid"), r);
                return login(r, u);
            }
            case "cginfo/userinfo/loginapp": {
                User u;
                if (r.i("logintype", 1) == 2) {
                    u = st.bySocial(r.s("third_party_type"), r.s("username"));
                    if (u == null) throw new Fail(4, "该第三方账号尚未绑定");
                } else {
                    u = st.byLogin(r.s("username"));
                    if (u == null || !u.password.equals(r.p.get("password"))) throw new Fail(5, "用户名或密码错误");
                }
                return login(r, u);
            }
            case "cginfo/userinfo/loginbindphone": {
                User u = found(st.user(r.s("uid")), "用户");
                String phone = r.s("phone_num");
                User other = st.byPhone(phone);
                if (other != null && other != u) throw new Fail(10, "该手机号已注册");
                checkCode(phone, r.s("phone_code"));
                u.user_phone = phone;
                u.phone_area_code = r.s("area_code");
                u.is_phone = 1;
                return login(r, u);
            }
            case "cginfo/userinfo/setbindinglogin": {
                User u = found(st.user(r.s("id")), "用户");
                String type = socialType(r, "third_party_type");
                if (r.i("isbind", 1) == 1) bind(u, type, r.s("third_party_uid"), r);
                else if (Store.social(u, type)[0] == null) throw new Fail(1, "尚未绑定该账号");
                else Store.setSocial(u, type, null, null, null);
                return m();
            }
            case "cginfo/userinfo/rebuildpassword": {
                String phone = r.s("phone_num");
                User u = st.byPhone(phone);
                if (u == null) throw new Fail(6, "该手机号未注册");
                checkCode(phone, r.s("send_code"));
                if (r.s("password").isEmpty()) throw new Fail(1, "请填写新密码");
                u.password = r.p.get("password");
                return login(r, u);
            }
            case "cginfo/userinfo/updateuserinfo": {
                User u = who(r, "uid");
                if (r.p.containsKey("nickname")) {
                    if (r.s("nickname").isEmpty()) throw new Fail(1, "昵称不能为空");
                    u.nickname = r.s("nickname");
                }
                if (r.p.containsKey("gender")) u.gender = r.i("gender", u.gender);
                if (r.p.containsKey("birthday")) u.birthday = r.s("birthday");
                if (r.p.containsKey("province")) u.province = r.s("province");
                if (r.p.containsKey("city")) u.city = r.s("city");
                if (r.p.containsKey("area")) u.area = r.s("area");
                if (r.p.containsKey("personal_profile")) u.personal_profile = r.p.get("personal_profile");
                return m();
            }
            case "cginfo/userinfo/uploadportraitimage": {
                User u = who(r, "id");
                byte[] pic = r.files.get("pic");
                if (pic == null || pic.length == 0) throw new Fail(1, "请选择图片");
                String ext = r.fileNames.get("pic").replaceAll(".*?(\\.\\w+)?$", "$1");
                String name = "avatar_" + u.id + "_" + st.uploads.size() + (ext.isEmpty() ? ".png" : ext);
                st.uploads.put(name, pic);
                u.head_portrait_image = url(name);
                return m();
            }
            case "cginfo/userinfo/getuserinfobyuid":
                return m("data", found(st.user(r.s("id", "uid")), "用户"));
            case "cginfo/userinfo/usercollectionlearning":
            case "cginfo/userinfo/usercancelcollectionlearning": {
                User u = who(r, "uid");
                String id = found(cat.score(r.s("learning_id")), "乐谱").id;
                List<String> favours = st.favoursOf(u.cg_uid);
                if (!route.contains("cancel")) {
                    if (favours.contains(id)) throw new Fail(1, "已经收藏过了");
                    favours.add(id);
                } else if (!favours.remove(id)) {
                    throw new Fail(1, "尚未收藏");
                }
                return m();
            }
            case "cginfo/userinfo/getcollectionlearnings": {
                User u = who(r, "uid");
                List<String> ids = new ArrayList<>(st.favoursOf(u.cg_uid));
                Collections.reverse(ids);
                return m("data", page(map(ids, id -> scoreDetail(cat.score(id), u)), r));
            }
            case "cginfo/userinfo/usercomment": {
                User u = who(r, "uid");
                List<Comment> list = st.commentsOf(found(cat.score(r.s("learning_id")), "乐谱").id);
                if (r.s("comment_content").isEmpty()) throw new Fail(1, "评论内容不能为空");
                Comment to = null;
                if (!r.s("comment_id").isEmpty()) {
                    for (Comment c : list) if (c.id.equals(r.s("comment_id"))) to = c;
                    found(to, "回复的评论");
                }
                Comment c = new Comment();
                c.id = String.valueOf(st.nextComment++);
                c.user_image = u.head_portrait_image;
                c.uname = u.nickname;
                c.addtime = now();
                c.comment_content = r.s("comment_content");
                c.learning_id = r.s("learning_id");
                c.uid = u.uid;
                c.comment_ids = to == null ? "" : to.id;
                c.comment_identifier = to == null ? "1" : "2";
                c.reply_user_name = to == null ? "" : to.uname;
                c.score_num = c.score_weight = "0";
                list.add(0, c);
                return m();
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- wallet (old API, by session)

    private Wallet wallet(User u) {
        Wallet w = st.wallets.get(u.cg_uid);
        if (w == null) throw new Fail(1, "钱包未激活");
        return w;
    }

    private void checkPassword(Wallet w, Req r) {
        if (!w.pwd.equals(aesDecrypt(r.s("pwd"), KEY))) throw new Fail(7, "钱包密码错误");
    }

    /** The address of the user's candy account, the sender of withdrawals. */
    private static String candyAddress(User u) {
        return "0x" + sha256("candy-account:" + u.cg_uid).substring(24);
    }

    private Map<String, Object> walletRoute(String route, Req r) {
        if (route.equals("wallet/index/own")) {
            User u = sessionUser(r);
            return m("datas", m("status", u != null && st.wallets.containsKey(u.cg_uid) ? 1 : 0));
        }
        User u = who(r, "uid");
        switch (route) {
            case "wallet/index/add": {
                String pwd = aesDecrypt(r.s("pwd"), KEY);
                if (pwd == null || pwd.length() < 8) throw new Fail(1, "密码必须大于8位");
                if (!pwd.equals(aesDecrypt(r.s("pwdconfirm"), KEY))) throw new Fail(1, "两次输入的密码不一致");
                if (st.wallets.containsKey(u.cg_uid)) throw new Fail(1, "钱包已经创建");
                Wallet w = new Wallet();
                List<String> words = new ArrayList<>(Arrays.asList(WORDS));
                Collections.shuffle(words, random);
                w.mnemonic = words.subList(0, 12).toArray(new String[0]);
                w.mnemonicPath = "m/44'/60'/0'/0/0";
                w.privateKey = sha256(String.join(" ", w.mnemonic) + w.mnemonicPath);
                w.publicKey = sha256(w.privateKey + "/0") + sha256(w.privateKey + "/1");
                w.address = "0x" + sha256(w.publicKey).substring(24);
                w.pwd = pwd;
                w.keystore = gson.toJson(m("version", 3, "address", w.address.substring(2), "crypto",
                        m("cipher", "aes-128-ecb", "ciphertext", aesEncrypt(w.privateKey, sha256(pwd).substring(0, 16)))));
                st.wallets.put(u.cg_uid, w);
                return m("datas", aesEncrypt(gson.toJson(w), KEY));
            }
            case "wallet/index/home": {
                Wallet w = wallet(u);
                BigDecimal balance = BigDecimal.ZERO;
                for (Tx t : w.txs)
                    if ("0x1".equals(t.status)) balance = t.action == 1 ? balance.add(new BigDecimal(t.amount)) : balance.subtract(new BigDecimal(t.amount));
                JsonObject o = gson.toJsonTree(w).getAsJsonObject();
                o.addProperty("balance", balance.toPlainString());
                return m("datas", aesEncrypt(o.toString(), HOME_KEY));
            }
            case "wallet/index/gas":
                return m("datas", m("total", amount(st.balance(u.cg_uid)), "address_mcc", candyAddress(u),
                        "address", wallet(u).address, "fee", FEE));
            case "wallet/index/checkpwd":
                checkPassword(wallet(u), r);
                return m("datas", true);
            case "wallet/index/transaction2wallet": {
                Wallet w = wallet(u);
                checkPassword(w, r);
                BigDecimal amt;
                try {
                    amt = new BigDecimal(aesDecrypt(r.s("amount"), KEY).trim());
                } catch (Exception e) {
                    throw new Fail(1, "糖果数量错误");
                }
                if (amt.compareTo(MIN_WITHDRAW) < 0) throw new Fail(1, "糖果数量最少1000");
                if (amt.remainder(STEP).signum() != 0) throw new Fail(1, "糖果数量必须为10的倍数");
                if (amt.compareTo(st.balance(u.cg_uid)) > 0) throw new Fail(1, "糖果余额不足");
                addCandy(u, amt.negate(), 2, 20, "提取到钱包", null);
                Tx t = new Tx();
                t.action = 1;
                t.id = String.valueOf(st.nextTx++);
                t.from = candyAddress(u);
                t.to = w.address;
                t.time = now();
                t.amount = amt.toPlainString();
                t.gasUsed = "21000";
                t.transactionHash = "0x" + sha256(t.id + t.from + t.to + t.time + t.amount);
                t.blockHash = "0x" + sha256("block" + t.transactionHash);
                t.blockNumber = String.valueOf(6000000 + Integer.parseInt(t.id));
                t.status = "0x1";
                w.txs.add(0, t);
                return m("datas", m());
            }
            case "wallet/index/transactionlist": {
                int type = r.i("type", 1);
                List<Tx> l = new ArrayList<>();
                for (Tx t : wallet(u).txs)
                    if (type == 3 ? !"0x1".equals(t.status) : "0x1".equals(t.status) && t.action == type) l.add(t);
                return m("datas", page(map(l, t -> m("action", t.action, "id", t.id, "time", t.time,
                        "transactionHash", t.transactionHash)), r));
            }
            case "wallet/index/transactiondetail":
                for (Tx t : wallet(u).txs)
                    if (t.id.equals(r.s("id")))
                        return m("datas", m("from", t.from, "to", t.to, "time", t.time, "amount", t.amount, "gasUsed", t.gasUsed,
                                "blockHash", t.blockHash, "blockNumber", t.blockNumber, "status", t.status));
                throw new Fail(1, "交易不存在");
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- candy API

    private static String amount(BigDecimal b) {
        return b.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    private void addCandy(User u, BigDecimal amt, int kind, int issueCode, String issueName, String scoreId) {
        Candy c = new Candy();
        c.amt = amt;
        c.kind = kind;
        c.candyAmt = amt.stripTrailingZeros().toPlainString();
        c.date = now();
        c.issueTypeCode = issueCode;
        c.issueTypeName = issueName;
        c.statusName = kind == 2 ? "提取中" : "已完成";
        c.scoreId = scoreId;
        st.candyOf(u.cg_uid).add(0, c);
    }

    private boolean paid(User u, String scoreId) {
        for (Candy c : st.candyOf(u.cg_uid)) if (c.issueTypeCode == 9 && scoreId.equals(c.scoreId)) return true;
        return false;
    }

    private Object candyRoute(String route, Req r) {
        if (route.equals("user/walletIsAvailable")) return String.valueOf(sessionUser(r) != null);
        if (!Arrays.asList("user/signIn", "user/getCandyAmt", "candy/getAvailableCandyAmt", "user/doCandyOperate",
                "user/checkDownloadScore", "candy/getCandyDetails").contains(route)) return null;
        User u = r.s("uid").isEmpty() ? sessionUser(r) : st.user(r.s("uid"));
        if (u == null) throw new Fail(-1014, "登录已失效，请重新登录");
        switch (route) {
            case "user/signIn": {
                String today = LocalDate.now().toString();
                if (today.equals(u.signedInOn)) return "0";
                u.signedInOn = today;
                addCandy(u, SIGN_IN, 1, 1, "签到奖励", null);
                return SIGN_IN.toPlainString();
            }
            case "user/getCandyAmt":
            case "candy/getAvailableCandyAmt":
                return amount(st.balance(u.cg_uid));
            case "user/doCandyOperate": {
                String type = aesDecrypt(r.s("operateType"), KEY);
                BigDecimal amt;
                try {
                    amt = new BigDecimal(aesDecrypt(r.s("amt"), KEY).trim());
                } catch (Exception e) {
                    throw new Fail(1, "参数错误");
                }
                if ("3".equals(type)) {
                    if (amt.compareTo(REGISTER) != 0) throw new Fail(1, "注册奖励数量错误");
                    for (Candy c : st.candyOf(u.cg_uid)) if (c.issueTypeCode == 3) throw new Fail(1, "注册奖励已领取");
                    addCandy(u, REGISTER, 1, 3, "注册奖励", null);
                } else if ("9".equals(type)) {
                    String scoreId = found(cat.score(r.s("scoreId")), "乐谱").id;
                    if (amt.negate().compareTo(DOWNLOAD) != 0) throw new Fail(1, "下载价格错误");
                    if (!paid(u, scoreId)) {
                        if (st.balance(u.cg_uid).compareTo(DOWNLOAD) < 0) throw new Fail(1, "糖果余额不足");
                        addCandy(u, amt, -1, 9, "下载乐谱", scoreId);
                        User uploader = st.user(r.s("uploaderUid"));
                        if (uploader != null && uploader != u) addCandy(uploader, DOWNLOAD, 1, 10, "乐谱被下载", scoreId);
                    }
                } else {
                    throw new Fail(1, "不支持的操作");
                }
                return amount(st.balance(u.cg_uid));
            }
            case "user/checkDownloadScore":
                return String.valueOf(paid(u, found(cat.score(r.s("scoreId")), "乐谱").id));
            default: { // candy/getCandyDetails
                int type = r.i("type", 1);
                List<Candy> l = new ArrayList<>();
                for (Candy c : st.candyOf(u.cg_uid)) if (c.kind == type) l.add(c);
                return page(l, r);
            }
        }
    }

    // ---------------------------------------------------------------- crypto helpers

    private static String aesEncrypt(String value, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the text is not a value encrypted with this key. */
    private static String aesDecrypt(String value, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
