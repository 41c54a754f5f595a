/*
 * Retrofit callback for paged responses whose body extends BasePageResponse, following the same
 * flow as ResponseCallBack. The loading dialog is dismissed when showProgress is set. Transport
 * failures then go to onFailureMessage, a 200 with a successful body goes to onSuccess, and other
 * responses that have a body go to onFailureCode. Business code 502 clears the stored user,
 * redirects the activity to login and still reports the failure. The failure message comes only
 * from the body's getMsg field.
 */
package app.network.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lorranix.FastApp;
import com.lorranix.R;
import com.lorranix.network.system.BasePageResponse;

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
 * 分页网络请求的回调，统一处理加载框、错误提示与登录失效
 */
public abstract class ResponsePageCallBack<T extends BasePageResponse> implements Callback<T> {
    public static final String TAG = "ResponsePageCallBack";
    /**
     * When false, neither callback closes LoadingHelper's dialog.
     */
    public boolean showProgress = true;
    /**
     * Needed only for the login redirect on business code 502.
     */
    public Activity activity;

    /**
     * Same as passing showProgress true.
     */
    public ResponsePageCallBack(Activity activity) {
        this(activity, true);
    }

    public ResponsePageCallBack(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    /**
     * Substitutes the generic network_isnot_available text for null before calling
     * onFailureMessage.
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
            // Closed first, so the dialog is gone whichever branch below runs.
            LoadingHelper.dismissLoading();
        }
        // These network exceptions, other I/O exceptions and runtime exceptions reach
        // onFailureMessage. Other throwables get no callback.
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
            // A RuntimeException is printed, then reported through onFailureMessage.
            try {
                throw t;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            showError(null);
        } else if (t instanceof IOException) {
            Log.i(TAG, "onFailure: IOException");
            showError(null);
        }

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (showProgress) {
            LoadingHelper.dismissLoading();
        }

        String errMessage = null;
        // Retrofit leaves body() null for non-2xx statuses and for 204/205, so those reach the
        // final else and get the generic text rather than the errorBody branch.
        if (response.body() != null) {
            if (response.code() == 200) {
                if (response.body().isSuccess()) {
                    onSuccess(response);
                } else {
                    // Expired login: the session is cleared and the user is sent to login, and the
                    // failure is still toasted and reported below.
                    if (response.body().getCode() == 502) {

                        UserSession.clearUser();
                        UserSession.redirectToLogin(activity);
                        ToastUtils2.showToast("登录失效，请重新登录");
                    }

                    // Only getMsg is read. If it is empty, errMessage stays null, no toast appears
                    // and onFailureCode receives null with the body's business code.
                    if (!TextUtils.isEmpty(response.body().getMsg())) {
                        errMessage = response.body().getMsg();
                    }

                    if (!TextUtils.isEmpty(errMessage)) {
                        ToastUtils2.showToast(errMessage);
                    }
                    onFailureCode(errMessage, response.body().getCode());
                }
            } else {
                try {
                    // Reports the raw error body, or "请求失败" when it is absent, with the HTTP
                    // status. If reading the body throws IOException, onFailureCode receives an
                    // empty string instead.
                    errMessage = response.errorBody() != null ? response.errorBody().string() : null;
                    ToastUtils2.showToast(errMessage != null ? errMessage : "请求失败");
                    onFailureCode(errMessage, response.code());
                } catch (IOException e) {
                    e.printStackTrace();
                    errMessage = "请求失败";
                    ToastUtils2.showToast(errMessage);
                    onFailureCode("", response.code());
                }
            }
        } else {
            showError(null);
        }
    }

    /**
     * Called only for HTTP 200 with body.isSuccess() true.
     */
    public abstract void onSuccess(Response<T> response);

    public abstract void onFailureMessage(String message);

    public abstract void onFailureCode(String message, int code);
}
