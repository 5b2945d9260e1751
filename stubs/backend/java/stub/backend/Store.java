package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Backend stand-in: the in-memory store of the local test server (BackendServer), seeded from
 * store.json beside this class on the class path. Records are plain JSON objects keyed by id.
 */
public class Store {

    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** oauth_token -> user_id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> sms code not yet used */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> last sms code issued */
    public final Map<String, String> smsSent = new HashMap<>();
    public final List<JSONObject> categories = new ArrayList<>();
    public final Map<String, JSONObject> topics = new LinkedHashMap<>();
    public final Map<String, JSONObject> products = new LinkedHashMap<>();
    public final Map<String, JSONObject> posts = new LinkedHashMap<>();
    public final Map<String, JSONObject> subjects = new LinkedHashMap<>();
    public final Map<String, JSONObject> tags = new LinkedHashMap<>();
    public final Map<String, JSONObject> comments = new LinkedHashMap<>();
    /** wish folders by box_id; box "0" of every user is implicit */
    public final Map<String, JSONObject> folders = new LinkedHashMap<>();
    /** {id, user_id, type_id (1 topic, 2 product, 4 post), object_id, box_id, parent_id, category, time} */
    public final List<JSONObject> likes = new ArrayList<>();
    /** "from>to", in the order made */
    public final Set<String> follows = new LinkedHashSet<>();
    /** "user:post" */
    public final Set<String> postPraises = new LinkedHashSet<>();
    /** "user:comment" */
    public final Set<String> commentPraises = new LinkedHashSet<>();
    public final List<JSONObject> messages = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> shares = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    public final List<JSONObject> activations = new ArrayList<>();
    public final List<JSONObject> readStatus = new ArrayList<>();
    public final Map<String, Integer> searchKeywords = new LinkedHashMap<>();
    /** user_id -> (yyyy-MM-dd -> credits earned that day) */
    public final Map<String, TreeMap<String, Integer>> signins = new HashMap<>();
    /** upload key -> bytes */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** upload token -> key */
    public final Map<String, String> uploadTokens = new HashMap<>();
    /** weixin access_token -> openid */
    public final Map<String, String> weixinTokens = new HashMap<>();
    public final Map<String, JSONObject> weixinAccounts = new LinkedHashMap<>();
    public final JSONObject config;
    public final JSONArray banners, bannerSmall, firstpageElement, communityBanners, apps, hotTags, weibo;
    private int nextId = 100000;

    public Store() {
        JSONObject d = JSON.parseObject(read("store.json"), Feature.OrderedField);
        config = d.getJSONObject("config");
        banners = d.getJSONArray("banners");
        bannerSmall = d.getJSONArray("banner_small");
        firstpageElement = d.getJSONArray("firstpage_element");
        communityBanners = d.getJSONArray("community_banners");
        apps = d.getJSONArray("apps");
        hotTags = d.getJSONArray("hot_tags");
        weibo = d.getJSONArray("weibo");
        for (Object o : d.getJSONArray("categories")) categories.add((JSONObject) o);
        index(d, "users", "user_id", users);
        index(d, "topics", "id", topics);
        index(d, "products", "id", products);
        index(d, "posts", "id", posts);
        index(d, "subjects", "id", subjects);
        index(d, "tags", "id", tags);
        index(d, "comments", "id", comments);
        index(d, "folders", "box_id", folders);
        index(d, "weixin_accounts", "openid", weixinAccounts);
        for (Object o : d.getJSONArray("likes")) {
            JSONObject l = (JSONObject) o;
            l.put("id", newId());
            likes.add(l);
        }
        for (Object o : d.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            m.put("msg_id", newId());
            messages.add(m);
        }
        for (Object o : d.getJSONArray("follows")) follows.add(((JSONArray) o).getString(0) + ">" + ((JSONArray) o).getString(1));
        for (Object o : d.getJSONArray("post_praises")) postPraises.add(((JSONArray) o).getString(0) + ":" + ((JSONArray) o).getString(1));
        for (Object o : d.getJSONArray("comment_praises")) commentPraises.add(((JSONArray) o).getString(0) + ":" + ((JSONArray) o).getString(1));
    }

    private static void index(JSONObject d, String key, String idKey, Map<String, JSONObject> into) {
        for (Object o : d.getJSONArray(key)) into.put(((JSONObject) o).getString(idKey), (JSONObject) o);
    }

    static String read(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("stub.backend/" + name + " is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) if (phone.equals(u.getString("phone"))) return u;
        return null;
    }

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public boolean follows(String from, String to) {
        return from != null && follows.contains(from + ">" + to);
    }

    /** Users that userId follows (fans == false) or that follow userId, newest first. */
    public List<String> followList(String userId, boolean fans) {
        List<String> ids = new ArrayList<>();
        for (String f : follows) {
            String[] p = f.split(">");
            if (p[fans ? 1 : 0].equals(userId)) ids.add(p[fans ? 0 : 1]);
        }
        Collections.reverse(ids);
        return ids;
    }

    public JSONObject like(String userId, String typeId, String objectId) {
        for (JSONObject l : likes) {
            if (l.getString("user_id").equals(userId) && l.getString("type_id").equals(typeId) && l.getString("object_id").equals(objectId)) return l;
        }
        return null;
    }

    /** Likes of one kind, newest first, optionally of one object (objectId null = all) or one user (userId null = all). */
    public List<JSONObject> likes(String userId, String typeId, String objectId) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            JSONObject l = likes.get(i);
            if (l.getString("type_id").equals(typeId) && (userId == null || l.getString("user_id").equals(userId))
                    && (objectId == null || l.getString("object_id").equals(objectId))) out.add(l);
        }
        return out;
    }

    /** Comments on one object, newest first. */
    public List<JSONObject> commentsOn(String typeId, String objectId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : comments.values()) {
            if (c.getString("type_id").equals(typeId) && c.getString("object_id").equals(objectId)) out.add(c);
        }
        Collections.reverse(out);
        return out;
    }

    public int praises(String postId) {
        int n = 0;
        for (String p : postPraises) if (p.endsWith(":" + postId)) n++;
        return n;
    }

    public int commentPraiseCount(String commentId) {
        int n = 0;
        for (String p : commentPraises) if (p.endsWith(":" + commentId)) n++;
        return n;
    }

    /** Adds a notice for user "to" (types: 1 通知, 2 粉丝, 3 回复, 4 评论, 6 喜欢, 8 奖励). */
    public void message(String to, String typeId, String from, String msgId, String content) {
        if (to == null || to.equals(from)) return;
        JSONObject m = new JSONObject(true);
        m.put("msg_id", msgId);
        m.put("user_id", to);
        m.put("type_id", typeId);
        m.put("src_user_id", from);
        m.put("content", content);
        m.put("msg_url", "");
        m.put("time", now());
        messages.add(m);
    }

    public TreeMap<String, Integer> signins(String userId) {
        TreeMap<String, Integer> s = signins.get(userId);
        if (s == null) signins.put(userId, s = new TreeMap<>());
        return s;
    }

    /** Deletes a comment with its praises. */
    public void deleteComment(String id) {
        comments.remove(id);
        commentPraises.removeIf(p -> p.endsWith(":" + id));
    }
}
