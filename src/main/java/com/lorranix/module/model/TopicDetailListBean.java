/*
 * Describes one channel inside a topic page: its id and title, the articles shown for it, and
 * whether more articles exist beyond those loaded.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.List;

public class TopicDetailListBean implements Serializable {
    public List<NewsBean> articleList;
    public String id;
    public String title;
    /**
     * Only a flag; the class holds no paging state, so fetching the remaining articles is up to
     * the caller.
     */
    public boolean hasMore;

    public List<NewsBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<NewsBean> articleList) {
        this.articleList = articleList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
