package com.baidu.lbs.manager;

import com.baidu.lbs.net.type.CheckNewVersionContent;

/**
 * Told by CheckNewVersionManager what the version check found.
 */
public interface CheckNewVersionListener {
    void onCheckCallback(CheckNewVersionContent content);
}
