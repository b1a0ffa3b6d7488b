// Stand-in for the ability kit (Megability): a result the kit itself sends (99: the callback was dropped unanswered)
package com.alibaba.ability.result;

public class InternalResult extends ExecuteResult {
    public InternalResult(int statusCode) {
        super(statusCode);
    }
}
