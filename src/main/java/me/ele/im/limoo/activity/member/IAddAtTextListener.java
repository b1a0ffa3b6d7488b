package me.ele.im.limoo.activity.member;

import java.util.List;
import me.ele.im.uikit.text.TextAtModel;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IAddAtTextListener {
    void onAddAtText(List<TextAtModel> atModels, boolean deleteFlag);
}
