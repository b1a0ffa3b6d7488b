/*
 * Keeps custom phrases in a private SharedPreferences file as one JSON object, whose keys are
 * phrase ids in decimal text and whose values are messages. Every operation first rebuilds that
 * object through getInternal, which falls back to an empty object, so a missing or unreadable
 * entry reads as no phrases. update and delete write the whole object back with apply. get and
 * getZeroKey read phrases in key order and trim to maxCount, and differ only in the ids they give.
 */
package me.ele.im.uikit.phrase;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.ele.im.base.phrase.Phrase;

import org.json.JSONObject;

/**
 * Stores phrases.
 */
public class PhraseStore {

    // (Phrase.id -> Phrase.message)
    private static final String KEY_PHRASES = "phrases";
    /**
     * Private preferences file. All phrases live in one JSON string
     * under KEY_PHRASES.
     */
    private static final String NAME = "me.ele.im.phrases";

    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's key, the call is handed
     * to ipc$dispatch and the local body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private final SharedPreferences store;
    /**
     * Upper bound on how many phrases get and getZeroKey return; only reads are trimmed, and
     * writes are not limited.
     */
    private final int maxCount;

    public PhraseStore(Context context, int maxCount) {
        store = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        this.maxCount = maxCount;
    }

    /**
     * Inserts or overwrites the entry under the phrase's id, so an existing id gets its message
     * replaced; on an exception the trace is printed and nothing is written.
     */
    public void update(Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2046415981")) {
            ipChange.ipc$dispatch("-2046415981", new Object[]{this, phrase});
            return;
        }
        try {
            JSONObject internal = getInternal();
            internal.put(String.valueOf(phrase.id), phrase.message);
            store.edit().putString(KEY_PHRASES, internal.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes back only when the id exists, so deleting an unknown id leaves the stored string
     * unchanged.
     */
    public void delete(Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1822720753")) {
            ipChange.ipc$dispatch("1822720753", new Object[]{this, phrase});
            return;
        }
        JSONObject internal = getInternal();
        String id = String.valueOf(phrase.id);
        if (internal.has(id)) {
            internal.remove(id);
            store.edit().putString(KEY_PHRASES, internal.toString()).apply();
        }
    }

    public List<Phrase> get() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-825536460")) {
            return (List<Phrase>) ipChange.ipc$dispatch("-825536460", new Object[]{this});
        }
        List<Phrase> phrases = new ArrayList<>();
        JSONObject internal = getInternal();
        Iterator<String> keys = internal.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                // A key that Long.parseLong rejects is skipped by the catch; for example, keys "5"
                // and "x" give one phrase, with id 5.
                phrases.add(new Phrase(Long.parseLong(key), internal.getString(key), true));
            } catch (Exception ignored) {
            }
        }
        // With maxCount 2 and three parsed phrases, subList keeps the first two in the order
        // keys() yielded them; a maxCount of 0 gives an empty list.
        if (phrases.size() > maxCount) {
            phrases = phrases.subList(0, maxCount);
        }
        return phrases;
    }

    /**
     * Same read as get, but every phrase gets id 0 whatever its key, so non-numeric keys are kept
     * here although get skips them.
     */
    public List<Phrase> getZeroKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "778540199")) {
            return (List<Phrase>) ipChange.ipc$dispatch("778540199", new Object[]{this});
        }
        List<Phrase> phrases = new ArrayList<>();
        JSONObject internal = getInternal();
        Iterator<String> keys = internal.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                phrases.add(new Phrase(0, internal.getString(key), true));
            } catch (Exception ignored) {
            }
        }
        if (phrases.size() > maxCount) {
            phrases = phrases.subList(0, maxCount);
        }
        return phrases;
    }

    /**
     * Any exception from reading or parsing gives a fresh empty object, so callers never receive
     * null.
     */
    private JSONObject getInternal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1827696036")) {
            return (JSONObject) ipChange.ipc$dispatch("1827696036", new Object[]{this});
        }
        try {
            String json = store.getString(KEY_PHRASES, null);
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
