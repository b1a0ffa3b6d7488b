/*
 * Drives the quick-phrase panel of the chat screen: setup reads fixed phrases and a custom-phrase
 * limit from the launching Intent, builds a PhrasePanel and fills it, then asks the phrase
 * callback to download the user's server phrases. Until UISP reports that local phrases were
 * uploaded, phrases kept in PhraseStore are shown as well. Once the download answers, they are
 * sent to the server in one batch, and that batch reply rebuilds the shared PhraseDataMananger
 * list and sets the upload flag. Custom phrases from PhraseDataMananger are listed before the
 * fixed ones, and list changes reach the panel through posted runnables. Panel events go to the
 * send and edit listeners, and three methods report click and exposure events to EIMUTManager.
 */
package me.ele.im.uikit.phrase;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.material.EIMMaterialLoader;
import me.ele.im.base.phrase.EIMOperatePhraseCallback;
import me.ele.im.base.phrase.EIMPhraseResultCallBack;
import me.ele.im.base.phrase.Phrase;
import me.ele.im.base.phrase.requestbody.BasePhraseBody;
import me.ele.im.base.phrase.requestbody.BatchAddPhraseBody;
import me.ele.im.base.phrase.requestbody.QueryPhraseBody;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.limoo.utils.ClickUtils;
import me.ele.im.uikit.db.UISP;

public class PhrasePanelControllerEx implements IPhrasePanelController, PhrasePanel.Listener {

    /**
     * Hook read at the top of the methods below: when AndroidInstantRuntime.support accepts it for
     * the method's key, the call is handed to ipc$dispatch and the local body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private final OnSendPhraseListener listener;
    private OnEditPhraseListener editListener;
    private PhraseStore phraseStore;
    private PhrasePanel phrasePanel;
    /**
     * Limit on custom phrases, read from the Intent in setup with a default of 0 and passed to
     * PhraseStore, which trims the lists it returns to this size.
     */
    private int maxCount;
    /**
     * Set in setup before the download starts, and used by the download callback when it begins
     * the upload.
     */
    private Context mContext;
    /**
     * May be null; then no download or upload happens, and the panel keeps only what setup put
     * into it.
     */
    private EIMOperatePhraseCallback phraseCallback;
    /**
     * Null until setup runs; afterwards it holds the Intent's fixed phrases with id 0 and flag
     * false, whereas stored and server phrases use true, and it is appended after the custom
     * phrases in every list the panel shows.
     */
    private List<Phrase> fixedPhrases;

    public PhrasePanelControllerEx(OnSendPhraseListener listener, OnEditPhraseListener onEditPhraseListener, EIMOperatePhraseCallback eimOperatePhraseCallback) {
        this.listener = listener;
        this.editListener = onEditPhraseListener;
        this.phraseCallback = eimOperatePhraseCallback;
    }

    @Override
    public void setup(Context context, Intent intent, final EIMMaterialLoader eimMaterialLoader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "838404164")) {
            ipChange.ipc$dispatch("838404164", new Object[]{this, context, intent, eimMaterialLoader});
            return;
        }
        // Guards against a second setup: once the panel exists the call does nothing, so the
        // Intent is read only once per controller.
        if (phrasePanel != null) {
            return;
        }
        this.mContext = context;
        this.fixedPhrases = new ArrayList<>();
        // A missing extra leaves fixedPhrases empty rather than null, which keeps the later addAll
        // calls valid.
        final ArrayList<String> list = intent.getStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES");
        if (list != null) {
            for (String message : list) {
                fixedPhrases.add(new Phrase(0, message, false));
            }
        }

        // Without the extra the limit is 0, and PhraseStore then returns an empty list even when
        // phrases are stored.
        this.maxCount = intent.getIntExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", 0);
        this.phraseStore = new PhraseStore(context, maxCount);

        phrasePanel = new PhrasePanel(context);
        phrasePanel.setListener(this);
        List<Phrase> phraseList = new ArrayList<>();
        // While the local phrases are not yet uploaded, they are shown at once from PhraseStore,
        // all with id 0, and handed to the data manager so that later refreshes include them.
        if (!UISP.isUpLoad()) {
            List<Phrase> list1 = phraseStore.getZeroKey();
            phraseList.addAll(list1);
            PhraseDataMananger.INT().addData(list1);
        }

        // Fixed phrases go after the custom ones; for example, 2 stored and 3 fixed phrases give a
        // list of 5 with the 2 stored ones first.
        phraseList.addAll(fixedPhrases);
        phrasePanel.setPhrases(phraseList);
        // The reply arrives in loadResultCallBack, which may also start the local upload.
        if (phraseCallback != null) {
            QueryPhraseBody requestBody = QueryPhraseBody.createBody(context);
            phraseCallback.onDonwLoadPhrase(context, requestBody, loadResultCallBack);
        }
    }

    @Override
    public ArrayList<String> getFixPhrase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1793899537")) {
            return (ArrayList<String>) ipChange.ipc$dispatch("1793899537", new Object[]{this});
        }
        if (fixedPhrases == null)
            return null;
        ArrayList<String> list = new ArrayList<>();
        for (Phrase phrase : fixedPhrases) {
            list.add(phrase.message);
        }
        return list;
    }

    /**
     * Handles the download reply. A reply that doesn't parse stops here. A reply that parses but
     * lacks a non-empty userTextList array still triggers upLoadLocal, so the local store is
     * offered to the server even when the user has no server phrases.
     */
    private EIMPhraseResultCallBack loadResultCallBack = new EIMPhraseResultCallBack() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onSuccess(Object responseString) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1275826239")) {
                ipChange.ipc$dispatch("-1275826239", new Object[]{this, responseString});
                return;
            }

            JSONObject responseJson = BasePhraseBody.parseJSON(responseString);
            if (responseJson == null) {
                return;
            }
            if (!responseJson.containsKey("userTextList")) {
                upLoadLocal(mContext);
                return;
            }
            Object datas = responseJson.get("userTextList");
            if (datas == null || !(datas instanceof JSONArray)) {
                upLoadLocal(mContext);
                return;
            }
            JSONArray jsonArray = (JSONArray) datas;
            if (jsonArray == null || jsonArray.size() == 0) {
                upLoadLocal(mContext);
                return;
            }

            try {
                List<Phrase> list = new ArrayList<>();
                // Entries whose id parses as -1 or whose text is empty are skipped; for example,
                // three entries where one has empty text give two phrases. An element that is not
                // a JSONObject throws, and the catch then drops the whole reply, skipping both the
                // refresh and the upload.
                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                    final JSONObject jObj = (JSONObject) jsonArray.get(i);
                    long id = BasePhraseBody.parseLongFromJSON(jObj);
                    String msg = BasePhraseBody.parseStringFromJSON(jObj);
                    if (id == -1 || TextUtils.isEmpty(msg)) {
                        continue;
                    }
                    Phrase phrase = new Phrase(id, msg, true);
                    list.add(phrase);
                }
                // Handed to the data manager with addData, next to anything setup put there; the
                // refresh then rebuilds the panel from the manager's contents.
                PhraseDataMananger.INT().addData(list);

                refreshList();
                // The upload starts after the refresh is posted, so server phrases reach the panel
                // before any batch reply arrives.
                upLoadLocal(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-883364439")) {
                ipChange.ipc$dispatch("-883364439", new Object[]{this, errorCode, errorMsg});
                return;
            }

        }
    };

    /**
     * Sends locally stored phrases only while UISP reports no upload yet; it does nothing without
     * a callback, or when PhraseStore yields no non-empty messages.
     */
    private void upLoadLocal(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1659321463")) {
            ipChange.ipc$dispatch("1659321463", new Object[]{this, context});
            return;
        }
        if (phraseCallback == null)
            return;

        if (!UISP.isUpLoad()) {
            List<String> list = getLocalPhrase();
            if (list == null || list.size() == 0)
                return;

            batchAddPhrase(context, list);
        }
    }

    /**
     * Sends the messages as one batch. On a reply with a non-empty contents array, the parsed
     * phrases are passed to resetData, the panel is refreshed and the upload flag is set, so later
     * setups neither show nor resend the local store.
     */
    private void batchAddPhrase(Context context, List<String> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "981274506")) {
            ipChange.ipc$dispatch("981274506", new Object[]{this, context, list});
            return;
        }

        if (list == null || list.size() == 0)
            return;
        if (phraseCallback == null)
            return;

        BatchAddPhraseBody body = BatchAddPhraseBody.createBody(context, list);
        phraseCallback.onBatchAddPhrase(context, body, new EIMPhraseResultCallBack() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSuccess(Object responseString) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "907850688")) {
                    ipChange.ipc$dispatch("907850688", new Object[]{this, responseString});
                    return;
                }

                JSONObject responseJson = BasePhraseBody.parseJSON(responseString);
                if (responseJson == null) {
                    return;
                }
                // Replies without a usable contents array leave the flag unset, so the upload is
                // tried again after the next download.
                if (!responseJson.containsKey("contents")) {
                    return;
                }
                Object datas = responseJson.get("contents");
                if (datas == null || !(datas instanceof JSONArray)) {
                    return;
                }
                JSONArray jsonArray = (JSONArray) datas;
                if (jsonArray == null || jsonArray.size() == 0) {
                    return;
                }
                try {
                    List<Phrase> list = new ArrayList<>();
                    for (int i = 0, len = jsonArray.size(); i < len; i++) {
                        final JSONObject jObj = (JSONObject) jsonArray.get(i);
                        long id = BasePhraseBody.parseLongFromJSON(jObj);
                        String msg = BasePhraseBody.parseStringFromJSON(jObj);
                        // Uses the same skip rule as the download: an id of -1 or empty text drops
                        // the entry.
                        if (id == -1 || TextUtils.isEmpty(msg)) {
                            continue;
                        }
                        Phrase phrase = new Phrase(id, msg, true);
                        list.add(phrase);
                    }
                    PhraseDataMananger.INT().resetData(list);
                    refreshList();
                    // The flag is set only after the list is rebuilt; an exception while parsing
                    // leaves it unset.
                    UISP.setUpLoadPhrase(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1234164376")) {
                    ipChange.ipc$dispatch("-1234164376", new Object[]{this, errorCode, errorMsg});
                    return;
                }
            }
        });
    }

    /**
     * Rebuilds the panel list inside a runnable posted to the panel, from the data manager's
     * phrases followed by the fixed ones; before setup there is no panel and nothing happens.
     */
    private void refreshList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "425767362")) {
            ipChange.ipc$dispatch("425767362", new Object[]{this});
            return;
        }
        if (phrasePanel == null)
            return;
        phrasePanel.post(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1494919585")) {
                    ipChange.ipc$dispatch("-1494919585", new Object[]{this});
                    return;
                }

                List<Phrase> phraseList = new ArrayList<>();

                phraseList.addAll(PhraseDataMananger.INT().get());
                phraseList.addAll(fixedPhrases);
                // The combined list goes through cloneList before it reaches the panel, and
                // showFirstLine runs after every rebuild.
                phrasePanel.setPhrases(PhraseDataMananger.cloneList(phraseList));
                phrasePanel.showFirstLine();
            }
        });
    }

    /**
     * Returns the stored messages, at most maxCount of them, after dropping null phrases and empty
     * text. For example, with maxCount 3 and one empty message among the first three, 2 messages
     * come back. The result is empty, never null, when nothing is stored.
     */
    private List<String> getLocalPhrase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "600666374")) {
            return (List<String>) ipChange.ipc$dispatch("600666374", new Object[]{this});
        }
        List<Phrase> list = phraseStore.get();
        List<String> msgLsit = new ArrayList<>();
        if (list == null || list.size() == 0)
            return msgLsit;
        for (Phrase phrase : list) {
            if (phrase == null || TextUtils.isEmpty(phrase.message))
                continue;
            msgLsit.add(phrase.message);
        }
        return msgLsit;
    }

    @Override
    public void refreshPhrase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-602600697")) {
            ipChange.ipc$dispatch("-602600697", new Object[]{this});
            return;
        }
        phrasePanel.post(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "992593248")) {
                    ipChange.ipc$dispatch("992593248", new Object[]{this});
                    return;
                }

                List<Phrase> phraseList = new ArrayList<>();

                phraseList.addAll(PhraseDataMananger.INT().get());
                phraseList.addAll(fixedPhrases);
                phrasePanel.setPhrases(PhraseDataMananger.cloneList(phraseList));
                phrasePanel.showFirstLine();
            }
        });
    }

    @Override
    public void attach(FrameLayout parent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2018908979")) {
            ipChange.ipc$dispatch("-2018908979", new Object[]{this, parent});
            return;
        }
        if (phrasePanel != null) {
            phrasePanel.attachToParent(parent);
        }
    }

    public void detach() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-433659844")) {
            ipChange.ipc$dispatch("-433659844", new Object[]{this});
            return;
        }
        if (phrasePanel != null) {
            phrasePanel.detachFromParent();
        }
    }

    @Override
    public void onPhraseClick(String text, int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2122034318")) {
            ipChange.ipc$dispatch("2122034318", new Object[]{this, text, index});
            return;
        }
        if (ClickUtils.isAllowClick()) {
            listener.onSendPhrase(text, index);
        } else {
            EIMLogUtil.i("limoo", "[onPhraseClick] too quickly");
        }
    }

    @Override
    public void onPhraseDeleted(Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-593678283")) {
            ipChange.ipc$dispatch("-593678283", new Object[]{this, phrase});
            return;
        }
    }

    @Override
    public void onPhraseUpdated(Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-277832749")) {
            ipChange.ipc$dispatch("-277832749", new Object[]{this, phrase});
            return;
        }
    }

    @Override
    public void onEditPhraseClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1663386165")) {
            ipChange.ipc$dispatch("1663386165", new Object[]{this});
            return;
        }
        if (editListener != null) {
            editListener.onEditPhrase();
        }
    }

    /**
     * Needs the panel that setup creates.
     */
    public void requestLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "833591234")) {
            ipChange.ipc$dispatch("833591234", new Object[]{this});
            return;
        }
        phrasePanel.requestLayout();
    }

    @Override
    public void UTClickEditPhrases() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1765542600")) {
            ipChange.ipc$dispatch("1765542600", new Object[]{this});
            return;
        }

        Map<String, String> dataMap = EIMUTManager.getCurCidDataMap();

        EIMUTManager.getInstance().trackClickEvent(phrasePanel, "IM", "Click_IM_Edit_Phrase", String.format("%s.%s.%s", "bx24059", "cx81731", "dx76611"), dataMap);

    }

    @Override
    public void UTExposureEditPhrases() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-393980943")) {
            ipChange.ipc$dispatch("-393980943", new Object[]{this});
            return;
        }
        Map<String, String> dataMap = EIMUTManager.getCurCidDataMap();

        EIMUTManager.getInstance().trackExposureView(phrasePanel, "IM", "Exposure_IM_Edit_Phrase", String.format("%s.%s.%s", "bx24059", "cx94131", "1"), dataMap);
    }

    @Override
    public void UTExposurePhrases() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "911434823")) {
            ipChange.ipc$dispatch("911434823", new Object[]{this});
            return;
        }
        Map<String, String> dataMap = EIMUTManager.getCurCidDataMap();

        EIMUTManager.getInstance().trackExposureView(phrasePanel, "IM", "Exposure_IM_Phrase", String.format("%s.%s.%s", "bx24059", "cx81731", "dx76435"), dataMap);
    }

}
