package com.lorrezo.android.mist.api;

/**
 * What a download of templates did: added new ones, updated some, found all present, or failed.
 */
public enum TemplateStatus {
    ADD, UPDATE, EXIST, FAIL
}
