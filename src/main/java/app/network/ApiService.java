/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning a Call typed to the
 * shape of its reply: BaseResponse for single values and plain lists, BasePageResponse for paged
 * lists. No path starts with a slash, so every path resolves under the path of the base URL set in
 * ApiClient rather than replacing it. GET methods take a HashMap sent as URL query parameters,
 * POST methods take a map or RequestBody sent as the request body, converted by the Gson that
 * ApiClient registers. ApiClient calls only some of these methods.
 */
package app.network;

import com.lorranix.module.model.CommentBean;
import com.lorranix.module.model.GuideBean;
import com.lorranix.module.model.MediaBean;
import com.lorranix.module.model.MediaCommentBean;
import com.lorranix.module.model.MyPoints;
import com.lorranix.module.model.MyPostBean;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.PersonalHomePageBean;
import com.lorranix.module.model.PrivateMessage;
import com.lorranix.module.model.TopicDetailBean;
import com.lorranix.module.model.VideoBean;
import com.lorranix.module.model.VersionBean;
import com.lorranix.module.model.XCBannerBean;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.module.model.XCUploadVideoBean;
import com.lorranix.module.model.XCWeatherBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    // 检查更新
    @GET("app/version/current")
    Call<BaseResponse<VersionBean>> getAppVersion(@QueryMap HashMap<String, String> param);

    // 获取当前天气
    @GET("weather/now")
    Call<BaseResponse<XCWeatherBean>> getWeatherNow();

    // 上传图片
    @POST("file/picUpload")
    Call<BaseResponse<List<String>>> uploadPicture(@Body RequestBody param);

    // 上传视频
    @POST("file/videoUpload")
    Call<BaseResponse<XCUploadVideoBean>> uploadVideo(@Body RequestBody param);

    // 获取启动页广告
    @GET("app/startad/current")
    Call<BaseResponse<GuideBean>> getStartAd();

    // 获取首页广告列表
    @GET("app/homead/list")
    Call<BaseResponse<List<XCBannerBean>>> getHomeAds();

    // 获取当前皮肤配置
    @GET("app/skin/current")
    Call<BaseResponse<Integer>> getSkinCurrent();

    // 更新用户信息
    @POST("user/updateUserInfo")
    Call<BaseResponse<String>> updateUserInfo(@Body HashMap<String, String> param);

    // 更新用户状态
    @POST("user/updateUserStatus")
    Call<BaseResponse<String>> updateUserStatus(@Body HashMap<String, String> param);

    // 获取验证码
    @POST("user/sendMsg")
    Call<BaseResponse<String>> sendSmsCode(@Body HashMap<String, Object> param);

    // 手机验证码登录
    @POST("user/loginByVerificationCode")
    Call<BaseResponse<String>> loginByVerificationCode(@Body HashMap<String, String> param);

    // 登出接口
    @POST("user/logout")
    Call<BaseResponse<String>> logout(@Body HashMap<String, String> param);

    // 根据 token 登录
    @POST("user/loginByToken")
    Call<BaseResponse<String>> loginByToken(@Body HashMap<String, String> param);

    // 用户历史记录（分页）
    @GET("user/history")
    Call<BasePageResponse<List<NewsBean>>> getUserHistory(@QueryMap HashMap<String, String> param);

    // 用户历史记录列表（分页）
    @GET("user/history")
    Call<BasePageResponse<List<NewsBean>>> getUserHistoryPage(@QueryMap HashMap<String, String> param);

    // 按 id 删除历史记录
    @POST("reversion/removeHistoryByIds")
    Call<BaseResponse<String>> removeHistoryByIds(@Body HashMap<String, Object> param);

    // 按 id 删除收藏
    @POST("reversion/removeCollectionByIds")
    Call<BaseResponse<String>> removeCollectionByIds(@Body HashMap<String, Object> param);

    // 按分类获取文章列表
    @GET("reversion/getArticleListByClassifyId")
    Call<BaseResponse<List<NewsBean>>> getArticleListByClassifyId(@QueryMap HashMap<String, String> param);

    // 获取我的动态/UGC
    @GET("ugc/mine")
    Call<BasePageResponse<List<MyPostBean>>> getMyUgcPosts(@QueryMap HashMap<String, String> param);

    // 删除动态
    @POST("ugc/delete")
    Call<BaseResponse<String>> deleteUgc(@Body HashMap<String, String> param);

    // 直播列表
    @GET("live/page")
    Call<BasePageResponse<List<MediaBean>>> getLivePage(@QueryMap HashMap<String, String> param);

    // 直播详情
    @GET("live/info")
    Call<BaseResponse<MediaBean>> getLiveInfo(@QueryMap HashMap<String, String> param);

    // 直播评论（分页）
    @GET("live/comment/page")
    Call<BasePageResponse<List<MediaCommentBean>>> getLiveCommentPage(@QueryMap HashMap<String, String> param);

    // 提交直播评论
    @POST("live/comment/submit")
    Call<BaseResponse<String>> submitLiveComment(@Body HashMap<String, Object> param);

    // svc 列表
    @GET("svc/list")
    Call<BaseResponse<List<XCThemeLabel>>> getSvcList();

    // 头条
    @GET("pgc/headlines")
    Call<BaseResponse<List<NewsBean>>> getPgcHeadlines();

    // pgc 频道标签
    @GET("pgc/channel/list")
    Call<BaseResponse<List<XCThemeLabel>>> getPgcChannels();

    // 点赞pgc文章
    @POST("pgc/article/click")
    Call<BaseResponse<String>> clickPgcArticle(@Body HashMap<String, String> param);

    // pgc 新闻（分页）
    @GET("pgc/article/page")
    Call<BasePageResponse<List<NewsBean>>> getPgcArticlePage(@QueryMap HashMap<String, String> param);

    // pgc 首页文章（分页）
    @GET("pgc/home/article/page")
    Call<BasePageResponse<List<NewsBean>>> getPgcHomeArticlePage(@QueryMap HashMap<String, String> param);

    // ugc 线索（分页）
    @GET("ugc/article/page")
    Call<BasePageResponse<List<NewsBean>>> getUgcArticlePage(@QueryMap HashMap<String, String> param);

    // pgc & ugc 新闻分享
    @GET("pgc/article/share")
    Call<BaseResponse<String>> getPgcArticleShare(@QueryMap HashMap<String, String> param);

    /**
     * Sends its map as query parameters and, like getPgcArticleShare, expects a BaseResponse
     * wrapping a single string; it differs only in path.
     */
    @GET("ugc/share")
    Call<BaseResponse<String>> getUgcShare(@QueryMap HashMap<String, String> param);

    // 频道文章（分页）
    @GET("pgc/channel/article/page")
    Call<BasePageResponse<List<NewsBean>>> getPgcChannelArticlePage(@QueryMap HashMap<String, String> param);

    // ugc 频道列表
    @GET("ugc/channel/list")
    Call<BaseResponse<List<XCThemeLabel>>> getUgcChannels();

    // 按频道获取 ugc（分页）
    @GET("ugc/getByChannelId")
    Call<BasePageResponse<List<NewsBean>>> getUgcByChannelId(@QueryMap HashMap<String, String> param);

    // 发帖
    @POST("ugc/post")
    Call<BaseResponse<String>> postUgc(@Body HashMap<String, Object> param);

    // 热门帖子
    @GET("ugc/hot")
    Call<BasePageResponse<List<NewsBean>>> getUgcHot(@QueryMap HashMap<String, String> param);

    // 帖子 Banner
    @GET("ugc/banner/list")
    Call<BaseResponse<List<XCBannerBean>>> getUgcBanners();

    // 专题详情
    @GET("special/info")
    Call<BaseResponse<TopicDetailBean>> getSpecialInfo(@Query("id") String id);

    // 专题列表（分页）
    @GET("special/page")
    Call<BasePageResponse<List<NewsBean>>> getSpecialPage(@QueryMap HashMap<String, String> param);

    // 文章列表
    @GET("change/getArticleList")
    Call<BaseResponse<List<NewsBean>>> getArticleList(@QueryMap HashMap<String, String> param);

    // 专题频道文章
    @GET("portal-api/api/getSpecialChannel")
    Call<BaseResponse<List<NewsBean>>> getSpecialChannel(@QueryMap HashMap<String, String> param);

    // 个人主页
    @GET("portal-api/api/getPersonalHomePage")
    Call<BaseResponse<PersonalHomePageBean>> getPersonalHomePage(@QueryMap HashMap<String, String> param);

    // 关注用户
    @POST("portal-api/api/focusPerson")
    Call<BaseResponse<String>> focusPerson(@Body HashMap<String, String> param);

    // 举报文章
    @POST("portal-api/api/reportArticle")
    Call<BaseResponse<String>> reportArticle(@Body HashMap<String, String> param);

    // 增加黑名单
    @POST("portal-api/api/increaseBlackList")
    Call<BaseResponse<String>> increaseBlackList(@Body HashMap<String, String> param);

    // 移除黑名单
    @POST("portal-api/api/removeBlackList")
    Call<BaseResponse<String>> removeBlackList(@Body HashMap<String, String> param);

    // 更新房间内用户状态
    @POST("portal-api/api/updatePersonStatusByRoomId")
    Call<BaseResponse<String>> updatePersonStatus(@Body HashMap<String, String> param);

    // 获取房间私信
    @GET("palmPrivateMessage/getPrivateMessageByRoomId")
    Call<BaseResponse<List<PrivateMessage>>> getPrivateMessages(@QueryMap HashMap<String, String> param);

    // 保存私信
    @POST("palmPrivateMessage/save")
    Call<BaseResponse<String>> savePrivateMessage(@Body HashMap<String, String> param);
    // 视频列表（分页）
    @GET("video/page")
    Call<BasePageResponse<List<VideoBean>>> getVideoPage(@QueryMap HashMap<String, String> param);

    // 视频评论（分页）
    @GET("video/comment/page")
    Call<BasePageResponse<List<CommentBean>>> getVideoCommentPage(@QueryMap HashMap<String, String> param);

    // 视频评论的回复
    @GET("video/comment/replies")
    Call<BaseResponse<List<CommentBean>>> getVideoCommentReplies(@QueryMap HashMap<String, String> param);

    // 发表视频评论或回复
    @POST("video/comment/submit")
    Call<BaseResponse<CommentBean>> submitVideoComment(@Body HashMap<String, Object> param);

    // 删除视频评论
    @POST("video/comment/delete")
    Call<BaseResponse<String>> deleteVideoComment(@Body HashMap<String, Object> param);

    // 视频点赞/取消点赞
    @POST("video/praise")
    Call<BaseResponse<String>> praiseVideo(@Body HashMap<String, Object> param);

    // 我的积分
    @GET("user/points")
    Call<BaseResponse<MyPoints>> getMyPoints();
}
