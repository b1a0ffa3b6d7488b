package com.valravel.ebai.login.model;

import com.google.gson.Gson;

public class BaseModel {

    private String errmsg;
    private int errno;

    public int getErrorNo() {
        return errno;
    }

    public boolean isSuccessful() {
        return getErrorNo() == 0;
    }

    public String getErrorMsg() {
        return errmsg;
    }

    /**
     * Any parse failure returns an empty model with errno 0, so isSuccessful() reports true for
     * it.
     */
    public static BaseModel fromJson(String json) {
        try {
            return new Gson().fromJson(json, BaseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new BaseModel();
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
