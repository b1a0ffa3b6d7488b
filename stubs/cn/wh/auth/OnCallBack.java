// Stand-in for the real-name identity kit (cn.wh.auth): receives the identity check's result.
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result result);
}
