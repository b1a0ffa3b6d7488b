// Stand-in for the LMagex page engine: the template environment of one card.
package me.ele.android.lmagex.mist;

import com.lorrezo.android.mist.api.Env;

import me.ele.android.lmagex.model.CardModel;

public class LMagexMistEnv extends Env {
    private CardModel cardModel;

    public CardModel getCardModel() {
        return cardModel;
    }
}
