package app.network.callback;

import android.text.TextUtils;

import app.util.UserSession;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's token and the user-info JSON built by UserSession to every request.
 * OkHttp rejects null and non-ASCII header values, so a missing token is sent as "" and the JSON
 * is URL-encoded (UTF-8).
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = UserSession.currentUser == null ? null : UserSession.currentUser.getToken();
        Request request = chain.request().newBuilder()
                .header("token", TextUtils.isEmpty(token) ? "" : token)
                .header("userInfo", encode(UserSession.buildUserInfoJson()))
                .build();
        return chain.proceed(request);
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
