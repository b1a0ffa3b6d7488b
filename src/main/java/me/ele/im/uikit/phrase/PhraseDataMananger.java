/*
 * Keeps one shared list of phrases and lets callers read, add, delete or update its entries.
 * Entries are found by their message text through one linear search that returns the first match.
 * Readers get a read-only view of the live list, so later changes show through it.
 */
package me.ele.im.uikit.phrase;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.phrase.Phrase;

public class PhraseDataMananger {

    /**
     * A copy-on-write list, so each write replaces the backing array and a loop over get() keeps
     * iterating its own snapshot.
     */
    private final CopyOnWriteArrayList<Phrase> mPhrases = new CopyOnWriteArrayList<>();

    //不可修改的数据
    private final List<Phrase> unmodifiablePhrases = Collections.unmodifiableList(mPhrases);

    public static List<Phrase> cloneList(List<Phrase> phrases) {
        List<Phrase> clonePhrases = new ArrayList<>();
        if (phrases == null || phrases.size() == 0) {
            return clonePhrases;
        }

        for (Phrase phrase : phrases) {
            clonePhrases.add(new Phrase(phrase));
        }

        return clonePhrases;
    }

    /**
     * The holder class creates the instance on the first call and the JVM runs that initialization
     * once.
     */
    public static PhraseDataMananger INT() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        private static final PhraseDataMananger INSTANCE = new PhraseDataMananger();
    }

    /**
     * 清空短语数据
     */
    public void clear() {
        mPhrases.clear();
    }

    public List<Phrase> get() {
        return unmodifiablePhrases;
    }

    public void deleData(Phrase group) {
        int index = getIndex(group);
        if (index == -1) {
            return;
        }
        mPhrases.remove(index);
    }

    /**
     * Returns -1 for a null group, an empty message or an empty list. Null entries and entries
     * with empty messages are skipped. For example, with messages ["hi", "ok"], a group with "ok"
     * gives 1.
     */
    private int getIndex(Phrase group) {
        if (mPhrases == null || mPhrases.size() == 0 || group == null || TextUtils.isEmpty(group.message)) {
            return -1;
        }
        int size = mPhrases.size();
        Phrase temp;
        for (int i = 0; i < size; i++) {
            if (mPhrases.get(i) == null) {
                continue;
            }
            temp = mPhrases.get(i);
            if (TextUtils.isEmpty(temp.message)) {
                continue;
            }
            if (temp.message.equals(group.message)) {
                return i;
            }
        }
        return -1;
    }

    public void updateData(Phrase old, Phrase phrase) {
        int index = getIndex(old);
        if (index == -1) {
            return;
        }
        // Calls set on the stored object instead of replacing it in the list.
        mPhrases.get(index).set(phrase);
    }

    public void addDataAtFirst(Phrase phrase) {
        mPhrases.add(0, phrase);
    }

    public void resetData(List<Phrase> phrases) {

        for (Phrase phrase : phrases) {
            int index = getIndex(phrase);
            if (index == -1) {
                continue;
            }
            // Only the id is copied; the message matched already.
            mPhrases.get(index).id = phrase.id;//id需要更新
        }
    }

    public void addData(List<Phrase> phrases) {
        if (phrases == null || phrases.size() == 0) {
            return;
        }
        mPhrases.addAll(phrases);
    }
}
