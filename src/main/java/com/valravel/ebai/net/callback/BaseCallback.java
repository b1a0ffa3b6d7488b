package com.valravel.ebai.net.callback;

import okhttp3.Callback;

/** The root of the library's HTTP callbacks: an OkHttp callback that subclasses shape. */
public abstract class BaseCallback implements Callback {
}
