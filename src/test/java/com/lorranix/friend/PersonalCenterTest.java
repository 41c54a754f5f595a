/*
 * Checks a person's page, reached as a user would: logging in from the community tab, then tapping
 * an author's head on a Home row. Follow, unfollow and unblock all go through viewFollow.
 * confirm() checks the resulting dialog by its positive button label, which shows the action the
 * page picked from its state. The block case sets its state with a direct ApiClient call before
 * the page opens.
 */
package com.lorranix.friend;

import com.lorranix.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.lorranix.R;
import com.lorranix.module.activity.PersonalCenterNewActivity;
import com.lorranix.network.system.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.BaseDialog;
import app.network.ApiClient;
import app.network.callback.ResponseCallBack;
import retrofit2.Response;

/** A person's page: profile, their posts, follow and unfollow, and unblocking. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends FriendTestBase {

    /**
     * Takes the last BaseDialog still showing, checks the shared question and the button label,
     * then presses that button.
     */
    static void confirm(String button) {
        BaseDialog dialog = TestServer.shownDialog(BaseDialog.class);
        assertTrue(findText(dialog.getWindow().getDecorView(), "确定要对李四进行此操作吗？") != null); // fits every action
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void profilePostsFollowAndUnfollow() throws Exception {
        loginFromFriend();
        PersonalCenterNewActivity person = openPerson("u2");
        assertEquals("李四", person.tvName.getText().toString());
        // u2 has four posts, matching the list size awaited below.
        assertEquals("4篇", person.tvPublish.getText().toString());
        assertEquals("0粉丝", person.tvFans.getText().toString());
        assertTrue(waitFor(() -> person.newsAdapter.getData().size() == 4));

        click(person.viewFollow);
        confirm("加关注");
        // The fan count changes only after the reply, so the toast is waited for before the count
        // is read.
        assertTrue(waitFor(() -> "关注成功".equals(toast())));
        assertEquals("1粉丝", person.tvFans.getText().toString());
        // The follow icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.icon_detail_follow_p, shadowOf(person.ivFollow.getDrawable()).getCreatedFromResId());

        click(person.viewFollow);
        confirm("取消关注");
        assertTrue(waitFor(() -> "取消关注成功".equals(toast())));
        assertEquals("0粉丝", person.tvFans.getText().toString());
    }

    @Test
    public void blockedPersonRefusesLettersAndCanBeUnblocked() throws Exception {
        loginFromFriend();
        // An array so the anonymous callback can write to it.
        boolean[] blocked = {false};
        // Blocks u2 through the client before the page opens, so the page loads already in the
        // blocked state.
        ApiClient.getInstance().addBlacklist("u2", new ResponseCallBack<BaseResponse<String>>(main) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                blocked[0] = true;
            }

            @Override
            public void onFailureMessage(String message) {
            }

            @Override
            public void onFailureCode(String message, int code) {
            }
        });
        // The failure callbacks do nothing, so a failed block shows up here as a timeout.
        assertTrue(waitFor(() -> blocked[0]));
        PersonalCenterNewActivity person = openPerson("u2");
        assertEquals(1, person.homePageBean.getFocusSign());
        click(person.viewPrivateLetter);
        // A null start means no letter screen opened for a blocked person.
        assertNull(nextStarted());

        click(person.viewFollow);
        confirm("取消拉黑");
        assertTrue(waitFor(() -> "取消拉黑成功".equals(toast())));
        // After unblocking, focusSign is -1 instead of the 1 it held while blocked.
        assertEquals(-1, person.homePageBean.getFocusSign());
    }
}
