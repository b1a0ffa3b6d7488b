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
     * Any parse failure returns a model with errno -1 and the unparsed text as its message, so
     * isSuccessful() reports false for it.
     */
    public static BaseModel fromJson(String json) {
        try {
            return new Gson().fromJson(json, BaseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            BaseModel model = new BaseModel();
            model.errno = -1;
            model.errmsg = json;
            return model;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
