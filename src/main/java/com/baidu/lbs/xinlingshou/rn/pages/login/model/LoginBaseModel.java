/*
 * Parses a login response with Gson, matching the JSON keys errorCode, result and errorMessage to
 * the fields by name, and serializes it back the same way.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class LoginBaseModel implements Serializable {
    private String errorCode;
    private boolean result;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isSuccessful() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Malformed JSON yields an empty model whose isSuccessful is false, but null or empty input
     * makes Gson return null instead.
     */
    public static LoginBaseModel fromJson(String jsonData) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonData, LoginBaseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new LoginBaseModel();
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
