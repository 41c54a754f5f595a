/*
 * Robolectric tests that follow the first recommended article from the Home tab into the in-app
 * browser. They then drive the browser's page-facing methods, its WebViewClient link routing and
 * the scan page. Most tests start from openFirstArticle, which stores the recommended fragment and
 * its first news item in fields so later steps can compare against that item's links.
 * UserSession.currentUser is global state, and pageBridgeWorksAsTheCodeDefinesIt gives it an id
 * and a token, so logOut replaces it after every test. host() derives the server origin from the
 * api.base.url system property, so expected URLs follow the configured base URL.
 */
package com.lorranix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.common.event.LoginSuccessEvent;
import app.glide.IntentExtras;
import app.util.UserSession;
import com.lorranix.R;
import com.lorranix.module.activity.BaseShareActivity;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.activity.zxing.H5Activity;
import com.lorranix.module.activity.zxing.ZxingActivity;
import com.lorranix.module.fragment.news.HomeFindFragment;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.UserBasicInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Opening articles and banners in the browser, its page bridge and its link handling; the scan page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeBrowserTest extends HomeTestBase {
    /**
     * Set by openFirstArticle; later steps of the same test read its banner and header list
     * through it.
     */
    HomeFindFragment find;
    /**
     * First item of the recommended list, the one whose row openFirstArticle clicks.
     */
    NewsBean news;

    /**
     * Runs after every test and gives the shared session a blank user, so a token set in one test
     * cannot appear in the bridge output of the next.
     */
    @After
    public void logOut() {
        UserSession.currentUser = new UserBasicInfo();
    }

    /**
     * Opens Home page 0 and waits for its first 20 items and a laid-out row, then clicks the first
     * item's row and returns the browser that the click started.
     */
    SimpleBrowserActivity openFirstArticle() throws Exception {
        find = page(home(), 0);
        // Waiting for more than one child matters because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out yet.
        await(() -> find.newsAdapter.getData().size() == 20 && find.rcList.getChildCount() > 1);
        news = find.newsAdapter.getData().get(0);
        View row = find.rcList.findViewHolderForAdapterPosition(1).itemView; // 0 is the header
        // Which container the row has depends on the item's list type, so each candidate id is
        // looked up and only the ones present in this row are clicked.
        for (int id : new int[]{R.id.rl_item_zero, R.id.rl_item_one, R.id.rl_item_three}) {
            if (row.findViewById(id) != null) click(row.findViewById(id));
        }
        return follow(SimpleBrowserActivity.class);
    }

    static String host() {
        return System.getProperty("api.base.url").replaceAll("(//[^/]+).*", "$1");
    }

    @Test
    public void articleBannerAndHeadlineOpenTheirLinks() throws Exception {
        SimpleBrowserActivity browser = openFirstArticle();
        // The browser loads the item's jump link, while its share action uses the item's separate
        // share URL.
        assertEquals(news.getJumpLink(), shadowOf(browser.progressWebView.getWebView()).getLastLoadedUrl());
        assertEquals(news.getShareUrl(), browser.shareUrl);

        // Banner and header rows fill in separately from the list, so both must show three
        // children before the clicks.
        await(() -> find.banner.getChildCount() == 3 && find.headerRecycler.getChildCount() == 3);
        click(find.banner.getChildAt(0));
        // Banner and header clicks start their activity from the main activity, not from the
        // browser, so the intent is read from main's shadow.
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals("城市文化节开幕", banner.getStringExtra("title"));
        assertEquals(host() + "/page/promo-1", banner.getStringExtra("url"));
        click(find.headerRecycler.getChildAt(0));
        assertEquals(host() + "/page/a1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pageBridgeWorksAsTheCodeDefinesIt() throws Exception {
        SimpleBrowserActivity browser = openFirstArticle();
        WebView webView = browser.progressWebView.getWebView();
        // Bridge methods are called directly with the JSON string a page would pass. hideTitleBar
        // 1 hides the bar and 0 shows it again; with hideTitleBarIcon 1 the bar stays visible and
        // its right icon still opens the share sheet.
        browser.kxcActionHideTitleBar("{\"hideTitleBar\":1}");
        assertEquals(View.GONE, browser.titleBar.getVisibility());
        browser.kxcActionHideTitleBar("{\"hideTitleBar\":0,\"hideTitleBarIcon\":1}");
        assertEquals(View.VISIBLE, browser.titleBar.getVisibility());
        click(browser.titleBar.ivTitleRight);
        Intent share = shadowOf(browser).getNextStartedActivity();
        assertEquals(BaseShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(news.getShareUrl(), share.getStringExtra("key_share_url"));

        // With the blank user from logOut the token is an empty string; once id and token are set
        // on the shared user, both getters reflect them at once.
        assertEquals("{\"phoneType\":\"Android\"}", browser.kxcGetDeviceInfo());
        assertEquals("{\"token\":\"\"}", browser.kxcGetUserToken());
        assertTrue(browser.kxcGetVersionInfo().contains("\"isNewestVersion\""));
        UserSession.currentUser.setUserId("u1");
        UserSession.currentUser.setToken("tk1");
        assertTrue(browser.kxcGetUserInfo().contains("\"userId\":\"u1\""));
        assertEquals("{\"token\":\"tk1\"}", browser.kxcGetUserToken());

        // After the login screen opens, a LoginSuccessEvent on the default EventBus makes the
        // browser push the token into the page as JavaScript, which the shadow records as the last
        // evaluated script.
        browser.kxcShowLoginView();
        assertEquals(LoginXCActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new LoginSuccessEvent(true, "tk1"));
        await(() -> "kxcGetUserTokeniOS('{\"token\":\"tk1\"}')".equals(shadowOf(webView).getLastEvaluatedJavascript()));

        // The scan screen is started for a result and receives the page's input value under
        // key_value.
        browser.kxcScanInputValue("{\"kxcInputValue\":\"v1\"}");
        ShadowActivity.IntentForResult scan = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(ZxingActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("v1", scan.intent.getStringExtra("key_value"));
        // Removes the same scan intent from the plain started list, so the polls below only see
        // the page opened from the scan result.
        shadowOf(browser).getNextStartedActivity(); // the scan screen, also in the started list
        // A scanned link on the app's own host keeps its query and gets the current token and the
        // echoed input value appended after from=scan, giving the URL asserted below.
        shadowOf(browser).receiveResult(scan.intent, 235,
                new Intent().putExtra(IntentExtras.SCAN_RESULT, host() + "/page/a2?from=scan").putExtra("key_value", "v1"));
        // A one-element array lets the await lambda keep the polled intent, because a lambda
        // cannot assign a local variable.
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(browser).getNextStartedActivity()) != null);
        assertEquals(host() + "/page/a2?from=scan&token=tk1&kxcInputValue=v1", opened[0].getStringExtra("url"));
        assertEquals("扫码详情", opened[0].getStringExtra("title"));
        // Another site gets no token, neither in its link nor from the bridge once the page goes there.
        shadowOf(browser).receiveResult(scan.intent, 235, new Intent().putExtra(IntentExtras.SCAN_RESULT, "https://other.example/p"));
        await(() -> (opened[0] = shadowOf(browser).getNextStartedActivity()) != null);
        assertEquals("https://other.example/p", opened[0].getStringExtra("url"));
        // Simulates the page moving to the foreign URL; once onPageStarted has seen it, the bridge
        // hands out neither the token nor the user id.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://other.example/p", null);
        assertEquals("{\"token\":\"\"}", browser.kxcGetUserToken());
        assertTrue(browser.kxcGetUserInfo().contains("\"userId\":\"\""));

        // kxcH5Close finishes the browser activity.
        browser.kxcH5Close();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void linksAreHandledByKind() throws Exception {
        SimpleBrowserActivity browser = openFirstArticle();
        WebView webView = browser.progressWebView.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A normal page on the host returns false, so the WebView loads it itself. PDF and Office
        // links return true and open a new browser instance with their jump type.
        assertFalse(client.shouldOverrideUrlLoading(webView, host() + "/page/a2"));
        assertTrue(client.shouldOverrideUrlLoading(webView, host() + "/files/a.pdf"));
        assertEquals(SimpleBrowserActivity.JUMP_TYPE_PDF, shadowOf(browser).getNextStartedActivity().getIntExtra("jumpType", 0));
        assertTrue(client.shouldOverrideUrlLoading(webView, host() + "/files/a.docx"));
        Intent office = shadowOf(browser).getNextStartedActivity();
        assertEquals(SimpleBrowserActivity.JUMP_TYPE_OFFICE, office.getIntExtra("jumpType", 0));
        // Office files go through a viewer URL whose src parameter carries the document URL
        // encoded with Uri.encode.
        assertTrue(office.getStringExtra("url").endsWith("src=" + Uri.encode(host() + "/files/a.docx")));
        // A tel: link is consumed and reopened as an ACTION_VIEW intent on the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // A link in the custom ccnews scheme is consumed without starting anything, and only a
        // toast is shown.
        assertTrue(client.shouldOverrideUrlLoading(webView, "ccnews://appclient/a1"));
        assertNull(shadowOf(browser).getNextStartedActivity());
        assertEquals("请去此应用打开浏览", ShadowToast.getTextOfLatestToast());

        // a page without an address shows the empty view
        SimpleBrowserActivity.launch(main, "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        SimpleBrowserActivity empty = follow(SimpleBrowserActivity.class);
        assertEquals(View.VISIBLE, empty.progressWebView.emptyView.getVisibility());
    }

    @Test
    public void scanPageShowsItsTitleBarAndShares() throws Exception {
        String url = host() + "/page/a3";
        // H5Activity.start loads the given URL under a fixed title. Its share button sends share
        // type 4 with that URL, and the left icon finishes the page.
        H5Activity.start(main, url);
        H5Activity page = follow(H5Activity.class);
        assertEquals("扫码详情", page.titleBar.tvTitleCentre.getText().toString());
        assertEquals(url, shadowOf(page.webview).getLastLoadedUrl());
        click(page.titleBar.ivTitleRight);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(4, share.getIntExtra("key_share_type", 0));
        assertEquals(url, share.getStringExtra("key_share_url"));
        click(page.titleBar.ivTitleLeft);
        assertTrue(page.isFinishing());
    }
}
