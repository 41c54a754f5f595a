/*
 * Base Retrofit callback for responses whose body extends BaseResponse. It first dismisses the
 * shared loading dialog when showProgress is set, then routes each outcome to one of three
 * abstract hooks that a subclass implements. Transport failures in onFailure become
 * onFailureMessage with a localized text, and a 200 whose body reports success goes to onSuccess.
 * Any other response that has a body goes to onFailureCode, usually after a toast. Business code
 * 502 also clears the stored user and sends the activity to login. Retrofit calls onResponse or
 * onFailure once per call, so each request produces one hook call.
 */
package app.network.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lorranix.FastApp;
import com.lorranix.R;
import com.lorranix.network.system.BaseResponse;

import app.dialog.LoadingHelper;
import app.util.ToastUtils2;
import app.util.UserSession;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求的回调，统一处理加载框、错误提示与登录失效
 */

public abstract class ResponseCallBack<T extends BaseResponse> implements Callback<T> {

    /**
     * Shared base for calls whose body is a BaseResponse; every outcome ends in onSuccess,
     * onFailureMessage or onFailureCode.
     */
    public static final String TAG = "ResponseCallBack";
    /**
     * When false, neither callback touches LoadingHelper's dialog.
     */
    public boolean showProgress = true;
    /**
     * Used only on business code 502, as the context handed to UserSession.redirectToLogin.
     */
    public Activity activity;

    /**
     * Defaults showProgress to true.
     */
    public ResponseCallBack(Activity activity) {
        this(activity, true);
    }

    public ResponseCallBack(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    /**
     * A null argument becomes the generic network_isnot_available text, so onFailureMessage never
     * receives null from here.
     */
    private void showError(String err) {
        if (err == null) {
            err = FastApp.getInstance().getString(R.string.network_isnot_available);
        }
        onFailureMessage(err);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (showProgress) {
            LoadingHelper.dismissLoading();
        }
        // An unknown host gets its own text; every other throwable, such as a plain IOException,
        // reaches onFailureMessage with the generic text.
        if (t instanceof SocketTimeoutException) {
            Log.i(TAG, "onFailure: SocketTimeoutException");
            showError(null);
        } else if (t instanceof SocketException) {
            Log.i(TAG, "onFailure: SocketException");
            showError(null);
        } else if (t instanceof ConnectException) {
            Log.i(TAG, "onFailure: ConnectException");
            showError(null);
        } else if (t instanceof SSLHandshakeException) {
            Log.i(TAG, "onFailure: SSLHandshakeException");
            showError(null);
        } else if (t instanceof UnknownHostException) {
            showError(FastApp.getInstance().getString(R.string.core_errcode_network_unavailable));
        } else if (t instanceof RuntimeException) {
            Log.i(TAG, "onFailure: RuntimeException");
            // A RuntimeException is rethrown and caught on the spot, printed, then reported
            // through onFailureMessage.
            try {
                throw t;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            showError(null);
        } else {
            Log.i(TAG, "onFailure: " + t);
            showError(null);
        }

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Dismissed before any branch runs, so the dialog is already closed even if a subclass
        // hook later throws.
        if (showProgress) {
            LoadingHelper.dismissLoading();
        }

        String errMessage = null;
        // Retrofit fills body() only for successful 2xx responses and leaves it null for error
        // statuses and for 204/205. Those cases fall to the final else.
        if (response.body() != null) {
            if (response.code() == 200) {
                // onSuccess runs only when the HTTP status is exactly 200 and the body reports
                // success.
                if (response.body().isSuccess()) {
                    onSuccess(response);
                } else {
                    // Business code 502 is treated as an expired login: the session is cleared and
                    // the user is redirected. The code then still continues below to the message
                    // toast and onFailureCode.
                    if (response.body().getCode() == 502) {
                        //清理用户缓存，重设登录控制器
                        UserSession.clearUser();
                        UserSession.redirectToLogin(activity);
                        ToastUtils2.showToast("登录失效，请重新登录");

                    }


                    // The three message fields are checked in order, and each non-empty one
                    // overwrites the previous one, so getMsg wins over getErrorMSG, which wins
                    // over getMessage. For example, message "a" and msg "b" yield "b". If all are
                    // empty, errMessage stays null, no toast is shown and onFailureCode receives
                    // null.
                    if (!TextUtils.isEmpty(response.body().getMessage())) {
                        errMessage = response.body().getMessage();
                    }
                    if (!TextUtils.isEmpty(response.body().getErrorMSG())) {
                        errMessage = response.body().getErrorMSG();
                    }
                    if (!TextUtils.isEmpty(response.body().getMsg())) {
                        errMessage = response.body().getMsg();
                    }

                    if (!TextUtils.isEmpty(errMessage)) {
                        ToastUtils2.showToast(errMessage);
                    }
                    // The code passed here is the body's business code, not the HTTP status.
                    onFailureCode(errMessage, response.body().getCode());
                }
            } else {
                try {
                    // A 500 with a non-empty body message reports that message and the body's
                    // code, without a toast. Other statuses report the raw error body text, or
                    // "请求失败" when it is absent, together with the HTTP status.
                    if (response.code() == 500 && !TextUtils.isEmpty(response.body().getMessage())) {
                        errMessage = response.body().getMessage();
                        onFailureCode(errMessage, response.body().getCode());
                    } else {
                        // errorBody().string() reads the raw stream and can throw IOException. The
                        // catch below turns that into the fixed "请求失败" toast and an empty message.
                        errMessage = response.errorBody() != null ? response.errorBody().string() : null;
                        ToastUtils2.showToast(errMessage != null ? errMessage : "请求失败");
                        onFailureCode(errMessage, response.code());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMessage = "请求失败";
                    ToastUtils2.showToast(errMessage);
                    onFailureCode("", response.code());
                }
            }
        } else {
            // A missing body is reported only through onFailureMessage with the generic text;
            // onFailureCode is not called.
            showError(null);
        }
    }

    /**
     * Called only for HTTP 200 with body.isSuccess() true.
     */
    public abstract void onSuccess(Response<T> response);

    public abstract void onFailureMessage(String message);

    /**
     * code is the body's business code on a 200 or in the 500 case, and the HTTP status otherwise.
     */
    public abstract void onFailureCode(String message, int code);
}
