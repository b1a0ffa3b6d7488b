package me.ele.pkg_sdk.storage;

/**
 * Gives the storage of a name that the package kit may keep its records in; null when the app has
 * none of that name.
 */
public interface IStorageHandler {
    IStorage storageInstance(String storage);
}
