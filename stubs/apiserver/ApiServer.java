/*
 * ApiServer: a local replacement for the app's backend, for runs and tests (the real server cannot
 * be had). It serves every ApiService endpoint under http://127.0.0.1:PORT/api/ with the app's
 * envelope (HTTP 200; success, code, msg/message, result, plus data on plain replies; pages as
 * result.data + result.pageInfo.total), from in-memory state seeded by seed.json. It also serves
 * /page/ID (article pages), /img/NAME.png (generated one-colour pictures) and /files/NAME (uploads
 * and the app package). The SMS gateway is a plain stand-in: the code it would text is printed
 * to System.out and kept for lastSmsCode(phone). The caller's login is the "token" header.
 * Signed requests carry {"data": RSA(JSON)} with the same key pair, app key and salt as
 * app.util.RsaSignUtils; login and profile replies are RSA-encrypted with the public key.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class ApiServer {
    /** The test key pair of RsaSignUtils.generateRsaKeyPair (base64 X.509 / PKCS#8, 1024 bit). */
    static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTHafaP54KWm7xn4klQLk7PZ9mrP2sJEAieRCY5hmf+4E/EGdRwR7BggeHgEqFvp9+KoKKtWBzsKQbB+f142VY33eG8uNH7c2Qe3fqXj4rNlpU7xh6pPkzeHy37o59yTWOcugEVurY10tzmFtB4GLjZjvAh2YIpw113qk7wQqZsQIDAQAB";
    static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBANMdp9o/ngpabvGfiSVAuTs9n2as/awkQCJ5EJjmGZ/7gT8QZ1HBHsGCB4eASoW+n34qgoq1YHOwpBsH5/XjZVjfd4by40ftzZB7d+pePis2WlTvGHqk+TN4fLfujn3JNY5y6ARW6tjXS3OYW0HgYuNmO8CHZginDXXeqTvBCpmxAgMBAAECgYEAxfnfeImEGU1pEOl84RRrICTPoKfFU3LDOhCyAdB2Y1Klh5BIc6BYyTq4+NbUC8wRIW2X8Z/ZjWQu4LJvUmUmmZVv+F3Zn0fkgwe3LQfpfYkQvKZEUrr6A/51yFtfoVxW81L9tcslDur2uh2kquhOHWAz+5qaKmGUrG//invYWIkCQQD93KP61CAjpptja4yGMCfqSOK8ypRyGuhGe3MIIkffuVqXKre/SUWFz6moBfLLPvtCbvGfAgFOTiQXC5HKZRwnAkEA1OTZXTzpjTRIcY33mCm3JGMQpVmRD1V/FiOY67AYkh4oEgTsyJJUZRzULQmFPvlHaR2ghNiKW/3zdoGjBJ9KZwJAYf9RodtPSNPg+kEjLw3Z6rwWIxEEuwOeFM9E+afaHQg9a0uHQSV03BHtCTq6njEC54NSbLJmdKb/kZHaxsm/UwJAOEoJ7s0cM2mPffa7cFAXTFelHxL/d75zS7c9x5NX68ptbdY/hQirp9BniUDrKite5jwfJQDcFFag+MRuBdrYIQJBAKsBpanjtLWV5KBBJ5DAU33NekP/1OilPOPMCSTQovXr03gT7xRum3RQtTkpg+hmnHBuHrsFWYVgPdfgYJ4Qdo4=";
    static final String APP_KEY = "YOUR_APP_KEY";
    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String host;
    private final JsonObject seed;
    private final List<JsonObject> articles, posts, lives, comments, users, rooms, messages, topics;
    private final List<JsonObject> videos, videoComments, pointTasks, pointsLog;
    private final Set<String> videoLikes = new HashSet<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<String>> history = new HashMap<>(), collections = new HashMap<>();
    private final Set<String> follows = new HashSet<>(), blacks = new HashSet<>();
    private final Map<String, String> roomStates = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq;

    /** A failed call: answered as {"code":code,"success":false,"msg":msg}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query parameters, JSON body or multipart parts, and the caller's token. */
    static class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        final List<Object[]> parts = new ArrayList<>(); // {name, filename, bytes}
        String token;

        String p(String key) {
            return query.containsKey(key) ? query.get(key) : str(body, key);
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        seed = GSON.fromJson(loadSeed().replace("{host}", host), JsonObject.class);
        articles = list("articles");
        posts = list("posts");
        lives = list("lives");
        comments = list("liveComments");
        users = list("users");
        rooms = list("rooms");
        messages = list("messages");
        topics = list("topics");
        videos = list("videos");
        videoComments = list("videoComments");
        pointTasks = list("pointTasks");
        pointsLog = list("pointsLog");
        seed.getAsJsonArray("videoLikes").forEach(e -> videoLikes.add(e.getAsString()));
        for (String key : seed.getAsJsonObject("history").keySet()) {
            history.put(key, strings(seed.getAsJsonObject("history").getAsJsonArray(key)));
        }
        for (String key : seed.getAsJsonObject("collections").keySet()) {
            collections.put(key, strings(seed.getAsJsonObject("collections").getAsJsonArray(key)));
        }
        for (JsonElement pair : seed.getAsJsonArray("follows")) {
            follows.add(pair.getAsJsonArray().get(0).getAsString() + ">" + pair.getAsJsonArray().get(1).getAsString());
        }
        files.put("app.apk", ("ApiServer package " + str(seed.getAsJsonObject("version"), "version")).getBytes(StandardCharsets.UTF_8));
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer apiServer = new ApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    /** The base URL both clients take, e.g. http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return host + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ApiServer listening at " + apiServer.baseUrl());
    }

    private String loadSeed() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            return in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/apiserver/seed.json")), StandardCharsets.UTF_8);
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=UTF-8";
        int status = 200;
        byte[] out;
        try {
            if (path.startsWith("/api/")) {
                JsonObject reply;
                try {
                    reply = api(path.substring(5), read(ex));
                } catch (Fail f) {
                    reply = envelope(f.code, false, f.getMessage());
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : contentType(path);
            } else if (path.startsWith("/img/")) {
                out = picture(path.substring(5));
                type = "image/png";
            } else if (path.startsWith("/page/") && html(path.substring(6)) != null) {
                out = html(path.substring(6)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(envelope(500, false, "服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    r.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("multipart/") && contentType.contains("boundary=")) {
            readParts(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), r.parts);
        } else if (body.length > 0) {
            r.body = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        }
        return r;
    }

    private JsonObject api(String path, Req r) throws Exception {
        switch (path) {
            case "app/version/current": {
                JsonObject v = seed.getAsJsonObject("version").deepCopy();
                if (compareVersions(r.p("version"), str(v, "version")) >= 0) {
                    v.addProperty("currentUpdateType", 0);
                }
                return ok(v);
            }
            case "weather/now":
                return ok(seed.get("weather"));
            case "app/startad/current":
                return ok(seed.get("startAd"));
            case "app/homead/list":
                return ok(seed.get("homeAds"));
            case "app/skin/current":
                return ok(seed.get("skin"));
            case "svc/list":
                return ok(seed.get("services"));
            case "pgc/channel/list":
                return ok(seed.get("pgcChannels"));
            case "ugc/channel/list":
                return ok(seed.get("ugcChannels"));
            case "ugc/banner/list":
                return ok(seed.get("ugcBanners"));
            case "file/picUpload": {
                login(r);
                JsonArray urls = new JsonArray();
                for (Object[] part : r.parts) {
                    urls.add(store(part));
                }
                if (urls.size() == 0) {
                    throw new Fail(500, "没有上传文件");
                }
                return ok(urls);
            }
            case "file/videoUpload": {
                login(r);
                Object[] part = r.parts.stream().filter(p -> "file".equals(p[0])).findFirst().orElseThrow(() -> new Fail(500, "没有上传文件"));
                JsonObject video = new JsonObject();
                String url = store(part);
                video.addProperty("videoUrl", url);
                video.addProperty("videoPoster", host + "/img/" + url.substring(url.lastIndexOf('/') + 1) + ".png");
                return ok(video);
            }
            case "user/sendMsg": {
                String phone = need(r.p("phone"), "手机号不能为空");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[ApiServer] SMS code for " + phone + ": " + code);
                return ok(new JsonPrimitive("验证码已发送"));
            }
            case "user/loginByVerificationCode": {
                JsonObject d = decrypt(r);
                String phone = need(str(d, "phone"), "手机号不能为空");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(str(d, "verification"))) {
                    throw new Fail(500, "验证码错误");
                }
                JsonObject user = find(users, u -> phone.equals(str(u, "phone")));
                if (user == null) {
                    user = new JsonObject();
                    String id = "u" + (users.size() + 1) + "-" + (++seq);
                    user.addProperty("userId", id);
                    user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                    user.addProperty("avatar", host + "/img/" + id + ".png");
                    user.addProperty("phone", phone);
                    user.addProperty("sex", 2); // not given yet: the app shows 未知 for anything but 0 and 1
                    user.addProperty("status", 1);
                    users.add(user);
                }
                if (num(user, "status") == -1) {
                    throw new Fail(501, "用户已注销");
                }
                smsCodes.remove(phone);
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, str(user, "userId"));
                earn(str(user, "userId"), "登录");
                return ok(encrypt(userInfo(user, token)));
            }
            case "user/loginByToken": {
                String token = str(decrypt(r), "token");
                JsonObject user = token == null ? null : user(tokens.get(token));
                if (user == null) {
                    throw new Fail(502, "登录失效");
                }
                return ok(encrypt(userInfo(user, token)));
            }
            case "user/logout": {
                login(r);
                tokens.remove(str(decrypt(r), "token"));
                tokens.remove(r.token);
                return ok(new JsonPrimitive("ok"));
            }
            case "user/updateUserStatus": {
                JsonObject d = decrypt(r);
                JsonObject user;
                if (str(d, "userId") != null) {
                    user = login(r);
                    if (!str(user, "userId").equals(str(d, "userId"))) {
                        throw new Fail(500, "只能修改自己的账号");
                    }
                } else {
                    user = find(users, u -> str(u, "phone") != null && str(u, "phone").equals(str(d, "phone")));
                }
                if (user == null) {
                    throw new Fail(500, "用户不存在");
                }
                user.addProperty("status", num(d, "status"));
                if (num(d, "status") == -1) {
                    tokens.values().removeIf(id -> id.equals(str(user, "userId")));
                }
                return ok(new JsonPrimitive("ok"));
            }
            case "user/updateUserInfo": {
                JsonObject me = login(r);
                JsonObject d = decrypt(r);
                if (str(d, "userId") != null && !str(d, "userId").equals(str(me, "userId"))) {
                    throw new Fail(500, "只能修改自己的资料");
                }
                if (str(d, "nickName") != null) {
                    me.addProperty("nickName", need(str(d, "nickName").trim(), "昵称不能为空"));
                }
                if (str(d, "face") != null) {
                    me.addProperty("avatar", str(d, "face"));
                }
                if (str(d, "sex") != null) {
                    me.addProperty("sex", Integer.parseInt(str(d, "sex")));
                }
                JsonObject info = new JsonObject();
                info.addProperty("type", 1);
                info.addProperty("face", str(me, "avatar"));
                info.addProperty("nickName", str(me, "nickName"));
                info.addProperty("message", "修改成功");
                return ok(encrypt(info));
            }
            case "user/history": {
                List<JsonObject> rows = news(byIds(articles, ids(history, login(r))));
                for (JsonObject row : rows) { // history rows show the author and time from these fields
                    row.addProperty("entityWriter", str(row, row.has("source") ? "source" : "userNickName"));
                    row.addProperty("createTime", str(row, "pubTime"));
                }
                return page(rows, r);
            }
            case "reversion/removeHistoryByIds":
                ids(history, login(r)).removeAll(strings(r.body.getAsJsonArray("ids")));
                return ok(new JsonPrimitive("ok"));
            case "reversion/removeCollectionByIds":
                ids(collections, login(r)).removeAll(strings(r.body.getAsJsonArray("ids")));
                return ok(new JsonPrimitive("ok"));
            case "reversion/getArticleListByClassifyId": {
                List<JsonObject> mine = filter(articles, a -> r.p("userId") != null && r.p("userId").equals(str(a, "userId")));
                mine.addAll(filter(posts, p -> num(p, "status") == 1 && str(p, "userId").equals(r.p("userId"))));
                return ok(slice(newest(mine), r));
            }
            case "pgc/headlines":
                return ok(GSON.toJsonTree(news(byIds(articles, strings(seed.getAsJsonArray("headlines"))))));
            case "pgc/article/page":
                return page(news(newest(filter(articles, matches(r.p("keyWords"))))), r);
            case "pgc/home/article/page":
                return page(news(top(newest(new ArrayList<>(articles)))), r);
            case "pgc/channel/article/page":
                return page(news(newest(filter(articles, a -> str(a, "channelId").equals(r.p("channelId"))))), r);
            case "pgc/article/click": {
                JsonObject article = item(articles, r.p("articleId"));
                article.addProperty("click", num(article, "click") + 1);
                JsonObject me = user(tokens.get(r.token));
                if (me != null) {
                    List<String> seen = ids(history, me);
                    seen.remove(str(article, "id"));
                    seen.add(0, str(article, "id"));
                    earn(str(me, "userId"), "阅读文章");
                }
                return ok(new JsonPrimitive("ok"));
            }
            case "pgc/article/share":
            case "ugc/share": {
                // Type 1 reports articles and videos alike.
                JsonObject video = path.startsWith("pgc") ? find(videos, v -> str(v, "id").equals(r.p("id"))) : null;
                JsonObject item = video != null ? video : item(path.startsWith("pgc") ? articles : posts, r.p("id"));
                item.addProperty("shareCount", num(item, "shareCount") + 1);
                return ok(new JsonPrimitive("ok"));
            }
            case "ugc/article/page":
                return page(news(newest(filter(posts, p -> num(p, "status") == 1 && matches(r.p("keyWords")).test(p)))), r);
            case "ugc/getByChannelId":
                return page(news(newest(filter(posts, p -> num(p, "status") == 1 && str(p, "channelId").equals(r.p("channelId"))))), r);
            case "ugc/hot": {
                List<JsonObject> hot = filter(posts, p -> num(p, "status") == 1);
                hot.sort(Comparator.comparingInt((JsonObject p) -> num(p, "click") + num(p, "zanCount")).reversed());
                return page(news(hot), r);
            }
            case "ugc/mine": {
                JsonObject me = login(r);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject p : newest(filter(posts, p -> str(p, "userId").equals(str(me, "userId"))))) {
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"id", "title", "createTime", "status", "reason"}) {
                        if (p.has(key)) {
                            bean.add(key, p.get(key));
                        }
                    }
                    bean.addProperty("jumpLink", host + "/page/" + str(p, "id"));
                    mine.add(bean);
                }
                return page(mine, r);
            }
            case "ugc/post": {
                JsonObject me = login(r);
                String title = need(r.p("title"), "标题不能为空");
                if (find(list("ugcChannels"), c -> str(c, "id").equals(r.p("channelId"))) == null) {
                    throw new Fail(500, "请选择分类");
                }
                JsonObject post = new JsonObject();
                post.addProperty("id", "p" + (posts.size() + 1) + "-" + (++seq));
                post.addProperty("userId", str(me, "userId"));
                post.addProperty("channelId", r.p("channelId"));
                post.addProperty("title", title);
                post.addProperty("content", r.p("content"));
                post.addProperty("createTime", now());
                post.addProperty("status", 1);
                JsonArray pics = r.body.has("picList") && r.body.get("picList").isJsonArray() ? r.body.getAsJsonArray("picList") : new JsonArray();
                post.add("listPics", pics);
                if (r.p("videoUrl") != null) {
                    post.addProperty("videoUrl", r.p("videoUrl"));
                    post.addProperty("videoPoster", r.p("videoPoster"));
                    post.addProperty("listPic", r.p("videoPoster"));
                    post.addProperty("listType", 4);
                } else {
                    post.addProperty("listType", pics.size() == 0 ? 1 : pics.size() >= 3 ? 3 : 2);
                    if (pics.size() > 0) {
                        post.add("listPic", pics.get(0));
                    }
                }
                posts.add(post);
                earn(str(me, "userId"), "社区发帖");
                return ok(post.get("id"));
            }
            case "ugc/delete": {
                JsonObject me = login(r);
                JsonObject post = item(posts, r.p("id"));
                if (!str(post, "userId").equals(str(me, "userId"))) {
                    throw new Fail(500, "只能删除自己的帖子");
                }
                posts.remove(post);
                return ok(new JsonPrimitive("ok"));
            }
            case "live/page": {
                List<JsonObject> found = filter(lives, matches(r.p("keyWords")));
                return page(top(found), r);
            }
            case "live/info":
                return ok(item(lives, r.p("id")));
            case "live/comment/page": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : filter(comments, c -> str(c, "liveId").equals(r.p("liveId")))) {
                    JsonObject bean = new JsonObject();
                    JsonObject author = user(str(c, "userId"));
                    bean.addProperty("userFace", author == null ? null : str(author, "avatar"));
                    bean.addProperty("userNickName", author == null ? null : str(author, "nickName"));
                    bean.addProperty("content", str(c, "content"));
                    bean.addProperty("createTime", str(c, "createTime"));
                    found.add(0, bean);
                }
                return page(found, r);
            }
            case "live/comment/submit": {
                JsonObject me = login(r);
                item(lives, r.p("liveId"));
                JsonObject c = new JsonObject();
                c.addProperty("id", "m" + (comments.size() + 1) + "-" + (++seq));
                c.addProperty("liveId", r.p("liveId"));
                c.addProperty("userId", str(me, "userId"));
                c.addProperty("content", need(r.p("content"), "评论内容不能为空"));
                c.addProperty("createTime", now());
                comments.add(c);
                earn(str(me, "userId"), "发表评论");
                return ok(new JsonPrimitive("评论成功"));
            }
            case "special/page": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : topics) {
                    JsonObject bean = t.deepCopy();
                    bean.remove("channelList");
                    found.add(bean);
                }
                return page(found, r);
            }
            case "special/info": {
                JsonObject detail = item(topics, r.p("id")).deepCopy();
                for (JsonElement e : detail.getAsJsonArray("channelList")) {
                    JsonObject channel = e.getAsJsonObject();
                    List<JsonObject> list = byIds(articles, strings(channel.getAsJsonArray("articleIds")));
                    channel.remove("articleIds");
                    channel.addProperty("hasMore", list.size() > 3);
                    channel.add("articleList", GSON.toJsonTree(news(list.subList(0, Math.min(3, list.size())))));
                }
                return ok(detail);
            }
            case "change/getArticleList": {
                List<JsonObject> found = topicArticles(topics, c -> str(c, "id").equals(r.p("channelId")));
                // A channel id that is no topic channel is read as a news channel.
                return ok(slice(found.isEmpty() ? newest(filter(articles, a -> str(a, "channelId").equals(r.p("channelId")))) : found, r));
            }
            case "portal-api/api/getSpecialChannel":
                login(r);
                return ok(slice(topicArticles(Arrays.asList(item(topics, r.p("pid"))), c -> true), r));
            case "portal-api/api/getPersonalHomePage": {
                JsonObject me = login(r);
                JsonObject user = user(r.p("userId"));
                if (user == null) {
                    throw new Fail(500, "用户不存在");
                }
                String uid = str(user, "userId"), myId = str(me, "userId");
                List<JsonObject> written = filter(articles, a -> uid.equals(str(a, "userId")));
                written.addAll(filter(posts, p -> num(p, "status") == 1 && uid.equals(str(p, "userId"))));
                JsonObject home = new JsonObject();
                home.addProperty("nickName", str(user, "nickName"));
                home.addProperty("face", str(user, "avatar"));
                home.addProperty("sex", num(user, "sex"));
                home.addProperty("officialSign", num(user, "officialSign"));
                home.addProperty("officialCertificationName", str(user, "officialCertificationName"));
                home.addProperty("focusSign", blacks.contains(myId + ">" + uid) ? 1 : follows.contains(myId + ">" + uid) ? 0 : -1);
                home.addProperty("fansNum", follows.stream().filter(f -> f.endsWith(">" + uid)).count());
                home.addProperty("totalArticleNum", written.size());
                home.addProperty("totalPraiseNum", written.stream().mapToInt(a -> num(a, "zanCount")).sum());
                home.addProperty("roomId", uid.equals(myId) ? "" : str(room(myId, uid), "roomId"));
                return ok(home);
            }
            case "portal-api/api/focusPerson": {
                String edge = str(login(r), "userId") + ">" + str(existing(r.p("likedUid")), "userId");
                if ("0".equals(r.p("status"))) {
                    follows.add(edge);
                } else {
                    follows.remove(edge);
                }
                return ok(new JsonPrimitive("ok"));
            }
            case "portal-api/api/increaseBlackList":
            case "portal-api/api/removeBlackList": {
                String edge = str(login(r), "userId") + ">" + str(existing(r.p("blackUid")), "userId");
                if (path.endsWith("increaseBlackList")) {
                    blacks.add(edge);
                } else {
                    blacks.remove(edge);
                }
                return ok(new JsonPrimitive("ok"));
            }
            case "portal-api/api/reportArticle": {
                JsonObject report = new JsonObject();
                report.addProperty("userId", str(login(r), "userId"));
                report.addProperty("id", r.p("id"));
                report.addProperty("content", need(r.p("content"), "请填写举报原因"));
                reports.add(report);
                return ok(new JsonPrimitive("举报成功，我们会尽快处理"));
            }
            case "portal-api/api/updatePersonStatusByRoomId": {
                String myId = str(login(r), "userId");
                memberRoom(r.p("roomId"), myId);
                roomStates.put(r.p("roomId") + "/" + myId, r.p("status"));
                return ok(new JsonPrimitive("ok"));
            }
            case "palmPrivateMessage/getPrivateMessageByRoomId": {
                String myId = str(login(r), "userId");
                memberRoom(r.p("roomId"), myId);
                String end = r.p("endTime");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject m : filter(messages, m -> str(m, "roomId").equals(r.p("roomId")) && (end == null || str(m, "sendTime").compareTo(end) < 0))) {
                    JsonObject sender = user(str(m, "senderId"));
                    JsonObject bean = m.deepCopy();
                    bean.addProperty("type", str(m, "senderId").equals(myId) ? 1 : 2);
                    bean.addProperty("senderName", sender == null ? null : str(sender, "nickName"));
                    bean.addProperty("senderFace", sender == null ? null : str(sender, "avatar"));
                    found.add(0, bean);
                }
                int size = r.p("pageSize") == null ? 20 : Integer.parseInt(r.p("pageSize"));
                return ok(GSON.toJsonTree(found.subList(0, Math.min(size, found.size()))));
            }
            case "palmPrivateMessage/save": {
                String myId = str(login(r), "userId");
                JsonObject room = r.p("roomId") != null ? memberRoom(r.p("roomId"), myId) : room(myId, str(existing(r.p("receiverId")), "userId"));
                JsonObject m = new JsonObject();
                m.addProperty("roomId", str(room, "roomId"));
                m.addProperty("senderId", myId);
                m.addProperty("messageType", Integer.parseInt(need(r.p("messageType"), "消息类型不能为空")));
                m.addProperty("messageContent", need(r.p("messageContent"), "消息不能为空"));
                m.addProperty("sendTime", now());
                messages.add(m);
                return ok(room.get("roomId"));
            }
            case "video/page": {
                String myId = tokens.get(r.token);
                List<JsonObject> found = newest(filter(videos, v -> (num(v, "status") == 0 || myId != null && myId.equals(str(v, "userId")))
                        && (r.p("channelId") == null || str(v, "channelId").equals(r.p("channelId")))));
                // The video the player was opened on comes first.
                found.sort(Comparator.comparing((JsonObject v) -> !str(v, "id").equals(r.p("articleId"))));
                List<JsonObject> beans = new ArrayList<>();
                for (JsonObject v : found) {
                    JsonObject bean = v.deepCopy();
                    bean.addProperty("articleId", str(v, "id"));
                    bean.addProperty("shareUrl", host + "/page/" + str(v, "id"));
                    bean.addProperty("zanSign", videoLikes.contains(myId + ">" + str(v, "id")));
                    bean.addProperty("commentCount", filter(videoComments, c -> str(c, "articleId").equals(str(v, "id"))).size());
                    beans.add(bean);
                }
                return page(beans, r);
            }
            case "video/praise": {
                JsonObject video = item(videos, r.p("articleId"));
                String like = str(login(r), "userId") + ">" + str(video, "id");
                boolean changed = "1".equals(r.p("status")) ? videoLikes.add(like) : videoLikes.remove(like);
                if (changed) {
                    video.addProperty("zanCount", num(video, "zanCount") + ("1".equals(r.p("status")) ? 1 : -1));
                }
                return ok(new JsonPrimitive("ok"));
            }
            case "video/comment/page": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : newest(filter(videoComments, c -> str(c, "articleId").equals(r.p("articleId")) && "0".equals(str(c, "pid"))))) {
                    found.add(commentBean(c));
                }
                return page(found, r);
            }
            case "video/comment/replies": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : filter(videoComments, c -> str(c, "pid").equals(r.p("commentId")))) {
                    found.add(commentBean(c));
                }
                return ok(GSON.toJsonTree(found));
            }
            case "video/comment/submit": {
                JsonObject me = login(r);
                JsonObject c = new JsonObject();
                c.addProperty("id", "vc" + (videoComments.size() + 1) + "-" + (++seq));
                c.addProperty("articleId", str(item(videos, r.p("articleId")), "id"));
                String reid = r.p("reid") == null ? "0" : r.p("reid");
                // A reply belongs to the group of the comment it answers.
                JsonObject answered = "0".equals(reid) ? null : item(videoComments, reid);
                c.addProperty("pid", answered == null ? "0" : "0".equals(str(answered, "pid")) ? reid : str(answered, "pid"));
                c.addProperty("reid", reid);
                c.addProperty("userId", str(me, "userId"));
                c.addProperty("content", need(r.p("content"), "评论内容不能为空"));
                c.addProperty("createTime", now());
                c.addProperty("status", 1);
                videoComments.add(c);
                earn(str(me, "userId"), "发表评论");
                return ok(commentBean(c));
            }
            case "video/comment/delete": {
                JsonObject c = item(videoComments, r.p("id"));
                if (!str(c, "userId").equals(str(login(r), "userId"))) {
                    throw new Fail(500, "只能删除自己的评论");
                }
                videoComments.removeIf(o -> o == c || str(o, "pid").equals(str(c, "id")));
                return ok(new JsonPrimitive("ok"));
            }
            case "user/points": {
                String myId = str(login(r), "userId"), today = now().substring(0, 10);
                List<JsonObject> mine = filter(pointsLog, l -> str(l, "userId").equals(myId));
                JsonObject points = new JsonObject();
                points.addProperty("currentPoint", mine.stream().mapToInt(l -> num(l, "point")).sum());
                points.addProperty("todayPoint", mine.stream().filter(l -> str(l, "time").startsWith(today)).mapToInt(l -> num(l, "point")).sum());
                JsonArray tasks = new JsonArray();
                for (JsonObject t : pointTasks) {
                    JsonObject task = t.deepCopy();
                    int done = todayPoints(myId, str(t, "name"));
                    task.addProperty("completePoint", done);
                    task.addProperty("taskStatus", done >= num(t, "limitPoint") ? -1 : 0);
                    tasks.add(task);
                }
                points.add("taskList", tasks);
                return ok(points);
            }
            default:
                throw new Fail(500, "未知接口: " + path);
        }
    }

    // ---- envelope

    private static JsonObject envelope(int code, boolean success, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = envelope(200, true, "ok");
        o.add("result", payload);
        o.add("data", payload);
        return o;
    }

    private JsonObject page(List<JsonObject> items, Req r) {
        int num = r.p("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(r.p("pageNum")));
        int size = r.p("pageSize") == null ? 20 : Math.max(1, Integer.parseInt(r.p("pageSize")));
        JsonObject info = new JsonObject();
        info.addProperty("total", items.size());
        JsonObject result = new JsonObject();
        result.add("data", GSON.toJsonTree(items.subList(Math.min(items.size(), (num - 1) * size), Math.min(items.size(), num * size))));
        result.add("pageInfo", info);
        JsonObject o = envelope(200, true, "");
        o.add("result", result);
        return o;
    }

    /** A plain list page: before endTime when given, else by pageNum. */
    private JsonElement slice(List<JsonObject> items, Req r) {
        String end = r.p("endTime");
        List<JsonObject> found = end == null ? items : filter(items, a -> time(a).compareTo(end) < 0);
        int num = end != null || r.p("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(r.p("pageNum")));
        int size = r.p("pageSize") == null ? 20 : Integer.parseInt(r.p("pageSize"));
        return GSON.toJsonTree(news(found.subList(Math.min(found.size(), (num - 1) * size), Math.min(found.size(), num * size))));
    }

    /** Copies of articles/posts with their links and author filled in (NewsBean fields). */
    private List<JsonObject> news(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject bean = item.deepCopy();
            String id = str(item, "id");
            if (!bean.has("articleId")) {
                bean.addProperty("articleId", id);
            }
            if (!bean.has("shareUrl")) {
                bean.addProperty("shareUrl", host + "/page/" + id);
            }
            if (!bean.has("jumpLink")) {
                bean.addProperty("jumpLink", host + "/page/" + id);
            }
            if (!bean.has("listPics")) { // rows show their pictures from listPics, never null
                JsonArray pics = new JsonArray();
                if (bean.has("listPic")) {
                    pics.add(bean.get("listPic"));
                }
                bean.add("listPics", pics);
            }
            bean.addProperty("pubTime", time(item));
            JsonObject author = user(str(item, "userId"));
            if (author != null) {
                bean.addProperty("userNickName", str(author, "nickName"));
                bean.addProperty("userFace", str(author, "avatar"));
            }
            out.add(bean);
        }
        return out;
    }

    // ---- state helpers

    /** A video comment as the app reads it: author, reply count, and the author answered. */
    private JsonObject commentBean(JsonObject c) {
        JsonObject bean = c.deepCopy();
        JsonObject author = user(str(c, "userId"));
        bean.addProperty("userNickName", str(author, "nickName"));
        bean.addProperty("userFace", str(author, "avatar"));
        bean.addProperty("childCount", filter(videoComments, o -> str(o, "pid").equals(str(c, "id"))).size());
        JsonObject answered = str(c, "reid").equals(str(c, "pid")) ? null : find(videoComments, o -> str(o, "id").equals(str(c, "reid")));
        if (answered != null) {
            bean.addProperty("repliedUserId", str(answered, "userId"));
            bean.addProperty("repliedUserName", str(user(str(answered, "userId")), "nickName"));
        }
        return bean;
    }

    private int todayPoints(String userId, String task) {
        return filter(pointsLog, l -> str(l, "userId").equals(userId) && str(l, "task").equals(task) && str(l, "time").startsWith(now().substring(0, 10)))
                .stream().mapToInt(l -> num(l, "point")).sum();
    }

    /** Adds the task's points to the user's log while today's total stays under the task's daily limit. */
    private void earn(String userId, String task) {
        JsonObject t = find(pointTasks, o -> str(o, "name").equals(task));
        if (t != null && todayPoints(userId, task) < num(t, "limitPoint")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", userId);
            entry.addProperty("task", task);
            entry.addProperty("point", num(t, "point"));
            entry.addProperty("time", now());
            pointsLog.add(entry);
        }
    }

    private JsonObject login(Req r) {
        JsonObject user = r.token == null ? null : user(tokens.get(r.token));
        if (user == null) {
            throw new Fail(502, "登录失效，请重新登录");
        }
        return user;
    }

    private JsonObject user(String userId) {
        return userId == null ? null : find(users, u -> userId.equals(str(u, "userId")));
    }

    private JsonObject existing(String userId) {
        JsonObject user = user(userId);
        if (user == null) {
            throw new Fail(500, "用户不存在");
        }
        return user;
    }

    private JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.addProperty("token", token);
        if (!info.has("realPhone")) {
            info.addProperty("realPhone", str(user, "phone"));
        }
        return info;
    }

    private static List<String> ids(Map<String, List<String>> map, JsonObject user) {
        return map.computeIfAbsent(str(user, "userId"), k -> new ArrayList<>());
    }

    private static JsonObject item(List<JsonObject> items, String id) {
        JsonObject found = id == null ? null : find(items, i -> id.equals(str(i, "id")));
        if (found == null) {
            throw new Fail(500, "内容不存在");
        }
        return found;
    }

    private static List<JsonObject> byIds(List<JsonObject> items, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject found = find(items, i -> id.equals(str(i, "id")));
            if (found != null) {
                out.add(found);
            }
        }
        return out;
    }

    private List<JsonObject> topicArticles(List<JsonObject> topicList, Predicate<JsonObject> channelTest) {
        List<String> ids = new ArrayList<>();
        for (JsonObject topic : topicList) {
            for (JsonElement c : topic.getAsJsonArray("channelList")) {
                if (channelTest.test(c.getAsJsonObject())) {
                    ids.addAll(strings(c.getAsJsonObject().getAsJsonArray("articleIds")));
                }
            }
        }
        return byIds(articles, ids);
    }

    /** The room of two users, created on first use. */
    private JsonObject room(String a, String b) {
        JsonObject found = find(rooms, r -> strings(r.getAsJsonArray("users")).containsAll(Arrays.asList(a, b)));
        if (found == null) {
            found = new JsonObject();
            found.addProperty("roomId", "r" + (rooms.size() + 1) + "-" + (++seq));
            found.add("users", GSON.toJsonTree(Arrays.asList(a, b)));
            rooms.add(found);
        }
        return found;
    }

    private JsonObject memberRoom(String roomId, String userId) {
        JsonObject found = find(rooms, r -> str(r, "roomId").equals(roomId));
        if (found == null || !strings(found.getAsJsonArray("users")).contains(userId)) {
            throw new Fail(500, "会话不存在");
        }
        return found;
    }

    private String store(Object[] part) {
        String filename = String.valueOf(part[1]);
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
        String name = "f" + (++seq) + ext;
        files.put(name, (byte[]) part[2]);
        return host + "/files/" + name;
    }

    private static Predicate<JsonObject> matches(String keyWords) {
        return o -> keyWords == null || keyWords.trim().isEmpty()
                || String.valueOf(str(o, "title")).toLowerCase().contains(keyWords.trim().toLowerCase());
    }

    private static String time(JsonObject o) {
        String t = str(o, "pubTime");
        return t != null ? t : String.valueOf(str(o, "createTime"));
    }

    private static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparing(ApiServer::time).reversed());
        return items;
    }

    private static List<JsonObject> top(List<JsonObject> items) {
        items.sort(Comparator.comparingInt((JsonObject o) -> num(o, "isTop")).reversed());
        return items;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> test) {
        return items.stream().filter(test).collect(Collectors.toList());
    }

    private static JsonObject find(List<JsonObject> items, Predicate<JsonObject> test) {
        return items.stream().filter(test).findFirst().orElse(null);
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static String need(String value, String msg) {
        if (value == null || value.isEmpty()) {
            throw new Fail(500, msg);
        }
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int compareVersions(String a, String b) {
        if (a == null || a.isEmpty()) {
            return -1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- RSA and signing (as blankj EncryptUtils: RSA/ECB/PKCS1Padding, 117-byte blocks in,
    // 128-byte blocks out, base64 without line breaks)

    /** Decrypts and checks the signed "data" field: appKey, and sign = MD5(values by key + salt). */
    private JsonObject decrypt(Req r) throws Exception {
        String data = need(r.p("data"), "缺少参数");
        Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        JsonObject d;
        try {
            d = GSON.fromJson(new String(rsa(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(data), 128), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new Fail(500, "数据解密失败");
        }
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String k : d.keySet()) {
            if (!k.equals("sign")) {
                sorted.put(k, str(d, k));
            }
        }
        StringBuilder sign = new StringBuilder();
        sorted.values().forEach(sign::append);
        sign.append(SIGN_SALT);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(sign.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02X", b));
        }
        if (!APP_KEY.equals(str(d, "appKey")) || !hex.toString().equalsIgnoreCase(str(d, "sign"))) {
            throw new Fail(500, "签名错误");
        }
        return d;
    }

    /** Encrypts JSON with the public key, as the app's RsaSignUtils.decrypt expects. */
    private static JsonPrimitive encrypt(JsonObject json) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
        return new JsonPrimitive(Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, key, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), 117)));
    }

    private static byte[] rsa(int mode, Key key, byte[] in, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }

    // ---- multipart, pages, pictures

    private static void readParts(byte[] body, String boundary, List<Object[]> parts) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            String segment = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int headerEnd = segment.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = segment.substring(0, headerEnd);
                parts.add(new Object[]{attribute(headers, "name"), attribute(headers, "filename"),
                        Arrays.copyOfRange(body, start + headerEnd + 4, next - 2)});
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf("; " + name + "=\"");
        return i < 0 ? null : headers.substring(i + name.length() + 4, headers.indexOf('"', i + name.length() + 4));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type == null ? "application/octet-stream" : type;
    }

    /** The page of an article, post, live, topic or service id, or of a seeded page. */
    private String html(String id) {
        JsonObject found = null;
        for (List<JsonObject> items : Arrays.asList(articles, posts, lives, topics, list("services"))) {
            found = found != null ? found : find(items, i -> id.equals(str(i, "id")));
        }
        if (found == null && seed.getAsJsonObject("pages").has(id)) {
            found = seed.getAsJsonObject("pages").getAsJsonObject(id);
        }
        if (found == null) {
            return null;
        }
        String body = str(found, "content") != null ? str(found, "content") : String.valueOf(str(found, "remark"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(str(found, "title"))
                + "</title></head><body><h1>" + escape(str(found, "title")) + "</h1><p>" + escape(body) + "</p></body></html>";
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 64x64 picture of one colour, taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
