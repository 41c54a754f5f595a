/*
 * Builds and cleans links for the app's own hosts. appendToken adds the logged-in user's token
 * only when isOwnHost accepts the url. appendTokenParam adds the H5 input value after it, and
 * stripToken removes the token again before sharing.
 */
package app.util;

import android.net.Uri;
import android.text.TextUtils;

import app.network.ApiConstants;

/**
 * 字符串与链接参数工具
 */
public class StringUtils {

    public static final String TOKEN_PARAM = "token";
    // H5 页面扫码时传入、扫码后带回页面的值
    public static final String INPUT_VALUE_PARAM = "kxcInputValue";

    /**
     * 登录后给本应用站点的链接追加 token 参数，未登录或其他站点原样返回
     */
    public static String appendToken(String url) {
        if (TextUtils.isEmpty(url) || !UserSession.isLoggedIn() || !isOwnHost(url)) {
            return url;
        }
        return appendParam(url, TOKEN_PARAM, UserSession.currentUser.getToken());
    }

    /**
     * 追加 token，并把 H5 传入的值一起带回
     */
    public static String appendTokenParam(String url, String value) {
        String result = appendToken(url);
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(value)) {
            return result;
        }
        return appendParam(result, INPUT_VALUE_PARAM, value);
    }

    /**
     * 去掉链接中的 token 参数，用于对外分享
     */
    public static String stripToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Example: a?token=x&b=1 becomes a?b=1, keeping the separator and eating the trailing &.
        // For a?b=1&token=x, the first replace gives a?b=1& and the second drops the trailing &.
        return url.replaceAll("([?&])" + TOKEN_PARAM + "=[^&#]*&?", "$1").replaceAll("[?&]$", "");
    }

    /**
     * 空、空白或 "0"（如无效的用户 id）
     */
    public static boolean isBlankOrZero(String s) {
        return s == null || s.trim().isEmpty() || "0".equals(s.trim());
    }

    /**
     * 仅由中文、字母和数字组成
     */
    public static boolean isChineseLetterDigit(String s) {
        return s != null && s.matches("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");
    }

    /**
     * 链接是否属于本应用的站点：接口、门户与协议页所在的主机及其子域名
     */
    public static boolean isOwnHost(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String own : new String[]{Uri.parse(System.getProperty("api.base.url", ApiConstants.API_BASE_URL)).getHost(),
                Uri.parse(ApiConstants.CXB_BASE_URL).getHost(), "portal.example", "agreement.example"}) {
            // A host passes when it equals an own host or is a subdomain of it. For own host
            // h.example, h.example and m.h.example pass, but xh.example does not.
            if (host.equalsIgnoreCase(own) || host.toLowerCase().endsWith("." + own)) {
                return true;
            }
        }
        return false;
    }

    private static String appendParam(String url, String name, String value) {
        // Joins with & when the url already has a query, otherwise with ?. The value is
        // percent-encoded and null becomes empty; for example, x?a=1 with token t gives
        // x?a=1&token=t.
        return url + (url.contains("?") ? "&" : "?") + name + "=" + Uri.encode(value == null ? "" : value);
    }
}
