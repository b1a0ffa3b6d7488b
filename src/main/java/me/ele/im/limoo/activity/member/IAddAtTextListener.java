package me.ele.im.limoo.activity.member;

import java.util.List;
import me.ele.im.uikit.text.TextAtModel;


/**
 * Told of add at text events.
 */
public interface IAddAtTextListener {
    void onAddAtText(List<TextAtModel> atModels, boolean deleteFlag);
}
