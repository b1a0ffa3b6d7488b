package me.ele.im.uikit.phrase;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import me.ele.im.base.material.EIMMaterialLoader;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IPhrasePanelController {
    void setup(Context arg0, Intent arg1, EIMMaterialLoader arg2);

    void attach(FrameLayout arg0);

    void UTExposurePhrases();

    void refreshPhrase();

    void UTClickEditPhrases();

    void UTExposureEditPhrases();

    Object getFixPhrase();
}
