package app.core.common.model;

import com.lorranix.module.model.NewsBean;

/**
 * One row of a topic page: an article together with the channel it belongs to.
 */
public class TopicArticle {
    public String channelId;
    // 所属栏目名称，相邻行不同时显示分组头
    public String sectionTitle;
    // 栏目是否有更多文章
    public boolean showMore;
    public NewsBean news;

    public TopicArticle(String channelId, String sectionTitle, boolean showMore, NewsBean news) {
        this.channelId = channelId;
        this.sectionTitle = sectionTitle;
        this.showMore = showMore;
        this.news = news;
    }
}
