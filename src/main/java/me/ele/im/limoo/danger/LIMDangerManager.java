/*
 * Holds an ordered list of danger-word groups and maps a piece of text to the prompt of the first
 * group with a word that occurs in it. Groups are appended with addDangerWord and removed with
 * clear, and getPrompt scans them in insertion order. getInstance hands out one shared instance
 * through the Holder class, but the public constructor still allows separate instances with their
 * own lists.
 */
package me.ele.im.limoo.danger;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class LIMDangerManager {
    private static transient IpChange $ipChange;

    public static LIMDangerManager getInstance() {
        IpChange $ipChange = LIMDangerManager.$ipChange;
        // When the instant runtime reports support for this key, the call goes to $ipChange and
        // its result is returned in place of the body below.
        if (AndroidInstantRuntime.support($ipChange, "927306795")) {
            return (LIMDangerManager) $ipChange.ipc$dispatch("927306795", new Object[0]);
        } else {
            return Holder.INSTANCE;
        }
    }

    /**
     * Order matters here: getPrompt returns the prompt of the first group that matches, so groups
     * added earlier take priority.
     */
    private List<DangerWordGroup> mlist;

    /**
     * INSTANCE is created when Holder is first touched, which is the first getInstance call; class
     * initialization makes that creation happen once across threads.
     */
    public static class Holder {
        private static final LIMDangerManager INSTANCE = new LIMDangerManager();
    }

    public LIMDangerManager() {
        mlist = new ArrayList<>();
    }


    public void clear() {
        IpChange $ipChange = LIMDangerManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-147717636")) {
            $ipChange.ipc$dispatch("-147717636", new Object[]{this});
            return;
        }

        mlist.clear();
    }

    public void addDangerWord(DangerWordGroup dangerWordGroup) {
        IpChange $ipChange = LIMDangerManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2013419330")) {
            $ipChange.ipc$dispatch("2013419330", new Object[]{this, dangerWordGroup});
            return;
        }

        mlist.add(dangerWordGroup);
    }


    public String getPrompt(String originContent) {

        IpChange $ipChange = LIMDangerManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "869950183")) {
            return (String) $ipChange.ipc$dispatch("869950183", new Object[]{this, originContent});
        }

        // Empty or null content gives "", not null.
        if (TextUtils.isEmpty(originContent)) {
            return "";
        }
        if (mlist == null || mlist.size() == 0) {
            return "";
        }
        // Stays null when no group matches, so callers get null in that case rather than "".
        String prompt = null;
        for (DangerWordGroup dangerWordGroup : mlist) {
            if (dangerWordGroup != null && dangerWordGroup.words != null && dangerWordGroup.words.size() != 0) {
                for (String word : dangerWordGroup.words) {
                    if (TextUtils.isEmpty(word)) {
                        continue;
                    }
                    // Plain case-sensitive substring test: with the word "abc", "xabcx" matches
                    // but "ABC" does not.
                    if (originContent.contains(word)) {
                        prompt = dangerWordGroup.Prompt;
                        break;
                    }
                }
                // A matching group whose Prompt is empty does not end the scan, so later groups
                // are still tried.
                if (!TextUtils.isEmpty(prompt)) {
                    return prompt;
                }
            }
        }
        return prompt;

    }
}
