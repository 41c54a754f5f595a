package com.lorranix.mine;

import static com.lorranix.TestServer.idle;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorranix.AppTestBase;
import com.lorranix.R;
import com.lorranix.TestServer;
import com.lorranix.module.fragment.MineBaseFragment;

import app.dialog.BaseDialog;

/** Starts MainActivity against the local API server; helpers to open the Mine tab, read its views and log in from it. */
abstract class MineTestBase extends AppTestBase {

    MineBaseFragment openMine() {
        return openTab(4, R.string.app_mine);
    }

    static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    static void clickDialogButton(int which) {
        click(TestServer.shownDialog(BaseDialog.class).getButton(which));
    }

    /** Logs in from the Mine header as the app does: head → login screen → code → agreement → login. */
    MineBaseFragment loginFromMine(String phone) throws InterruptedException {
        MineBaseFragment mine = openMine();
        clearStarted();
        click(view(mine, R.id.civ_mine_head));
        login(phone);
        controller.pause().resume();
        idle(100);
        clearStarted();
        return mine;
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
}
