/*
 * A shared linear interpolator: it returns its input unchanged, after a call to
 * TikTokView.identity whose result is discarded.
 */
package app.web.render;

import android.animation.TimeInterpolator;

import com.lorranix.weights.dkvideo.TikTokView;

public final class TikTokInterpolator implements TimeInterpolator {
    public static final TikTokInterpolator INSTANCE = new TikTokInterpolator();

    private TikTokInterpolator() {
    }

    @Override
    public final float getInterpolation(float input) {
        TikTokView.identity(input);
        return input;
    }
}
