/*
 * Logs a fresh phone in through the Mine tab, opens the profile screen from the header and edits
 * one field the way a user would. It checks both the shown text and UserSession.currentUser. Each
 * test uses its own phone number, so the users they change share no state. openProfile relies on
 * loginFromMine having logged in, because only then does the header click lead to
 * PersonalInformationActivity.
 */
package com.lorranix.mine;

import com.lorranix.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorranix.R;
import com.lorranix.module.activity.PersonalInformationActivity;
import com.lorranix.module.activity.UpdateNickActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.GenderChooseDialog;
import app.util.UserSession;

/** Jobs: the profile screen's gender, avatar and nickname. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest extends MineTestBase {

    private PersonalInformationActivity openProfile(String phone) throws Exception {
        click(view(loginFromMine(phone), R.id.civ_mine_head));
        return follow(PersonalInformationActivity.class);
    }

    @Test
    public void changeGender() throws Exception {
        PersonalInformationActivity info = openProfile("13900000011");
        assertEquals("未知", info.tvGenderText.getText().toString()); // a new user has given none
        click(info.findViewById(R.id.rl_gender));
        // TestServer.shownDialog fetches the open GenderChooseDialog so an option inside it can be
        // clicked directly. The label is then polled with waitFor rather than read at once.
        TestServer.shownDialog(GenderChooseDialog.class).findViewById(R.id.rl_woman).performClick();
        assertTrue(waitFor(() -> "女".equals(info.tvGenderText.getText().toString())));
        assertEquals(0, UserSession.currentUser.getSex());
        click(info.findViewById(R.id.rl_gender));
        TestServer.shownDialog(GenderChooseDialog.class).findViewById(R.id.rl_man).performClick();
        assertTrue(waitFor(() -> "男".equals(info.tvGenderText.getText().toString())));
        assertEquals(1, UserSession.currentUser.getSex());
    }

    @Test
    public void changeAvatar() throws Exception {
        PersonalInformationActivity info = openProfile("13900000012");
        File png = new File(info.getCacheDir(), "head.png");
        // The file holds just the four PNG signature bytes. It is queued with
        // PictureSelector.setPendingResult before the rl_head click that opens the picker.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setMimeType("image/png");
        PictureSelector.setPendingResult(Collections.singletonList(media));
        click(info.findViewById(R.id.rl_head));
        // Success is judged by the avatar URL now stored on the user, a path such as
        // .../files/f12.png; the regex accepts any run of digits after f.
        assertTrue(waitFor(() -> String.valueOf(UserSession.currentUser.getAvatar()).matches(".*/files/f\\d+\\.png")));
        assertTrue(info.canGoBack);
        assertEquals("修改成功", toast());
    }

    @Test
    public void changeNickname() throws Exception {
        PersonalInformationActivity info = openProfile("13900000013");
        click(info.findViewById(R.id.rl_nickname));
        Intent request = nextStarted();
        // The nickname screen is built from the very Intent the profile started. After saving, its
        // result code and data are handed back with receiveResult, because Robolectric does not
        // pass results between activities by itself.
        UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class, request).setup().get();
        // The expected default name here ends in 0013, the last four digits of the phone used to
        // log in.
        assertEquals("用户0013", nick.edContent.getText().toString());
        nick.edContent.setText("小明123");
        click(nick.tvSave);
        assertTrue(waitFor(nick::isFinishing));
        shadowOf(info).receiveResult(request, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明123", info.tvNicknameText.getText().toString());
    }
}
