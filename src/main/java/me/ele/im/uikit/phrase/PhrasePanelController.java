/*
 * Drives the quick-phrase panel. setup builds a PhraseStore sized by the intent's custom-phrase
 * count and a PhrasePanel that reports back to this controller. It then fills fixedPhrases from a
 * material request or from the intent's string list. updateData is the one place the panel's list
 * is rebuilt, with stored custom phrases before the fixed ones; it runs after loading, after each
 * edit or delete, and on refreshPhrase. Taps pass a click throttle before reaching the send
 * listener, and the UT methods report exposure and click events against the panel view.
 */
package me.ele.im.uikit.phrase;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.material.EIMMaterialCallBack;
import me.ele.im.base.material.EIMMaterialLoader;
import me.ele.im.base.material.MaterialData;
import me.ele.im.base.material.RequestMaterialBody;
import me.ele.im.base.phrase.Phrase;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.utils.ClickUtils;

public class PhrasePanelController implements IPhrasePanelController, PhrasePanel.Listener {

    /**
     * When AndroidInstantRuntime reports support for a method's key, the methods that check this
     * field hand their arguments to it and return without running their own body.
     */
    private static transient IpChange $ipChange;
    private final OnSendPhraseListener listener;
    private PhrasePanel phrasePanel;
    private PhraseStore phraseStore;
    /**
     * Starts empty and is replaced as a whole by setup or the load callbacks; every list the shown
     * code assigns here is non-null.
     */
    private List<Phrase> fixedPhrases = new ArrayList<>();
    /**
     * Read from the intent in setup, 0 when the extra is missing, and passed to PhraseStore.
     */
    private int maxCount;
    /**
     * May be null; onEditPhraseClick checks it, while listener is used without a check.
     */
    private OnEditPhraseListener editListener;

    public PhrasePanelController(OnSendPhraseListener listener, OnEditPhraseListener editListener) {
        this.listener = listener;
        this.editListener = editListener;
    }

    @Override
    public void setup(final Context context, final Intent phraseHolderData, EIMMaterialLoader materialLoader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1904612913")) {
            ipChange.ipc$dispatch("1904612913", new Object[]{this, context, phraseHolderData, materialLoader});
            return;
        }
        // A second setup call returns here, so the store, panel and phrases from the first intent
        // are kept and later intents are ignored.
        if (phrasePanel != null) {
            return;
        }
        maxCount = phraseHolderData.getIntExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", 0);
        phraseStore = new PhraseStore(context, maxCount);
        phrasePanel = new PhrasePanel(context);
        phrasePanel.setListener(this);

        String conversationId = phraseHolderData.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        // The network path needs both the remote switch and a loader; otherwise the intent's list
        // is used at once.
        if (isUsedNetData() && materialLoader != null) {

            String industryType = phraseHolderData.getStringExtra("me.ele.im.extra.INDUSTRY_TYPE");
            String scene = phraseHolderData.getStringExtra("me.ele.im.extra.SCENE");
            RequestMaterialBody materialBody = RequestMaterialBody.createBody(context, "USEFUL_TEXT", industryType, scene, conversationId);
            // The result arrives through the callback; on this path updateData has not run before
            // the callback does, so the panel has no phrases until then.
            materialLoader.load("mtop.alsc.impaas.queryMaterialListWithRule", materialBody, new EIMMaterialCallBack() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(List<JSONObject> list) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "148383106")) {
                        ipChange.ipc$dispatch("148383106", new Object[]{this, list});
                        return;
                    }
                    // If the server items all fail the filter in parseDataFromJSON, the result is
                    // empty and the intent's list is used instead. For example, two items with
                    // neither passing isPhrase give an empty list, so the intent's list is used.
                    fixedPhrases = parseDataFromJSON(list);
                    if (fixedPhrases == null || fixedPhrases.size() == 0) {
                        fixedPhrases = getLocalData(phraseHolderData);
                    }
                    updateData();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1159287061")) {
                        ipChange.ipc$dispatch("1159287061", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    // Any failure falls back to the intent's list; the error code and message are
                    // not used.
                    fixedPhrases = getLocalData(phraseHolderData);
                    updateData();
                }
            });
        } else {
            fixedPhrases = getLocalData(phraseHolderData);
            updateData();
        }
    }

    @Override
    public ArrayList<String> getFixPhrase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "628937860")) {
            return (ArrayList) ipChange.ipc$dispatch("628937860", new Object[]{this});
        } else if (fixedPhrases == null) {
            return null;
        } else {
            ArrayList<String> list = new ArrayList<>();
            for (Phrase phrase : fixedPhrases) {
                list.add(phrase.message);
            }
            return list;
        }
    }

    /**
     * Each object is serialized back to a string for MaterialData.parse. It is kept only when
     * parsing succeeds, its data is non-empty and isPhrase holds, so server order is preserved
     * among the kept items. Each kept phrase gets id 0 and a false flag.
     */
    private List<Phrase> parseDataFromJSON(List<JSONObject> dataList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "739630653")) {
            return (List) ipChange.ipc$dispatch("739630653", new Object[]{this, dataList});
        }
        List<Phrase> phrases = new ArrayList<>();
        if (dataList == null || dataList.size() == 0) {
            return phrases;
        }
        MaterialData materialData;
        for (JSONObject data : dataList) {
            if (data != null) {
                materialData = MaterialData.parse(data.toJSONString());
                if (materialData != null && !TextUtils.isEmpty(materialData.data) && materialData.isPhrase()) {
                    phrases.add(new Phrase(0, materialData.data, false));
                }
            }
        }

        return phrases;
    }

    /**
     * Strings are copied without filtering, so a null or empty entry becomes a phrase with that
     * message; a null or empty input gives an empty list.
     */
    private List<Phrase> parseDataFromList(List<String> phrasesStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1010280595")) {
            return (List) ipChange.ipc$dispatch("1010280595", new Object[]{this, phrasesStr});
        }
        List<Phrase> phrases = new ArrayList<>();
        if (phrasesStr != null && phrasesStr.size() > 0) {
            for (String data : phrasesStr) {
                phrases.add(new Phrase(0, data, false));
            }
        }
        return phrases;
    }

    /**
     * A null intent or a missing FIXED_PHRASES extra both end in an empty list, never null.
     */
    private List<Phrase> getLocalData(Intent phraseHolderData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-61329977")) {
            return (List) ipChange.ipc$dispatch("-61329977", new Object[]{this, phraseHolderData});
        } else if (phraseHolderData == null) {
            return new ArrayList<>();
        } else {
            List<String> localData = phraseHolderData.getStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES");
            return parseDataFromList(localData);
        }
    }

    /**
     * Skips null phrases and empty messages. For example, fixed messages "a", "" and "b" give
     * ["a", "b"].
     */
    public ArrayList<String> getFixedPhrase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1375038661")) {
            return (ArrayList) ipChange.ipc$dispatch("1375038661", new Object[]{this});
        } else if (fixedPhrases == null || fixedPhrases.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<String> result = new ArrayList<>();
            for (Phrase phrase : fixedPhrases) {
                if (phrase == null || TextUtils.isEmpty(phrase.message)) {
                    continue;
                }
                result.add(phrase.message);
            }
            return result;
        }
    }

    /**
     * Reads the switch at each call, so the choice is made when setup runs.
     */
    private boolean isUsedNetData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1108278924")) {
            return ((Boolean) ipChange.ipc$dispatch("1108278924", new Object[]{this})).booleanValue();
        }
        return LimooSwitchManager.getInstance().getSwitchValue("fix_phrase_switch");
    }

    /**
     * Only rebuilds the list from the current store and fixed phrases; it does not reload from the
     * server or the intent.
     */
    @Override
    public void refreshPhrase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1500150132")) {
            ipChange.ipc$dispatch("1500150132", new Object[]{this});
            return;
        }
        updateData();
    }

    @Override
    public void attach(FrameLayout parent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-560616320")) {
            ipChange.ipc$dispatch("-560616320", new Object[]{this, parent});
            return;
        }
        // Calls before setup are ignored because the panel does not exist yet.
        if (phrasePanel != null) {
            phrasePanel.attachToParent(parent);
        }
    }

    public void detach() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2101289583")) {
            ipChange.ipc$dispatch("2101289583", new Object[]{this});
            return;
        }
        if (phrasePanel != null) {
            phrasePanel.detachFromParent();
        }
    }

    /**
     * Builds a fresh list each time, custom phrases first. For example, 2 stored phrases and 3
     * fixed ones give 5 entries, where positions 0 and 1 are custom. phraseStore is used without a
     * check, so setup must have run.
     */
    private void updateData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1400757103")) {
            ipChange.ipc$dispatch("1400757103", new Object[]{this});
            return;
        }
        List<Phrase> list = new ArrayList<>();
        list.addAll(phraseStore.get());
        list.addAll(fixedPhrases);
        phrasePanel.setPhrases(list);
    }

    @Override
    public void onPhraseClick(String phrase, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "957072641")) {
            ipChange.ipc$dispatch("957072641", new Object[]{this, phrase, Integer.valueOf(position)});
            return;
        }
        // Rapid repeat taps are dropped and only logged, so the send listener sees at most the
        // taps the throttle allows.
        if (ClickUtils.isAllowClick()) {
            // The position is the index in the combined list from updateData, where custom phrases
            // come first.
            listener.onSendPhrase(phrase, position);
        } else {
            EIMLogUtil.i("limoo", "[onPhraseClick] too quickly");
        }
    }

    @Override
    public void onPhraseUpdated(Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "543757888")) {
            ipChange.ipc$dispatch("543757888", new Object[]{this, phrase});
            return;
        }
        // The store applies the change first, then the whole list is rebuilt so the panel shows
        // it.
        phraseStore.update(phrase);
        updateData();
    }

    @Override
    public void onPhraseDeleted(Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "227912354")) {
            ipChange.ipc$dispatch("227912354", new Object[]{this, phrase});
            return;
        }
        // Same order as updates: remove from the store, then rebuild, so the deleted phrase leaves
        // the panel at once.
        phraseStore.delete(phrase);
        updateData();
    }

    @Override
    public void onEditPhraseClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1108587042")) {
            ipChange.ipc$dispatch("1108587042", new Object[]{this});
            return;
        }
        if (editListener != null) {
            editListener.onEditPhrase();
        }
    }

    public void requestLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1358625233")) {
            ipChange.ipc$dispatch("-1358625233", new Object[]{this});
            return;
        }
        // Not null-checked, so calling this before setup throws.
        phrasePanel.requestLayout();
    }

    @Override
    public void UTExposurePhrases() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "356635700")) {
            ipChange.ipc$dispatch("356635700", new Object[]{this});
            return;
        }
        // Tracking parameters come from the current conversation's data map, and the panel view is
        // the tracked view; if setup has not run this is null.
        Map<String, String> utParams = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(phrasePanel, "IM", "Exposure_IM_Phrase", String.format("%s.%s.%s", "bx24059", "cx81731", "dx76435"), utParams);
    }

    @Override
    public void UTClickEditPhrases() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1746638971")) {
            ipChange.ipc$dispatch("1746638971", new Object[]{this});
            return;
        }
        Map<String, String> utParams = EIMUTManager.getCurCidDataMap();
        // Same parameter source as the exposure events, but recorded as a click.
        EIMUTManager.getInstance().trackClickEvent(phrasePanel, "IM", "Click_IM_Edit_Phrase", String.format("%s.%s.%s", "bx24059", "cx81731", "dx76611"), utParams);
    }

    @Override
    public void UTExposureEditPhrases() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-911276706")) {
            ipChange.ipc$dispatch("-911276706", new Object[]{this});
            return;
        }
        Map<String, String> utParams = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(phrasePanel, "IM", "Exposure_IM_Edit_Phrase", String.format("%s.%s.%s", "bx24059", "cx94131", "1"), utParams);
    }
}
