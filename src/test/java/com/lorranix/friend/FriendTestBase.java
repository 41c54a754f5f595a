package com.lorranix.friend;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.AppTestBase;
import com.lorranix.R;
import com.lorranix.module.activity.PersonalCenterNewActivity;
import com.lorranix.module.adapter.ViewPagerHomeRecommendAdapter;
import com.lorranix.module.fragment.news.HomeBaseFragment;
import com.lorranix.module.fragment.news.HomeFindFragment;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.fragment.friend.FriendBaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Starts MainActivity against the local API server; helpers to open the community tab, log in from it, open a person's page and make media files. */
abstract class FriendTestBase extends AppTestBase {
    static final String U1_PHONE = "13800000001";

    FriendBaseFragment openFriend() throws InterruptedException {
        FriendBaseFragment friend = openTab(3, R.string.app_friend);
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
        HomeBaseFragment home = openTab(0, R.string.app_home);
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

    /** A view of a list row (id 0: the row itself), laying the list out first. */
    static View row(RecyclerView list, int position, int id) {
        View row = row(list, position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** A picked file: a PNG for an image (8 px, or size px of noise), else size bytes, with the duration for a video. */
    static LocalMedia media(String name, String mimeType, long durationMs, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (mimeType.startsWith("image")) {
                int side = Math.max(8, size);
                int[] pixels = new Random(side).ints(side * side).map(p -> p | 0xff000000).toArray();
                Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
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
