package com.lorranix.module.model;

import java.io.Serializable;

/**
 * The token handed to a web page as JSON.
 */
public class JsonTokenBean implements Serializable {
    public String token;

    public JsonTokenBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
