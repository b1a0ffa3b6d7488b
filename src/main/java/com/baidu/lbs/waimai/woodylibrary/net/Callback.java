package com.baidu.lbs.waimai.woodylibrary.net;

/** The outcome of a request: the answer's data on success, else the exchange with its reason. */
public interface Callback {
    void onSuccess(String data);

    void onFailure(ResultModel resultModel);
}
