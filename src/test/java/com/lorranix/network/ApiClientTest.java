/*
 * Calls ApiClient2 directly against the local server, with no screen involved, and records each
 * reply in a Result holder. The holders are wired into ResponseCallBack and ResponsePageCallBack
 * subclasses. setUp starts the server and clears UserSession before every test, so each test
 * begins logged out. The login helper goes through the real SMS and verification calls and saves
 * the decrypted user. Every call is followed by await, because the reply arrives later through the
 * callback. failureBranches also calls onResponse and onFailure by hand to feed the callbacks
 * bodies and errors directly.
 */
package com.lorranix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.RsaSignUtils;
import app.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.TestServer;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.UserBasicInfo;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

/** The network layer against the local API server: one test per kind of call, then the callbacks' branches. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Records what a callback was told. */
    static class Result<T> {
        /**
         * Each callback fills either body or failure; onFailureCode also sets code, and all three
         * set done, the flag await polls.
         */
        T body;
        String failure;
        Integer code;
        boolean done;
    }

    static <T extends BaseResponse> ResponseCallBack<T> plain(Result<T> r) {
        // A null Activity means no screen stands behind the callback, so outcomes are read only
        // from the Result holder.
        return new ResponseCallBack<T>((Activity) null, false) {
            @Override public void onSuccess(Response<T> response) { r.body = response.body(); r.done = true; }
            @Override public void onFailureMessage(String msg) { r.failure = msg; r.done = true; }
            @Override public void onFailureCode(String msg, int code) { r.failure = msg; r.code = code; r.done = true; }
        };
    }

    static <T extends BasePageResponse> ResponsePageCallBack<T> page(Result<T> r) {
        return new ResponsePageCallBack<T>((Activity) null, false) {
            @Override public void onSuccess(Response<T> response) { r.body = response.body(); r.done = true; }
            @Override public void onFailureMessage(String msg) { r.failure = msg; r.done = true; }
            @Override public void onFailureCode(String msg, int code) { r.failure = msg; r.code = code; r.done = true; }
        };
    }

    static void await(Result<?> r) throws InterruptedException {
        // Polls r.done through TestServer.idleUntil for up to 10 seconds; if it never turns true
        // the test fails with the message no reply.
        assertTrue("no reply", TestServer.idleUntil(() -> r.done, 10000));
    }

    /**
     * Static so the static login helper can read the server's SMS log; setUp replaces it before
     * every test.
     */
    static apiserver.ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        UserSession.clearUser();
    }

    /** Logs a seeded user in through the app's own calls (SMS code read from the server's log). */
    static UserBasicInfo login(String phone) throws Exception {
        Result<BaseResponse<String>> sent = new Result<>();
        ApiClient2.getInstance().sendSmsCode(phone, plain(sent));
        await(sent);
        Result<BaseResponse<String>> r = new Result<>();
        // The code is taken from the server's record of the last SMS to this phone, which is why
        // sendSmsCode must complete first.
        ApiClient2.getInstance().loginByVerificationCode(phone, server.lastSmsCode(phone), plain(r));
        await(r);
        // The login result is decrypted with RsaSignUtils into JSON, which Gson maps onto
        // UserBasicInfo before it becomes the session user.
        UserBasicInfo user = new Gson().fromJson(RsaSignUtils.decrypt(r.body.getResult()), UserBasicInfo.class);
        UserSession.saveUser(user);
        return user;
    }

    @Test
    public void pagesAndKeywordSearch() throws Exception {
        Result<BasePageResponse<List<NewsBean>>> first = new Result<>();
        ApiClient2.getInstance().getHotPage(1, page(first));
        await(first);
        List<NewsBean> items = first.body.getResult().getData();
        assertFalse(items.isEmpty());
        // The total counts every matching item, so it can never be smaller than the first page.
        assertTrue(first.body.getResult().getPageInfo().getTotal() >= items.size());

        Result<BasePageResponse<List<NewsBean>>> found = new Result<>();
        ApiClient2.getInstance().searchMedia(1, "防汛", page(found));
        await(found);
        List<NewsBean> hits = found.body.getResult().getData();
        assertFalse(hits.isEmpty());
        // The title is also the assert message, so a failure names the item that lacks the
        // keyword.
        for (NewsBean n : hits) assertTrue(n.getTitle(), n.getTitle().contains("防汛"));
    }

    @Test
    public void loginNeedsTheTextedCode() throws Exception {
        Result<BaseResponse<String>> sent = new Result<>();
        ApiClient2.getInstance().sendSmsCode("13800000001", plain(sent));
        await(sent);
        Result<BaseResponse<String>> wrong = new Result<>();
        // Guarantees a wrong code: it sends 000000, or 111111 when 000000 happens to be the code
        // that was texted.
        ApiClient2.getInstance().loginByVerificationCode("13800000001", "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000", plain(wrong));
        await(wrong);
        assertNull(wrong.body);
        // A refusal arrives through onFailureCode with a code other than 200 and leaves body null;
        // the login below then requests a fresh code and succeeds.
        assertTrue(wrong.code != null && wrong.code != 200);

        UserBasicInfo user = login("13800000001");
        assertEquals("u1", user.getUserId());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void uploadIsServedBack() throws Exception {
        login("13800000001");
        File file = File.createTempFile("upload", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Result<BaseResponse<List<String>>> r = new Result<>();
        ApiClient2.getInstance().uploadImages(list, plain(r));
        await(r);
        String url = r.body.getResult().get(0);
        // Fetches the returned URL with a plain OkHttpClient, outside the app's client, and
        // expects the four uploaded bytes back.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals(4, served.length);
    }

    @Test
    public void aCommentShowsInTheNextRead() throws Exception {
        login("13800000002");
        Result<BaseResponse<String>> sent = new Result<>();
        ApiClient2.getInstance().sendLiveComment("l2", "写入后可读", plain(sent));
        await(sent);
        Result<BasePageResponse<List<com.lorranix.module.model.MediaCommentBean>>> r = new Result<>();
        ApiClient2.getInstance().getLiveComments(1, "l2", page(r));
        await(r);
        boolean seen = false;
        // seen is ORed over every comment on the first page, so the new comment may sit at any
        // position in it.
        for (com.lorranix.module.model.MediaCommentBean c : r.body.getResult().getData()) seen |= "写入后可读".equals(c.getContent());
        assertTrue(seen);
    }

    @Test
    public void failureBranches() throws Exception {
        // success false: the message is toasted and reaches onFailureCode with the body's code
        BaseResponse<String> refused = new Gson().fromJson("{\"success\":false,\"code\":500,\"msg\":\"不行\"}", BaseResponse.class);
        Result<BaseResponse<String>> r = new Result<>();
        // onResponse is called directly with a null Call. Response.success is an HTTP 200, so only
        // the body's success flag decides the branch.
        plain(r).onResponse(null, Response.success(refused));
        assertEquals("不行", r.failure);
        assertEquals(Integer.valueOf(500), r.code);

        // 502: a call that needs a login, without one, clears the user and says so
        UserSession.currentUser.setUserId("stale");
        UserSession.currentUser.setToken("stale");
        assertTrue(UserSession.isLoggedIn());
        Result<BaseResponse<String>> expired = new Result<>();
        ApiClient2.getInstance().sendLiveComment("l1", "x", plain(expired));
        await(expired);
        assertEquals(Integer.valueOf(502), expired.code);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(ShadowToast.showedToast("登录失效，请重新登录"));

        // an empty body: the network-unavailable text
        Result<BaseResponse<String>> empty = new Result<>();
        // A null body on a 200 reply must end in the failure path with a non-empty message, not in
        // onSuccess.
        plain(empty).onResponse(null, Response.success((BaseResponse<String>) null));
        assertTrue(empty.failure != null && !empty.failure.isEmpty());

        // a reply that does not parse: both callbacks report it like a network failure
        Result<BaseResponse<String>> broken = new Result<>();
        plain(broken).onFailure(null, new JsonSyntaxException("not json"));
        // Comparing against empty.failure ties the parse-error text to the empty-body text for
        // both kinds of callback.
        assertEquals(empty.failure, broken.failure);
        Result<BasePageResponse<List<NewsBean>>> brokenPage = new Result<>();
        page(brokenPage).onFailure(null, new JsonSyntaxException("not json"));
        assertEquals(empty.failure, brokenPage.failure);
    }
}
