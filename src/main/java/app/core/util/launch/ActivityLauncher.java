/*
 * Opens an activity from code that holds no Activity.
 */
package app.core.util.launch;

import android.content.Intent;

import com.lorranix.FastApp;

/**
 * 无界面上下文时启动页面：借助 Application 在新任务栈中打开
 */
public class ActivityLauncher {

    public static void startActivity(Intent intent) {
        // Starting an activity from the Application context needs NEW_TASK, so the flag is added
        // to the caller's own intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FastApp.getInstance().startActivity(intent);
    }
}
