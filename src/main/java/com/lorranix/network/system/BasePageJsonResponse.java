/*
 * Holds one page of reply data together with its PageInfo; BasePageResponse nests it as its
 * result, so a paged reply is read as result.data plus result.pageInfo.
 */
package com.lorranix.network.system;

import com.lorranix.module.model.PageInfo;

import java.io.Serializable;

/**
 * @desc body 响应体
 */

public class BasePageJsonResponse<T> implements Serializable {
    public T data;
    public PageInfo pageInfo;

    public T getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
