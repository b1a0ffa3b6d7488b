/*
 * Marker interface adding no members, so implementers pass IUTPageTrack checks.
 */
package com.alibaba.aes;

import com.ut.mini.IUTPageTrack;

public interface IAESPageTrack extends IUTPageTrack {
}
