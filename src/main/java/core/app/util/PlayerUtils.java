package core.app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Player helpers for the shared video view.
 */
public class PlayerUtils {

    /** Takes the player out of the page it was playing in, so it can be added to another. */
    public static void resetPlayer(View player) {
        if (player != null && player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }
}
