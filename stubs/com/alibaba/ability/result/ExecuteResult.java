// Stand-in for the ability kit (Megability): a result an ability hands back; code 0 means success
package com.alibaba.ability.result;

public class ExecuteResult {
    private final int statusCode;

    public ExecuteResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
