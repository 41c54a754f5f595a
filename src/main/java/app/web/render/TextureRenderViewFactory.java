/*
 * Makes a player create texture-based render views, each wrapped in RenderViewWrapper so the scale
 * type follows the video's shape.
 */
package app.web.render;

import android.content.Context;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

public class TextureRenderViewFactory extends RenderViewFactory {

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        // Each call returns a new view for the given context.
        return new RenderViewWrapper(new TextureRenderView(context));
    }
}
