/*
 * Opens MyPointsActivity over the running MainActivity, either logged in or as a guest, and reads
 * its totals and task rows from the RecyclerView. openPoints waits until the adapter holds more
 * than one item. It then measures and lays out the list by hand so
 * findViewHolderForAdapterPosition can return bound rows. Rows sit one adapter position after
 * their index in getData: position 4 holds tasks.get(3).
 */
package com.lorranix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.module.activity.LoginXCActivity;
import com.lorranix.module.activity.MainActivity;
import com.lorranix.module.activity.MyPointsActivity;
import com.lorranix.module.model.PointsTask;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My points: totals and tasks from the server; a task opens its tab. */
@RunWith(RobolectricTestRunner.class)
public class MyPointsTest extends OtherTestBase {

    MyPointsActivity openPoints() throws InterruptedException {
        MyPointsActivity.start(main);
        MyPointsActivity points = follow(MyPointsActivity.class);
        waitFor(() -> points.rcvList.getAdapter().getItemCount() > 1);
        points.rcvList.measure(0, 0);
        // An explicit 480 by 3000 layout gives the rows a size, so their view holders exist before
        // the tests look them up.
        points.rcvList.layout(0, 0, 480, 3000);
        return points;
    }

    @Test
    public void pointsShowTotalsAndTasks() throws Exception {
        login("13900000111");
        MyPointsActivity points = openPoints();
        // Logging in today earned the login task's 5 points, its daily limit.
        assertEquals("5", points.tvScore.getTextView().getText().toString());
        assertEquals("5", points.tvTodayScore.getText().toString());
        RecyclerView.ViewHolder login = points.rcvList.findViewHolderForAdapterPosition(1);
        assertEquals("登录", ((android.widget.TextView) login.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已完成", ((android.widget.TextView) login.itemView.findViewById(R.id.tv_operation)).getText().toString());
    }

    @Test
    public void anOpenTaskOpensItsTab() throws Exception {
        login("13900000112");
        MyPointsActivity points = openPoints();
        @SuppressWarnings("unchecked")
        List<PointsTask> tasks = ((com.lorranix.base.BaseRvAdapter<PointsTask>) points.rcvList.getAdapter()).getData();
        assertEquals("社区发帖", tasks.get(3).getName());
        // Adapter position 4 is the row for tasks.get(3), the community-post task just checked;
        // its operation button should switch MainActivity to tab 3 and finish this screen.
        click(points.rcvList.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_operation));
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra(MainActivity.tagMain, 0));
        assertTrue(points.isFinishing());
    }

    @Test
    public void guestsAreSentToLogin() throws Exception {
        MyPointsActivity.start(main);
        MyPointsActivity points = follow(MyPointsActivity.class);
        // With nobody logged in, the points request is answered as an expired login. That answer
        // toasts, starts LoginXCActivity, and leaves the score at its initial 0.
        waitFor(() -> "登录失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginXCActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("0", points.tvScore.getTextView().getText().toString());
    }
}
