package me.ele.im.uikit.phrase;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import me.ele.im.base.material.EIMMaterialLoader;

import java.util.ArrayList;

/**
 * The common-phrases panel under the chat input: loads the phrases, shows them and reports exposure and clicks.
 */
public interface IPhrasePanelController {
    void setup(Context context, Intent phraseHolderData, EIMMaterialLoader materialLoader);

    void attach(FrameLayout parent);

    void UTExposurePhrases();

    void refreshPhrase();

    void UTClickEditPhrases();

    void UTExposureEditPhrases();

    ArrayList<String> getFixPhrase();
}
