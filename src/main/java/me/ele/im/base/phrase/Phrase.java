/*
 * Holds one saved text phrase: its id, its text and whether it may be edited. The copy constructor
 * copies all three fields, while set copies only id and message and keeps this object's own
 * editable flag.
 */
package me.ele.im.base.phrase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Phrase {

    private static transient IpChange $ipChange;
    public String message;
    public boolean editable;
    public long id;

    public Phrase(Phrase phrase) {
        this.id = phrase.id;
        this.message = phrase.message;
        this.editable = phrase.editable;
    }

    public Phrase(long id, String message, boolean editable) {
        this.id = id;
        this.message = message;
        this.editable = editable;
    }

    public void set(Phrase phrase) {
        if (AndroidInstantRuntime.support($ipChange, "-657189484")) {
            $ipChange.ipc$dispatch("-657189484", new Object[]{this, phrase});
            return;
        }
        this.id = phrase.id;
        this.message = phrase.message;
    }
}
