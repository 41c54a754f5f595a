/*
 * Wraps a paged reply: a status code, a message, a success flag and a nested BasePageJsonResponse
 * that carries the data and its PageInfo. It is a plain serializable bean with public fields and
 * matching getters and setters.
 */
package com.lorranix.network.system;

import java.io.Serializable;

/**
 * @desc 分页包裹类
 */

public class BasePageResponse<T> implements Serializable {
    /**
     * These values repeat those in BaseResponse, but each class declares its own copy, so a change
     * to one must also be made in the other.
     */
    public static final int CODE_SUCCESS = 200;             // 请求成功
    public static final int CODE_FAIL = 500;                // 请求失败
    public static final int CODE_LOGIN = 502;               // 登录
    public static final int CODE_LOGOUT = 501;               // 登出
    public static final int CODE_UNBIND = 505;               // 未绑定
    public static final int CODE_BIND = 506;                 // 已绑定

    public String msg;
    public int code;
    /**
     * Kept apart from code: nothing here sets success from code, so a reply may carry code 200
     * with success false and callers must pick which one to test.
     */
    public boolean success;
    /**
     * Paging data sits one level down here, unlike BaseResponse, which holds pageInfo at the top
     * level beside its payload.
     */
    public BasePageJsonResponse<T> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BasePageJsonResponse<T> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(BasePageJsonResponse<T> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
