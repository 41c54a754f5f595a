/*
 * Each method opens SimpleBrowserActivity for one kind of item only when the item is non-null and
 * its jump link is non-empty. Otherwise it returns without doing anything.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.XCBannerBean;
import com.lorranix.module.model.XCThemeLabel;

/**
 * 列表条目、轮播图、栏目标签的统一跳转：有跳转链接时在内置浏览页打开，没有链接则不跳转
 */
public class JumpHelper {

    /**
     * 文章详情：标题取自网页，分享用文章的分享链接和标题
     */
    public static void jumpByNews(Context context, NewsBean news) {
        // News passes an empty title together with its share url and share title, and uses the
        // news jump type.
        if (news != null && !TextUtils.isEmpty(news.getJumpLink())) {
            SimpleBrowserActivity.launch(context, "", news.getJumpLink(), news.getShareUrl(), news.getTitle(), SimpleBrowserActivity.JUMP_TYPE_NEWS);
        }
    }

    public static void jumpByBanner(Context context, XCBannerBean banner) {
        if (banner != null && !TextUtils.isEmpty(banner.getJumpLink())) {
            // Banners and theme labels pass their own title and use the share jump type, with no
            // separate share link.
            SimpleBrowserActivity.launch(context, banner.getTitle(), banner.getJumpLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
        }
    }

    public static void jumpByThemeLabel(Context context, XCThemeLabel label) {
        if (label != null && !TextUtils.isEmpty(label.getJumpLink())) {
            SimpleBrowserActivity.launch(context, label.getTitle(), label.getJumpLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
        }
    }
}
