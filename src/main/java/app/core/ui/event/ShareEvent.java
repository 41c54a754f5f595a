/*
 * Carries the shared item's id, set in the constructor and read through articleId or
 * getArticleId().
 */
package app.core.ui.event;

/**
 * 分享上报成功后发出，携带被分享内容的 id
 */
public class ShareEvent {
    public String articleId;

    public ShareEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
