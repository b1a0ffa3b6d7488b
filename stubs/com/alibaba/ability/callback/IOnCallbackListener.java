// Stand-in for the ability kit (Megability): receives what an ability hands back to its caller
package com.alibaba.ability.callback;

import com.alibaba.ability.result.ExecuteResult;

public interface IOnCallbackListener {
    void onCallback(ExecuteResult result);
}
