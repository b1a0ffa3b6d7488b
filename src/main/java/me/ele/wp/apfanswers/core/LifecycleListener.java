/*
 * Trims the SDK's on-disk log cache during app startup and reports how many files were over the
 * limit. beforeCreate() counts the "_"-prefixed files in the "apfanswers" cache directory. When
 * they exceed ApmConfig.getMaxLocalCount(), it keeps the newest ones and deletes the rest.
 * onCreate() then records the excess as an "apfans_local_exceed" timing event, so beforeCreate()
 * must run first.
 */
package me.ele.wp.apfanswers.core;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.ele.wp.apfanswers.APFAnswers;

public class LifecycleListener {

    /**
     * -1 means no trim happened; only a positive value is reported by onCreate().
     */
    private int localExceedCount = -1;

    void beforeCreate(Application application) {
        trimLocalCache(application);
    }

    void onCreate(Application application) {
        if (localExceedCount > 0) {
            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("id", "apfans_local_exceed");
            attributes.put("value", localExceedCount);
            APFAnswers.getDefaultInstance().record("timing", attributes);
        }
    }


    private void trimLocalCache(Application context) {
        String cacheDir = context.getCacheDir().toString();

        String repertoryHeader = "apfanswers";

        String repertory = cacheDir + "/" + repertoryHeader;
        File store = new File(repertory);

        if (!store.exists()) {
            return;
        }

        File[] underFiles = store.listFiles();
        if (underFiles == null) {
            return;
        }

        List<File> matchedFiles = new ArrayList<File>();
        for (File file : underFiles) {
            // Only file names beginning with "_" count as cache entries; other files are neither
            // counted nor deleted.
            if (!file.getName().startsWith("_")) {
                continue;
            }
            matchedFiles.add(file);
        }

        if (matchedFiles.size() <= ApmConfig.getMaxLocalCount()) {
            return;
        }

        File[] matchedFilesCopy = new File[matchedFiles.size()];

        matchedFiles.toArray(matchedFilesCopy);

        // Larger lastModified sorts first, so the array runs newest to oldest and the tail holds
        // the oldest files.
        Arrays.sort(matchedFilesCopy, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                long diff = lhs.lastModified() - rhs.lastModified();
                if (diff > 0) {
                    return -1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        // Example: a limit of 50 with 53 matches deletes indices 50 to 52, the three oldest, and
        // stores 3; the results of delete() are not checked.
        for (int i = ApmConfig.getMaxLocalCount(); i < matchedFilesCopy.length; i++) {
            matchedFilesCopy[i].delete();
        }

        localExceedCount = matchedFilesCopy.length - ApmConfig.getMaxLocalCount();
    }
}
