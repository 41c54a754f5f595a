/*
 * Wraps a single reply: a status code, a success flag, up to three text fields and a payload of
 * type T that may sit in data or in result, with an optional PageInfo at the top level. It is a
 * plain serializable bean, and no member derives one field from another.
 */
package com.lorranix.network.system;

import com.lorranix.module.model.PageInfo;

import java.io.Serializable;

/**
 * @desc base response
 * @desc 对一次请求响应的包裹类
 */
public class BaseResponse<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;             // 请求成功
    public static final int CODE_FAIL = 500;                // 请求失败
    public static final int CODE_LOGIN = 502;               // 登录
    public static final int CODE_LOGOUT = 501;              // 登出
    public static final int CODE_UNBIND = 505;              // 未绑定
    public static final int CODE_BIND = 506;                // 已绑定
    /**
     * Only this class declares this code; BasePageResponse has no matching constant.
     */
    public static final int CODE_GRADE_NEW = 521;

    /**
     * message, msg and errorMSG are separate fields with separate getters and no fallback between
     * them, so a caller reading one gets null when the reply filled only another.
     */
    public String message;
    public String msg;
    public int code;
    /**
     * Set on its own, with no link to code, so success and code can disagree.
     */
    public boolean success;
    public String errorMSG;

    //成功或者具体实体类

    public T data;
    /**
     * data and result share type T and are stored independently; which one holds the payload
     * depends on the reply, and the other is left null.
     */
    public T result;
    public PageInfo pageInfo;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getErrorMSG() {
        return errorMSG;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorMSG(String errorMSG) {
        this.errorMSG = errorMSG;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
