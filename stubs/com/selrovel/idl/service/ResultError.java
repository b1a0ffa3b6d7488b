// Stand-in for the RPC kit's error result: the code and reason a failed call reports to its handler.
// Public fields, so a decoded error payload ({"code":..,"reason":..}) maps onto it.
package com.selrovel.idl.service;

public class ResultError {
    public String code;
    public String reason;

    public ResultError() {
    }

    public ResultError(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return code + ": " + reason;
    }
}
