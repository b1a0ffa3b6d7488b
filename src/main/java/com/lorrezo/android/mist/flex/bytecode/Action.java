/*
 * Holds one decoded action: four int fields for its condition, type, params and result. It also
 * holds nested action arrays for the success, error and finish branches. Code in this package
 * fills the fields, and the getters expose them read-only.
 */
package com.lorrezo.android.mist.flex.bytecode;

public class Action {
    int       conditionIf;
    int       type;
    int       params;
    int       result;

    /**
     * Follow-up actions for each outcome, so actions can nest into a tree.
     */
    Action[]  success;
    Action[]  error;
    Action[]  finish;

    public Action[] getSuccess() {
        return success;
    }

    public Action[] getError() {
        return error;
    }

    public Action[] getFinish() {
        return finish;
    }

    public int getConditionIf() {
        return conditionIf;
    }

    public int getType() {
        return type;
    }

    public int getParams() {
        return params;
    }

    public int getResult() {
        return result;
    }
}
