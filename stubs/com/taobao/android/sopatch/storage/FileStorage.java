// Stand-in for the native-library patch kit (sopatch): where patch files are kept.
package com.taobao.android.sopatch.storage;

import com.taobao.android.sopatch.model.SoPatchSoText;
import com.taobao.android.sopatch.model.SoPatchZipText;

import java.io.File;

public interface FileStorage {
    void deleteInvalidFiles();

    File getSoFile(SoPatchSoText soText);

    File getSoPatchCacheFile();

    File getTmpFile(String name);

    File getZipFile(SoPatchZipText zipText);
}
