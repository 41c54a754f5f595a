/*
 * Wraps the generated ApiService so UI code can make the app's HTTP requests with one method call
 * each. The constructor builds a single OkHttp client (timeouts, retries, a header interceptor)
 * and a Gson-backed Retrofit instance. getInstance creates the shared instance and binds
 * apiService through createService before publishing it. Each request method packs its arguments
 * as strings into a HashMap, passes it to the matching ApiService endpoint, enqueues the call with
 * the caller's ResponseCallBack, and returns the Call so the caller can cancel it.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.PersonalHomePageBean;
import com.lorranix.module.model.PrivateMessage;
import com.lorranix.network.system.BaseResponse;

import app.network.callback.HeaderInterceptor;
import app.network.callback.ResponseCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http request methods here.
 * apiService is the retrofit instance of ApiService,
 * callback reports success or failure.
 */
public class ApiClient {
    /**
     * Built once in the constructor from clientBuilder; later changes to clientBuilder reach
     * neither this client nor the Retrofit instance that uses it.
     */
    public final OkHttpClient client;
    public OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
    public final Retrofit.Builder retrofitBuilder;
    public Retrofit retrofit;
    /**
     * Null until createService runs; getInstance sets it before publishing, but an ApiClient made
     * with new must call createService(ApiService.class) before any request method, or those
     * methods throw NullPointerException.
     */
    public ApiService apiService;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the object it points to is fully set up.
     */
    public static volatile ApiClient instance;
    /**
     * A plain Gson that, unlike the converter's, leaves null fields out; it is assigned only
     * inside getInstance, so it stays null until the first getInstance call.
     */
    public static Gson helper;

    public ApiClient() {
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        // Every request made through this client passes through HeaderInterceptor.
        clientBuilder.addInterceptor(new HeaderInterceptor());
        client = clientBuilder.build();
        // The base URL comes from the api.base.url system property, falling back to the default;
        // Retrofit rejects a base URL whose path does not end in a slash, and ApiService's
        // relative paths resolve beneath it; serializeNulls makes null map values in @Body
        // requests go out as JSON null instead of being dropped.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://app.media.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                // Replies are delivered on the main thread, so callbacks may touch views.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        retrofit = retrofitBuilder.client(client).build();
    }


    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // The service is created before assigning instance, so no thread can see an
                    // instance whose apiService is still null.
                    ApiClient created = new ApiClient();
                    created.createService(ApiService.class);
                    helper = new Gson();
                    instance = created;
                }
            }
        }
        return instance;
    }

    // 更新房间内用户状态
    public Call markRead(String roomId, int status, ResponseCallBack<BaseResponse<String>> callback) {
        // Sent as a JSON body; status is stringified, so 1 goes out as "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("status", String.valueOf(status));

        Call<BaseResponse<String>> call = apiService.updatePersonStatus(params);
        call.enqueue(callback);
        return call;
    }

    public Call removeBlacklist(String blackUid, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("blackUid", blackUid);
        Call<BaseResponse<String>> call = apiService.removeBlackList(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 增加黑名单
     */
    public Call addBlacklist(String blackUid, ResponseCallBack<BaseResponse<String>> callback) {
        // Uses the same blackUid key as removeBlacklist but a different endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("blackUid", blackUid);
        Call<BaseResponse<String>> call = apiService.increaseBlackList(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * Both values travel as strings in a JSON body, so a status of 0 goes out as "0".
     */
    public Call setFollowState(String likedUid, int status, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("likedUid", likedUid);
        params.put("status", String.valueOf(status));
        Call<BaseResponse<String>> call = apiService.focusPerson(params);
        call.enqueue(callback);
        return call;
    }


    /**
     * GET query maps are encoded by Retrofit, which does not accept null values in a query map, so
     * roomId must be non-null.
     */
    public Call loadMessages(String roomId, String endTime, ResponseCallBack<BaseResponse<List<PrivateMessage>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);

        // TextUtils.isEmpty covers both null and "", so endTime is left out entirely rather than
        // sent blank.
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }

        // Page size is fixed at 20 for every request.
        params.put("pageSize", "20");
        Call<BaseResponse<List<PrivateMessage>>> call = apiService.getPrivateMessages(params);
        call.enqueue(callback);
        return call;
    }

    public Call sendMessage(int messageType, String roomId,
                                   String receiverId, String messageContent,
                                   ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // roomId and receiverId are each optional and are left out when null or empty, while
        // messageContent and messageType are always sent.
        if(!TextUtils.isEmpty(roomId)){
            params.put("roomId", roomId);
        }
        params.put("messageContent", messageContent);
        params.put("messageType", String.valueOf(messageType));
        if(!TextUtils.isEmpty(receiverId)){
            params.put("receiverId", receiverId);
        }

        Call<BaseResponse<String>> call = apiService.savePrivateMessage(params);
        call.enqueue(callback);
        return call;
    }

    //得到个人中心信息
    public Call getPersonalHomePage(String userId, ResponseCallBack<BaseResponse<PersonalHomePageBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        Call<BaseResponse<PersonalHomePageBean>> call = apiService.getPersonalHomePage(params);
        call.enqueue(callback);
        return call;
    }

    public Call getUserNews(String userId,int pageNumber, String endTime, ResponseCallBack<BaseResponse<List<NewsBean>>> callback) {
        // A raw HashMap, passed unchecked to an endpoint declared with HashMap<String, String>.
        HashMap params = new HashMap();
        params.put("userId", userId);
        params.put("pageNum", pageNumber + "");
        params.put("pageSize", "20");
        // endTime is sent only from page 2 onward: page 1 with endTime "t" sends only userId,
        // pageNum "1" and pageSize "20"; page 2 with "t" adds endTime "t".
        if (pageNumber > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        Call<BaseResponse<List<NewsBean>>> call = apiService.getArticleListByClassifyId(params);
        call.enqueue(callback);

        return call;
    }

    public Call getNewsList(boolean isSpecial, int pageNumber, String pid, String endTime, ResponseCallBack<BaseResponse<List<NewsBean>>> callback) {
        HashMap params = new HashMap();
        params.put("pageNum", pageNumber + "");
        params.put("pageSize", "20");
        // The same pid argument goes under a different key depending on the feed: isSpecial false,
        // page 3, pid "12", endTime "t" gives pageNum "3", pageSize "20", channelId "12", endTime
        // "t".
        if (isSpecial) {
            params.put("pid", pid);
        } else {
            params.put("channelId", pid);
        }
        if (pageNumber > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }

        Call<BaseResponse<List<NewsBean>>> call = null;
        // The endpoint follows the same flag, so a "pid" map always goes to getSpecialChannel and
        // a "channelId" map to getArticleList; both branches assign call, so it is never null at
        // enqueue.
        if (isSpecial) {
            call = apiService.getSpecialChannel(params);
        } else {
            call = apiService.getArticleList(params);
        }
        call.enqueue(callback);
        return call;

    }

    public <T> T createService(Class<T> serviceClass) {
        // The cast requires serviceClass to be ApiService or a subinterface of it, otherwise a
        // ClassCastException is thrown; the returned proxy is a second one, separate from the one
        // stored in apiService.
        apiService = (ApiService) retrofit.create(serviceClass);
        return retrofit.create(serviceClass);
    }

    public Call reportMessage(String id, String content, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);

        // Sent as a JSON body to the reportArticle endpoint; a null content becomes JSON null
        // because the converter serializes nulls.
        Call<BaseResponse<String>> call = apiService.reportArticle(params);
        call.enqueue(callback);
        return call;
    }


}
