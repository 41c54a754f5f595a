package com.lorranix.module.model;

import java.io.Serializable;

/**
 * Paging details of a page reply: total is the number of items over all pages.
 */
public class PageInfo implements Serializable {
    public int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
