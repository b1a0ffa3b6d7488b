/*
 * Shows the user's saved chat phrases in a list and lets them add, edit and delete them through a
 * pluggable request callback. onCreate builds the list from the phrase store plus fixed phrases
 * passed in the Intent, then loads a callback class named in the Intent. Each add, update or
 * delete shows the progress bar and sends a request body through that callback. On a successful
 * result the callback updates the shared PhraseDataMananger store, then refreshData rebuilds the
 * adapter's list on the UI thread. The back key, the back button and the complete button all close
 * the screen with RESULT_OK.
 */
package me.ele.im.uikit.phrase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.phrase.EIMOperatePhraseCallback;
import me.ele.im.base.phrase.EIMPhraseResultCallBack;
import me.ele.im.base.phrase.Phrase;
import me.ele.im.base.phrase.requestbody.AddPhraseBody;
import me.ele.im.base.phrase.requestbody.BasePhraseBody;
import me.ele.im.base.phrase.requestbody.DeletePhraseBody;
import me.ele.im.base.phrase.requestbody.UpdatePhraseBody;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.UI;

/**
 * Screen that hosts the phrase list; the adapter below is an inner class so its menu handlers can
 * call this activity's dialog and delete methods.
 */
public class EditPhraseActivityEx extends AppCompatActivity implements View.OnClickListener {

    /**
     * Checked at the start of every method: when the runtime reports a replacement for that
     * method's id, the call is handed to it and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; the three
     * values must stay distinct.
     */
    private static final int TYPE_PHRASE = 0;
    private static final int TYPE_PHRASE_EDITABLE = 1;
    private static final int TYPE_PHRASE_ADD = 2;

    private PhrasesAdapter mPhrasesAdapter;
    private ProgressBar mProgressBar;
    protected EIMClassLoader classLoader;
    protected EIMOperatePhraseCallback loadPhraseCallback;
    /**
     * Read-only phrases built from the Intent extra in onCreate and appended after the stored
     * phrases on every rebuild, so they always sit at the end of the list.
     */
    private List<Phrase> fixedPhrases = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        // Same dispatch check as every method here; if it is taken, nothing in onCreate below
        // runs, including super.onCreate.
        if (AndroidInstantRuntime.support(ipChange, "1822783797")) {
            ipChange.ipc$dispatch("1822783797", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_edit_phrase);

        RecyclerView listView = (RecyclerView) findViewById(R.id.phrases_list);
        mProgressBar = (ProgressBar) findViewById(R.id.loading_view);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Each fixed phrase gets id 0 and editable false, which getItemViewType maps to the plain,
        // non-editable row type.
        ArrayList<String> fixedPhrasesList = getIntent().getStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES");
        if (fixedPhrasesList != null) {
            for (String item : fixedPhrasesList) {
                Phrase phrase = new Phrase(0, item, false);
                fixedPhrases.add(phrase);
            }
        }

        Bundle customData = getIntent().getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        // The class loader must be set up first because the callback class named in the Intent is
        // loaded through it.
        classLoader = setupClassLoader(getIntent());
        // May be null if the callback class could not be loaded; onAddPhrase, onUpdatePhrase and
        // onDelPhrase each check for that and show their failure message instead of sending a
        // request.
        loadPhraseCallback = setupLoadPhraseCallback(getIntent(), customData, classLoader);

        List<Phrase> phraseList = getAllPhrases();
        mPhrasesAdapter = new PhrasesAdapter();
        mPhrasesAdapter.setData(phraseList);
        listView.setAdapter(mPhrasesAdapter);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_left_back).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
    }

    /**
     * Instantiates the loader class named in the CLASS_LOADER extra. Any failure, including a
     * missing extra, because Class.forName throws on a null name, falls back to a loader that
     * resolves names with Class.forName and ignores the extras Bundle.
     */
    private EIMClassLoader setupClassLoader(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1461137770")) {
            return (EIMClassLoader) ipChange.ipc$dispatch("1461137770", new Object[]{this, intent});
        }
        String classLoaderName = intent.getStringExtra("me.ele.im.extra.CLASS_LOADER");
        EIMClassLoader classLoader = null;
        try {
            classLoader = (EIMClassLoader) Class.forName(classLoaderName).newInstance();
        } catch (Exception e) {
            classLoader = new EIMClassLoader() {

                private static transient IpChange $ipChange;

                @Override
                public Class<?> loadClass(Bundle extras, String name) throws Exception {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1631207584")) {
                        return (Class<?>) ipChange.ipc$dispatch("1631207584", new Object[]{this, extras, name});
                    }
                    // An empty or null name yields null instead of throwing, so the caller's
                    // newInstance on it throws and is caught there.
                    if (!TextUtils.isEmpty(name)) {
                        return Class.forName(name);
                    }
                    return null;
                }
            };
        }
        return classLoader;
    }

    /**
     * Loads the class named in the LOAD_PHRASE_CALLBACK extra through the given loader and creates
     * it with its no-argument constructor. Any exception, such as a null class returned for an
     * empty name or a class without that constructor, is printed and turns into a null callback.
     */
    private EIMOperatePhraseCallback setupLoadPhraseCallback(Intent intent, Bundle extras, EIMClassLoader classLoader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "484170092")) {
            return (EIMOperatePhraseCallback)ipChange.ipc$dispatch("484170092", new Object[]{this, intent, extras, classLoader});
        }
        EIMOperatePhraseCallback loadPhraseCallback;
        try {
            loadPhraseCallback = (EIMOperatePhraseCallback) classLoader.loadClass(extras, intent.getStringExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK")).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            loadPhraseCallback = null;
        }
        return loadPhraseCallback;
    }

    @Override
    public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "860317067")) {
            ipChange.ipc$dispatch("860317067", new Object[]{this, v});
            return;
        }
        // Add opens the dialog in add mode (no existing phrase); back and complete both finish
        // with RESULT_OK and an Intent that carries no extras. Other view ids are ignored.
        final int vId = v.getId();
        if (vId == R.id.tv_add) {
            showDialog(null);
        } else if (vId == R.id.tv_left_back || vId == R.id.tv_complete) {
            Intent data = new Intent();
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1439767285")) {
            return ((Boolean) ipChange.ipc$dispatch("-1439767285", new Object[]{this, keyCode, event})).booleanValue();
        }
        // Back is handled here rather than by the default behaviour so that the result is
        // RESULT_OK, the same as pressing the back or complete button; other keys fall through to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            setResult(Activity.RESULT_OK, data);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh list on each call: stored phrases from the shared PhraseDataMananger first,
     * then the fixed phrases. With 2 stored and 1 fixed phrase the list has 3 items, and the fixed
     * one is at index 2.
     */
    private List<Phrase> getAllPhrases() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1504900282")) {
            return (List<Phrase>) ipChange.ipc$dispatch("-1504900282", new Object[]{this});
        }
        List<Phrase> phraseList = new ArrayList<>();
        phraseList.addAll(PhraseDataMananger.INT().get());
        phraseList.addAll(fixedPhrases);
        return phraseList;
    }


    /**
     * Posts the rebuild to the UI thread so it can be called from the request result callbacks
     * whatever thread they arrive on. The store must already be changed before this runs, because
     * it reads the store again instead of patching the adapter.
     */
    private void refreshData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "320306859")) {
            ipChange.ipc$dispatch("320306859", new Object[]{this});
            return;
        }
        runOnUiThread(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1878861165")) {
                    ipChange.ipc$dispatch("-1878861165", new Object[]{this});
                    return;
                }
                List<Phrase> phrases = getAllPhrases();
                // Creates an adapter if none exists; a new one made here is not attached to the
                // RecyclerView by this method.
                if (mPhrasesAdapter == null) {
                    mPhrasesAdapter = new PhrasesAdapter();
                }
                mPhrasesAdapter.setData(phrases);
                mPhrasesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for confirmation before deleting; the negative button only closes the dialog, and only
     * the positive button goes on to onDelPhrase.
     */
    private void showAlterMessage(final Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-816381753")) {
            ipChange.ipc$dispatch("-816381753", new Object[]{this, phrase});
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("确定删除该常用语吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "516676435")) {
                            ipChange.ipc$dispatch("516676435", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        onDelPhrase(phrase);
                    }
                })
                .show();
    }

    /**
     * Makes the progress bar visible on the UI thread; paired with hideLoading, which each request
     * result handler calls first, on success and on failure alike.
     */
    private void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1796537839")) {
            ipChange.ipc$dispatch("-1796537839", new Object[]{this});
            return;
        }
        runOnUiThread(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1198802795")) {
                    ipChange.ipc$dispatch("-1198802795", new Object[]{this});
                    return;
                }
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36680214")) {
            ipChange.ipc$dispatch("36680214", new Object[]{this});
            return;
        }
        runOnUiThread(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1288710038")) {
                    ipChange.ipc$dispatch("1288710038", new Object[]{this});
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends a delete request for the phrase's id. The local store entry is removed only after the
     * result passes BasePhraseBody.checkResult, so a failed request leaves the list unchanged.
     */
    private void onDelPhrase(final Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2058392678")) {
            ipChange.ipc$dispatch("2058392678", new Object[]{this, phrase});
            return;
        }
        // Without a callback no request can be sent, so the failure toast is shown and the loading
        // indicator is never turned on.
        if (null == loadPhraseCallback) {
            showToast("删除失败");
            return;
        }
        showLoading();
        DeletePhraseBody body = DeletePhraseBody.createBody(this, phrase.id);
        loadPhraseCallback.onDeletePhrase(this, body, new EIMPhraseResultCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(Object result) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1932770310")) {
                    ipChange.ipc$dispatch("-1932770310", new Object[]{this, result});
                    return;
                }
                // The loading indicator is hidden before the result is examined so it goes away
                // whether the result is accepted or rejected.
                hideLoading();
                if (BasePhraseBody.checkResult(result)) {
                    PhraseDataMananger.INT().deleData(phrase);
                    refreshData();
                } else {
                    // A result that fails the check shows the error text parsed from it, using the
                    // delete-failure message as the default.
                    showToast(BasePhraseBody.parseErrorMsg(result, "删除失败"));
                }
            }

            @Override
            public void onFail(int code, String error) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1582988322")) {
                    ipChange.ipc$dispatch("1582988322", new Object[]{this, Integer.valueOf(code), error});
                    return;
                }
                hideLoading();
                showToast("删除失败");
            }
        });
    }

    /**
     * All user messages go through UI.showToast with this activity as the context.
     */
    private void showToast(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1789903984")) {
            ipChange.ipc$dispatch("-1789903984", new Object[]{this, msg});
            return;
        }
        UI.showToast(this, msg);
    }

    /**
     * Sends an add request with only the message text; the server's reply must supply the new id.
     * A missing callback, a null phrase or an empty message each show the add-failure toast and
     * send nothing.
     */
    private void onAddPhrase(final Phrase phrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "519127824")) {
            ipChange.ipc$dispatch("519127824", new Object[]{this, phrase});
            return;
        }
        if (null == loadPhraseCallback) {
            showToast("添加失败");
            return;
        }

        if (null == phrase || TextUtils.isEmpty(phrase.message)) {
            showToast("添加失败");
            return;
        }

        showLoading();
        AddPhraseBody body = AddPhraseBody.createBody(this, phrase.message);
        loadPhraseCallback.onAddPhrase(this, body, new EIMPhraseResultCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(Object result) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "178520059")) {
                    ipChange.ipc$dispatch("178520059", new Object[]{this, result});
                    return;
                }
                hideLoading();
                try {
                    // The result is parsed as JSON; a null parse, or any exception thrown while
                    // parsing, ends in the add-failure toast and leaves the store untouched.
                    JSONObject object = AddPhraseBody.parseJSON(result);
                    if (null == object) {
                        showToast("添加失败");
                        return;
                    }

                    // An id of -1 means the reply carried no usable id; the error text is then
                    // taken from the reply, with the add-failure message as the default.
                    long id = AddPhraseBody.parseLongFromJSON(object);
                    if (id == -1) {
                        showToast(AddPhraseBody.parseErrorMsg(object, "添加失败"));
                        return;
                    }

                    // The stored phrase uses the server-assigned id and editable true, so
                    // getItemViewType gives it the editable row type as long as the id is not 0.
                    // It is put first in the store, so it appears at the top of the list, above
                    // the older phrases and the fixed ones.
                    Phrase newPhrase = new Phrase(id, phrase.message, true);
                    PhraseDataMananger.INT().addDataAtFirst(newPhrase);
                    refreshData();
                } catch (Exception e) {
                    showToast("添加失败");
                }

            }

            @Override
            public void onFail(int code, String error) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1933788259")) {
                    ipChange.ipc$dispatch("1933788259", new Object[]{this, Integer.valueOf(code), error});
                    return;
                }
                hideLoading();
                showToast("添加失败");
            }
        });
    }


    /**
     * Sends an update that pairs the new text with the old phrase's id. On an accepted result the
     * store swaps oldPhrase for newPhrase and the list is rebuilt; on any failure the store is
     * left unchanged.
     */
    private void onUpdatePhrase(final Phrase oldPhrase, final Phrase newPhrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "69106959")) {
            ipChange.ipc$dispatch("69106959", new Object[]{this, oldPhrase, newPhrase});
            return;
        }
        if (null == loadPhraseCallback) {
            showToast("更新失败");
            return;
        }

        // Only the new phrase is checked; oldPhrase is used for its id, and the only caller in
        // this class, the dialog listener, passes a non-null oldPhrase.
        if (null == newPhrase || TextUtils.isEmpty(newPhrase.message)) {
            showToast("更新失败");
            return;
        }
        showLoading();
        UpdatePhraseBody body = UpdatePhraseBody.createBody(this, newPhrase.message, oldPhrase.id);
        loadPhraseCallback.onUpdatePhrase(this, body, new EIMPhraseResultCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(Object result) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2005156868")) {
                    ipChange.ipc$dispatch("-2005156868", new Object[]{this, result});
                    return;
                }
                hideLoading();
                if (BasePhraseBody.checkResult(result)) {
                    PhraseDataMananger.INT().updateData(oldPhrase, newPhrase);
                    refreshData();
                } else {
                    showToast(BasePhraseBody.parseErrorMsg(result, "更新失败"));
                }
            }

            @Override
            public void onFail(int code, String error) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2010379100")) {
                    ipChange.ipc$dispatch("-2010379100", new Object[]{this, Integer.valueOf(code), error});
                    return;
                }
                hideLoading();
                showToast("更新失败");
            }
        });
    }

    /**
     * Opens the phrase dialog in one of two modes. A null oldPhrase means add mode with an empty
     * dialog; otherwise the dialog is pre-filled and its result is sent as an update of that
     * phrase.
     */
    private void showDialog(final Phrase oldPhrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "710408048")) {
            ipChange.ipc$dispatch("710408048", new Object[]{this, oldPhrase});
            return;
        }

        AddPhraseDialog dialog = new AddPhraseDialog(this);
        if (null != oldPhrase) {
            dialog.setPhrase(oldPhrase);
        }

        dialog.setOnPhraseUpdatedListener(new AddPhraseDialog.OnPhraseUpdatedListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onPhraseUpdated(Phrase newPhrase) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1498607837")) {
                    ipChange.ipc$dispatch("1498607837", new Object[]{this, newPhrase});
                    return;
                }
                // The mode is chosen by the captured oldPhrase, not by anything in newPhrase: the
                // add button passes null and ends in onAddPhrase, while the edit menu passes the
                // row's phrase and ends in onUpdatePhrase.
                if (null == oldPhrase) {
                    onAddPhrase(newPhrase);
                } else {
                    onUpdatePhrase(oldPhrase, newPhrase);
                }
            }
        });
        dialog.show();
    }

    /**
     * Adapter over the combined phrase list; each row's view type decides which holder is created
     * and what its menu can do.
     */
    public class PhrasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static transient IpChange $ipChange;
        /**
         * Holds the list passed to setData, not a copy, so it is the same list object that
         * getAllPhrases built.
         */
        private List<Phrase> mPhrases = new ArrayList<>();

        /**
         * When set, getItemCount adds one trailing position, which getItemViewType reports as the
         * add row.
         */
        private boolean addMore = false;

        /**
         * An empty or null input leaves the adapter with its current list cleared, so the list
         * shows nothing; otherwise the given list itself replaces it. The caller must then call
         * notifyDataSetChanged, as refreshData does.
         */
        public void setData(List<Phrase> phrases) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1466766278")) {
                ipChange.ipc$dispatch("-1466766278", new Object[]{this, phrases});
                return;
            }

            mPhrases.clear();
            if (null != phrases && !phrases.isEmpty()) {
                mPhrases = phrases;
            }
        }

        public PhrasesAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-660651457")) {
                return (RecyclerView.ViewHolder) ipChange.ipc$dispatch("-660651457", new Object[]{this, parent, Integer.valueOf(viewType)});
            }
            // Maps each view type constant to the matching holder factory in PhrasePanel; the
            // types come from getItemViewType below.
            switch (viewType) {
                case TYPE_PHRASE:
                    return PhrasePanel.PhraseItemViewHolder.createEx(parent);
                case TYPE_PHRASE_EDITABLE:
                    return PhrasePanel.EditablePhraseItemViewHolder.createEx(parent);
                case TYPE_PHRASE_ADD:
                    return PhrasePanel.AddPhraseItemViewHolder.createEx(parent);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "562422167")) {
                ipChange.ipc$dispatch("562422167", new Object[]{this, holder, Integer.valueOf(position)});
                return;
            }
            // Holders are matched by class, so the branch taken follows the type chosen in
            // getItemViewType for this position.
            if (holder instanceof PhrasePanel.PhraseItemViewHolder) {
                final Phrase phrase = mPhrases.get(position);
                ((PhrasePanel.PhraseItemViewHolder) holder).update(phrase);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "796955257")) {
                            ipChange.ipc$dispatch("796955257", new Object[]{this, v});
                            return;
                        }
                    }
                });
            } else if (holder instanceof PhrasePanel.EditablePhraseItemViewHolder) {
                // Editable rows get a popup menu: edit opens the pre-filled dialog for this
                // phrase, and delete asks for confirmation first.
                final Phrase phrase = mPhrases.get(position);
                ((PhrasePanel.EditablePhraseItemViewHolder) holder).updateEx(phrase, new PhrasePopupMenu.OnMenuSelectedListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onEditSelected() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1311867229")) {
                            ipChange.ipc$dispatch("-1311867229", new Object[]{this});
                            return;
                        }
                        showDialog(phrase);
                    }

                    @Override
                    public void onDeleteSelected() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-463450206")) {
                            ipChange.ipc$dispatch("-463450206", new Object[]{this});
                            return;
                        }
                        showAlterMessage(phrase);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1071714871")) {
                            ipChange.ipc$dispatch("1071714871", new Object[]{this, v});
                            return;
                        }
                    }
                });
            } else if (holder instanceof PhrasePanel.AddPhraseItemViewHolder) {
                // The add row uses a debouncing listener, a variant of the click listener meant to
                // filter out rapid repeat taps.
                holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void doClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-227309590")) {
                            ipChange.ipc$dispatch("-227309590", new Object[]{this, v});
                            return;
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            IpChange ipChange = $ipChange;
            // Count is the phrase list size plus one when addMore is set: with 4 phrases and
            // addMore false the count is 4; with addMore true it would be 5, the last position
            // being the add row.
            return AndroidInstantRuntime.support(ipChange, "-567540190") ? ((Integer) ipChange.ipc$dispatch("-567540190", new Object[]{this})).intValue() : (addMore ? 1 : 0) + (mPhrases != null ? mPhrases.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2135613495")) {
                return ((Integer) ipChange.ipc$dispatch("-2135613495", new Object[]{this, Integer.valueOf(position)})).intValue();
            }
            // Positions inside the list are phrase rows; any position past its end is the add row,
            // which is reachable only when addMore adds that extra position.
            if (position < mPhrases.size()) {
                Phrase item = mPhrases.get(position);
                // A phrase is editable only if its editable flag is set and its id is non-zero.
                // Fixed phrases (id 0, editable false) and any phrase with id 0 get the plain row;
                // a phrase with id 42 and editable true gets the editable row with its menu.
                return !item.editable || item.id == 0 ? TYPE_PHRASE : TYPE_PHRASE_EDITABLE;
            } else {
                return TYPE_PHRASE_ADD;
            }
        }
    }

}
