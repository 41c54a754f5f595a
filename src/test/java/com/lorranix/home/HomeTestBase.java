package com.lorranix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.SplashPrefs;
import com.lorranix.R;
import com.lorranix.TestServer;
import com.lorranix.module.activity.MainActivity;
import com.lorranix.module.adapter.ViewPagerHomeRecommendAdapter;
import com.lorranix.module.fragment.news.HomeBaseFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Starts the app on the Home tab; helpers to wait for the server and follow the screens the app opens. */
public abstract class HomeTestBase {
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        TestServer.start();
        SplashPrefs.setAgreementNewShown(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue(TestServer.idleUntil(condition, 10000));
    }

    /** Lets the looper's frames and posts run around a click. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    HomeBaseFragment home() throws InterruptedException {
        main.mTabHost.setCurrentTab(0);
        HomeBaseFragment home = (HomeBaseFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.app_home));
        await(() -> home.viewPager != null && home.viewPager.getAdapter() != null);
        return home;
    }

    /** Selects a channel page and returns its fragment once its view exists. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(HomeBaseFragment home, int position) throws InterruptedException {
        home.viewPager.setCurrentItem(position);
        ViewPagerHomeRecommendAdapter adapter = (ViewPagerHomeRecommendAdapter) home.viewPager.getAdapter();
        await(() -> adapter.fragments[position] != null && adapter.fragments[position].getView() != null);
        return (F) adapter.fragments[position];
    }

    /** The screen the app opened last from {@code from}, built as the app started it. */
    static <A extends Activity> A follow(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
