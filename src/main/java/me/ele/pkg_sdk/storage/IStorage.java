package me.ele.pkg_sdk.storage;

/**
 * One named storage of the app.
 */
public interface IStorage {
}
