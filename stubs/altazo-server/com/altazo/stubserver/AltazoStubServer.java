/*
 * Every request goes through handle, which holds the server's lock for the whole exchange, so the
 * in-memory maps and the single nextId counter are shared safely with the synchronized query
 * methods that tests call. That one counter numbers accounts, albums, assets, notes, groups,
 * objects, notices and connection records alike, so no two records of any kind share an id. Paths
 * under /assets/ and /invite/ are answered directly, without a signature check. Every other
 * request is parsed into a Req, its signature is checked, and its path after the API prefix
 * selects a handler from the routes map filled by the constructor. A Refused error, or any other
 * runtime error, still comes back as HTTP 200 with valid false.
 */
package com.altazo.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Altazo backend: a small in-memory replacement of the REST service the app's SDK
 * ({@code com.altazo.sdk}) talks to, for tests and local runs; not the real service. It serves the
 * {@code api/3.12} paths the app calls, on 127.0.0.1 with a free port, checks each request's
 * HMAC-SHA1 signature as {@code ApacheResourceLoader} makes it, keeps accounts, albums, assets,
 * comments, likes, connections, objects and notifications in memory and serves uploaded files back
 * under {@code /assets/}. Every answer is HTTP 200 with {@code valid:true}, or {@code valid:false}
 * and a {@code message}. Places for location search come from altazo-places.csv beside this folder.
 */
public final class AltazoStubServer {
    public static final String API = "/api/3.12";
    static final Path PLACES = Path.of("stubs", "altazo-server", "altazo-places.csv");
    static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    private final HttpServer http;
    private final String appKey, privateKey;
    private final Map<String, String> configs;
    private final Gson gson = new Gson();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private long nextId = 1;

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Album> albums = new LinkedHashMap<>();
    final Map<Long, Asset> assets = new HashMap<>();
    final Map<Long, Note> notes = new LinkedHashMap<>();
    final Map<Long, long[]> connections = new HashMap<>();          // connectionId -> {owner, other}
    final Set<List<Long>> follows = new LinkedHashSet<>();          // [follower, followed]
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, Stored> objects = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<String[]> flags = new ArrayList<>();                   // {accountId, type, id, description}
    final Map<String, Long> invites = new HashMap<>();                // token -> albumId
    final Map<Long, Map<String, Long>> activity = new HashMap<>();    // accountId -> rank type -> score
    final List<Map<String, String>> hits = new ArrayList<>();         // analytics usage hits
    final List<String[]> places = new ArrayList<>();
    long requests;

    static final class Account { long id; String username, password, name, type, hometown; Long avatar; boolean loggedIn; }
    static final class Album {
        long id, owner, created, updated, start, end; String title, type, description, tags, locationDescription, status = "PENDING", visibility;
        Long cover; Double lat, lon; boolean anonymous, publicRead = true;
        final Set<Long> members = new LinkedHashSet<>(), likes = new LinkedHashSet<>(), favorites = new LinkedHashSet<>();
        final List<Long> assets = new ArrayList<>();
    }
    static final class Asset { long id, owner; String type, attachedType, link; byte[] data, attached; Double lat, lon; String caption, locationDescription; }
    static final class Note { long id, owner, albumId, created; String comment; }
    static final class Group { long id, owner; String name, description; Long asset; final Set<Long> members = new LinkedHashSet<>(); }
    static final class Stored { long id, owner; String name, appKey; JsonObject data; }
    static final class Token { long accountId; String pushType; boolean active; }
    static final class Notice { long id, recipient, sender, contentId, created; String event, contentType, contentName, message, thumbnail; boolean read; }

    /** A refused request: answered as valid:false with this message. */
    static final class Refused extends RuntimeException { Refused(String m) { super(m); } }

    /** One request's fields: form, query or multipart text parts, and the multipart files. */
    static final class Req {
        final Map<String, String> p = new TreeMap<>();
        final Map<String, String[]> fileTypes = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String s(String k) { return p.get(k); }
        Long l(String k) { try { return p.containsKey(k) ? Long.valueOf(p.get(k)) : null; } catch (NumberFormatException e) { throw new Refused("Invalid " + k); } }
        Double d(String k) { try { return p.containsKey(k) ? Double.valueOf(p.get(k)) : null; } catch (NumberFormatException e) { throw new Refused("Invalid " + k); } }
        int i(String k, int def) { Long v = l(k); return v == null ? def : v.intValue(); }
        Boolean b(String k) { return p.containsKey(k) ? Boolean.valueOf(p.get(k)) : null; }
        List<String> list(String k) { return p.containsKey(k) ? Arrays.stream(p.get(k).split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList()) : List.of(); }
        long need(String k) { Long v = l(k); if (v == null) throw new Refused(k + " is required"); return v; }
    }

    /**
     * @param appKey     the Application-Key requests must carry
     * @param privateKey the secret they are signed with
     * @param configs    the global config settings served by /config/search (name to setting)
     */
    public AltazoStubServer(String appKey, String privateKey, Map<String, String> configs) throws IOException {
        this.appKey = appKey;
        this.privateKey = privateKey;
        this.configs = new TreeMap<>(configs);
        for (String line : Files.readAllLines(PLACES))
            if (!line.isBlank() && !line.startsWith("#")) places.add(line.split(","));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
    }

    public AltazoStubServer start() { http.start(); return this; }

    public void stop() { http.stop(0); }

    /** The host to give the SDK as Host_Test; it ends with "/". */
    public String host() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** The analytics usage hits recorded so far with this tag. */
    public synchronized long hits(String tag) { return hits.stream().filter(h -> tag.equals(h.get("tag"))).count(); }

    /** The requests received so far. */
    public synchronized long requests() { return requests; }

    /** The flags recorded so far on this item (type ALBUM or NOTE). */
    public synchronized long flags(String type, long id) { return flags.stream().filter(f -> f[1].equals(type) && f[2].equals(String.valueOf(id))).count(); }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        byte[] out; String type = "application/json; charset=UTF-8";
        try {
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                requests++;
                if (path.startsWith("/assets/")) {
                    String[] seg = path.split("/");
                    Asset a = seg.length == 4 ? assets.get(Long.valueOf(seg[2])) : null;
                    boolean att = seg.length == 4 && seg[3].equals("attached");
                    if (a == null || (att ? a.attached : a.data) == null) { reply(ex, 404, "text/plain", new byte[0]); return; }
                    type = att ? a.attachedType : a.type;
                    out = att ? a.attached : a.data;
                } else if (path.startsWith("/invite/")) {
                    Album al = albums.get(invites.get(path.substring(8)));
                    if (al == null) { reply(ex, 404, "text/plain", new byte[0]); return; }
                    type = "text/html; charset=UTF-8";
                    out = ("<html><body><h1>" + al.title.replace("<", "&lt;") + "</h1>"
                            + (al.cover != null ? "<img src=\"" + url(al.cover, "full") + "\">" : "") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                } else {
                    out = gson.toJson(answer(ex, path)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            out = gson.toJson(m("valid", false, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        reply(ex, 200, type, out);
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private Object answer(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        String method = ex.getRequestMethod(), ct = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        String signedType = "application/json";
        if (ct != null && ct.startsWith("multipart/form-data")) {
            signedType = "multipart/form-data";
            multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (method.equals("POST") || method.equals("PUT")) {
            signedType = "application/x-www-form-urlencoded";
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        form(ex.getRequestURI().getRawQuery(), r.p);
        StringBuilder msg = new StringBuilder(method).append(path).append("?Application-Key=").append(ex.getRequestHeaders().getFirst("Application-Key"))
                .append("&Content-Type=").append(signedType).append("&Timestamp=").append(ex.getRequestHeaders().getFirst("Timestamp"));
        r.p.forEach((k, v) -> msg.append('&').append(k).append('=').append(v));
        String sig = ex.getRequestHeaders().getFirst("Signature");
        if (!appKey.equals(ex.getRequestHeaders().getFirst("Application-Key")) || sig == null
                || !MessageDigest.isEqual(sign(msg.toString()).getBytes(StandardCharsets.UTF_8), sig.getBytes(StandardCharsets.UTF_8)))
            return m("valid", false, "message", "Invalid signature");
        Function<Req, Object> route = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
        if (route == null) return m("valid", false, "message", "Unknown endpoint " + path);
        try {
            return route.apply(r);
        } catch (Refused e) {
            return m("valid", false, "message", e.getMessage());
        }
    }

    private String sign(String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + boundary;
        for (int at = s.indexOf(delim); at >= 0; ) {
            int from = at + delim.length(), next = s.indexOf("\r\n" + delim, from);
            if (next < 0 || s.startsWith("--", from)) break;
            String part = s.substring(from + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, split), content = part.substring(split + 4);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?im)^Content-Type:\\s*([^;\\r\\n]+)").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    r.fileTypes.put(name.group(1), new String[]{file.group(1), type.find() ? type.group(1).trim() : "application/octet-stream"});
                } else {
                    r.p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static final Map<String, Object> OK = Map.of("valid", true);

    private <T> Map<String, Object> page(List<T> all, Req r, Function<T, Object> view, String itemsKey) {
        int start = Math.max(0, r.i("start", 0)), limit = r.i("limit", 20);
        List<Object> items = all.stream().skip(start).limit(Math.max(0, limit)).map(view).collect(Collectors.toList());
        return m("valid", true, itemsKey, items, "count", items.size(), "countTotal", (long) all.size(), "start", (long) start,
                "limit", (long) limit, "hasMoreResults", start + items.size() < all.size());
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("/analytics/usage", r -> { hits.add(new TreeMap<>(r.p)); return OK; });
        routes.put("/account/create", this::createAccount);
        routes.put("/account/get", this::getAccount);
        routes.put("/account/profile/get", r -> profile(account(r.need("accountId")), account(r.l("connectionAccountId") != null ? r.l("connectionAccountId") : r.need("accountId"))));
        routes.put("/account/profile/update", this::updateAccount);
        routes.put("/account/passwordchange", this::passwordChange);
        routes.put("/account/logout", r -> { Account a = me(r); if (!a.loggedIn) throw new Refused("This account is not logged in."); a.loggedIn = false; return OK; });
        routes.put("/consumer/album/add", this::addAlbum);
        routes.put("/consumer/album/update", this::updateAlbum);
        routes.put("/consumer/album/get", this::getAlbum);
        routes.put("/consumer/album/remove", this::removeAlbum);
        routes.put("/consumer/album/approve", this::approveAlbum);
        routes.put("/consumer/album/user/add", this::addAlbumUsers);
        routes.put("/consumer/album/user/remove", r -> { Album a = own(r); a.members.removeAll(resolve(me(r), r.list("connections"))); return OK; });
        routes.put("/album/search", this::searchAlbums);
        routes.put("/like", r -> like(r, true));
        routes.put("/like/delete", r -> like(r, false));
        routes.put("/favorite/create", this::addFavorite);
        routes.put("/favorite/search", this::searchFavorites);
        routes.put("/flag", this::flag);
        routes.put("/note/create", this::createNote);
        routes.put("/invite/album", this::invite);
        routes.put("/asset/create", this::createAsset);
        routes.put("/consumer/connection/add", this::follow);
        routes.put("/consumer/connection/get", this::getConnections);
        routes.put("/connection/search", this::searchConnections);
        routes.put("/consumer/connection/group", this::saveGroup);
        routes.put("/consumer/connection/group/get", this::getGroups);
        routes.put("/consumer/connection/group/addConnection", r -> groupMember(r, true));
        routes.put("/consumer/connection/group/removeConnection", r -> groupMember(r, false));
        routes.put("/consumer/connection/group/remove", r -> { Group g = ownGroup(r); groups.remove(g.id); return OK; });
        routes.put("/object/data/create", this::createObject);
        routes.put("/object/data/search", this::searchObjects);
        routes.put("/object/data/update", this::updateObject);
        routes.put("/object/data/delete", r -> { objects.remove(ownObject(r).id); return OK; });
        routes.put("/notification/token", this::registerToken);
        routes.put("/notification/search", this::searchNotifications);
        routes.put("/config/search", this::searchConfigs);
        routes.put("/location/search", this::searchLocations);
        routes.put("/ranking", this::rankings);
    }

    // ---------------------------------------------------------------- accounts

    private Account account(Long id) {
        Account a = id == null ? null : accounts.get(id);
        if (a == null) throw new Refused("An active account cannot be found");
        return a;
    }

    private Account me(Req r) { return account(r.need("accountId")); }

    private boolean executive(Account a) { return "EXECUTIVE".equals(a.type); }

    private Object createAccount(Req r) {
        String username = r.s("username"), password = r.s("password");
        if (username == null || password == null) throw new Refused("username and password are required");
        if (accounts.values().stream().anyMatch(a -> a.username.equalsIgnoreCase(username))) throw new Refused("An account with that username already exists");
        Account a = new Account();
        a.id = nextId++;
        a.username = username;
        a.password = password;
        a.name = r.s("name") != null ? r.s("name") : Stream.of(r.s("firstName"), r.s("lastName")).filter(Objects::nonNull).collect(Collectors.joining(" "));
        if (a.name.isEmpty()) a.name = username;
        a.type = r.s("role") != null ? r.s("role") : "MEMBER";
        a.hometown = r.s("hometown");
        a.avatar = r.l("assetId");
        a.loggedIn = true;
        accounts.put(a.id, a);
        return m("valid", true, "accountId", a.id, "accountType", a.type, "display", a.name, "username", a.username);
    }

    private Object getAccount(Req r) {
        Account a = accounts.values().stream().filter(x -> x.username.equalsIgnoreCase(String.valueOf(r.s("username")))).findFirst()
                .orElseThrow(() -> new Refused("An active account with that email cannot be found"));
        if (!a.password.equals(r.s("password"))) throw new Refused("Password is incorrect");
        a.loggedIn = true;
        return Boolean.TRUE.equals(r.b("returnProfile")) ? profile(a, a) : m("valid", true, "accountId", a.id);
    }

    private Object updateAccount(Req r) {
        Account a = me(r);
        if (r.s("name") != null) a.name = r.s("name");
        if (r.s("hometown") != null) a.hometown = r.s("hometown");
        if (r.l("assetId") != null) a.avatar = asset(r.l("assetId")).id;
        Map<String, Object> info = profileInfo(a);
        info.put("valid", true);
        return info;
    }

    private Object passwordChange(Req r) {
        Account a = me(r);
        if (!a.password.equals(r.s("oldPassword"))) throw new Refused("Password is incorrect");
        if (r.s("newPassword") == null || !r.s("newPassword").equals(r.s("confirmPassword"))) throw new Refused("The new passwords do not match");
        a.password = r.s("newPassword");
        return OK;
    }

    private Map<String, Object> profileInfo(Account a) {
        return m("accountId", a.id, "display", a.name, "username", a.username, "accountType", a.type, "profileImage", a.avatar == null ? null : url(a.avatar, "thumbnail"),
                "profileAvatar", a.avatar == null ? null : assetJson(assets.get(a.avatar)), "personalProfile", m("hometown", a.hometown));
    }

    private Object profile(Account viewer, Account owner) {
        return m("valid", true, "profileInfo", profileInfo(owner), "isProfileOwner", viewer.id == owner.id, "isFollowing", follows(viewer.id, owner.id),
                "isBlocked", false, "canViewProfileInfo", true, "canViewFriendInfo", true, "canViewAppInfo", true,
                "friendInfo", m("followerCount", followers(owner.id).size(), "followingCount", following(owner.id).size(),
                        "privateGroupCount", (int) groups.values().stream().filter(g -> g.owner == owner.id).count()));
    }

    Map<String, Object> shortJson(Account a) {
        return m("accountId", a.id, "display", a.name, "username", a.username, "accountType", a.type, "profileImage", a.avatar == null ? null : url(a.avatar, "thumbnail"));
    }

    private void act(long accountId, int sign, String... typeAndScore) {
        Map<String, Long> s = activity.computeIfAbsent(accountId, k -> new HashMap<>());
        for (int i = 0; i < typeAndScore.length; i += 2) s.merge(typeAndScore[i], sign * Long.parseLong(typeAndScore[i + 1]), Long::sum);
    }

    // ---------------------------------------------------------------- albums

    private Album album(Long id, Account viewer) {
        Album a = id == null ? null : albums.get(id);
        if (a == null) throw new Refused("This album no longer exists.");
        if (!readable(a, viewer)) throw new Refused("You do not have permission to view this album.");
        return a;
    }

    private boolean readable(Album a, Account v) {
        return v != null && (a.owner == v.id || a.members.contains(v.id) || executive(v)) || a.publicRead && !a.status.equals("REJECTED");
    }

    private Album own(Req r) {
        Account me = me(r);
        Album a = album(r.l("albumId"), me);
        if (a.owner != me.id) throw new Refused("Only the album's owner can do this.");
        return a;
    }

    private Object addAlbum(Req r) {
        Account me = me(r);
        if (r.s("title") == null) throw new Refused("title is required");
        Album a = new Album();
        a.id = nextId++;
        a.owner = me.id;
        a.created = a.updated = System.currentTimeMillis();
        a.type = "post";
        Long asset = r.files.containsKey("media") ? (Long) store(r, me).id : r.l("assetId");
        if (asset != null) { a.cover = asset(asset).id; a.assets.add(asset); }
        a.start = a.end = a.created;
        edit(a, r);
        albums.put(a.id, a);
        act(me.id, 1, "POINTS", "10", "CREATIONS", "1");
        return albumJson(a, me, null, null);
    }

    private Object updateAlbum(Req r) {
        Album a = own(r);
        if (r.l("assetId") != null) { a.cover = asset(r.l("assetId")).id; a.assets.add(a.cover); }
        edit(a, r);
        a.updated = System.currentTimeMillis();
        return albumJson(a, me(r), null, null);
    }

    private void edit(Album a, Req r) {
        if (r.s("title") != null) a.title = r.s("title");
        if (r.s("albumType") != null) a.type = r.s("albumType");
        if (r.s("description") != null) a.description = r.s("description");
        if (r.s("tags") != null) a.tags = r.s("tags");
        if (r.s("locationDescription") != null) a.locationDescription = r.s("locationDescription");
        if (r.s("visibility") != null) a.visibility = r.s("visibility");
        if (r.d("latitude") != null && r.d("longitude") != null) { a.lat = r.d("latitude"); a.lon = r.d("longitude"); }
        if (r.b("anonymous") != null) a.anonymous = r.b("anonymous");
        if (r.b("publicRead") != null) a.publicRead = r.b("publicRead");
        if (r.l("startDate") != null) a.start = r.l("startDate");
        if (r.l("endDate") != null) a.end = r.l("endDate");
        if (!a.type.equals("post") && !a.type.equals("challenge")) throw new Refused("albumType must be post or challenge");
        if (a.type.equals("challenge") && a.end <= a.start) throw new Refused("A challenge must end after it starts");
        if (a.type.equals("post")) a.end = a.start;
    }

    private Object getAlbum(Req r) {
        Account me = r.l("accountId") == null ? null : me(r);
        Album a = album(r.l("albumId"), me);
        Map<String, Object> json = albumJson(a, me, null, null);
        json.put("comments", notes.values().stream().filter(n -> n.albumId == a.id).map(this::noteJson).collect(Collectors.toList()));
        json.put("likes", a.likes.stream().map(id -> m("owner", shortJson(accounts.get(id)), "liked", true, "valid", true)).collect(Collectors.toList()));
        json.put("hasLiked", json.get("liked"));
        json.put("assets", a.assets.stream().map(id -> assetJson(assets.get(id))).collect(Collectors.toList()));
        json.put("connections", a.members.stream().map(id -> connectionJson(me, accounts.get(id))).collect(Collectors.toList()));
        return json;
    }

    private Object removeAlbum(Req r) {
        Account me = me(r);
        Album a = album(r.l("albumId"), me);
        if (a.owner != me.id && !executive(me)) throw new Refused("Only the album's owner can remove it.");
        albums.remove(a.id);
        notes.values().removeIf(n -> n.albumId == a.id);
        return OK;
    }

    private Object approveAlbum(Req r) {
        Account me = me(r);
        if (!executive(me)) throw new Refused("Only executives can approve albums.");
        Album a = album(r.l("albumId"), me);
        String status = r.s("approvalStatus");
        if (!List.of("APPROVED", "FEATURED", "REJECTED", "PENDING").contains(status)) throw new Refused("Invalid approvalStatus");
        a.status = status;
        return OK;
    }

    private Object addAlbumUsers(Req r) {
        Album a = own(r);
        Account me = me(r);
        Set<Long> add = new LinkedHashSet<>(resolve(me, r.list("connections")));
        for (String g : r.list("connectionGroups")) add.addAll(ownGroup(me, Long.valueOf(g)).members);
        if (Boolean.TRUE.equals(r.b("includeFriendGroup"))) add.addAll(followers(me.id));
        add.remove(me.id);
        for (long id : add) if (a.members.add(id)) notify(id, me, "ALBUM_SHARED", a, " shared " + a.title + " with you");
        return OK;
    }

    private Map<String, Object> albumJson(Album a, Account v, Double lat, Double lon) {
        Account owner = accounts.get(a.owner);
        boolean hidden = a.anonymous && (v == null || v.id != a.owner);
        return m("valid", true, "albumId", a.id, "albumType", a.type, "title", a.title, "description", a.description, "tags", a.tags,
                "locationDescription", a.locationDescription, "latitude", a.lat, "longitude", a.lon, "distance", distance(a.lat, a.lon, lat, lon),
                "startDate", a.start, "endDate", a.end, "dateCreated", a.created, "dateUpdated", a.updated, "ownerId", a.owner,
                "owner", hidden ? m("display", "Anonymous") : shortJson(owner), "anonymous", a.anonymous, "approvalStatus", a.status, "visibility", a.visibility,
                "liked", v != null && a.likes.contains(v.id), "favorite", v != null && a.favorites.contains(v.id),
                "coverAsset", a.cover == null ? null : assetJson(assets.get(a.cover)), "likeCount", (long) a.likes.size(), "favoriteCount", (long) a.favorites.size(),
                "commentsCount", (int) notes.values().stream().filter(n -> n.albumId == a.id).count(), "assetCount", a.assets.size(), "userCount", a.members.size());
    }

    private Object searchAlbums(Req r) {
        Account v = me(r);
        Account subject = r.l("connectionAccountId") != null ? account(r.l("connectionAccountId")) : v;
        List<String> filters = r.list("filter").isEmpty() ? List.of("PUBLIC", "MINE", "SHARED") : r.list("filter");
        Stream<Album> s = albums.values().stream().filter(a -> readable(a, v) && filters.stream().anyMatch(f -> matches(f, a, v, subject)));
        return albumPage(s, r, v);
    }

    private boolean matches(String filter, Album a, Account v, Account subject) {
        switch (filter) {
            case "ALL": return true;
            case "ALL_PUBLIC": case "PUBLIC": return a.publicRead && !a.status.equals("REJECTED");
            case "MINE": return a.owner == v.id;
            case "SHARED": return a.members.contains(v.id);
            case "FEATURED": return a.status.equals("FEATURED");
            case "PENDING": return a.status.equals("PENDING") && executive(v);
            case "FOLLOWER": return followers(v.id).contains(a.owner);
            case "FOLLOWING": return following(v.id).contains(a.owner);
            case "LIKED": return a.likes.contains(subject.id);
            case "FAVORITED": return a.favorites.contains(subject.id);
            default: throw new Refused("Invalid filter " + filter);
        }
    }

    /** Applies owner, keyword, album type, range, sort and paging to albums and answers them as seen by the viewer. */
    private Object albumPage(Stream<Album> s, Req r, Account v) {
        Double lat = r.d("latitude"), lon = r.d("longitude"), range = r.d("range");
        String keyword = r.s("keyword") == null ? null : r.s("keyword").trim().toLowerCase(Locale.ROOT);
        List<String> types = r.list("albumType");
        if (r.l("ownerId") != null) s = s.filter(a -> a.owner == r.l("ownerId") && (!a.anonymous || a.owner == v.id));
        if (keyword != null && !keyword.isEmpty()) s = s.filter(a -> keyword.startsWith("#") ? hashtags(a).contains(keyword.substring(1))
                : Stream.of(a.title, a.description, a.locationDescription, a.tags).anyMatch(t -> t != null && t.toLowerCase(Locale.ROOT).contains(keyword)));
        if (!types.isEmpty()) s = s.filter(a -> types.contains(a.type));
        if (range != null && lat != null && lon != null) s = s.filter(a -> a.lat != null && distance(a.lat, a.lon, lat, lon) <= range);
        String sort = r.s("sortField") == null ? "TRENDING" : r.s("sortField");
        Comparator<Album> by;
        switch (sort) {
            case "ALBUM_DISTANCE": by = Comparator.comparing(a -> a.lat == null || lat == null ? Double.MAX_VALUE : distance(a.lat, a.lon, lat, lon)); break;
            case "ALBUM_TITLE": by = Comparator.comparing(a -> a.title.toLowerCase(Locale.ROOT)); break;
            case "ALBUM_LIKES": by = Comparator.comparing(a -> a.likes.size()); break;
            case "ALBUM_UPDATED": by = Comparator.comparing(a -> a.updated); break;
            case "ALBUM_START_DATE": by = Comparator.comparing(a -> a.start); break;
            case "ALBUM_END_DATE": by = Comparator.comparing(a -> a.end); break;
            case "TRENDING": by = Comparator.comparing(a -> a.likes.size() + a.favorites.size() + notes.values().stream().filter(n -> n.albumId == a.id).count()); break;
            default: by = Comparator.comparing(a -> a.created);
        }
        boolean ascending = r.b("descending") != null ? !r.b("descending") : List.of("ALBUM_DISTANCE", "ALBUM_TITLE").contains(sort);
        by = by.thenComparing(a -> a.id);
        List<Album> all = s.sorted(ascending ? by : by.reversed()).collect(Collectors.toList());
        return page(all, r, a -> albumJson(a, v, lat, lon), "items");
    }

    static Set<String> hashtags(Album a) {
        Set<String> tags = new HashSet<>();
        Matcher mt = HASHTAG.matcher(a.title == null ? "" : a.title);
        while (mt.find()) tags.add(mt.group(1).toLowerCase(Locale.ROOT));
        if (a.tags != null) for (String t : a.tags.split(",")) tags.add(t.trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT));
        return tags;
    }

    static Double distance(Double lat1, Double lon1, Double lat2, Double lon2) {
        if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) return null;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- likes, favorites, flags, comments, invites

    private Object like(Req r, boolean add) {
        Account me = me(r);
        if (!"ALBUM".equals(r.s("likableType"))) throw new Refused("Only albums can be luv'd");
        Album a = album(r.l("likableId"), me);
        if (add && !"false".equals(r.s("like")) && a.likes.add(me.id)) {
            act(me.id, 1, "POINTS", "1", "ACTIONS", "1");
            notify(a.owner, me, "ALBUM_LIKE", a, " luvs " + a.title);
        } else if (!add) {
            if (!a.likes.remove(me.id)) throw new Refused("You have not luv'd this album.");
            act(me.id, -1, "POINTS", "1", "ACTIONS", "1");
        }
        return OK;
    }

    private Object addFavorite(Req r) {
        Account me = me(r);
        if (!"ALBUM".equals(r.s("favoritableType"))) throw new Refused("Only albums can be favorited");
        Album a = album(r.l("favoritableId"), me);
        if (!a.type.equals("challenge")) throw new Refused("Only challenges can be completed.");
        long now = System.currentTimeMillis();
        if (now > a.end) throw new Refused("This challenge has ended.");
        if (a.favorites.add(me.id)) {
            act(me.id, 1, "POINTS", "5", "ACTIONS", "1");
            notify(a.owner, me, "ALBUM_FAVORITE", a, " completed " + a.title);
        }
        return m("valid", true, "item", albumJson(a, me, null, null), "type", "ALBUM");
    }

    private Object searchFavorites(Req r) {
        Account v = me(r);
        long subject = r.l("connectionAccountId") != null ? account(r.l("connectionAccountId")).id : v.id;
        if (!"ALBUM".equals(r.s("favoritableType"))) throw new Refused("Only album favorites can be searched");
        if (!r.p.containsKey("sortField")) r.p.put("sortField", "ALBUM_CREATED");
        return albumPage(albums.values().stream().filter(a -> a.favorites.contains(subject) && readable(a, v)), r, v);
    }

    private Object flag(Req r) {
        Account me = me(r);
        String type = r.s("itemBeingFlaggedType");
        Long id = r.l("itemBeingFlaggedId");
        if ("ALBUM".equals(type)) album(id, me);
        else if (!"NOTE".equals(type) || !notes.containsKey(id)) throw new Refused("The flagged item cannot be found.");
        flags.add(new String[]{String.valueOf(me.id), type, String.valueOf(id), r.s("flagDescription")});
        return OK;
    }

    private Object createNote(Req r) {
        Account me = me(r);
        if (!"ALBUM".equals(r.s("notableType"))) throw new Refused("Only albums can be commented on");
        Album a = album(r.l("notableId"), me);
        if (r.s("comment") == null || r.s("comment").isBlank()) throw new Refused("comment is required");
        Note n = new Note();
        n.id = nextId++;
        n.owner = me.id;
        n.albumId = a.id;
        n.created = System.currentTimeMillis();
        n.comment = r.s("comment");
        notes.put(n.id, n);
        act(me.id, 1, "POINTS", "2", "ACTIONS", "1");
        notify(a.owner, me, "ALBUM_NOTE", a, " commented on " + a.title + ": " + n.comment);
        return noteJson(n);
    }

    private Map<String, Object> noteJson(Note n) {
        return m("valid", true, "noteId", n.id, "comment", n.comment, "createdDate", n.created, "owner", shortJson(accounts.get(n.owner)));
    }

    private Object invite(Req r) {
        Account me = me(r);
        Album a = album(r.l("albumId"), me);
        String token = UUID.randomUUID().toString().replace("-", "");
        invites.put(token, a.id);
        return m("valid", true, "url", host() + "invite/" + token, "token", token);
    }

    // ---------------------------------------------------------------- assets

    private Asset asset(Long id) {
        Asset a = id == null ? null : assets.get(id);
        if (a == null) throw new Refused("The asset cannot be found.");
        return a;
    }

    private Asset store(Req r, Account me) {
        if (!r.files.containsKey("media")) throw new Refused("media is required");
        Asset a = new Asset();
        a.id = nextId++;
        a.owner = me.id;
        a.data = r.files.get("media");
        a.type = r.fileTypes.get("media")[1];
        if (r.files.containsKey("attachedMedia")) { a.attached = r.files.get("attachedMedia"); a.attachedType = r.fileTypes.get("attachedMedia")[1]; }
        a.link = r.s("attachedMediaUrl") != null ? r.s("attachedMediaUrl") : r.s("attachedMediaURL");
        a.caption = r.s("caption");
        a.locationDescription = r.s("locationDescription");
        a.lat = r.d("latitude");
        a.lon = r.d("longitude");
        assets.put(a.id, a);
        return a;
    }

    private Object createAsset(Req r) {
        Account me = me(r);
        Album album = r.l("albumId") == null ? null : own(r);
        Asset a = store(r, me);
        if (album != null) album.assets.add(a.id);
        return assetJson(a);
    }

    private String url(long asset, String kind) { return host() + "assets/" + asset + "/" + kind; }

    private static String kind(String mime) {
        return mime == null ? null : mime.startsWith("video") ? "VIDEO" : mime.startsWith("audio") ? "AUDIO" : mime.startsWith("image") ? "IMAGE" : "FILE";
    }

    Map<String, Object> assetJson(Asset a) {
        return m("valid", true, "assetId", a.id, "mediaType", kind(a.type), "caption", a.caption, "coverURL", url(a.id, "cover"), "fullURL", url(a.id, "full"),
                "thumbnailURL", url(a.id, "thumbnail"), "attachedAssetURL", a.attached == null ? a.link : url(a.id, "attached"), "attachedMediaType", kind(a.attachedType),
                "latitude", a.lat, "longitude", a.lon, "locationDescription", a.locationDescription, "uploader", shortJson(accounts.get(a.owner)));
    }

    // ---------------------------------------------------------------- connections and groups

    boolean follows(long a, long b) { return follows.contains(List.of(a, b)); }
    List<Long> followers(long id) { return follows.stream().filter(f -> f.get(1) == id).map(f -> f.get(0)).collect(Collectors.toList()); }
    List<Long> following(long id) { return follows.stream().filter(f -> f.get(0) == id).map(f -> f.get(1)).collect(Collectors.toList()); }

    /** The id of the owner's connection record to the other account, made on first use. */
    private long connectionId(long owner, long other) {
        for (Map.Entry<Long, long[]> e : connections.entrySet()) if (e.getValue()[0] == owner && e.getValue()[1] == other) return e.getKey();
        connections.put(nextId, new long[]{owner, other});
        return nextId++;
    }

    /** Account ids for ids that name either the caller's connection records or accounts. */
    private List<Long> resolve(Account me, List<String> ids) {
        List<Long> out = new ArrayList<>();
        for (String s : ids) {
            long id = Long.parseLong(s);
            long[] c = connections.get(id);
            out.add(c != null && c[0] == me.id ? c[1] : account(id).id);
        }
        return out;
    }

    private Map<String, Object> connectionJson(Account viewer, Account other) {
        return m("connectionId", viewer == null ? null : connectionId(viewer.id, other.id), "connectionAccountId", String.valueOf(other.id), "display", other.name,
                "profileImage", other.avatar == null ? null : url(other.avatar, "thumbnail"), "isFollowing", viewer != null && follows(viewer.id, other.id),
                "isFriend", viewer != null && follows(viewer.id, other.id) && follows(other.id, viewer.id), "isBlocked", false, "isTrusted", false);
    }

    private Object follow(Req r) {
        Account me = me(r);
        Account other = r.l("connectionAccountId") != null ? account(r.l("connectionAccountId")) : account(resolve(me, r.list("connectionId")).stream().findFirst().orElse(null));
        if (other.id == me.id) throw new Refused("You cannot follow yourself.");
        if (!Boolean.FALSE.equals(r.b("isFollowing"))) {
            if (follows.add(List.of(me.id, other.id))) notify(other.id, me, "FOLLOW", null, " is now following you");
        } else follows.remove(List.of(me.id, other.id));
        if (r.l("groupId") != null) ownGroup(me, r.l("groupId")).members.add(other.id);
        connectionId(me.id, other.id);
        return OK;
    }

    private Object getConnections(Req r) {
        Account me = me(r);
        long subject = r.l("connectionAccountId") != null ? account(r.l("connectionAccountId")).id : me.id;
        List<String> filters = r.list("filter").isEmpty() ? List.of("FOLLOWING") : r.list("filter");
        Set<Long> ids = new LinkedHashSet<>();
        for (String f : filters) {
            if (f.equals("FOLLOWER")) ids.addAll(followers(subject));
            else if (f.equals("FOLLOWING")) ids.addAll(following(subject));
            else if (f.equals("FRIENDS")) following(subject).stream().filter(id -> follows(id, subject)).forEach(ids::add);
            else throw new Refused("Invalid filter " + f);
        }
        return connectionPage(ids.stream().map(accounts::get), r, me);
    }

    private Object searchConnections(Req r) {
        Account me = me(r);
        return connectionPage(accounts.values().stream().filter(a -> a.id != me.id), r, me);
    }

    private Object connectionPage(Stream<Account> s, Req r, Account viewer) {
        String kw = r.s("keyword") == null ? "" : r.s("keyword").toLowerCase(Locale.ROOT);
        Comparator<Account> by = "ACCOUNT_USERNAME".equals(r.s("sortField")) ? Comparator.comparing(a -> a.username.toLowerCase(Locale.ROOT)) : Comparator.comparing(a -> a.name.toLowerCase(Locale.ROOT));
        List<Account> all = s.filter(a -> a.name.toLowerCase(Locale.ROOT).contains(kw) || a.username.toLowerCase(Locale.ROOT).contains(kw))
                .sorted(Boolean.TRUE.equals(r.b("descending")) ? by.reversed() : by).collect(Collectors.toList());
        Map<String, Object> page = page(all, r, a -> connectionJson(viewer, a), "connections");
        page.put("itemCount", page.remove("count"));
        page.put("followingCount", following(viewer.id).size());
        return page;
    }

    private Group ownGroup(Account me, Long id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null || g.owner != me.id) throw new Refused("The group cannot be found.");
        return g;
    }

    private Group ownGroup(Req r) { return ownGroup(me(r), r.l("groupId")); }

    private Object saveGroup(Req r) {
        Account me = me(r);
        Group g;
        if (r.l("groupId") != null) g = ownGroup(me, r.l("groupId"));
        else {
            if (r.s("name") == null || r.s("name").isBlank()) throw new Refused("name is required");
            g = new Group();
            g.id = nextId++;
            g.owner = me.id;
        }
        if (r.s("name") != null) g.name = r.s("name");
        if (r.s("description") != null) g.description = r.s("description");
        if (r.l("assetId") != null) g.asset = asset(r.l("assetId")).id;
        g.members.addAll(resolve(me, r.list("connections")));
        groups.put(g.id, g);
        Map<String, Object> json = groupJson(g);
        json.put("valid", true);
        return json;
    }

    private Map<String, Object> groupJson(Group g) {
        Account owner = accounts.get(g.owner);
        return m("connectionGroupId", g.id, "name", g.name, "description", g.description, "ownerId", g.owner, "groupType", "PRIVATE",
                "thumbnailURL", g.asset == null ? null : url(g.asset, "thumbnail"),
                "connections", g.members.stream().map(id -> connectionJson(owner, accounts.get(id))).collect(Collectors.toList()));
    }

    private Object getGroups(Req r) {
        Account subject = account(r.l("connectionAccountId") != null ? r.l("connectionAccountId") : r.need("accountId"));
        List<Object> list = groups.values().stream().filter(g -> g.owner == subject.id).map(this::groupJson).collect(Collectors.toList());
        return m("valid", true, "groups", list, "privateGroupCount", list.size(), "followerCount", followers(subject.id).size(), "followingCount", following(subject.id).size());
    }

    private Object groupMember(Req r, boolean add) {
        Account me = me(r);
        Group g = ownGroup(me, r.l("groupId"));
        long member = r.l("connectionAccountId") != null ? account(r.l("connectionAccountId")).id : resolve(me, r.list("connectionId")).stream().findFirst()
                .orElseThrow(() -> new Refused("connectionAccountId is required"));
        if (add) g.members.add(member);
        else if (!g.members.remove(member)) throw new Refused("That account is not in the group.");
        return OK;
    }

    // ---------------------------------------------------------------- object store

    private JsonObject data(Req r) {
        try {
            return JsonParser.parseString(r.s("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused("data must be a JSON object");
        }
    }

    private Object createObject(Req r) {
        Account me = me(r);
        Stored o = new Stored();
        o.id = nextId++;
        o.owner = me.id;
        o.name = r.s("objectName");
        o.appKey = r.s("appKey");
        o.data = data(r);
        objects.put(o.id, o);
        return objectJson(o, true);
    }

    private Map<String, Object> objectJson(Stored o, boolean valid) {
        Map<String, Object> json = m("valid", valid ? true : null, "objectId", String.valueOf(o.id));
        for (Map.Entry<String, JsonElement> e : o.data.entrySet()) json.put(e.getKey(), gson.fromJson(e.getValue(), Object.class));
        return json;
    }

    private Stored ownObject(Req r) {
        Account me = me(r);
        Stored o = objects.get(r.l("objectId"));
        if (o == null || !o.name.equals(r.s("objectName")) || !Objects.equals(o.appKey, r.s("appKey"))) throw new Refused("The object cannot be found.");
        if (o.owner != me.id) throw new Refused("Only the object's owner can change it.");
        return o;
    }

    private Object updateObject(Req r) {
        Stored o = ownObject(r);
        o.data = data(r);
        return objectJson(o, true);
    }

    private Object searchObjects(Req r) {
        me(r);
        JsonObject criteria;
        try {
            criteria = r.s("criteria") == null ? new JsonObject() : JsonParser.parseString(r.s("criteria")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused("criteria must be a JSON object");
        }
        Stream<Stored> s = objects.values().stream().filter(o -> o.name.equals(r.s("objectName")) && Objects.equals(o.appKey, r.s("appKey")) && fits(o.data, criteria));
        String order = r.s("order");
        if (order != null) {
            String field = order.replaceFirst("^-", "");
            Comparator<Stored> by = Comparator.comparing(o -> o.data.has(field) ? o.data.get(field).getAsString() : "");
            s = s.sorted(order.startsWith("-") ? by.reversed() : by);
        }
        Map<String, Object> page = page(s.collect(Collectors.toList()), r, o -> objectJson(o, false), "items");
        if (Boolean.FALSE.equals(r.b("count"))) page.remove("countTotal");
        return page;
    }

    /** Whether the data meets every {"field":{"op":value}} (or {"field":value}) criterion; ops eq, ne, gt, gte, lt, lte, in. */
    private static boolean fits(JsonObject data, JsonObject criteria) {
        for (Map.Entry<String, JsonElement> c : criteria.entrySet()) {
            JsonElement have = data.get(c.getKey());
            JsonObject ops = c.getValue().isJsonObject() ? c.getValue().getAsJsonObject() : new JsonObject();
            if (!c.getValue().isJsonObject()) ops.add("eq", c.getValue());
            for (Map.Entry<String, JsonElement> op : ops.entrySet()) {
                JsonElement want = op.getValue();
                int cmp = have == null || !have.isJsonPrimitive() || !want.isJsonPrimitive() ? (Objects.equals(have, want) ? 0 : 2) : compare(have, want);
                boolean ok;
                switch (op.getKey()) {
                    case "eq": ok = cmp == 0; break;
                    case "ne": ok = cmp != 0; break;
                    case "gt": ok = cmp == 1; break;
                    case "gte": ok = cmp == 0 || cmp == 1; break;
                    case "lt": ok = cmp == -1; break;
                    case "lte": ok = cmp == 0 || cmp == -1; break;
                    case "in": ok = want.isJsonArray() && have != null && want.getAsJsonArray().asList().stream().anyMatch(w -> w.isJsonPrimitive() && have.isJsonPrimitive() && compare(have, w) == 0); break;
                    default: throw new Refused("Unknown criteria operator " + op.getKey());
                }
                if (!ok) return false;
            }
        }
        return true;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) return Integer.signum(Double.compare(a.getAsDouble(), b.getAsDouble()));
        return Integer.signum(a.getAsString().compareTo(b.getAsString()));
    }

    // ---------------------------------------------------------------- notifications

    private Object registerToken(Req r) {
        if (r.s("token") == null || r.s("pushType") == null) throw new Refused("token and pushType are required");
        Token t = new Token();
        t.accountId = me(r).id;
        t.pushType = r.s("pushType");
        t.active = !Boolean.FALSE.equals(r.b("active"));
        tokens.put(r.s("token"), t);
        return OK;
    }

    private void notify(long recipient, Account sender, String event, Album album, String text) {
        if (recipient == sender.id) return;
        Notice n = new Notice();
        n.id = nextId++;
        n.recipient = recipient;
        n.sender = sender.id;
        n.event = event;
        n.created = System.currentTimeMillis();
        n.message = (album != null && album.anonymous && event.equals("ALBUM_SHARED") ? "Someone" : sender.name) + text;
        if (album != null) {
            n.contentType = "album";
            n.contentId = album.id;
            n.contentName = album.title;
            n.thumbnail = album.cover == null ? null : url(album.cover, "thumbnail");
        } else {
            n.contentType = "Connection";
            n.contentId = sender.id;
            n.contentName = sender.name;
            n.thumbnail = sender.avatar == null ? null : url(sender.avatar, "thumbnail");
        }
        notices.add(n);
    }

    /** The active push tokens registered for an account. */
    public synchronized List<String> tokens(long accountId) {
        return tokens.entrySet().stream().filter(e -> e.getValue().accountId == accountId && e.getValue().active).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private Object searchNotifications(Req r) {
        Account me = me(r);
        String kw = r.s("keyword") == null ? "" : r.s("keyword").toLowerCase(Locale.ROOT);
        List<String> events = r.list("eventType"), types = r.list("contentTypes");
        Long from = r.l("fromDate");
        boolean unreadOnly = Boolean.FALSE.equals(r.b("returnReadMessages"));
        List<Notice> all = notices.stream().filter(n -> (Boolean.TRUE.equals(r.b("returnSent")) ? n.sender : n.recipient) == me.id)
                .filter(n -> (events.isEmpty() || events.contains(n.event)) && (types.isEmpty() || types.contains(n.contentType)) && (from == null || n.created >= from) && !(unreadOnly && n.read))
                .filter(n -> n.message.toLowerCase(Locale.ROOT).contains(kw) || String.valueOf(n.contentName).toLowerCase(Locale.ROOT).contains(kw))
                .sorted(Comparator.comparing((Notice n) -> n.created).thenComparing(n -> n.id).reversed()).collect(Collectors.toList());
        Map<String, Object> page = page(all, r, n -> m("contentId", n.contentId, "contentName", n.contentName, "contentType", n.contentType, "created", n.created,
                "event", n.event, "hasRead", n.read, "notificationMessage", n.message, "sender", shortJson(accounts.get(n.sender)), "thumbnailURL", n.thumbnail, "valid", true), "items");
        if (Boolean.TRUE.equals(r.b("markAsRead"))) all.stream().skip(r.i("start", 0)).limit(r.i("limit", 20)).forEach(n -> n.read = true);
        return page;
    }

    // ---------------------------------------------------------------- config, locations, rankings

    private Object searchConfigs(Req r) {
        List<String> names = r.list("names");
        String kw = r.s("keyword") == null ? "" : r.s("keyword").toLowerCase(Locale.ROOT);
        List<Map.Entry<String, String>> all = configs.entrySet().stream()
                .filter(e -> (names.isEmpty() || names.contains(e.getKey())) && e.getKey().toLowerCase(Locale.ROOT).contains(kw)).collect(Collectors.toList());
        if (Boolean.TRUE.equals(r.b("descending"))) Collections.reverse(all);
        return page(all, r, e -> m("name", e.getKey(), "setting", e.getValue(), "active", true, "valid", true), "items");
    }

    private Object searchLocations(Req r) {
        Double lat = r.d("selectedMaplatitude") != null ? r.d("selectedMaplatitude") : r.d("currentlatitude");
        Double lon = r.d("selectedMaplongitude") != null ? r.d("selectedMaplongitude") : r.d("currentlongitude");
        String q = r.s("query") == null ? null : r.s("query").trim().toLowerCase(Locale.ROOT);
        Double range = r.d("searchRange");
        Stream<String[]> s = places.stream();
        if (r.s("zipcode") != null) s = s.filter(p -> p[2].equals(r.s("zipcode")));
        if (q != null && !q.isEmpty()) s = s.filter(p -> p[1].toLowerCase(Locale.ROOT).contains(q) || p[2].startsWith(q));
        else if (range != null && lat != null && lon != null) s = s.filter(p -> distance(lat, lon, Double.valueOf(p[3]), Double.valueOf(p[4])) <= range);
        Comparator<String[]> by = lat == null || lon == null ? Comparator.comparing(p -> p[1])
                : Comparator.comparing(p -> distance(lat, lon, Double.valueOf(p[3]), Double.valueOf(p[4])));
        Map<String, Object> page = page(s.sorted(by).collect(Collectors.toList()), r, p -> m("id", Long.valueOf(p[0]), "name", p[1], "zip", p[2],
                "latitude", p[3], "longitude", p[4], "type", p[5], "_source", "places", "valid", true,
                "_distance_miles", lat == null || lon == null ? null : String.format(Locale.ROOT, "%.1f", distance(lat, lon, Double.valueOf(p[3]), Double.valueOf(p[4])))), "locations");
        page.put("count", ((Integer) page.get("count")).longValue());
        return page;
    }

    private Object rankings(Req r) {
        Account me = me(r);
        String type = r.s("rankType") == null ? "POINTS" : r.s("rankType");
        String kw = r.s("keyword") == null ? "" : r.s("keyword").toLowerCase(Locale.ROOT);
        List<String> within = r.list("withinAccountIds");
        List<Account> ranked = accounts.values().stream().filter(a -> score(a.id, type) > 0 && (within.isEmpty() || within.contains(String.valueOf(a.id))))
                .sorted(Comparator.comparing((Account a) -> -score(a.id, type)).thenComparing(a -> a.id)).collect(Collectors.toList());
        Function<Account, Object> view = a -> m("rank", String.valueOf(ranked.indexOf(a) + 1), "scoreValue", score(a.id, type), "owner", shortJson(a));
        Map<String, Object> list = page(ranked.stream().filter(a -> a.name.toLowerCase(Locale.ROOT).contains(kw)).collect(Collectors.toList()), r, view, "items");
        list.remove("valid");
        list.put("rankType", type);
        list.put("userRank", ranked.contains(me) ? view.apply(me) : m("rank", "Unranked", "scoreValue", 0L, "owner", shortJson(me)));
        return m("valid", true, "rankings", List.of(list));
    }

    private long score(long accountId, String type) { return activity.getOrDefault(accountId, Map.of()).getOrDefault(type, 0L); }
}
