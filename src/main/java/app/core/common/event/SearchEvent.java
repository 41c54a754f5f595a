/*
 * Wraps one search keyword, set at construction and read through keyword or getKeyword().
 */
package app.core.common.event;

/**
 * 搜索关键字：搜索页发出，各结果页按它重新加载
 */
public class SearchEvent {
    public String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
