/*
 * Two constants, ResPlatform and ResAir, identifying a manifest fetch channel.
 */
package me.ele.pkg_sdk.manifest;

public enum ManifestFetchChannel {
  ResPlatform,
  ResAir
  ;
}
