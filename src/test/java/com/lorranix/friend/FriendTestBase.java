package com.lorranix.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.TestServer;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.MainActivity;
import com.lorranix.module.activity.PersonalCenterNewActivity;
import com.lorranix.module.adapter.ViewPagerHomeRecommendAdapter;
import com.lorranix.module.fragment.news.HomeBaseFragment;
import com.lorranix.module.fragment.news.HomeFindFragment;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.fragment.friend.FriendBaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.util.ClickDebouncer;
import app.util.SplashPrefs;
import app.util.UserSession;

/** Starts MainActivity against the local API server; helpers to open the community tab, click, follow screens, log in and make media files. */
abstract class FriendTestBase {
    static final String U1_PHONE = "13800000001";
    ApiServer server;
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        server = TestServer.start();
        SplashPrefs.setAgreementNewShown(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
    }

    FriendBaseFragment openFriend() throws InterruptedException {
        main.mTabHost.setCurrentTab(3);
        idle(100);
        FriendBaseFragment friend = (FriendBaseFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.app_friend));
        assertTrue(waitFor(() -> friend.viewPager.getAdapter() != null));
        return friend;
    }

    /** Logs in as the app asks for it: the add button opens the login screen first. */
    FriendBaseFragment loginFromFriend() throws InterruptedException {
        FriendBaseFragment friend = openFriend();
        click(friend.imgBtn);
        login(U1_PHONE);
        return friend;
    }

    /** Opens a person's page as the app does: the author's head on a Home list row. */
    PersonalCenterNewActivity openPerson(String userId) throws InterruptedException {
        main.mTabHost.setCurrentTab(0);
        idle(100);
        HomeBaseFragment home = (HomeBaseFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.app_home));
        assertTrue(waitFor(() -> home.viewPager.getAdapter() != null));
        HomeFindFragment find = (HomeFindFragment) ((ViewPagerHomeRecommendAdapter) home.viewPager.getAdapter()).fragments[0];
        int[] index = {-1};
        assertTrue(waitFor(() -> {
            List<NewsBean> rows = find.newsAdapter.getData();
            for (int i = 0; i < rows.size() && index[0] < 0; i++) {
                if (userId.equals(rows.get(i).getUserId())) index[0] = i;
            }
            return index[0] >= 0;
        }));
        View head = null;
        for (int id : new int[]{R.id.civ_head_zero, R.id.civ_head_one, R.id.civ_head_three}) {
            if (head == null) head = row(find.rcList, index[0] + 1, id);
        }
        click(head);
        PersonalCenterNewActivity person = follow(PersonalCenterNewActivity.class);
        assertTrue(waitFor(() -> person.homePageBean != null && !person.smartLayout.isRefreshing()));
        return person;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return TestServer.idleUntil(condition, 5000);
    }

    /** Clicks after a pause; the app's repeat-click guard reads the wall clock, which idling does not move. */
    static void click(View view) {
        ClickDebouncer.lastClickKey = "";
        idle(1000);
        view.performClick();
        idle(10);
    }

    /** A view of a list row (id 0: the row itself), laying the list out first. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen the app started last, checking it is of the expected class. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in on the login screen the app just opened. */
    void login(String phone) throws InterruptedException {
        LoginXCActivity login = follow(LoginXCActivity.class);
        login.etPhone.setText(phone);
        click(login.cdbCode);
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null));
        login.etCode.setText(server.lastSmsCode(phone));
        click(login.llCheckBox);
        click(login.tvLogin);
        assertTrue(waitFor(() -> login.isFinishing() && UserSession.isLoggedIn()));
        while (nextStarted() != null) {
        }
    }

    /** A picked file: a small PNG for "image/png", else the given bytes, with the duration for a video. */
    static LocalMedia media(String name, String mimeType, long durationMs, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (mimeType.startsWith("image")) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[size]);
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setDuration(durationMs);
        return media;
    }
}
