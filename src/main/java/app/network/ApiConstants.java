/*
 * Holds shared request parameter names, paging sizes, base URLs and relative endpoint paths as
 * compile-time constants. ApiClient2 reads PAGE_NUM_KEY, PAGE_SIZE_KEY and DEFAULT_PAGE_SIZE for
 * every paged request, and reads API_BASE_URL as the default Retrofit base URL.
 */
package app.network;

public class ApiConstants {
    /**
     * These are query keys paired in each paged request: the page number goes as decimal text
     * under pageNum, and DEFAULT_PAGE_SIZE goes under pageSize.
     */
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String PAGE_SIZE_KEY = "pageSize";
    public static final String STATE_KEY = "state";
    public static final String KEYWORD_KEY = "keyword";
    /**
     * The fixed page length that every paged ApiClient2 call sends, so callers choose only the
     * page number; changing this value changes how many items each page asks for.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_PAGE_COUNT = 10;
    public static final String CXB_BASE_URL = "https://media.example/portal/";
    /**
     * The default base URL, replaced at construction when the api.base.url system property is set.
     * It ends with a slash, which Retrofit requires of a base URL.
     */
    public static final String API_BASE_URL = "https://api.example/api/";
    /**
     * Endpoint paths have no leading slash, so under Retrofit's URL resolution they extend the
     * base URL's path instead of replacing it; a leading slash would resolve from the host root
     * and drop the base path.
     */
    public static final String UGC_ARTICLE_PAGE_PATH = "ugc/article/page";
    public static final String UGC_BANNER_LIST_PATH = "ugc/banner/list";
    public static final String UGC_CHANNEL_LIST_PATH = "ugc/channel/list";
    public static final String UGC_DELETE_PATH = "ugc/delete";
    public static final String UGC_BY_CHANNEL_PATH = "ugc/getByChannelId";
    public static final String UGC_HOT_PATH = "ugc/hot";
    public static final String UGC_MINE_PATH = "ugc/mine";
    public static final String UGC_POST_PATH = "ugc/post";
    public static final String UGC_SHARE_PATH = "ugc/share";
    public static final String WEATHER_NOW_PATH = "weather/now";
    public static final String HOME_AD_LIST_PATH = "app/homead/list";
    public static final String START_AD_PATH = "app/startad/current";
    public static final String SKIN_PATH = "app/skin/current";
    public static final String PIC_UPLOAD_PATH = "file/picUpload";
    public static final String VIDEO_UPLOAD_PATH = "file/videoUpload";
    public static final String HISTORY_PATH = "user/history";
    public static final String HISTORY_PATH_ALT = "user/history";
    public static final String REMOVE_COLLECTION_PATH = "reversion/removeCollectionByIds";
    public static final String REMOVE_HISTORY_BY_IDS_PATH = "reversion/removeHistoryByIds";
    public static final String LOGIN_BY_TOKEN_PATH = "user/loginByToken";
    public static final String LOGIN_BY_CODE_PATH = "user/loginByVerificationCode";
    public static final String LOGOUT_PATH = "user/logout";
    public static final String SEND_MSG_PATH = "user/sendMsg";
    public static final String UPDATE_USER_INFO_PATH = "user/updateUserInfo";
    public static final String UPDATE_USER_STATUS_PATH = "user/updateUserStatus";
    public static final String ARTICLE_PAGE_PATH = "pgc/article/page";
    public static final String ARTICLE_SHARE_PATH = "pgc/article/share";
    public static final String CHANNEL_ARTICLE_PAGE_PATH = "pgc/channel/article/page";
    public static final String CHANNEL_LIST_PATH = "pgc/channel/list";
    public static final String HOME_ARTICLE_PAGE_PATH = "pgc/home/article/page";
    public static final String HEADLINES_PATH = "pgc/headlines";
    public static final String LIVE_PAGE_PATH = "live/page";
    public static final String LIVE_INFO_PATH = "live/info";
    public static final String LIVE_COMMENT_SUBMIT_PATH = "live/comment/submit";
    public static final String LIVE_COMMENT_PAGE_PATH = "live/comment/page";
    public static final String ARTICLE_CLICK_PATH = "pgc/article/click";
    public static final String APP_VERSION_PATH = "app/version/current";
    public static final String SPECIAL_INFO_PATH = "special/info";
    public static final String SPECIAL_PAGE_PATH = "special/page";
    public static final String SVC_LIST_PATH = "svc/list";
    public static final String ARTICLE_BY_CLASSIFY_PATH = "reversion/getArticleListByClassifyId";

    /**
     * These paths begin with their own prefix segment, which is likewise appended below the base
     * path rather than replacing it.
     */
    public static final String FOCUS_PERSON_PATH = "portal-api/api/focusPerson";
    public static final String PERSONAL_HOME_PATH = "portal-api/api/getPersonalHomePage";
    public static final String INCREASE_BLACK_LIST_PATH = "portal-api/api/increaseBlackList";
    public static final String REMOVE_BLACK_LIST_PATH = "portal-api/api/removeBlackList";
    public static final String UPDATE_ROOM_STATUS_PATH = "portal-api/api/updatePersonStatusByRoomId";
    public static final String SPECIAL_CHANNEL_PATH = "portal-api/api/getSpecialChannel";
    public static final String REPORT_ARTICLE_PATH = "portal-api/api/reportArticle";

    public static final String PRIVATE_MESSAGE_BY_ROOM_PATH = "palmPrivateMessage/getPrivateMessageByRoomId";
    public static final String PRIVATE_MESSAGE_SAVE_PATH = "palmPrivateMessage/save";

    public static final String CHANGE_ARTICLE_LIST_PATH = "change/getArticleList";
}
