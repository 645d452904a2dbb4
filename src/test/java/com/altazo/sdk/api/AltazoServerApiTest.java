package com.altazo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.enums.GlobalConfigApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PushType;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.responses.*;
import com.altazo.stubserver.AltazoStubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The SDK's Api calls, made as the app makes them, against the stand-in Altazo server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AltazoServerApiTest {
    private static final String KEY = "test-app-key", SECRET = "test-private-key";
    private AltazoStubServer server;
    private ApiManager api;

    @Before
    public void setUp() throws Exception {
        Map<String, String> configs = new HashMap<>();
        configs.put("LUV4wrd_Ad_Placement", "5");
        configs.put("LUV4wrd_Hashtag", "#luv");
        configs.put("Other_Setting", "x");
        server = new AltazoStubServer(KEY, SECRET, configs).start();
        init(SECRET);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void init(String privateKey) {
        Bundle b = new Bundle();
        b.putString(Altazo.APP_KEY_PROD, KEY);
        b.putString(Altazo.PRIVATE_KEY_PROD, privateKey);
        b.putString(Altazo.HOST_TEST, server.host());
        b.putString(Altazo.DEVICE_ID, "device-1");
        assertTrue(Altazo.getInstance().initialize(RuntimeEnvironment.getApplication(), b));
        api = Altazo.getInstance().api();
    }

    private static Map<String, Object> p(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Location at(double lat, double lon) {
        Location l = new Location("test");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    /** Executes the call and returns what its callbacks gave: the response, "null" or the exception. */
    private Object run(AltazoApiCall<?> call) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        call.ifValid(r -> got.compareAndSet(null, r)).ifInvalid(r -> got.compareAndSet(null, r))
                .ifNull(() -> got.compareAndSet(null, "null")).onException(e -> got.compareAndSet(null, e)).execute();
        for (long end = System.currentTimeMillis() + 15000; got.get() == null && System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idle();
        return got.get();
    }

    @SuppressWarnings("unchecked")
    private <T extends AltazoResponse> T ok(AltazoApiCall<T> call) throws InterruptedException {
        Object r = run(call);
        assertTrue("not valid: " + (r instanceof AltazoResponse ? ((AltazoResponse) r).getMessage() : r), r instanceof AltazoResponse && ((AltazoResponse) r).isValid());
        return (T) r;
    }

    private String refused(AltazoApiCall<?> call) throws InterruptedException {
        Object r = run(call);
        assertTrue("not refused: " + r, r instanceof AltazoResponse && !((AltazoResponse) r).isValid());
        return ((AltazoResponse) r).getMessage();
    }

    private long account(String name, AccountType role) throws InterruptedException {
        return ok(api.accountApi().createAccount(p("name", name, "username", name + "@test.example", "password", "pw-" + name, "role", role))).getAccountId();
    }

    private long album(long owner, String title, String type, Location where, Long start, Long end) throws InterruptedException {
        return ok(api.albumApi().addAlbum(p("accountId", owner, "title", title, "albumType", type, "location", where, "startDate", start, "endDate", end))).getAlbumId();
    }

    private long challenge(long owner, String title) throws InterruptedException {
        long now = System.currentTimeMillis();
        return album(owner, title, "challenge", null, now - 60000, now + 3600000);
    }

    @SuppressWarnings("unchecked")
    private SearchResponse<AlbumResponse> search(long viewer, Object... more) throws InterruptedException {
        Map<String, Object> params = p("accountId", viewer, "sortField", AlbumApiMap.ALBUM_CREATED, "descending", true, "start", 0, "limit", 20);
        params.putAll(p(more));
        return ok(api.albumApi().searchAlbums(params));
    }

    private static List<String> titles(SearchResponse<AlbumResponse> r) {
        return r.getItems().stream().map(AlbumResponse::getTitle).collect(Collectors.toList());
    }

    private File file(String ext, String content) throws Exception {
        File f = File.createTempFile("media", "." + ext);
        f.deleteOnExit();
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void accounts() throws Exception {
        long ann = account("Ann", null), bob = account("Bob", null);
        refused(api.accountApi().createAccount(p("username", "ann@test.example", "password", "other")));
        Location here = at(40.7, -74.0);
        assertTrue(refused(api.accountApi().getAccount(p("username", "nobody@test.example", "password", "x", "location", here)))
                .contains("An active account with that email cannot be found"));
        assertTrue(refused(api.accountApi().getAccount(p("username", "ann@test.example", "password", "wrong", "location", here))).contains("Password is incorrect"));
        ProfileResponse login = (ProfileResponse) ok(api.accountApi().getAccount(p("username", "ann@test.example", "password", "pw-Ann", "location", here, "returnProfile", true)));
        assertEquals(ann, (long) login.getProfileInfo().getAccountId());

        ok(api.connectionApi().addOrUpdateConnection(p("accountId", bob, "connectionAccountId", ann, "isFollowing", true)));
        ok(api.accountApi().updateAccount(p("accountId", ann, "name", "Ann Lee")));
        ProfileResponse seen = ok(api.accountApi().getProfile(p("accountId", bob, "connectionAccountId", ann)));
        assertEquals("Ann Lee", seen.getProfileInfo().getDisplay());
        assertTrue(seen.isFollowing());
        assertEquals(1, (int) seen.getFriendInfo().getFollowerCount());
        assertEquals(0, (int) seen.getFriendInfo().getFollowingCount());
        assertFalse(ok(api.accountApi().getProfile(p("accountId", ann, "connectionAccountId", bob))).isFollowing());

        refused(api.accountApi().passwordChange(p("accountId", ann, "oldPassword", "bad", "newPassword", "n1", "confirmPassword", "n1")));
        refused(api.accountApi().passwordChange(p("accountId", ann, "oldPassword", "pw-Ann", "newPassword", "n1", "confirmPassword", "n2")));
        ok(api.accountApi().passwordChange(p("accountId", ann, "oldPassword", "pw-Ann", "newPassword", "n1", "confirmPassword", "n1")));
        ok(api.accountApi().getAccount(p("username", "ann@test.example", "password", "n1", "location", here, "returnProfile", true)));
        ok(api.accountApi().logout(p("accountId", ann)));
        refused(api.accountApi().logout(p("accountId", ann)));
    }

    @Test
    public void albumsAndSearch() throws Exception {
        long ann = account("Ann", null), bob = account("Bob", null), boss = account("Boss", AccountType.EXECUTIVE);
        long sunset = album(ann, "Sunset #Beach walk", "post", at(40.71, -74.0), null, null);
        long run = challenge(ann, "Run 5k #fitness");
        long philly = album(bob, "Cheesesteak", "post", at(39.95, -75.16), null, null);
        List<Ownership> feed = Arrays.asList(Ownership.PUBLIC, Ownership.MINE, Ownership.SHARED);

        SearchResponse<AlbumResponse> newest = search(bob, "filters", feed, "albumType", Arrays.asList("challenge", "post"));
        assertEquals(Arrays.asList("Cheesesteak", "Run 5k #fitness", "Sunset #Beach walk"), titles(newest));
        AlbumResponse first = newest.getItems().get(2);
        assertTrue(first.isValid());
        assertFalse(first.isLiked());
        assertEquals(ApprovalStatus.PENDING, first.getApprovalStatus());
        assertEquals(first.getStartDate(), first.getEndDate());
        assertEquals(Arrays.asList("Sunset #Beach walk"), titles(search(bob, "filters", feed, "keyword", "#beach")));
        assertEquals(Arrays.asList("Run 5k #fitness"), titles(search(bob, "filters", feed, "albumType", Arrays.asList("challenge"))));
        SearchResponse<AlbumResponse> nearby = search(bob, "filters", feed, "sortField", AlbumApiMap.ALBUM_DISTANCE, "descending", false,
                "location", at(40.72, -74.04), "range", 50.0);
        assertEquals(Arrays.asList("Sunset #Beach walk"), titles(nearby));
        SearchResponse<AlbumResponse> paged = search(bob, "filters", feed, "start", 1, "limit", 1);
        assertEquals(1, (int) paged.getCount());
        assertEquals(3L, (long) paged.getCountTotal());
        assertTrue(paged.hasMoreResults());

        refused(api.albumApi().updateAlbum(p("accountId", bob, "albumId", sunset, "title", "Mine now")));
        ok(api.albumApi().updateAlbum(p("accountId", ann, "albumId", sunset, "title", "Sunrise #beach", "anonymous", true)));
        assertEquals("Anonymous", ok(api.albumApi().getAlbum(p("accountId", bob, "albumId", sunset))).getOwner().getDisplay());

        refused(api.albumApi().approveAlbum(p("accountId", ann, "albumId", sunset, "approvalStatus", ApprovalStatus.FEATURED)));
        ok(api.albumApi().approveAlbum(p("accountId", boss, "albumId", sunset, "approvalStatus", ApprovalStatus.FEATURED)));
        ok(api.albumApi().approveAlbum(p("accountId", boss, "albumId", philly, "approvalStatus", ApprovalStatus.REJECTED)));
        assertEquals(Arrays.asList("Sunrise #beach"), titles(search(bob, "filters", Arrays.asList(Ownership.FEATURED))));
        assertEquals(Arrays.asList("Run 5k #fitness"), titles(search(boss, "filters", Arrays.asList(Ownership.PENDING))));
        assertEquals(0, (int) search(bob, "filters", Arrays.asList(Ownership.PENDING)).getCount());
        assertEquals(Arrays.asList("Run 5k #fitness", "Sunrise #beach"), titles(search(ann, "filters", feed)));
        assertEquals(Arrays.asList("Cheesesteak"), titles(search(bob, "filters", Arrays.asList(Ownership.MINE))));

        long secret = ok(api.albumApi().addAlbum(p("accountId", ann, "title", "Secret", "publicRead", false))).getAlbumId();
        refused(api.albumApi().getAlbum(p("accountId", bob, "albumId", secret)));
        ok(api.albumApi().addConnectionsToAlbum(p("accountId", ann, "albumId", secret, "connections", Arrays.asList(bob))));
        assertEquals(Arrays.asList("Secret"), titles(search(bob, "filters", Arrays.asList(Ownership.SHARED))));

        refused(api.albumApi().removeAlbum(p("accountId", bob, "albumId", run)));
        ok(api.albumApi().removeAlbum(p("accountId", ann, "albumId", run)));
        assertTrue(refused(api.albumApi().getAlbum(p("accountId", ann, "albumId", run))).contains("This album no longer exists."));
    }

    @Test
    public void likesFavoritesFlagsComments() throws Exception {
        long ann = account("Ann", null), bob = account("Bob", null);
        long post = album(ann, "Post", "post", null, null, null), run = challenge(ann, "Run");
        ok(api.likeApi().addLike(p("accountId", bob, "likableType", ClassNameApiMap.ALBUM, "likableId", post, "like", true)));
        NoteResponse note = ok(api.noteApi().createNote(p("accountId", bob, "notableType", ClassNameApiMap.ALBUM, "notableId", post, "comment", "Lovely")));
        assertNotNull(note.getCreatedDate());

        AlbumFullResponse full = ok(api.albumApi().getAlbum(p("accountId", bob, "albumId", post)));
        assertTrue(full.isLiked());
        assertEquals(1L, (long) full.getLikeCount());
        assertEquals(bob, (long) full.getLikes().get(0).getOwner().getAccountId());
        assertEquals("Lovely", full.getComments().get(0).getComment());
        assertEquals(note.getCreatedDate(), full.getComments().get(0).getCreatedDate());
        assertEquals(1, (int) full.getCommentsCount());

        ok(api.likeApi().removeLike(p("accountId", bob, "likableType", ClassNameApiMap.ALBUM, "likableId", post)));
        refused(api.likeApi().removeLike(p("accountId", bob, "likableType", ClassNameApiMap.ALBUM, "likableId", post)));
        assertEquals(0L, (long) ok(api.albumApi().getAlbum(p("accountId", bob, "albumId", post))).getLikeCount());

        refused(api.favoriteApi().addFavorite(p("accountId", bob, "favoritableId", post, "favoritableType", FavoritableType.ALBUM)));
        ok(api.favoriteApi().addFavorite(p("accountId", bob, "favoritableId", run, "favoritableType", FavoritableType.ALBUM)));
        SearchResponse<?> done = ok(api.favoriteApi().searchFavorites(p("accountId", ann, "connectionAccountId", bob, "favoritableType", FavoritableType.ALBUM)));
        assertEquals(1, (int) done.getCount());
        assertEquals("Run", ((AlbumResponse) done.getItems().get(0)).getTitle());
        assertTrue(search(bob, "filters", Arrays.asList(Ownership.PUBLIC), "albumType", Arrays.asList("challenge")).getItems().get(0).isFavorite());

        ok(api.flagApi().addFlag(p("accountId", ann, "itemBeingFlaggedType", ClassNameApiMap.NOTE, "itemBeingFlaggedId", note.getNoteId())));
        ok(api.flagApi().addFlag(p("accountId", bob, "itemBeingFlaggedType", ClassNameApiMap.ALBUM, "itemBeingFlaggedId", post, "flagDescription", "spam")));
        refused(api.flagApi().addFlag(p("accountId", bob, "itemBeingFlaggedType", ClassNameApiMap.NOTE, "itemBeingFlaggedId", 9999L)));

        String url = ok(api.inviteApi().getInviteUrlForAlbum(p("accountId", bob, "albumId", post))).getUrl();
        assertTrue(fetch(url).contains("Post"));
    }

    @Test
    public void assetUpload() throws Exception {
        long ann = account("Ann", null);
        AssetResponse asset = ok(api.assetApi().addMedia(p("accountId", ann, "mediaFilePath", file("jpg", "JPEG-BYTES").getPath(),
                "attachedMediaFilePath", file("mp4", "MP4-BYTES").getPath())));
        assertEquals("JPEG-BYTES", fetch(asset.getFullURL()));
        assertEquals("JPEG-BYTES", fetch(asset.getThumbnailURL()));
        assertEquals("VIDEO", asset.getAttachedMediaType());
        assertEquals("MP4-BYTES", fetch(asset.getAttachedAssetURL()));

        ok(api.accountApi().updateAccount(p("accountId", ann, "assetId", asset.getAssetId())));
        assertEquals(asset.getCoverURL(), ok(api.accountApi().getProfile(p("accountId", ann))).getProfileInfo().getProfileAvatar().getCoverURL());

        AlbumResponse album = ok(api.albumApi().addAlbum(p("accountId", ann, "title", "Song", "mediaFilePath", file("png", "PNG").getPath(),
                "attachedMediaFilePath", file("m4a", "AUDIO").getPath())));
        assertEquals("AUDIO", album.getCoverAsset().getAttachedMediaType());
        assertEquals("PNG", fetch(album.getCoverAsset().getCoverURL()));
    }

    @Test
    public void connectionsAndGroups() throws Exception {
        long ann = account("Ann", null), bob = account("Bob", null), cy = account("Cy", null);
        refused(api.connectionApi().addOrUpdateConnection(p("accountId", ann, "connectionAccountId", ann, "isFollowing", true)));
        for (long other : new long[]{bob, cy})
            ok(api.connectionApi().addOrUpdateConnection(p("accountId", ann, "connectionAccountId", other, "isFollowing", true)));
        Map<String, Object> following = p("accountId", ann, "filters", Arrays.asList(ConnectionApiMap.FOLLOWING), "sortField", ConnectionApiMap.DISPLAY,
                "descending", false, "start", 0, "limit", 20);
        ConnectionListResponse list = ok(api.connectionApi().getConnections(following));
        assertEquals(Arrays.asList("Bob", "Cy"), list.getConnections().stream().map(ConnectionResponse::getDisplay).collect(Collectors.toList()));
        following.put("keyword", "cy");
        assertEquals(1, ok(api.connectionApi().getConnections(following)).getConnections().size());
        ConnectionListResponse followers = ok(api.connectionApi().getConnections(p("accountId", ann, "connectionAccountId", bob,
                "filters", Arrays.asList(ConnectionApiMap.FOLLOWER))));
        assertEquals(ann, (long) followers.getConnections().get(0).getConnectionAccountId());
        assertEquals(Arrays.asList("Ann"), ok(api.connectionApi().searchConnectionsByName(p("accountId", cy, "keyword", "an", "start", 0, "limit", 20)))
                .getConnections().stream().map(ConnectionResponse::getDisplay).collect(Collectors.toList()));

        long cover = ok(api.assetApi().addMedia(p("accountId", ann, "mediaFilePath", file("jpg", "G").getPath()))).getAssetId();
        String bobConnection = String.valueOf(list.getConnections().get(0).getConnectionId());
        ok(api.connectionApi().addOrUpdateGroup(p("accountId", ann, "name", "Team", "assetId", cover, "connections", Arrays.asList(bobConnection))));
        ConnectionGroupResponse group = ok(api.connectionApi().getGroups(p("connectionAccountId", ann))).getGroups().get(0);
        assertEquals("Team", group.getName());
        assertNotNull(group.getThumbnailURL());
        assertEquals(bob, (long) group.getConnections().get(0).getConnectionAccountId());
        Map<String, Object> cyInTeam = p("accountId", ann, "connectionAccountId", cy, "groupId", group.getConnectionGroupId());
        ok(api.connectionApi().addConnectionToGroup(cyInTeam));
        assertEquals(2, ok(api.connectionApi().getGroups(p("connectionAccountId", ann))).getGroups().get(0).getConnections().size());
        ok(api.connectionApi().removeConnectionFromGroup(cyInTeam));
        refused(api.connectionApi().removeConnectionFromGroup(cyInTeam));
        refused(api.connectionApi().removeGroup(p("accountId", bob, "groupId", group.getConnectionGroupId())));
        ok(api.connectionApi().removeGroup(p("accountId", ann, "groupId", group.getConnectionGroupId())));
        assertTrue(ok(api.connectionApi().getGroups(p("connectionAccountId", ann))).getGroups().isEmpty());

        ok(api.connectionApi().addOrUpdateConnection(p("accountId", ann, "connectionAccountId", bob, "isFollowing", false)));
        assertEquals(1, (int) ok(api.accountApi().getProfile(p("accountId", ann))).getFriendInfo().getFollowingCount());
    }

    private JsonArray items(AltazoResponse r) {
        return JsonParser.parseString(r.getJsonString()).getAsJsonObject().getAsJsonArray("items");
    }

    @Test
    public void objectStore() throws Exception {
        long ann = account("Ann", null), bob = account("Bob", null);
        ok(api.objectStoreApi().createData(p("accountId", ann, "objectName", "Luv4wrdProfile", "data", "{\"ownerId\":" + ann + ",\"quote\":\"hi\"}")));
        ok(api.objectStoreApi().createData(p("accountId", bob, "objectName", "Luv4wrdProfile", "data", "{\"ownerId\":" + bob + ",\"quote\":\"yo\"}")));
        refused(api.objectStoreApi().createData(p("accountId", bob, "objectName", "Luv4wrdProfile", "data", "not json")));
        Map<String, Object> search = p("accountId", bob, "objectName", "Luv4wrdProfile", "criteria", "{\"ownerId\":{\"eq\":" + ann + "}}", "start", 0L, "limit", 10L);
        JsonArray found = items(ok(api.objectStoreApi().searchData(search)));
        assertEquals(1, found.size());
        assertEquals("hi", found.get(0).getAsJsonObject().get("quote").getAsString());
        String id = found.get(0).getAsJsonObject().get("objectId").getAsString();

        Map<String, Object> update = p("accountId", bob, "objectName", "Luv4wrdProfile", "objectId", id, "data", "{\"ownerId\":" + ann + ",\"quote\":\"new\"}");
        refused(api.objectStoreApi().updateData(update));
        update.put("accountId", ann);
        ok(api.objectStoreApi().updateData(update));
        assertEquals("new", items(ok(api.objectStoreApi().searchData(search))).get(0).getAsJsonObject().get("quote").getAsString());
        ok(api.objectStoreApi().deleteData(p("accountId", ann, "objectName", "Luv4wrdProfile", "objectId", id)));
        assertEquals(0, items(ok(api.objectStoreApi().searchData(search))).size());
    }

    @Test
    public void notifications() throws Exception {
        long ann = account("Ann", null), bob = account("Bob", null);
        ok(api.notificationApi().registerNotificationToken(p("accountId", ann, "token", "gcm-ann", "pushType", PushType.GCM, "active", true)));
        assertEquals(Arrays.asList("gcm-ann"), server.tokens(ann));
        long run = challenge(ann, "Run");
        ok(api.noteApi().createNote(p("accountId", bob, "notableType", ClassNameApiMap.ALBUM, "notableId", run, "comment", "Go")));
        ok(api.likeApi().addLike(p("accountId", bob, "likableType", ClassNameApiMap.ALBUM, "likableId", run)));
        ok(api.favoriteApi().addFavorite(p("accountId", bob, "favoritableId", run, "favoritableType", FavoritableType.ALBUM)));
        ok(api.connectionApi().addOrUpdateConnection(p("accountId", bob, "connectionAccountId", ann, "isFollowing", true)));
        ok(api.albumApi().addConnectionsToAlbum(p("accountId", ann, "albumId", run, "connections", Arrays.asList(bob))));

        NotificationMessageListResponse mine = ok(api.notificationApi().searchNotifications(p("accountId", ann, "start", 0, "limit", 20)));
        assertEquals(Arrays.asList("FOLLOW", "ALBUM_FAVORITE", "ALBUM_LIKE", "ALBUM_NOTE"),
                mine.getItems().stream().map(NotificationMessageResponse::getEvent).collect(Collectors.toList()));
        NotificationMessageResponse note = mine.getItems().get(3);
        assertEquals("album", note.getContentType());
        assertEquals(run, (long) note.getContentId());
        assertEquals(bob, (long) note.getSender().getAccountId());
        assertEquals("Connection", mine.getItems().get(0).getContentType());
        NotificationMessageListResponse page = ok(api.notificationApi().searchNotifications(p("accountId", ann, "start", 0, "limit", 2)));
        assertEquals(2, (int) page.getCount());
        assertTrue(page.hasMoreResults());
        assertEquals(1, (int) ok(api.notificationApi().searchNotifications(p("accountId", ann, "keyword", "commented"))).getCount());
        assertEquals(1, (int) ok(api.notificationApi().searchNotifications(p("accountId", ann, "eventTypes", Arrays.asList(EVENTS.ALBUM_LIKE)))).getCount());
        List<NotificationMessageResponse> bobs = ok(api.notificationApi().searchNotifications(p("accountId", bob))).getItems();
        assertEquals(EVENTS.ALBUM_SHARED.getValue(), bobs.get(0).getEvent());
        assertEquals(1, bobs.size());
    }

    @Test
    public void configLocationsRankings() throws Exception {
        SearchResponse<GlobalConfigResponse> configs = ok(api.globalConfigApi().searchGlobalConfig(p("names", Arrays.asList("LUV4wrd_Hashtag", "LUV4wrd_Ad_Placement"),
                "sortField", GlobalConfigApiMap.NAME, "start", 0, "limit", 5, "activeOnly", false)));
        assertEquals(Arrays.asList("LUV4wrd_Ad_Placement=5", "LUV4wrd_Hashtag=#luv"),
                configs.getItems().stream().map(c -> c.getName() + "=" + c.getSetting()).collect(Collectors.toList()));

        long ann = account("Ann", null), bob = account("Bob", null), cy = account("Cy", null);
        LocationSearchResponse byName = ok(api.locationApi().searchLocations(p("accountId", ann, "currentLocation", at(40.71, -74.0), "query", "brook",
                "start", 0, "limit", 20, "searchRange", 50.0)));
        assertEquals(1L, (long) byName.getCount());
        assertEquals("Brooklyn NY", byName.getLocations().get(0).getName());
        List<String> near = ok(api.locationApi().searchLocations(p("accountId", ann, "currentLocation", at(40.71, -74.0), "searchRange", 20.0)))
                .getLocations().stream().map(LocationResponse::getName).collect(Collectors.toList());
        assertEquals(Arrays.asList("New York NY", "Jersey City NJ", "Brooklyn NY", "Newark NJ", "Yonkers NY"), near);

        long post = album(ann, "Post", "post", null, null, null);
        ok(api.likeApi().addLike(p("accountId", bob, "likableType", ClassNameApiMap.ALBUM, "likableId", post)));
        ok(api.noteApi().createNote(p("accountId", bob, "notableType", ClassNameApiMap.ALBUM, "notableId", post, "comment", "Nice")));
        RankListResponse ranks = ok(api.rankingApi().getRankings(p("accountId", cy, "rankType", RankType.POINTS, "start", 0, "limit", 20))).getRankings().get(0);
        assertEquals(Arrays.asList("1:Ann:10", "2:Bob:3"), ranks.getItems().stream()
                .map(r -> r.getRank() + ":" + r.getOwner().getDisplay() + ":" + r.getScoreValue()).collect(Collectors.toList()));
        assertEquals("Unranked", ranks.getUserRank().getRank());

        for (long end = System.currentTimeMillis() + 5000; server.hits("EndpointHit_ranking") == 0 && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.hits("EndpointHit_ranking"));
    }

    @Test
    public void wrongSignatureIsRefused() throws Exception {
        init("not-the-secret");
        assertEquals("Invalid signature", refused(api.accountApi().createAccount(p("username", "eve@test.example", "password", "x"))));
        init(SECRET);
        assertNotNull(ok(api.accountApi().createAccount(p("username", "eve@test.example", "password", "x"))).getAccountId());
    }
}
