package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Backend stand-in: a small local HTTP server for the app's API paths, answering from an in-memory
 * Store in the envelope {"status","code","msg","data"}. It also stands in for the upload service
 * (POST /qiniu/upload, pictures under /pic/), WeChat's token and profile calls (/sns/...) and the
 * Weibo friends list (/weibo/friends).
 */
public class BackendServer {

    public static final int TOKEN_INVALID = 100001;
    public static final int BAD_PARAM = 10001;
    public static final int NOT_FOUND = 10002;
    public static final int REFUSED = 10003;

    interface Api {
        Object call(Req r);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params (first non-empty value of a repeated key wins) and the caller. */
    static final class Req {
        final String base;
        final byte[] body;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        JSONObject user;

        Req(String base, byte[] body) {
            this.base = base;
            this.body = body;
        }

        String str(String k) {
            List<String> v = params.get(k);
            if (v != null) for (String s : v) if (!s.trim().isEmpty()) return s.trim();
            return "";
        }

        String need(String k, String msg) {
            String v = str(k);
            if (v.isEmpty()) throw new Fail(BAD_PARAM, msg);
            return v;
        }

        int num(String k, int def) {
            String v = str(k);
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(BAD_PARAM, "参数错误：" + k);
            }
        }

        int page() {
            return Math.max(0, num("page", 0));
        }

        int size() {
            int s = num("pagesize", 10);
            if (s <= 0) throw new Fail(BAD_PARAM, "参数错误：pagesize");
            return s;
        }

        JSONObject me() {
            if (user == null) throw new Fail(TOKEN_INVALID, "请先登录");
            return user;
        }

        String uid() {
            return user == null ? null : user.getString("user_id");
        }
    }

    private static final Set<String> NO_TOKEN = new HashSet<>(Arrays.asList("user/login", "user/register", "user/oauth", "sms/send", "user/password"));
    private static final Pattern PIC = Pattern.compile("([0-9a-fA-F]{6})(?:-(\\d{1,4})x(\\d{1,4}))?\\.png");

    private final Store store = new Store();
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Api> plain = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;

    private BackendServer(int port) {
        routes();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on a loopback port (0 = any free port). */
    public static BackendServer start(int port) {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsSent.get(phone);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening at " + server.url());
    }

    private void on(String path, Api api) {
        apis.put(path, api);
    }

    private void routes() {
        on("user/login", this::login);
        on("user/register", this::register);
        on("sms/send", this::smsSend);
        on("user/password", this::password);
        on("user/oauth", this::oauth);
        on("user/nickname", this::nickname);
        on("user/update", this::updateUser);
        on("base/upload/avatarToken", r -> uploadToken(r, "avatar"));
        on("base/upload/avatarCallBack", this::avatarCallback);
        on("base/upload/postPicToken", r -> uploadToken(r, "post"));
        on("user/initUserHobby", r -> categories(r));
        on("category/list", r -> categories(r));
        on("user/collectUserHobby", this::collectHobby);
        on("user/userRec", this::userRec);
        on("base/search/user", this::searchUser);
        on("users/fllow/add", this::follow);
        on("users/fllow/delete", this::unfollow);
        on("users/fllow/listAttention", r -> followList(r, false));
        on("users/fllow/listBeAttention", r -> followList(r, true));
        on("users/praise/inc", r -> praisePost(r, true));
        on("users/praise/dec", r -> praisePost(r, false));
        on("users/notice/list", this::noticeList);
        on("users/notice/redSpot", this::redSpot);
        on("users/likes/add", this::likeAdd);
        on("like/add", this::likeAdd);
        on("users/likes/delete", this::likeDelete);
        on("like/delete", this::likeDelete);
        on("users/likes/userInfo", r -> userInfo(r, target(r)));
        on("users/likes/myBox", r -> folderList(r, target(r), true));
        on("users/likes/box", this::productBoxes);
        on("users/likes/list", this::likeList);
        on("users/likes/categoryList", this::likeCategoryList);
        on("users/likes/myLikePost", this::myLikePost);
        on("users/likes/editBox", this::editBox);
        on("users/likes/deleteBox", this::deleteBox);
        on("users/likes/move", this::moveLikes);
        on("users/likes/batchDelete", this::batchDelete);
        on("product/newInfo", this::productNewInfo);
        on("product/info", this::productInfo);
        on("product/relation", this::productRelation);
        on("product/list", this::productList);
        on("product/productLikes", this::productLikes);
        on("comm/comments/newList", this::productComments);
        on("comm/comments/add", this::commentAdd);
        on("comm/comments/edit", this::commentEdit);
        on("comm/comments/newDelete", this::commentDelete);
        on("comm/comments/delete", this::commentDelete);
        on("comm/comments/praise", this::commentPraise);
        on("comm/comments/list", this::commentList);
        on("order/baichuanCallBack", this::order);
        on("app/init", this::appInit);
        on("device/androidActivation", this::activation);
        on("recommend/index", this::recommendIndex);
        on("topic/list", this::topicList);
        on("topic/newInfo", this::topicNewInfo);
        on("base/sync/syncTopicReadStatus", this::readStatus);
        on("base/sync/downData", this::downData);
        on("base/sync/syncSearchKeywords", this::searchKeyword);
        on("base/search/hottags", r -> hotTags());
        on("base/search/initData", this::searchInit);
        on("base/search/list", this::searchList);
        on("community/post/editorRec", this::editorRec);
        on("community/post/myAttentionPost", this::attentionPosts);
        on("community/post/listByTag", this::postsByTag);
        on("community/post/listByTags", this::postsByTags);
        on("community/post/info", this::postInfo);
        on("community/post/listMyPost", this::myPosts);
        on("community/post/delete", this::postDelete);
        on("community/post/editorRecTags", r -> recTags());
        on("community/post/add", this::postAdd);
        on("community/subject/info", this::subjectInfo);
        on("community/subject/listPost", this::subjectPosts);
        on("share/add", this::shareAdd);
        on("report/add", this::reportAdd);
        on("feedback/add", this::feedbackAdd);
        on("signin/monthList", r -> signIn(r, r.me()));
        on("signin/add", this::signInAdd);
        on("weibo/friends", this::weiboFriends);
        plain.put("qiniu/upload", this::upload);
        plain.put("sns/oauth2/access_token", this::weixinToken);
        plain.put("sns/userinfo", this::weixinUser);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(host == null ? url() : "http://" + host + "/", body);
            parse(ex.getRequestURI().getRawQuery(), r.params);
            if (path.startsWith("pic/")) {
                byte[] png;
                synchronized (store) {
                    png = picture(path.substring(4));
                }
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (path.equals("static/search.js")) {
                send(ex, 200, "application/javascript; charset=utf-8", store.config.getString("goods_js").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api raw = plain.get(path);
            if (raw != null) {
                Object out;
                int status = 200;
                synchronized (store) {
                    try {
                        out = raw.call(r);
                    } catch (Fail f) {
                        JSONObject e = new JSONObject(true);
                        e.put("error", f.getMessage());
                        e.put("errcode", f.code);
                        e.put("errmsg", f.getMessage());
                        out = e;
                        // Every failure on these plain routes is sent with HTTP status 400, and
                        // the Fail code goes only into errcode. So the bad-token Fail(401) in
                        // upload still answers 400, where Qiniu answers a bad upload token with
                        // status 401. WeChat, for its part, reports errors in a status-200 body
                        // carrying errcode and errmsg.
                        status = 400;
                    }
                }
                send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            parse(new String(body, StandardCharsets.UTF_8), r.params);
            Api api = apis.get(path);
            JSONObject env = new JSONObject(true);
            try {
                if (api == null) throw new Fail(404, "接口不存在：" + path);
                Object data;
                synchronized (store) {
                    String token = r.str("oauth_token");
                    if (!token.isEmpty() && !NO_TOKEN.contains(path)) {
                        r.user = store.users.get(store.tokens.get(token));
                        if (r.user == null) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
                    }
                    data = api.call(r);
                }
                env.put("status", 1);
                env.put("code", 0);
                env.put("msg", "");
                env.put("data", data);
            } catch (Fail f) {
                env.put("status", 0);
                env.put("code", f.code);
                env.put("msg", f.getMessage());
                env.put("data", null);
            }
            String text = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
            send(ex, api == null ? 404 : 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parse(String form, Map<String, List<String>> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok() {
        return obj("result", true, "sucess", true);
    }

    private static <T> T found(T o, String msg) {
        if (o == null) throw new Fail(NOT_FOUND, msg);
        return o;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (int) Math.min(all.size(), (long) page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A first page (page 0) from the top; a later one by last_id (items after it) when it is known, else by page and pagesize. */
    private static List<JSONObject> page(List<JSONObject> all, Req r) {
        String last = r.page() == 0 ? "" : r.str("last_id");
        for (int i = 0; !last.isEmpty() && i < all.size(); i++) {
            if (last.equals(all.get(i).getString("id"))) return page(all.subList(i + 1, all.size()), 0, r.size());
        }
        return page(all, r.page(), r.size());
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static String str(long n) {
        return String.valueOf(n);
    }

    private static String date(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(unixSeconds * 1000));
    }

    private static String abs(Req r, String p) {
        if (p == null || p.isEmpty()) return "";
        return p.startsWith("http://") || p.startsWith("https://") ? p : r.base + p;
    }

    /** Turns a URL of one of our pictures (or an upload key) back into a store path. */
    private String rel(Req r, String url) {
        if (url.startsWith(r.base)) url = url.substring(r.base.length());
        if (store.uploads.containsKey(url)) url = "pic/" + url;
        return url;
    }

    private String shareUrl(String type, String id) {
        return store.config.getString("share_url").replace("{type}", type).replace("{id}", id);
    }

    private JSONObject user(String id) {
        return found(store.users.get(id), "用户不存在");
    }

    /** visit_user_id when given, else the caller. */
    private JSONObject target(Req r) {
        String v = r.str("visit_user_id");
        return v.isEmpty() ? r.me() : user(v);
    }

    private JSONObject object(String typeId, String id) {
        switch (typeId) {
            case "1":
                return found(store.topics.get(id), "清单不存在");
            case "2":
                return found(store.products.get(id), "单品不存在");
            case "4":
                return found(store.posts.get(id), "帖子不存在");
            default:
                throw new Fail(BAD_PARAM, "参数错误：type_id");
        }
    }

    private static String uid(JSONObject u) {
        return u.getString("user_id");
    }

    private boolean liked(Req r, String typeId, String id) {
        return r.user != null && store.like(r.uid(), typeId, id) != null;
    }

    // ---------------------------------------------------------------- pictures

    private byte[] picture(String name) {
        byte[] up = store.uploads.get(name);
        if (up != null) return up;
        Matcher m = PIC.matcher(name);
        if (!m.matches()) return null;
        int[] wh = dims(name);
        BufferedImage img = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), Integer.parseInt(m.group(1), 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Width and height of a picture path: from its name, else from the uploaded image, else 0x0. */
    private int[] dims(String path) {
        String name = path.startsWith("pic/") ? path.substring(4) : path;
        Matcher m = PIC.matcher(name);
        if (m.matches()) {
            if (m.group(2) == null) return new int[]{64, 64};
            return new int[]{Math.max(1, Math.min(1024, Integer.parseInt(m.group(2)))), Math.max(1, Math.min(1024, Integer.parseInt(m.group(3))))};
        }
        byte[] up = store.uploads.get(name);
        try {
            BufferedImage img = up == null ? null : ImageIO.read(new ByteArrayInputStream(up));
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException ignored) {
        }
        return new int[]{0, 0};
    }

    // ---------------------------------------------------------------- renderers

    private String attention(Req r, String other) {
        String me = r.uid();
        if (me == null) return "0";
        if (me.equals(other)) return "2";
        boolean a = store.follows(me, other), b = store.follows(other, me);
        return a && b ? "3" : a ? "1" : "0";
    }

    private JSONObject author(Req r, JSONObject u) {
        return obj("user_id", uid(u), "username", u.getString("nickname"), "nickname", u.getString("nickname"),
                "avatar", abs(r, u.getString("avatar")), "attention_type", attention(r, uid(u)), "is_official", u.getString("is_official"));
    }

    private JSONObject invite(Req r, JSONObject u) {
        return obj("user_id", uid(u), "nickname", u.getString("nickname"), "avatar", abs(r, u.getString("avatar")), "attention_type", attention(r, uid(u)));
    }

    private JSONObject userInfo(Req r, JSONObject u) {
        int rec = 0, got = 0;
        for (JSONObject p : store.posts.values()) {
            if (!p.getString("user_id").equals(uid(u))) continue;
            if ("1".equals(p.getString("is_recommend"))) rec++;
            got += store.praises(p.getString("id")) + store.likes(null, "4", p.getString("id")).size();
        }
        JSONObject o = author(r, u);
        o.put("attentions", str(store.followList(uid(u), false).size()));
        o.put("fans", str(store.followList(uid(u), true).size()));
        o.put("credits", u.getString("credits"));
        o.put("post_rec", str(rec));
        o.put("post_like", str(got));
        o.put("badges", u.getString("badges"));
        o.put("badge_url", u.getString("badge_url"));
        o.put("user_cover", abs(r, u.getString("user_cover")));
        o.put("user_sign", u.getString("user_sign"));
        return o;
    }

    private JSONObject atUser(Req r, JSONObject c) {
        JSONObject u = store.users.get(c.getString("at_user_id"));
        return u == null ? null : obj("user_id", uid(u), "nickname", u.getString("nickname"), "avatar", abs(r, u.getString("avatar")));
    }

    private JSONObject topicRow(Req r, JSONObject t) {
        String id = t.getString("id");
        return obj("id", id, "title", t.getString("title"), "desc", t.getString("desc"), "pic", abs(r, t.getString("pic")),
                "likes", str(store.likes(null, "1", id).size()), "islike", liked(r, "1", id), "update_time", t.getLongValue("update_time"),
                "category", t.getString("category"));
    }

    private JSONObject topicInfo(Req r, JSONObject t) {
        JSONObject o = topicRow(r, t);
        o.put("activity", t.getJSONObject("activity"));
        o.put("share_url", shareUrl("topic", t.getString("id")));
        JSONArray products = new JSONArray();
        for (Object pid : t.getJSONArray("products")) {
            JSONObject p = store.products.get(pid);
            if (p == null) continue;
            String id = p.getString("id");
            JSONArray pics = new JSONArray();
            for (Object pic : p.getJSONArray("pics")) {
                int[] wh = dims((String) pic);
                pics.add(obj("p", pic, "w", str(wh[0]), "h", str(wh[1])));
            }
            JSONArray likers = new JSONArray();
            for (JSONObject l : page(store.likes(null, "2", id), 0, 10)) {
                JSONObject u = store.users.get(l.getString("user_id"));
                if (u != null) likers.add(obj("u", uid(u), "a", u.getString("avatar")));
            }
            products.add(obj("id", id, "title", p.getString("title"), "desc", p.getString("desc"), "price", p.getString("price"),
                    "likes", str(store.likes(null, "2", id).size()), "islike", liked(r, "2", id),
                    "comments", str(store.commentsOn("2", id).size()), "iscomments", commented(r, "2", id),
                    "item_id", p.getString("item_id"), "url", p.getString("url"), "platform", p.getString("platform"),
                    "category", p.getString("category"), "pic", pics, "likes_list", likers));
        }
        o.put("product", products);
        o.put("product_pic_host", r.base);
        o.put("user_avatr_host", r.base);
        return o;
    }

    private boolean commented(Req r, String typeId, String id) {
        for (JSONObject c : store.commentsOn(typeId, id)) if (c.getString("user_id").equals(r.uid())) return true;
        return false;
    }

    private JSONObject topicSmall(Req r, JSONObject t, long time) {
        return obj("id", t.getString("id"), "pic", abs(r, t.getString("pic")), "title", t.getString("title"), "datestr", date(time));
    }

    /** A product row (list cell, search result, post link, good thing). */
    private JSONObject product(Req r, JSONObject p) {
        String id = p.getString("id");
        JSONArray pics = p.getJSONArray("pics");
        return obj("id", id, "object_id", id, "title", p.getString("title"), "pic", abs(r, pics.isEmpty() ? "" : pics.getString(0)),
                "price", p.getString("price"), "item_id", p.getString("item_id"), "url", p.getString("url"), "platform", p.getString("platform"),
                "likes", str(store.likes(null, "2", id).size()), "islike", liked(r, "2", id), "category", p.getString("category"),
                "come_from", p.getString("come_from"), "dateline", p.getLongValue("dateline"));
    }

    /** A liked product: id is the like's id, object_id the product's. */
    private JSONObject likedProduct(Req r, JSONObject like) {
        JSONObject o = product(r, store.products.get(like.getString("object_id")));
        o.put("id", like.getString("id"));
        o.put("datestr", date(like.getLongValue("time")));
        return o;
    }

    private JSONObject productItem(Req r, JSONObject p) {
        String id = p.getString("id");
        JSONArray pics = new JSONArray();
        for (Object pic : p.getJSONArray("pics")) pics.add(obj("pic", abs(r, (String) pic)));
        return obj("id", id, "title", p.getString("title"), "price", p.getString("price"), "desc", p.getString("desc"), "pic", pics,
                "item_id", p.getString("item_id"), "url", p.getString("url"), "platform", p.getString("platform"),
                "share_url", shareUrl("product", id), "likes", str(store.likes(null, "2", id).size()), "islike", liked(r, "2", id),
                "comments", str(store.commentsOn("2", id).size()), "iscomments", commented(r, "2", id),
                "topic_id", p.getString("topic_id"), "category", p.getString("category"));
    }

    private JSONObject commentItem(Req r, JSONObject c, boolean hot) {
        JSONObject u = store.users.get(c.getString("user_id"));
        String id = c.getString("id");
        return obj("id", id, "user_id", c.getString("user_id"), "nickname", u == null ? "" : u.getString("nickname"),
                "avatar", u == null ? "" : abs(r, u.getString("avatar")), "datestr", date(c.getLongValue("time")), "conent", c.getString("conent"),
                "praise", str(store.commentPraiseCount(id)), "is_praise", r.user != null && store.commentPraises.contains(r.uid() + ":" + id),
                "is_hot", hot, "at_user", atUser(r, c));
    }

    private JSONObject postComment(Req r, JSONObject c) {
        JSONObject u = store.users.get(c.getString("user_id"));
        JSONObject o = obj("id", c.getString("id"), "user_id", c.getString("user_id"), "username", u == null ? "" : u.getString("nickname"),
                "avatar", u == null ? "" : abs(r, u.getString("avatar")), "datestr", date(c.getLongValue("time")), "conent", c.getString("conent"),
                "at_user", atUser(r, c), "product", null);
        JSONObject p = c.getJSONObject("product");
        if (p != null) o.put("product", obj("id", "", "title", p.getString("title"), "pic", abs(r, p.getString("pic")), "price", p.getString("price"),
                "url", p.getString("url"), "item_id", "", "platform", ""));
        return o;
    }

    private JSONObject postInfo(Req r, JSONObject p) {
        String id = p.getString("id");
        JSONArray tags = new JSONArray();
        for (Object t : p.getJSONArray("tags")) {
            JSONObject tag = store.tags.get(t);
            if (tag != null) tags.add(obj("id", tag.getString("id"), "name", tag.getString("name")));
        }
        JSONArray products = new JSONArray();
        for (Object pid : p.getJSONArray("products")) if (store.products.containsKey(pid)) products.add(product(r, store.products.get(pid)));
        JSONArray pics = new JSONArray();
        for (Object o : p.getJSONArray("pics")) {
            JSONObject pic = (JSONObject) o;
            JSONArray tagInfo = pic.getJSONArray("tagUploadInfoList");
            pics.add(obj("url", abs(r, pic.getString("url")), "width", pic.getIntValue("width"), "height", pic.getIntValue("height"),
                    "tagUploadInfoList", tagInfo == null ? new JSONArray() : tagInfo));
        }
        List<JSONObject> likes = store.likes(null, "4", id);
        JSONArray likers = new JSONArray();
        for (JSONObject l : page(likes, 0, 10)) {
            JSONObject u = store.users.get(l.getString("user_id"));
            if (u != null) likers.add(author(r, u));
        }
        JSONObject dynamic = obj("comments", str(store.commentsOn("4", id).size()), "likes", str(likes.size()), "praises", str(store.praises(id)),
                "is_collect", liked(r, "4", id), "likes_users", likers);
        return obj("id", id, "content", p.getString("content"), "datestr", date(p.getLongValue("time")), "is_recommend", p.getString("is_recommend"),
                "share_url", shareUrl("post", id), "author", author(r, user(p.getString("user_id"))), "tags", tags, "product", products,
                "pics", pics, "dynamic", dynamic, "subject_id", p.getString("subject_id"), "topic_id", p.getString("topic_id"));
    }

    private JSONArray postRows(Req r, List<JSONObject> posts) {
        JSONArray out = new JSONArray();
        for (JSONObject p : posts) out.add(postInfo(r, p));
        return out;
    }

    /** Posts newest first, those passing the filter. */
    private List<JSONObject> posts(java.util.function.Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : store.posts.values()) if (filter.test(p)) out.add(p);
        out.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("time")).reversed());
        return out;
    }

    private JSONObject folder(Req r, String owner, JSONObject f) {
        String box = f == null ? "0" : f.getString("box_id");
        List<JSONObject> in = new ArrayList<>();
        for (JSONObject l : store.likes(owner, "2", null)) if (box.equals(l.getString("box_id"))) in.add(l);
        JSONObject first = in.isEmpty() ? null : store.products.get(in.get(0).getString("object_id"));
        return obj("box_id", box, "title", f == null ? "我的喜欢" : f.getString("title"), "desc", f == null ? "" : f.getString("desc"),
                "count", str(in.size()), "pic", first == null ? "" : abs(r, first.getJSONArray("pics").getString(0)),
                "icon", abs(r, user(owner).getString("avatar")), "is_default", f == null);
    }

    // ---------------------------------------------------------------- user / auth

    private JSONObject account(JSONObject u, boolean first, Req r) {
        return obj("user_id", uid(u), "access_token", store.issueToken(uid(u)), "nickname", u.getString("nickname"),
                "avatar", abs(r, u.getString("avatar")), "username", u.getString("phone"), "is_first_login", first ? "1" : "0");
    }

    private static String phone(Req r) {
        String phone = r.need("username", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_PARAM, "手机号格式不正确");
        return phone;
    }

    private Object login(Req r) {
        String phone = r.need("username", "请输入手机号");
        String password = r.need("password", "请输入密码");
        JSONObject u = store.userByPhone(phone);
        if (u == null || !password.equals(u.getString("password"))) throw new Fail(REFUSED, "手机号或密码错误");
        return account(u, false, r);
    }

    private Object smsSend(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        store.smsSent.put(phone, code);
        System.out.println("[backend stand-in] sms code for " + phone + ": " + code);
        return obj("rand_code", code);
    }

    /** Checks the code sent to phone; an absent rand_code is allowed when the app checked it itself. */
    private void checkCode(Req r, String phone, boolean required) {
        String code = store.smsCodes.get(phone);
        if (code == null) throw new Fail(REFUSED, "请先获取验证码");
        String given = required ? r.need("rand_code", "请输入验证码") : r.str("rand_code");
        if (!given.isEmpty() && !given.equals(code)) throw new Fail(REFUSED, "验证码错误");
        store.smsCodes.remove(phone);
    }

    private static String newPassword(Req r) {
        String password = r.need("password", "请输入密码");
        if (password.length() < 6) throw new Fail(BAD_PARAM, "密码至少6位");
        return password;
    }

    private Object register(Req r) {
        String phone = phone(r);
        String password = newPassword(r);
        if (store.userByPhone(phone) != null) throw new Fail(REFUSED, "该手机号已注册");
        checkCode(r, phone, false);
        JSONObject u = newUser("用户" + phone.substring(7), store.config.getString("default_avatar"));
        u.put("phone", phone);
        u.put("password", password);
        return account(u, true, r);
    }

    private JSONObject newUser(String nickname, String avatar) {
        String id = store.newId();
        JSONObject u = obj("user_id", id, "phone", "", "password", "", "nickname", nickname, "avatar", avatar, "user_cover", "",
                "user_sign", "", "is_official", "0", "credits", "0", "repair_cards", "0", "badges", "0", "badge_url", "");
        store.users.put(id, u);
        return u;
    }

    private Object password(Req r) {
        String phone = phone(r);
        String password = newPassword(r);
        JSONObject u = found(store.userByPhone(phone), "该手机号未注册");
        checkCode(r, phone, true);
        u.put("password", password);
        return ok();
    }

    private Object oauth(Req r) {
        String snsId = r.need("sns_user_id", "缺少第三方账号");
        String type = r.need("type", "缺少第三方类型");
        for (JSONObject u : store.users.values()) {
            JSONObject sns = u.getJSONObject("sns");
            if (sns != null && snsId.equals(sns.getString(type))) return account(u, false, r);
        }
        String nick = r.str("sns_nickname");
        JSONObject u = newUser(nick.isEmpty() ? r.str("sns_username") : nick, r.str("sns_avatar").isEmpty() ? store.config.getString("default_avatar") : r.str("sns_avatar"));
        u.put("sns", obj(type, snsId));
        return account(u, true, r);
    }

    private Object nickname(Req r) {
        JSONObject u = r.me();
        String nick = r.need("nickname", "请输入昵称");
        if (nick.length() > 20) throw new Fail(BAD_PARAM, "昵称不能超过20个字");
        u.put("nickname", nick);
        return obj("result", true);
    }

    private Object updateUser(Req r) {
        JSONObject u = r.me();
        String gender = r.str("gender");
        if (!gender.isEmpty() && !gender.equals("1") && !gender.equals("2")) throw new Fail(BAD_PARAM, "参数错误：gender");
        for (String k : new String[]{"gender", "birth", "province", "city", "location", "introduction", "blog_url", "weibo_fans",
                "weibo_follows", "tags", "work", "income", "education"}) {
            if (!r.str(k).isEmpty()) u.put(k, r.str(k));
        }
        if (!r.str("sign").isEmpty()) u.put("user_sign", r.str("sign"));
        return ok();
    }

    private Object uploadToken(Req r, String kind) {
        String key = kind + "/" + uid(r.me()) + "-" + store.newId() + ".png";
        String token = UUID.randomUUID().toString();
        store.uploadTokens.put(token, key);
        return obj("key", key, "token", token, "pic_sources", key);
    }

    private Object avatarCallback(Req r) {
        JSONObject u = r.me();
        String key = r.need("pic_sources", "缺少图片");
        if (!store.uploadTokens.containsValue(key)) throw new Fail(NOT_FOUND, "图片不存在");
        u.put("avatar", "pic/" + key);
        return obj("result", true, "avatar", abs(r, u.getString("avatar")));
    }

    private Object categories(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : store.categories) {
            out.add(obj("id", c.getString("id"), "name", c.getString("name"), "en_name", c.getString("en_name"), "icon", abs(r, c.getString("icon"))));
        }
        return out;
    }

    private Object collectHobby(Req r) {
        JSONObject u = r.me();
        List<String> ids = split(r.need("hobby", "请选择感兴趣的分类"));
        for (String id : ids) {
            boolean known = false;
            for (JSONObject c : store.categories) known |= c.getString("id").equals(id);
            if (!known) throw new Fail(BAD_PARAM, "分类不存在：" + id);
        }
        String gender = r.str("gender");
        if (!gender.isEmpty() && !gender.equals("1") && !gender.equals("2")) throw new Fail(BAD_PARAM, "参数错误：gender");
        u.put("hobby", String.join(",", ids));
        if (!gender.isEmpty()) u.put("gender", gender);
        if (!r.str("birth").isEmpty()) u.put("birth", r.str("birth"));
        return obj("result", true);
    }

    private Object userRec(Req r) {
        List<JSONObject> rec = new ArrayList<>();
        for (JSONObject u : store.users.values()) {
            if (!uid(u).equals(r.uid()) && !store.follows(r.uid(), uid(u))) rec.add(u);
        }
        rec.sort(Comparator.comparingInt((JSONObject u) -> store.followList(uid(u), true).size()).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject u : rec) out.add(invite(r, u));
        return obj("rec_users", out);
    }

    private Object searchUser(Req r) {
        String kw = r.need("keyword", "请输入关键词").toLowerCase();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject u : store.users.values()) if (u.getString("nickname").toLowerCase().contains(kw)) hits.add(u);
        JSONArray out = new JSONArray();
        for (JSONObject u : page(hits, r.page(), r.size())) out.add(invite(r, u));
        return out;
    }

    // ---------------------------------------------------------------- follow / praise / notices

    private Object follow(Req r) {
        String me = uid(r.me());
        List<String> ids = split(r.need("friend_id", "请选择要关注的用户"));
        for (String id : ids) {
            user(id);
            if (id.equals(me)) throw new Fail(BAD_PARAM, "不能关注自己");
        }
        for (String id : ids) {
            if (store.follows.add(me + ">" + id)) store.message(id, "2", me, me, "关注了你");
        }
        return obj("result", true);
    }

    private Object unfollow(Req r) {
        String me = uid(r.me());
        String id = uid(user(r.need("friend_id", "请选择要取消关注的用户")));
        store.follows.remove(me + ">" + id);
        return ok();
    }

    private Object followList(Req r, boolean fans) {
        JSONArray out = new JSONArray();
        for (String id : page(store.followList(uid(target(r)), fans), r.page(), r.size())) {
            JSONObject u = store.users.get(id);
            if (u != null) out.add(userInfo(r, u));
        }
        return obj("list", out);
    }

    private Object praisePost(Req r, boolean add) {
        String me = uid(r.me());
        String type = r.need("type_id", "参数错误：type_id");
        String id = r.need("object_id", "参数错误：object_id");
        if (!type.equals("4")) throw new Fail(BAD_PARAM, "参数错误：type_id");
        object(type, id);
        if (add) store.postPraises.add(me + ":" + id);
        else store.postPraises.remove(me + ":" + id);
        return obj("id", id);
    }

    private Object noticeList(Req r) {
        String me = uid(r.me());
        List<String> types = split(r.str("type_id"));
        List<JSONObject> mine = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            JSONObject m = store.messages.get(i);
            if (m.getString("user_id").equals(me) && (types.isEmpty() || types.contains(m.getString("type_id")))) mine.add(m);
        }
        JSONArray out = new JSONArray();
        for (JSONObject m : page(mine, r.page(), r.size())) {
            m.put("is_read", true);
            JSONObject src = store.users.get(m.getString("src_user_id"));
            out.add(obj("msg_id", m.getString("msg_id"), "type_id", m.getString("type_id"), "src_user_id", m.getString("src_user_id"),
                    "src_user_name", src == null ? "系统消息" : src.getString("nickname"),
                    "src_user_avatar", abs(r, src == null ? store.config.getString("default_avatar") : src.getString("avatar")),
                    "msg_url", m.getString("msg_url"), "content", m.getString("content"), "datestr", date(m.getLongValue("time"))));
        }
        return obj("list", out);
    }

    private Object redSpot(Req r) {
        String me = uid(r.me());
        int n = 0;
        for (JSONObject m : store.messages) if (m.getString("user_id").equals(me) && !m.getBooleanValue("is_read")) n++;
        return obj("count", str(n));
    }

    // ---------------------------------------------------------------- likes / folders

    private String ownBox(String me, String box) {
        if (box.isEmpty() || box.equals("0")) return "0";
        JSONObject f = store.folders.get(box);
        if (f == null || !f.getString("user_id").equals(me)) throw new Fail(NOT_FOUND, "心愿单不存在");
        return box;
    }

    private Object likeAdd(Req r) {
        String me = uid(r.me());
        String type = r.need("type_id", "参数错误：type_id");
        String id = r.need("object_id", "参数错误：object_id");
        JSONObject o = object(type, id);
        String box = type.equals("2") ? ownBox(me, r.str("box_id")) : "0";
        JSONObject l = store.like(me, type, id);
        if (l == null) {
            String category = r.str("category");
            store.likes.add(obj("id", store.newId(), "user_id", me, "type_id", type, "object_id", id, "box_id", box,
                    "parent_id", r.str("parent_id"), "category", category.isEmpty() ? o.getString("category") : category, "time", Store.now()));
            if (type.equals("4")) store.message(o.getString("user_id"), "6", me, id, "喜欢了你的帖子");
        } else if (!r.str("box_id").isEmpty()) {
            l.put("box_id", box);
        }
        return ok();
    }

    private Object likeDelete(Req r) {
        String me = uid(r.me());
        String type = r.need("type_id", "参数错误：type_id");
        String id = r.need("object_id", "参数错误：object_id");
        object(type, id);
        store.likes.remove(store.like(me, type, id));
        return ok();
    }

    private Object folderList(Req r, JSONObject owner, boolean paged) {
        List<JSONObject> boxes = new ArrayList<>();
        boxes.add(folder(r, uid(owner), null));
        for (JSONObject f : store.folders.values()) if (f.getString("user_id").equals(uid(owner))) boxes.add(folder(r, uid(owner), f));
        return obj("boxlist", paged ? page(boxes, r.page(), r.size()) : boxes);
    }

    private Object productBoxes(Req r) {
        r.me();
        found(store.products.get(r.need("productId", "参数错误：productId")), "单品不存在");
        return folderList(r, r.me(), false);
    }

    private Object likeList(Req r) {
        JSONObject owner = target(r);
        String type = r.need("type_id", "参数错误：type_id");
        String box = r.str("box_id");
        JSONArray out = new JSONArray();
        if (type.equals("1")) {
            for (JSONObject l : page(store.likes(uid(owner), "1", null), r.page(), r.size())) {
                out.add(topicSmall(r, store.topics.get(l.getString("object_id")), l.getLongValue("time")));
            }
        } else if (type.equals("2")) {
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject l : store.likes(uid(owner), "2", null)) if (box.isEmpty() || box.equals(l.getString("box_id"))) in.add(l);
            for (JSONObject l : page(in, r.page(), r.size())) out.add(likedProduct(r, l));
        } else {
            throw new Fail(BAD_PARAM, "参数错误：type_id");
        }
        return out;
    }

    private Object likeCategoryList(Req r) {
        JSONObject owner = target(r);
        if (!r.need("type_id", "参数错误：type_id").equals("2")) throw new Fail(BAD_PARAM, "参数错误：type_id");
        String box = r.str("box_id");
        String cat = r.str("category");
        List<JSONObject> in = new ArrayList<>();
        for (JSONObject l : store.likes(uid(owner), "2", null)) {
            JSONObject p = store.products.get(l.getString("object_id"));
            if ((box.isEmpty() || box.equals(l.getString("box_id"))) && (cat.isEmpty() || cat.equals("0") || cat.equals(p.getString("category")))) in.add(l);
        }
        JSONArray out = new JSONArray();
        for (JSONObject l : page(in, r.page(), r.size())) out.add(likedProduct(r, l));
        return out;
    }

    private Object myLikePost(Req r) {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject l : store.likes(uid(target(r)), "4", null)) posts.add(store.posts.get(l.getString("object_id")));
        return obj("like_post", postRows(r, page(posts, r.page(), r.size())));
    }

    private Object editBox(Req r) {
        String me = uid(r.me());
        String title = r.need("title", "请输入心愿单名称");
        String desc = r.str("desc");
        if (title.length() > 15) throw new Fail(BAD_PARAM, "心愿单名称不能超过15个字");
        if (desc.length() > 25) throw new Fail(BAD_PARAM, "描述不能超过25个字");
        String box = r.str("box_id");
        JSONObject f;
        if (box.isEmpty()) {
            f = obj("box_id", store.newId(), "user_id", me, "title", title, "desc", desc, "time", Store.now());
            store.folders.put(f.getString("box_id"), f);
        } else {
            if (box.equals("0")) throw new Fail(REFUSED, "默认心愿单不能修改");
            f = store.folders.get(ownBox(me, box));
            f.put("title", title);
            f.put("desc", desc);
        }
        return obj("result", true, "box_id", f.getString("box_id"), "title", title);
    }

    private Object deleteBox(Req r) {
        String me = uid(r.me());
        String box = r.need("box_id", "参数错误：box_id");
        if (ownBox(me, box).equals("0")) throw new Fail(REFUSED, "默认心愿单不能删除");
        String remove = r.str("remove_product");
        if (!remove.equals("0") && !remove.equals("1")) throw new Fail(BAD_PARAM, "参数错误：remove_product");
        for (Iterator<JSONObject> it = store.likes.iterator(); it.hasNext(); ) {
            JSONObject l = it.next();
            if (!l.getString("user_id").equals(me) || !box.equals(l.getString("box_id"))) continue;
            if (remove.equals("0")) it.remove();
            else l.put("box_id", "0");
        }
        store.folders.remove(box);
        return ok();
    }

    /** My product likes named by like id or product id. */
    private List<JSONObject> myProductLikes(String me, List<String> ids) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : store.likes(me, "2", null)) {
            if (ids.contains(l.getString("id")) || ids.contains(l.getString("object_id"))) out.add(l);
        }
        return out;
    }

    private Object moveLikes(Req r) {
        String me = uid(r.me());
        String box = ownBox(me, r.need("to_box_id", "请选择心愿单"));
        List<String> ids = split(r.str("ids"));
        String pid = r.str("product_id");
        if (ids.isEmpty() && pid.isEmpty()) throw new Fail(BAD_PARAM, "请选择要移动的单品");
        if (!pid.isEmpty() && store.like(me, "2", pid) == null) {
            JSONObject p = found(store.products.get(pid), "单品不存在");
            store.likes.add(obj("id", store.newId(), "user_id", me, "type_id", "2", "object_id", pid, "box_id", box,
                    "parent_id", "", "category", p.getString("category"), "time", Store.now()));
        }
        if (!pid.isEmpty()) ids.add(pid);
        for (JSONObject l : myProductLikes(me, ids)) l.put("box_id", box);
        return ok();
    }

    private Object batchDelete(Req r) {
        String me = uid(r.me());
        List<String> ids = split(r.need("ids", "请选择要删除的单品"));
        String box = r.str("box_id");
        for (JSONObject l : myProductLikes(me, ids)) if (box.isEmpty() || box.equals(l.getString("box_id"))) store.likes.remove(l);
        return ok();
    }

    // ---------------------------------------------------------------- products / comments

    private JSONObject product(Req r, String key) {
        return found(store.products.get(r.need(key, "参数错误：" + key)), "单品不存在");
    }

    private Object productNewInfo(Req r) {
        JSONObject p = product(r, "id");
        String id = p.getString("id");
        int size = r.num("comments_pagesize", r.size());
        List<JSONObject> all = store.commentsOn("2", id);
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject c : all) if (store.commentPraiseCount(c.getString("id")) >= 2) hot.add(c);
        hot.sort(Comparator.comparingInt((JSONObject c) -> store.commentPraiseCount(c.getString("id"))).reversed());
        JSONArray comments = new JSONArray();
        for (JSONObject c : page(hot, 0, 3)) comments.add(commentItem(r, c, true));
        for (JSONObject c : page(all, r.page(), size)) comments.add(commentItem(r, c, false));
        JSONArray likers = new JSONArray();
        for (JSONObject l : store.likes(null, "2", id)) likers.add(author(r, user(l.getString("user_id"))));
        JSONArray commodity = new JSONArray();
        for (Object pic : p.getJSONArray("commodity")) {
            int[] wh = dims((String) pic);
            commodity.add(obj("pic", abs(r, (String) pic), "width", str(wh[0]), "height", str(wh[1])));
        }
        return obj("product", productItem(r, p), "islike", liked(r, "2", id), "likes", str(likers.size()), "likes_list", likers,
                "comment_list", comments, "commodity", commodity);
    }

    private Object productInfo(Req r) {
        JSONObject p = product(r, "id");
        if (r.str("statistics_uv").equals("1")) p.put("views", p.getIntValue("views") + 1);
        return productItem(r, p);
    }

    private Object productRelation(Req r) {
        JSONObject p = product(r, "object_id");
        if (!r.str("type_id").equals("2")) throw new Fail(BAD_PARAM, "参数错误：type_id");
        String id = p.getString("id");
        JSONArray topics = new JSONArray();
        for (JSONObject t : store.topics.values()) {
            if (topics.size() < 5 && (t.getJSONArray("products").contains(id) || t.getString("category").equals(p.getString("category")))) {
                topics.add(obj("id", t.getString("id"), "pic", abs(r, t.getString("pic")), "title", t.getString("title")));
            }
        }
        JSONArray products = new JSONArray();
        for (JSONObject o : store.products.values()) {
            if (products.size() < 10 && !o.getString("id").equals(id) && o.getString("category").equals(p.getString("category"))) {
                JSONObject row = product(r, o);
                products.add(obj("id", row.get("id"), "title", row.get("title"), "pic", row.get("pic"), "price", row.get("price"),
                        "islike", row.get("islike"), "likes", row.get("likes"), "category", row.get("category")));
            }
        }
        return obj("topic", topics, "product", products);
    }

    private Object productList(Req r) {
        List<String> ids = split(r.str("ids"));
        List<JSONObject> list = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (String id : ids) if (store.products.containsKey(id)) list.add(store.products.get(id));
        } else {
            String cat = r.str("category");
            for (JSONObject p : store.products.values()) if (cat.isEmpty() || cat.equals("0") || cat.equals(p.getString("category"))) list.add(p);
            list.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("dateline")).reversed());
            list = page(list, r.page(), r.size());
        }
        JSONArray out = new JSONArray();
        for (JSONObject p : list) out.add(product(r, p));
        return out;
    }

    private Object productLikes(Req r) {
        JSONObject p = product(r, "id");
        JSONArray out = new JSONArray();
        for (JSONObject l : store.likes(null, "2", p.getString("id"))) out.add(author(r, user(l.getString("user_id"))));
        return out;
    }

    private Object productComments(Req r) {
        String type = r.need("type_id", "参数错误：type_id");
        String id = r.need("object_id", "参数错误：object_id");
        object(type, id);
        JSONArray out = new JSONArray();
        for (JSONObject c : page(store.commentsOn(type, id), r.page(), r.size())) out.add(commentItem(r, c, false));
        return out;
    }

    private Object commentList(Req r) {
        String type = r.need("type_id", "参数错误：type_id");
        String id = r.need("object_id", "参数错误：object_id");
        object(type, id);
        JSONArray out = new JSONArray();
        for (JSONObject c : page(store.commentsOn(type, id), r.page(), r.size())) out.add(postComment(r, c));
        return out;
    }

    private static String content(Req r) {
        String text = r.need("conent", "请输入评论内容");
        if (text.length() > 140) throw new Fail(BAD_PARAM, "评论不能超过140个字");
        return text;
    }

    /** Stores a new comment (and notices for post comments and replies); returns its id. */
    private JSONObject newComment(Req r, String atUser, String atComment) {
        String me = uid(r.me());
        String type = r.need("type_id", "参数错误：type_id");
        String id = r.need("object_id", "参数错误：object_id");
        JSONObject o = object(type, id);
        String text = content(r);
        if (atUser.equals("0")) atUser = "";
        if (atComment.equals("0")) atComment = "";
        if (!atUser.isEmpty()) user(atUser);
        if (!atComment.isEmpty()) found(store.comments.get(atComment), "评论不存在");
        JSONObject c = obj("id", store.newId(), "type_id", type, "object_id", id, "user_id", me, "conent", text, "time", Store.now(),
                "at_user_id", atUser, "at_comment_id", atComment);
        store.comments.put(c.getString("id"), c);
        if (type.equals("4")) {
            store.message(o.getString("user_id"), "4", me, id, text);
            if (!atUser.isEmpty() && !atUser.equals(o.getString("user_id"))) store.message(atUser, "3", me, id, text);
        }
        return c;
    }

    private Object commentAdd(Req r) {
        return obj("id", newComment(r, r.str("at_user_id"), r.str("commentId")).getString("id"));
    }

    private Object commentEdit(Req r) {
        String me = uid(r.me());
        JSONObject c = store.comments.get(r.str("id"));
        if (c != null) {
            if (!c.getString("user_id").equals(me)) throw new Fail(REFUSED, "只能修改自己的评论");
            c.put("conent", content(r));
        } else {
            c = newComment(r, r.str("at_user_id"), r.str("at_comment_id"));
        }
        if (!r.str("product_title").isEmpty() || !r.str("product_url").isEmpty()) {
            c.put("product", obj("title", r.str("product_title"), "pic", r.str("product_pic_url"), "price", r.str("product_price"), "url", r.str("product_url")));
        }
        return obj("id", c.getString("id"));
    }

    private Object commentDelete(Req r) {
        String me = uid(r.me());
        JSONObject c = found(store.comments.get(r.need("id", "参数错误：id")), "评论不存在");
        JSONObject post = c.getString("type_id").equals("4") ? store.posts.get(c.getString("object_id")) : null;
        if (!c.getString("user_id").equals(me) && (post == null || !post.getString("user_id").equals(me))) throw new Fail(REFUSED, "只能删除自己的评论");
        store.deleteComment(c.getString("id"));
        return ok();
    }

    private Object commentPraise(Req r) {
        String me = uid(r.me());
        String id = found(store.comments.get(r.need("object_id", "参数错误：object_id")), "评论不存在").getString("id");
        String cancel = r.str("is_cancel");
        if (cancel.equals("1")) store.commentPraises.remove(me + ":" + id);
        else if (cancel.isEmpty() || cancel.equals("0")) store.commentPraises.add(me + ":" + id);
        else throw new Fail(BAD_PARAM, "参数错误：is_cancel");
        return ok();
    }

    private Object order(Req r) {
        JSONObject p = product(r, "product_id");
        store.orders.add(obj("user_id", uid(r.me()), "product_id", p.getString("id"), "item_id", r.str("item_id"), "status", r.str("status"),
                "payment_time", r.str("payment_time"), "out_trade_no", r.str("out_trade_no"), "out_trade_no_fail", r.str("out_trade_no_fail"),
                "address", r.str("address")));
        return ok();
    }

    // ---------------------------------------------------------------- home / topics / search

    private Object appInit(Req r) {
        JSONObject c = store.config;
        JSONObject ad = (JSONObject) c.getJSONObject("start_ad").clone();
        ad.put("pic", abs(r, ad.getString("pic")));
        return obj("start_ad", ad, "web_search", c.getJSONArray("web_search"), "web_search_js", abs(r, c.getString("web_search_js")),
                "credit_mall_url", c.getString("credit_mall_url"), "signin_bg_1", abs(r, c.getString("signin_bg_1")));
    }

    private Object activation(Req r) {
        String device = r.str("device_id").isEmpty() ? r.str("track_deviceid") : r.str("device_id");
        if (device.isEmpty()) throw new Fail(BAD_PARAM, "缺少设备号");
        store.activations.add(obj("device_id", device, "app_id", r.str("app_id"), "app_versions", r.str("app_versions"),
                "os_versions", r.str("os_versions"), "time", Store.now()));
        return obj("result", true, "device_id", device);
    }

    private JSONArray banners(Req r, JSONArray src) {
        JSONArray out = new JSONArray();
        for (Object o : src) {
            JSONObject b = (JSONObject) ((JSONObject) o).clone();
            for (String k : new String[]{"photo", "pic", "pic1", "pic2", "icon"}) if (b.containsKey(k)) b.put(k, abs(r, b.getString(k)));
            out.add(b);
        }
        return out;
    }

    private List<JSONObject> topics(String category) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.topics.values()) if (category.isEmpty() || category.equals("0") || category.equals(t.getString("category"))) out.add(t);
        out.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("update_time")).reversed());
        return out;
    }

    private JSONArray topicRows(Req r, List<JSONObject> topics) {
        JSONArray out = new JSONArray();
        for (JSONObject t : topics) out.add(topicRow(r, t));
        return out;
    }

    private Object recommendIndex(Req r) {
        JSONObject o = obj("topic", topicRows(r, page(topics(r.str("category")), r.page(), r.size())));
        if (r.page() == 0) {
            o.put("banner", banners(r, store.banners));
            o.put("banner_small", banners(r, store.bannerSmall));
            o.put("firstpage_element", banners(r, store.firstpageElement));
        }
        o.put("is_baichuan", store.config.getBooleanValue("is_baichuan"));
        o.put("mi_isonline", store.config.getString("mi_isonline"));
        o.put("today", LocalDate.now().toString());
        o.put("weibo", store.weibo);
        return o;
    }

    private Object topicList(Req r) {
        List<String> ids = split(r.str("ids"));
        List<JSONObject> list = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (String id : ids) if (store.topics.containsKey(id)) list.add(store.topics.get(id));
        } else {
            list = topics(r.str("category"));
            String before = r.str("update_time");
            if (!before.isEmpty()) {
                long t;
                try {
                    t = Long.parseLong(before);
                } catch (NumberFormatException e) {
                    throw new Fail(BAD_PARAM, "参数错误：update_time");
                }
                list.removeIf(x -> x.getLongValue("update_time") >= t);
                list = page(list, 0, r.size());
            } else {
                list = page(list, r.page(), r.size());
            }
        }
        return obj("topic", topicRows(r, list));
    }

    private Object topicNewInfo(Req r) {
        JSONObject t = found(store.topics.get(r.need("id", "参数错误：id")), "清单不存在");
        if (r.str("statistics_uv").equals("1")) t.put("views", t.getIntValue("views") + 1);
        return topicInfo(r, t);
    }

    private Object readStatus(Req r) {
        List<String> ids = split(r.need("ids", "参数错误：ids"));
        store.readStatus.add(obj("user_id", r.uid(), "device_id", r.str("device_id"), "ids", ids, "time", Store.now()));
        return ok();
    }

    private Object downData(Req r) {
        return obj("appdown", banners(r, store.apps));
    }

    private Object searchKeyword(Req r) {
        String kw = r.need("keyword", "请输入关键词");
        store.searchKeywords.merge(kw, 1, Integer::sum);
        return ok();
    }

    private Object hotTags() {
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(store.searchKeywords.entrySet());
        searched.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        Set<String> tags = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : searched) tags.add(e.getKey());
        for (Object t : store.hotTags) tags.add((String) t);
        return page(new ArrayList<>(tags), 0, 10);
    }

    private static boolean matches(JSONObject o, String kw) {
        return (o.getString("title") + " " + o.getString("desc")).toLowerCase().contains(kw.toLowerCase());
    }

    private List<JSONObject> search(Map<String, JSONObject> src, String kw) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : src.values()) if (matches(o, kw)) out.add(o);
        return out;
    }

    private Object searchInit(Req r) {
        String kw = r.need("keyword", "请输入关键词");
        JSONArray products = new JSONArray(), topics = new JSONArray();
        for (JSONObject p : page(search(store.products, kw), 0, r.size())) products.add(product(r, p));
        for (JSONObject t : page(search(store.topics, kw), 0, r.size())) topics.add(topicSmall(r, t, t.getLongValue("update_time")));
        return obj("product", products, "topic", topics);
    }

    private Object searchList(Req r) {
        String kw = r.need("keyword", "请输入关键词");
        String type = r.need("type_id", "参数错误：type_id");
        JSONArray out = new JSONArray();
        if (type.equals("2")) {
            for (JSONObject p : page(search(store.products, kw), r.page(), r.size())) out.add(product(r, p));
        } else if (type.equals("1")) {
            for (JSONObject t : page(search(store.topics, kw), r.page(), r.size())) out.add(topicSmall(r, t, t.getLongValue("update_time")));
        } else {
            throw new Fail(BAD_PARAM, "参数错误：type_id");
        }
        return out;
    }

    // ---------------------------------------------------------------- community

    private Object editorRec(Req r) {
        JSONObject o = obj("list", postRows(r, page(posts(p -> "1".equals(p.getString("is_recommend"))), r)));
        if (r.page() == 0) o.put("element", banners(r, store.communityBanners));
        return o;
    }

    private Object attentionPosts(Req r) {
        String me = uid(r.me());
        List<String> following = store.followList(me, false);
        JSONObject o = obj("list", postRows(r, page(posts(p -> following.contains(p.getString("user_id"))), r.page(), r.size())));
        if (following.isEmpty()) {
            JSONArray rec = new JSONArray();
            for (JSONObject u : store.users.values()) if (!uid(u).equals(me)) rec.add(author(r, u));
            o.put("rec_users", rec);
        }
        return o;
    }

    private Object postsByTag(Req r) {
        String tag = found(store.tags.get(r.need("tag_id", "参数错误：tag_id")), "标签不存在").getString("id");
        return obj("list", postRows(r, page(posts(p -> p.getJSONArray("tags").contains(tag)), r)));
    }

    private Object postsByTags(Req r) {
        List<String> tags = split(r.need("tag_ids", "参数错误：tag_ids"));
        boolean choice = r.str("type_id").equals("1");
        return obj("list", postRows(r, page(posts(p -> (!choice || "1".equals(p.getString("is_recommend")))
                && !Collections.disjoint(tags, p.getJSONArray("tags").toJavaList(String.class))), r)));
    }

    private Object postInfo(Req r) {
        JSONObject p = found(store.posts.get(r.need("id", "参数错误：id")), "帖子不存在");
        JSONObject o = postInfo(r, p);
        JSONArray comments = new JSONArray();
        int pageNo = Math.max(0, r.num("page_no", 0));
        for (JSONObject c : page(store.commentsOn("4", p.getString("id")), pageNo, r.size())) comments.add(postComment(r, c));
        o.put("comment_list", comments);
        return o;
    }

    private Object myPosts(Req r) {
        String owner = uid(target(r));
        return obj("list", postRows(r, page(posts(p -> p.getString("user_id").equals(owner)), r.page(), r.size())));
    }

    private Object postDelete(Req r) {
        String me = uid(r.me());
        JSONObject p = found(store.posts.get(r.need("id", "参数错误：id")), "帖子不存在");
        if (!p.getString("user_id").equals(me)) throw new Fail(REFUSED, "只能删除自己的帖子");
        String id = p.getString("id");
        store.posts.remove(id);
        for (JSONObject c : store.commentsOn("4", id)) store.deleteComment(c.getString("id"));
        store.likes.removeAll(store.likes(null, "4", id));
        store.postPraises.removeIf(x -> x.endsWith(":" + id));
        return ok();
    }

    private Object recTags() {
        JSONArray out = new JSONArray();
        for (JSONObject t : store.tags.values()) if (t.getBooleanValue("rec")) out.add(obj("id", t.getString("id"), "name", t.getString("name")));
        return out;
    }

    private static List<Object> items(String raw, String what) {
        try {
            return raw.startsWith("[") ? JSON.parseArray(raw) : new ArrayList<>(split(raw));
        } catch (RuntimeException e) {
            throw new Fail(BAD_PARAM, "参数错误：" + what);
        }
    }

    private Object postAdd(Req r) {
        String me = uid(r.me());
        String subject = r.str("subject_id"), topic = r.str("topic_id");
        if (!subject.isEmpty()) found(store.subjects.get(subject), "话题不存在");
        if (!topic.isEmpty()) found(store.topics.get(topic), "清单不存在");
        JSONArray pics = new JSONArray();
        for (Object o : items(r.need("pics", "请添加图片"), "pics")) {
            JSONObject pic = o instanceof JSONObject ? (JSONObject) o : obj("url", o);
            String url = pic.getString("url") == null ? pic.getString("key") : pic.getString("url");
            if (url == null || url.isEmpty()) throw new Fail(BAD_PARAM, "参数错误：pics");
            url = rel(r, url);
            int[] wh = dims(url);
            pics.add(obj("url", url, "width", pic.getIntValue("width") > 0 ? pic.getIntValue("width") : wh[0],
                    "height", pic.getIntValue("height") > 0 ? pic.getIntValue("height") : wh[1], "tagUploadInfoList", pic.getJSONArray("tagUploadInfoList")));
        }
        JSONArray tags = new JSONArray();
        for (Object o : items(r.str("tags"), "tags")) {
            String key = o instanceof JSONObject ? ((JSONObject) o).getString(((JSONObject) o).containsKey("id") ? "id" : "name") : (String) o;
            String id = store.tags.containsKey(key) ? key : null;
            for (JSONObject t : store.tags.values()) if (id == null && t.getString("name").equals(key)) id = t.getString("id");
            if (id == null) {
                id = store.newId();
                store.tags.put(id, obj("id", id, "name", key, "rec", false));
            }
            tags.add(id);
        }
        JSONArray products = new JSONArray();
        for (Object o : items(r.str("products"), "products")) {
            String id = o instanceof JSONObject ? ((JSONObject) o).getString("id") : (String) o;
            products.add(found(store.products.get(id), "单品不存在").getString("id"));
        }
        JSONObject p = obj("id", store.newId(), "user_id", me, "content", r.str("content"), "time", Store.now(), "is_recommend", "0",
                "tags", tags, "pics", pics, "products", products, "subject_id", subject, "topic_id", topic);
        store.posts.put(p.getString("id"), p);
        return postInfo(r, p);
    }

    /** The subject with its ranking; a user's heat there is 10 per post plus its praises and likes. */
    private Object subjectInfo(Req r) {
        JSONObject s = found(store.subjects.get(r.need("subject_id", "参数错误：subject_id")), "话题不存在");
        String id = s.getString("id");
        Map<String, Integer> heat = new LinkedHashMap<>();
        for (JSONObject p : posts(p -> id.equals(p.getString("subject_id")))) {
            heat.merge(p.getString("user_id"), 10 + store.praises(p.getString("id")) + store.likes(null, "4", p.getString("id")).size(), Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(heat.entrySet());
        ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JSONArray rank = new JSONArray();
        JSONObject current = r.user == null ? null : author(r, r.user);
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject a = author(r, user(ranked.get(i).getKey()));
            a.put("part_in_rate", str(ranked.get(i).getValue()));
            a.put("part_in_rank_no", str(i + 1));
            if (i < 10) rank.add(a);
            if (current != null && ranked.get(i).getKey().equals(r.uid())) current = a;
        }
        JSONObject dynamic = obj("part_in_num", str(heat.size()), "rank_list", rank, "current_user", current);
        return obj("subject", obj("id", id, "title", s.getString("title"), "description", s.getString("description"), "datestr", date(s.getLongValue("time")),
                "pic1", abs(r, s.getString("pic1")), "pic2", abs(r, s.getString("pic2")), "tags", s.getString("tags"),
                "share_url", shareUrl("subject", id), "rank_share_url", shareUrl("rank", id), "author", author(r, user(s.getString("user_id"))),
                "dynamic", dynamic));
    }

    private Object subjectPosts(Req r) {
        String id = found(store.subjects.get(r.need("subject_id", "参数错误：subject_id")), "话题不存在").getString("id");
        String type = r.str("type_id");
        if (!type.equals("0") && !type.equals("1")) throw new Fail(BAD_PARAM, "参数错误：type_id");
        List<JSONObject> list = posts(p -> id.equals(p.getString("subject_id")));
        if (type.equals("1")) {
            list.sort(Comparator.comparingInt((JSONObject p) -> store.praises(p.getString("id")) + store.likes(null, "4", p.getString("id")).size()).reversed());
        }
        return obj("list", postRows(r, page(list, r)));
    }

    // ---------------------------------------------------------------- misc

    private Object shareAdd(Req r) {
        store.shares.add(obj("user_id", r.uid(), "object_id", r.str("object_id"), "sns_channel", r.need("sns_channel", "参数错误：sns_channel"),
                "type_id", r.need("type_id", "参数错误：type_id"), "url", r.str("url"), "time", Store.now()));
        return ok();
    }

    private Object reportAdd(Req r) {
        String me = uid(r.me());
        String option = r.str("option");
        if (!option.matches("[0-3]")) throw new Fail(BAD_PARAM, "请选择举报原因");
        String type = r.need("type_id", "参数错误：type_id");
        String id = r.need("object_id", "参数错误：object_id");
        if (type.equals("1") || type.equals("4")) found(store.comments.get(id), "评论不存在");
        store.reports.add(obj("user_id", me, "option", option, "type_id", type, "object_id", id, "content", r.str("content"), "time", Store.now()));
        return ok();
    }

    private Object feedbackAdd(Req r) {
        String content = r.need("content", "请填写反馈内容");
        String contact = r.need("contact", "请填写联系方式");
        store.feedback.add(obj("user_id", r.uid(), "content", content, "contact", contact, "time", Store.now()));
        return ok();
    }

    private static int streak(TreeMap<String, Integer> days, LocalDate today) {
        LocalDate d = days.containsKey(today.toString()) ? today : today.minusDays(1);
        int n = 0;
        for (; days.containsKey(d.toString()); d = d.minusDays(1)) n++;
        return n;
    }

    private JSONObject signIn(Req r, JSONObject u) {
        TreeMap<String, Integer> days = store.signins(uid(u));
        LocalDate today = LocalDate.now();
        List<String> month = new ArrayList<>();
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            month.add(str(days.getOrDefault(d.toString(), 0)));
        }
        int cont = streak(days, today);
        JSONObject c = store.config;
        return obj("today", str(days.getOrDefault(today.toString(), 0)), "signin_cont", str(cont), "days", month,
                "last_number", u.getString("repair_cards"), "total_credits", u.getString("credits"), "credits", str(5 + Math.min(cont, 5)),
                "signin_bg_1", abs(r, c.getString("signin_bg_1")), "signin_bg_2", abs(r, c.getString("signin_bg_2")),
                "before_msg", c.getString("before_msg"), "after_msg", c.getString("after_msg"), "sucess", true, "result", true);
    }

    private Object signInAdd(Req r) {
        JSONObject u = r.me();
        TreeMap<String, Integer> days = store.signins(uid(u));
        LocalDate today = LocalDate.now();
        r.num("credits", 0);
        String kind = r.str("is_supplement");
        if (kind.isEmpty() || kind.equals("0")) {
            if (days.containsKey(today.toString())) throw new Fail(REFUSED, "今天已经签到过了");
            int earned = 5 + Math.min(streak(days, today), 5);
            days.put(today.toString(), earned);
            u.put("credits", str(u.getIntValue("credits") + earned));
        } else if (kind.equals("1")) {
            int cards = u.getIntValue("repair_cards");
            if (cards <= 0) throw new Fail(REFUSED, "没有补签卡了");
            LocalDate d = today.minusDays(1);
            while (d.getMonth() == today.getMonth() && days.containsKey(d.toString())) d = d.minusDays(1);
            if (d.getMonth() != today.getMonth()) throw new Fail(REFUSED, "本月没有需要补签的日期");
            days.put(d.toString(), 10);
            u.put("repair_cards", str(cards - 1));
            u.put("credits", str(u.getIntValue("credits") + 10));
        } else {
            throw new Fail(BAD_PARAM, "参数错误：is_supplement");
        }
        return signIn(r, u);
    }

    private Object weiboFriends(Req r) {
        String self = r.str("uid");
        JSONArray out = new JSONArray();
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : store.users.values()) {
            if (!uid(u).equals(r.uid()) && !self.equals(u.getString("weibo_uid"))) users.add(u);
        }
        for (JSONObject u : page(users, r.page(), r.num("pagesize", 50))) {
            String wb = u.getString("weibo_uid");
            out.add(obj("id", wb == null ? uid(u) : wb, "screen_name", u.getString("nickname"), "profile_image_url", abs(r, u.getString("avatar"))));
        }
        return out;
    }

    // ---------------------------------------------------------------- upload service and WeChat (plain JSON)

    private Object upload(Req r) {
        // Qiniu's form upload posts token, key and the file as multipart/form-data fields. This
        // stub reads token and key from the query string instead and stores the whole raw request
        // body as the file. Its token is a random id issued by uploadToken, not a signed upload
        // token.
        String token = r.need("token", "token is missing");
        String key = store.uploadTokens.get(token);
        if (key == null) throw new Fail(401, "bad token");
        if (!r.str("key").isEmpty() && !r.str("key").equals(key)) throw new Fail(400, "key does not match token");
        if (r.body.length == 0) throw new Fail(400, "file is empty");
        store.uploads.put(key, r.body);
        String hash;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(r.body)) sb.append(String.format("%02x", b));
            hash = sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Qiniu's default reply holds only hash and key; url is extra here.
        return obj("key", key, "hash", hash, "url", r.base + "pic/" + key);
    }

    private Object weixinToken(Req r) {
        // Only code is read. The appid, secret and grant_type parameters, which WeChat requires on
        // this call, are ignored.
        String code = r.need("code", "invalid code");
        JSONObject account = store.weixinAccounts.get(code);
        if (account == null) {
            // an unknown code is a WeChat account of its own, made from the code
            account = store.weixinAccounts.computeIfAbsent("wx-" + code, openid -> obj("openid", openid,
                    "nickname", "微信" + code.substring(0, Math.min(6, code.length())),
                    "headimgurl", String.format("pic/%06x-96x96.png", code.hashCode() & 0xffffff)));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.weixinTokens.put(token, account.getString("openid"));
        // scope is echoed from the request, a parameter WeChat's token call does not take, so it
        // is empty unless the caller adds one. WeChat returns the granted scope instead.
        return obj("access_token", token, "expires_in", 7200, "refresh_token", token + "r", "openid", account.getString("openid"), "scope", r.str("scope"));
    }

    private Object weixinUser(Req r) {
        String openid = store.weixinTokens.get(r.need("access_token", "access_token missing"));
        if (openid == null || !openid.equals(r.str("openid"))) throw new Fail(40001, "invalid credential");
        JSONObject a = store.weixinAccounts.get(openid);
        // WeChat's user info reply also carries fields such as sex, province, city, country and
        // privilege, which this stub leaves out.
        return obj("openid", openid, "nickname", a.getString("nickname"), "headimgurl", abs(r, a.getString("headimgurl")));
    }
}
