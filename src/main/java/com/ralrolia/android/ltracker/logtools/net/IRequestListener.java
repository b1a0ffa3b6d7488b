package com.ralrolia.android.ltracker.logtools.net;

/**
 * Gets the answer of one tools request: the HTTP status, its message and the body.
 */
public interface IRequestListener {
    void onResponse(int statusCode, String error, String data);
}
