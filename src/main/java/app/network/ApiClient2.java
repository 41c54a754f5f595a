/*
 * Wraps one Retrofit service behind one method per server call. Each method builds a parameter map
 * or multipart body from its arguments, passes it to the matching ApiService method, enqueues the
 * resulting Call with the caller's callback and returns that Call. The constructor builds a single
 * OkHttpClient and Retrofit instance, and getInstance then calls createService so that apiService
 * is set before the shared instance is published. Login, logout and user-update calls do not send
 * their fields directly: they pass the field map through RsaSignUtils.signAndEncrypt and send only
 * the returned string under the key data. Every reply reaches its callback on the Android main
 * thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.module.model.CommentBean;
import com.lorranix.module.model.GuideBean;
import com.lorranix.module.model.MediaBean;
import com.lorranix.module.model.MediaCommentBean;
import com.lorranix.module.model.MyPoints;
import com.lorranix.module.model.MyPostBean;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.TopicDetailBean;
import com.lorranix.module.model.VideoBean;
import com.lorranix.module.model.VersionBean;
import com.lorranix.module.model.XCBannerBean;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.module.model.XCUploadVideoBean;
import com.lorranix.module.model.XCWeatherBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;

import app.network.callback.HeaderInterceptor;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.CollectionUtils;
import app.util.RsaSignUtils;
import app.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient2 {

    /**
     * Holds the base URL, converter and main-thread executor; the client is attached and build is
     * called once in the constructor, so later edits to this builder do not change retrofit.
     */
    public final Retrofit.Builder retrofitBuilder;
    /**
     * This field initializer runs before the constructor body, which configures the builder and
     * then snapshots it into httpClient; changes made to the builder after construction never
     * reach httpClient.
     */
    public OkHttpClient.Builder httpBuilder = new OkHttpClient().newBuilder();
    public final OkHttpClient httpClient;
    public Retrofit retrofit;
    /**
     * Null until createService runs, and every request method dereferences it, so a client made
     * with new instead of getInstance must call createService(ApiService.class) before any
     * request.
     */
    public ApiService apiService;

    /**
     * Double-checked locking: the unlocked check skips synchronization once instance is set, and
     * the second check inside the lock stops two threads that both saw null from building two
     * clients. The client is fully set up, with apiService assigned, before it is written to the
     * volatile field, so no thread sees a half-built one. helper is assigned only here, on first
     * creation.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    ApiClient2 client = new ApiClient2();
                    client.createService(ApiService.class);
                    helper = new Gson();
                    instance = client;
                }
            }
        }
        return instance;
    }

    /*上传图片*/
    public Call uploadImages(ArrayList<LocalMedia> localMedias, ResponseCallBack<BaseResponse<List<String>>> callBack) {

        List<File> fileList = new ArrayList<>();
        for (LocalMedia media : localMedias) {
            // Prefers the compressed copy: getCompressPath is used when it is non-empty, otherwise
            // getPath, so an image that was never compressed is uploaded from its original file.
            fileList.add(new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0; i < fileList.size(); i++) {
            // Each file gets its own form field numbered by list position, each with the file's
            // own name as the filename; for example, three images produce fields file0, file1 and
            // file2.
            builder.addFormDataPart("file" + i, fileList.get(i).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i)));
        }

        // OkHttp will not build a multipart body with no parts, so an empty localMedias throws
        // IllegalStateException here and no request is made.
        MultipartBody requestBody = builder
                .build();
        Call<BaseResponse<List<String> >> call = apiService.uploadPicture(requestBody);

        // enqueue returns at once; the callback later gets the response or failure on the main
        // thread through the executor set in the constructor, and the returned Call lets the
        // caller cancel or inspect the request.
        call.enqueue(callBack);
        return call;
    }


    /*上传视频*/
    public Call uploadVideo(ArrayList<LocalMedia> localMedias, ResponseCallBack<BaseResponse<XCUploadVideoBean>> callBack) {

        List<File> fileList = new ArrayList<>();
        for (LocalMedia media : localMedias) {
            // Uses getPath only, never the compressed path.
            fileList.add(new File(media.getPath()));
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Only the first file is sent, under the single field name file, and further entries are
        // ignored; an empty list makes get(0) throw IndexOutOfBoundsException before any request.
        builder.addFormDataPart("file", fileList.get(0).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(0)));

        MultipartBody requestBody = builder
                .build();
        Call<BaseResponse<XCUploadVideoBean>> call = apiService.uploadVideo(requestBody);

        call.enqueue(callBack);
        return call;
    }


      /*获取专栏文章列表*/
    public Call getUgcPage(int currentPageNum, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        // pageNum is the caller's page number as text and pageSize is always DEFAULT_PAGE_SIZE, so
        // page 2 sends pageNum 2 and pageSize 20; the other paged methods here build the same two
        // entries.
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        Call<BasePageResponse<List<NewsBean>>> call = apiService.getSpecialPage(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*搜索pgc文章*/
    public Call searchMedia(int currentPageNum, String keywords, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        // keyWords is put even when keywords is null or empty, whereas getMediaPage leaves the
        // entry out in that case.
        hashMap.put("keyWords", keywords);
        Call<BasePageResponse<List<NewsBean>>> call = apiService.getPgcArticlePage(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*搜索ugc文章*/
    public Call searchNews(int currentPageNum, String keywords, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        hashMap.put("keyWords", keywords);
        Call<BasePageResponse<List<NewsBean>>> call = apiService.getUgcArticlePage(hashMap);
        call.enqueue(callback);
        return call;
    }

    public ApiClient2() {
        // 配置HTTP客户端，添加拦截器，设置超时时间等
        httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(60, TimeUnit.SECONDS);
        httpBuilder.retryOnConnectionFailure(true);
        httpBuilder.addInterceptor(new HeaderInterceptor());
        httpClient = httpBuilder.build();

        // 配置Retrofit实例
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", ApiConstants.API_BASE_URL)) // 设置API的基础URL (system property api.base.url overrides it)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create())) // 设置JSON转换器
                // Replies are delivered on the main thread, so callbacks may touch views.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        // Attaches the already built httpClient so all calls share its timeouts, interceptor and
        // connection pool. Retrofit rejects a base URL that does not end in a slash, so a value
        // given through api.base.url must end in one. Because of serializeNulls, null values in
        // bodies converted by Gson are written as JSON null rather than dropped. The executor
        // makes a new main-looper Handler for each reply it posts.
        retrofit = retrofitBuilder.client(httpClient).build();

    }


    /*动态分享上报*/
    public Call reportUgcShare(String id, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("id", id);
        Call<BaseResponse<String>> call = apiService.getUgcShare(parames);
        // The id is the only entry; the call is enqueued right away, as in the other request
        // methods.
        call.enqueue(callback);
        return call;
    }

    /*新闻分享上报*/
    public Call reportPgcShare(String id, ResponseCallBack<BaseResponse<String >> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("id", id);
        Call<BaseResponse<String >> call = apiService.getPgcArticleShare(parames);
        call.enqueue(callback);
        return call;
    }

    /*获取用户浏览历史*/
    public Call getArticlePage(int currentPageNum, int from, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        // from selects the endpoint: 0 goes to getUserHistoryPage and any other value to
        // getUserHistory, and both receive the same paging map.
        Call<BasePageResponse<List<NewsBean>>> call = from == 0 ? apiService.getUserHistoryPage(hashMap) : apiService.getUserHistory(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*获取启动页*/
    public Call getGuide(ResponseCallBack<BaseResponse<GuideBean>> callback) {
        Call<BaseResponse<GuideBean >> call = apiService.getStartAd();
        call.enqueue(callback);
        return call;
    }

    /*文章点赞*/
    public Call addClick(String articleId, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("articleId", articleId);
        Call<BaseResponse<String>> call = apiService.clickPgcArticle(parames);
        call.enqueue(callback);
        return call;
    }

    /*获取频道下文章*/
    public Call getChannelArticles(int currentPageNum, String id, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        hashMap.put("channelId", id);
        Call<BasePageResponse<List<NewsBean>>> call = apiService.getUgcByChannelId(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*更新用户信息*/
    public Call updateUserInfo(String nickName, String face, int sex, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        // Only supplied fields are sent: a null nickName or face is left out, and sex is left out
        // when it equals -2. For example, sex 1 adds the string 1, while -2 adds no sex entry.
        if (nickName != null) {
            parames.put("nickName", nickName);
        }
        if (face != null) {
            parames.put("face", face);
        }
        if (sex != -2) {
            parames.put("sex", String.valueOf(sex));
        }

        // userId is always added from UserSession.currentUser, which must be non-null or this line
        // throws NullPointerException before any request.
        parames.put("userId", UserSession.currentUser.getUserId());
        HashMap<String, String> requestParams = new HashMap<>();
        // The whole map, userId included, goes through RsaSignUtils.signAndEncrypt, and only the
        // returned string is sent, under data; none of the plain fields appear as separate
        // parameters.
        String sign = RsaSignUtils.signAndEncrypt(parames);
        requestParams.put("data", sign);
        Call<BaseResponse<String >> call = apiService.updateUserInfo(requestParams);
        call.enqueue(callback);
        return call;
    }


    /*删除历史记录*/
    public Call deleteHistory(String id, ResponseCallBack<BaseResponse<String >> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("id", id);
        Call<BaseResponse<String >> call = apiService.deleteUgc(parames);
        call.enqueue(callback);
        return call;
    }

    /*批量删除浏览记录*/
    public Call removeHistory(List<String> id, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        // The whole list is stored as a single value under ids rather than split into entries,
        // which is why this map is typed String to Object.
        parames.put("ids", id);
        Call<BaseResponse<String>> call = apiService.removeHistoryByIds(parames);
        call.enqueue(callback);
        return call;
    }

    /*批量删除收藏*/
    public Call removeCollections(List<String> id, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("ids", id);
        Call<BaseResponse<String>> call = apiService.removeCollectionByIds(parames);
        call.enqueue(callback);
        return call;
    }


    /*获取直播间评论列表*/
    public Call getLiveComments(int pageNum, String liveId, ResponsePageCallBack<BasePageResponse<List<MediaCommentBean>>> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put(ApiConstants.PAGE_NUM_KEY, pageNum + "");
        parames.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        parames.put("liveId", liveId);
        Call<BasePageResponse<List<MediaCommentBean>>> call = apiService.getLiveCommentPage(parames);
        call.enqueue(callback);
        return call;
    }

    /*发表直播间评论*/
    public Call sendLiveComment(String liveId, String content, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("liveId", liveId);
        parames.put("content", content);
        Call<BaseResponse<String>> call = apiService.submitLiveComment(parames);
        call.enqueue(callback);
        return call;
    }

    /*设置用户状态*/
    public Call updateUserStatus(int status, String phone, String userId, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        // status is stored as an Integer, while phone and userId are optional strings that are
        // left out when null; the map is then sent only as the signed string under data, as in
        // updateUserInfo.
        parames.put("status", status);
        if (phone != null) {
            parames.put("phone", phone);
        }
        if (userId != null) {
            parames.put("userId", userId);
        }
        HashMap<String, String> requestParams = new HashMap<>();
        String sign = RsaSignUtils.signAndEncrypt(parames);
        requestParams.put("data", sign);

        Call<BaseResponse<String>> call = apiService.updateUserStatus(requestParams);
        call.enqueue(callback);
        return call;
    }


    /*获取我的投稿*/
    public Call getMyPosts(int currentPageNum, ResponsePageCallBack<BasePageResponse<List<MyPostBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        Call<BasePageResponse<List<MyPostBean>>> call = apiService.getMyUgcPosts(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*发布文章*/
    public Call publishPost(String title, String content, String channelId, List<String> picList, String poster, ResponseCallBack<BaseResponse<String>> callback) {

        HashMap<String, Object> parames = new HashMap<>();
        parames.put("title", title);
        parames.put("content", content);
        parames.put("channelId", channelId);
        // The attachment kind is decided by the first entry alone. If it ends with .mp4
        // (case-sensitive), that entry goes as videoUrl with poster as videoPoster and any further
        // entries are dropped; otherwise the whole list goes as picList. For example, [a.mp4]
        // sends videoUrl a.mp4, [a.jpg, b.jpg] sends picList, and a list CollectionUtils.isEmpty
        // reports empty sends neither.
        if (!CollectionUtils.isEmpty(picList)){
            if (picList.get(0).endsWith(".mp4")){
                parames.put("videoUrl",picList.get(0));
                parames.put("videoPoster",poster);
            }else {
                parames.put("picList", picList);
            }

        }

        Call<BaseResponse<String>> call = apiService.postUgc(parames);
        call.enqueue(callback);
        return call;
    }


    public Call getNewsPage(int currentPageNum, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");

        Call<BasePageResponse<List<NewsBean>>> call = apiService.getUgcHot(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*文章分二级分类*/
    public Call getChannelNewsPage(int currentPageNum, String channelId, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");

        hashMap.put("channelId", channelId);
        Call<BasePageResponse<List<NewsBean>>> call = apiService.getPgcChannelArticlePage(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*获取pgc视频列表*/
    public Call getMediaPage(int currentPageNum, String keywords, ResponsePageCallBack<BasePageResponse<List<MediaBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");


        // TextUtils.isEmpty treats null as empty, so both null and an empty string send no
        // keyWords entry.
        if (!TextUtils.isEmpty(keywords)) {
            hashMap.put("keyWords", keywords);
        }

        Call<BasePageResponse<List<MediaBean>>> call = apiService.getLivePage(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*获取pgc文章列表*/
    public Call getHotPage(int currentPageNum, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        hashMap.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        Call<BasePageResponse<List<NewsBean>>> call = apiService.getPgcHomeArticlePage(hashMap);
        call.enqueue(callback);
        return call;
    }

    /*获取直播间详情*/
    public Call getMediaDetail(String id, ResponseCallBack<BaseResponse<MediaBean>> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("id", id);
        Call<BaseResponse<MediaBean>> call = apiService.getLiveInfo(parames);
        call.enqueue(callback);
        return call;
    }

    /*获取分类列表*/
    public Call getChannelList(ResponseCallBack<BaseResponse<List<XCThemeLabel>>> callback) {
        Call<BaseResponse<List<XCThemeLabel>>> call = apiService.getSvcList();
        call.enqueue(callback);
        return call;
    }

    /*获取pgc分类列表*/
    public Call getThemeLabelsAlt(ResponseCallBack<BaseResponse<List<XCThemeLabel>>> callback) {
        Call<BaseResponse<List<XCThemeLabel>>> call = apiService.getPgcChannels();
        call.enqueue(callback);
        return call;
    }

    public Call getThemeLabels(ResponseCallBack<BaseResponse<List<XCThemeLabel>>> callback) {
        Call<BaseResponse<List<XCThemeLabel>>> call = apiService.getUgcChannels();
        call.enqueue(callback);
        return call;
    }

    /*获取专题详情*/
    public Call getTopicDetail(String id, ResponseCallBack<BaseResponse<TopicDetailBean>> callback) {
        // The id is passed to getSpecialInfo as a direct argument instead of inside a map.
        Call<BaseResponse<TopicDetailBean >> call = apiService.getSpecialInfo(id);
        call.enqueue(callback);
        return call;
    }

    /*获取专栏头条*/
    public Call getHeadlines(ResponseCallBack<BaseResponse<List<NewsBean>>> callback) {
        Call<BaseResponse<List<NewsBean>>> call = apiService.getPgcHeadlines();
        call.enqueue(callback);
        return call;
    }

    /*获取广告轮播列表*/
    public Call getBanners(ResponseCallBack<BaseResponse<List<XCBannerBean>>> callback) {
        Call<BaseResponse<List<XCBannerBean>>> call = apiService.getHomeAds();
        call.enqueue(callback);
        return call;
    }

    /*获取banner*/
    public Call getBannerList(ResponseCallBack<BaseResponse<List<XCBannerBean>>> callback) {
        Call<BaseResponse<List<XCBannerBean>>> call = apiService.getUgcBanners();
        call.enqueue(callback);
        return call;
    }

    /*登录*/
    public Call loginByVerificationCode(String phone, String code, ResponseCallBack<BaseResponse<String>> callback) {

        HashMap<String, Object> parames = new HashMap<>();
        parames.put("phone", phone);
        // The code goes under the key verification; phone and code are signed together and sent
        // only as the data string.
        parames.put("verification", code);

        HashMap<String, String> requestParams = new HashMap<>();
        String sign = RsaSignUtils.signAndEncrypt(parames);
        requestParams.put("data", sign);
        Call<BaseResponse<String>> call = apiService.loginByVerificationCode(requestParams);
        call.enqueue(callback);
        return call;
    }

    /*发送短信验证码*/
    public Call sendSmsCode(String phone, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("phone", phone);
        // type is put as the Integer 1, not as text, which the Object-typed map allows.
        parames.put("type", 1);
        Call<BaseResponse<String>> call = apiService.sendSmsCode(parames);
        call.enqueue(callback);
        return call;
    }

    /*获取当前用户未读消息*/
    public Call getUnreadCount(ResponseCallBack<BaseResponse<Integer >> callback) {
        Call<BaseResponse<Integer >> call = apiService.getSkinCurrent();
        call.enqueue(callback);
        return call;
    }

    /*获取天气*/
    public Call getWeather(ResponseCallBack<BaseResponse<XCWeatherBean >> callback) {
        Call<BaseResponse<XCWeatherBean >> call = apiService.getWeatherNow();
        call.enqueue(callback);
        return call;
    }

      /*使用token登录*/
    public Call loginByToken(ResponseCallBack<BaseResponse<String>> callback) {

        HashMap<String, Object> parames = new HashMap<>();
        // A null or empty token is replaced by an empty string, so the signed map always has a
        // token entry; UserSession.currentUser itself must be non-null.
        parames.put("token", (!TextUtils.isEmpty(UserSession.currentUser.getToken()) ? UserSession.currentUser.getToken() : ""));
        HashMap<String, String> requestParams = new HashMap<>();
        String sign = RsaSignUtils.signAndEncrypt(parames);
        requestParams.put("data", sign);


        Call<BaseResponse<String>> call = apiService.loginByToken(requestParams);
        call.enqueue(callback);
        return call;
    }

    /*退出登录*/
    public Call logout(ResponseCallBack<BaseResponse<String>> callback) {

        HashMap<String, Object> parames = new HashMap<>();
        // Uses the same token handling and signing as loginByToken but sends to the logout
        // endpoint.
        parames.put("token", (!TextUtils.isEmpty(UserSession.currentUser.getToken()) ? UserSession.currentUser.getToken() : ""));
        HashMap<String, String> requestParams = new HashMap<>();
        String sign = RsaSignUtils.signAndEncrypt(parames);
        requestParams.put("data", sign);

        Call<BaseResponse<String>> call = apiService.logout(requestParams);
        call.enqueue(callback);
        return call;
    }

    /**
     * Written last in getInstance, after createService; volatile makes that fully set-up client
     * visible to threads that take the unlocked null check.
     */
    public static volatile ApiClient2 instance;
    /**
     * A plain Gson without serializeNulls, separate from the converter's instance; it stays null
     * until getInstance first creates the client.
     */
    public static Gson helper;


    public <T> T createService(Class<T> serviceClass) {
        // Stores one proxy for serviceClass in apiService and returns a second, separate proxy.
        // serviceClass must be ApiService or a subtype of it, or the cast throws
        // ClassCastException.
        apiService = (ApiService) retrofit.create(serviceClass);
        return retrofit.create(serviceClass);
    }

    /*检查新版本*/
    public Call checkVersion(String version, ResponseCallBack<BaseResponse<VersionBean >> callback) {

        HashMap<String, String> parames = new HashMap<>();

        parames.put("version", version);
        Call<BaseResponse<VersionBean >> call = apiService.getAppVersion(parames);
        call.enqueue(callback);
        return call;
    }
    /*视频列表：channelId 为空时取全部；articleId 为当前视频*/
    public Call getVideoList(int currentPageNum, String channelId, String articleId, boolean isRefresh, ResponsePageCallBack<BasePageResponse<List<VideoBean>>> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        parames.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        // channelId and articleId are each sent only when non-empty, while isRefresh is always
        // sent, as the text true or false.
        if (!TextUtils.isEmpty(channelId)) {
            parames.put("channelId", channelId);
        }
        if (!TextUtils.isEmpty(articleId)) {
            parames.put("articleId", articleId);
        }
        parames.put("isRefresh", isRefresh + "");
        Call<BasePageResponse<List<VideoBean>>> call = apiService.getVideoPage(parames);
        call.enqueue(callback);
        return call;
    }

    /*视频评论列表*/
    public Call getCommentList(int currentPageNum, String articleId, int type, ResponsePageCallBack<BasePageResponse<List<CommentBean>>> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put(ApiConstants.PAGE_NUM_KEY, currentPageNum + "");
        parames.put(ApiConstants.PAGE_SIZE_KEY, ApiConstants.DEFAULT_PAGE_SIZE + "");
        parames.put("articleId", articleId);
        // type is sent as text here, whereas sendComment and praise put their numeric values into
        // the map as Integers.
        parames.put("type", type + "");
        Call<BasePageResponse<List<CommentBean>>> call = apiService.getVideoCommentPage(parames);
        call.enqueue(callback);
        return call;
    }

    /*评论的全部回复*/
    public Call getCommentReplies(String commentId, int replyType, ResponseCallBack<BaseResponse<List<CommentBean>>> callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("commentId", commentId);
        parames.put("replyType", replyType + "");
        Call<BaseResponse<List<CommentBean>>> call = apiService.getVideoCommentReplies(parames);
        call.enqueue(callback);
        return call;
    }

    /*发表评论（pid、reid 为 "0" 时是一级评论）*/
    public Call sendComment(String articleId, int type, String content, String pid, String reid, ResponseCallBack<BaseResponse<CommentBean>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("articleId", articleId);
        parames.put("type", type);
        parames.put("content", content);
        // pid and reid go into the map exactly as given, beside articleId, content and the Integer
        // type.
        parames.put("pid", pid);
        parames.put("reid", reid);
        Call<BaseResponse<CommentBean>> call = apiService.submitVideoComment(parames);
        call.enqueue(callback);
        return call;
    }

    /*删除评论*/
    public Call deleteComment(String id, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("id", id);
        Call<BaseResponse<String>> call = apiService.deleteVideoComment(parames);
        call.enqueue(callback);
        return call;
    }

    /*点赞 status 1，取消点赞 0*/
    public Call praise(String articleId, int status, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("articleId", articleId);
        parames.put("status", status);
        Call<BaseResponse<String>> call = apiService.praiseVideo(parames);
        call.enqueue(callback);
        return call;
    }

    /*我的积分*/
    public Call getMyPoints(ResponseCallBack<BaseResponse<MyPoints>> callback) {
        Call<BaseResponse<MyPoints>> call = apiService.getMyPoints();
        call.enqueue(callback);
        return call;
    }
}
