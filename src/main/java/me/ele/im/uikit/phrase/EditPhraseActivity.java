/*
 * Screen that lists the user's custom phrases from a PhraseStore, followed by fixed phrases passed
 * in the intent, and lets the custom ones be added, edited or deleted. onCreate reads the maximum
 * custom count and the fixed phrases from the intent, builds the store and fills PhrasesAdapter.
 * Adds and edits go through AddPhraseDialog, and deletes through a confirmation AlertDialog. Each
 * change writes to the store and then calls refreshData to rebuild the merged list. The back
 * button, the complete button and the back key all finish with RESULT_OK and an empty intent, and
 * UTEditPhrase reports exposures and clicks.
 */
package me.ele.im.uikit.phrase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.phrase.Phrase;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.UI;

public class EditPhraseActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String DEFAULT_FIXED_PHRASES = "default_fixed_phrase";  //固定常用语在 intent 中的 key

    private static final int TYPE_PHRASE = 0;            //不可编辑的常用语
    private static final int TYPE_PHRASE_EDITABLE = 1;   //可编辑的常用语
    private static final int TYPE_PHRASE_ADD = 2;        //添加常用语按钮

    private EditPhraseActivity.PhrasesAdapter mPhrasesAdapter;
    /**
     * Built once in onCreate and never changed; getAllPhrases always appends it after the stored
     * phrases.
     */
    private List<Phrase> fixedPhrases = new ArrayList<>();
    private PhraseStore phraseStore;
    /**
     * Stays 0 when the intent lacks the extra, so checkCount is then always false and every add
     * attempt shows the limit toast with 0.
     */
    private int mMaxCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_edit_phrase);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.phrases_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mMaxCount = getIntent().getIntExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", 0); //自定义常用语最多添加条数

        //自定义常用语的存储
        phraseStore = new PhraseStore(this, mMaxCount);

        // Null when the extra is absent, in which case the list shows only stored phrases.
        ArrayList<String> defaultFixedPhrases = getIntent().getStringArrayListExtra(DEFAULT_FIXED_PHRASES); //固定的常用语,如果存在的话
        if (defaultFixedPhrases != null) {
            for (String msg : defaultFixedPhrases) {
                // Every fixed phrase gets id 0 and editable false, so getItemViewType renders them
                // as read-only TYPE_PHRASE rows.
                fixedPhrases.add(new Phrase(0L, msg, false));
            }
        }

        //合并常用语
        List<Phrase> phrases = getAllPhrases();

        mPhrasesAdapter = new EditPhraseActivity.PhrasesAdapter();
        mPhrasesAdapter.setData(phrases);
        recyclerView.setAdapter(mPhrasesAdapter);

        View view = findViewById(R.id.tv_add);
        view.setOnClickListener(this);
        // The exposure is reported once here at creation, with the click counterpart in onClick.
        UTEditPhrase(view, "dx94251", "Exposure_IM_Edit_Phrase_Add", false);
        TextView addTextView = (TextView) findViewById(R.id.tv_add_phrase);
        addTextView.setTextColor(BrandColorManager.getInstance().getParsedBrandColor());

        View backView = findViewById(R.id.tv_left_back);
        backView.setOnClickListener(this);
        UTEditPhrase(backView, "dx94227", "Exposure_IM_Edit_Phrase_Back", false);

        View completeView = findViewById(R.id.tv_complete);
        completeView.setOnClickListener(this);
        UTEditPhrase(completeView, "dx94235", "Exposure_IM_Edit_Phrase_Complete", false);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The limit is checked against the store's current count, not the adapter, so the fixed
        // phrases never count toward it.
        if (id == R.id.tv_add) {         //添加常用语
            if (checkCount()) {
                showDialog(null);
            } else {
                UI.showToast(this, "最多只能添加" + mMaxCount + "条常用语");
            }
            // The click is tracked whether the dialog opened or the toast was shown.
            UTEditPhrase(v, "dx94251", "Click_IM_Edit_Phrase_Add", true);
        } else if (id == R.id.tv_left_back || id == R.id.tv_complete) {
            if (id == R.id.tv_left_back) {
                UTEditPhrase(v, "dx94227", "Click_IM_Edit_Phrase_Back", true);
            } else {
                UTEditPhrase(v, "dx94235", "Click_IM_Edit_Phrase_Complete", true);
            }
            // Both buttons return the same empty OK result, so the caller learns only that the
            // screen closed.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * A null or empty store list counts as 0. Example: with a maximum of 5 and 5 stored phrases, 5
     * < 5 is false, so adding is refused.
     */
    private boolean checkCount() {
        if (phraseStore == null) {
            return false;
        }
        List<Phrase> phrases = phraseStore.get();
        return (phrases != null && !phrases.isEmpty() ? phrases.size() : 0) < mMaxCount;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the OK result is set before finishing, matching the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Returns a fresh list each call, with stored phrases first and fixed ones after.
     * phraseStore.get() must not return null here, because addAll would throw.
     */
    private List<Phrase> getAllPhrases() {
        List<Phrase> phrases = new ArrayList<>();
        phrases.addAll(phraseStore.get());
        phrases.addAll(fixedPhrases);
        return phrases;
    }

    /**
     * The whole list is replaced, so a full notifyDataSetChanged is used rather than item-level
     * updates.
     */
    private void refreshData() {
        List<Phrase> phrases = getAllPhrases();
        if (mPhrasesAdapter == null) {
            mPhrasesAdapter = new EditPhraseActivity.PhrasesAdapter();
        }
        mPhrasesAdapter.setData(phrases);
        mPhrasesAdapter.notifyDataSetChanged();
    }

    /**
     * 显示是否删除的对话框
     *
     * @param phrase 需要删除的 phrase 信息
     */
    private void showAlterMessage(final View view, final Phrase phrase) {
        // The store is changed only on the positive button; cancel just tracks the click and
        // leaves the data alone.
        new AlertDialog.Builder(this)
                .setMessage("确定删除该常用语吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UTEditPhrase(view, "dx94283_2", "Click_IM_Edit_Phrase_Del_Cancel", true);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        phraseStore.delete(phrase);
                        refreshData();
                        UTEditPhrase(view, "dx94283_1", "Click_IM_Edit_Phrase_Del_OK", true);
                    }
                })
                .show();

        // The exposure of the confirmation is tracked right after show() is called.
        UTEditPhrase(view, "dx94283", "Exposure_IM_Edit_Phrase_Del_Alter", false);

    }

    /**
     * A null phrase opens a blank add dialog; a non-null one opens a prefilled edit that keeps
     * that phrase's id. Both paths save through phraseStore.update and then redraw the list.
     */
    private void showDialog(Phrase phrase) {
        final AddPhraseDialog dialog = new AddPhraseDialog(this);
        if (phrase != null) {
            dialog.setPhrase(phrase);
        }
        dialog.setOnPhraseUpdatedListener(new AddPhraseDialog.OnPhraseUpdatedListener() {
            @Override
            public void onPhraseUpdated(Phrase phrase) {
                if (phraseStore != null) {
                    phraseStore.update(phrase);
                }
                refreshData();
            }
        });

        dialog.show();
    }

    /**
     * clickOrExp picks a click event when true and an exposure when false. The spm is three fixed
     * segments plus spmD, e.g. "dx94251" gives "bx24059.cx94131.dx94251". The extra data comes
     * from getCurCidDataMap.
     */
    private void UTEditPhrase(View view, String spmD, String eventName, boolean clickOrExp) {
        Map<String, String> dataMap = EIMUTManager.getCurCidDataMap();
        if (clickOrExp) {
            EIMUTManager.getInstance().trackClickEvent(view, "IM", eventName, String.format("%s.%s.%s", "bx24059", "cx94131", spmD), dataMap);
        } else {
            EIMUTManager.getInstance().trackExposureView(view, "IM", eventName, String.format("%s.%s.%s", "bx24059", "cx94131", spmD), dataMap);
        }
    }


    /**
     * Picks each row's view type from the phrase at that position and binds the matching
     * PhrasePanel holder.
     */
    public class PhrasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Phrase> mPhrases = new ArrayList<>();
        /**
         * While false, getItemCount adds no trailing row, so TYPE_PHRASE_ADD positions are never
         * requested.
         */
        private boolean addMore = false;//是否在末尾显示添加按钮

        /**
         * Keeps a reference to the caller's list rather than copying it. An empty or null input
         * leaves the freshly cleared list in place.
         */
        public void setData(List<Phrase> phrases) {
            mPhrases.clear();
            if (phrases != null && !phrases.isEmpty()) {
                mPhrases = phrases;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Unknown view types return null.
            switch (viewType) {
                case TYPE_PHRASE:
                    return PhrasePanel.PhraseItemViewHolder.createEx(parent);
                case TYPE_PHRASE_EDITABLE:
                    return PhrasePanel.EditablePhraseItemViewHolder.createEx(parent);
                case TYPE_PHRASE_ADD:
                    return PhrasePanel.AddPhraseItemViewHolder.createEx(parent);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Read-only rows get a no-op click listener, which takes the row's taps without any
            // action.
            if (holder instanceof PhrasePanel.PhraseItemViewHolder) {
                final Phrase phrase = mPhrases.get(position);
                ((PhrasePanel.PhraseItemViewHolder) holder).update(phrase);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //不处理点击
                    }
                });
            } else if (holder instanceof PhrasePanel.EditablePhraseItemViewHolder) {
                // Editable rows get menu callbacks that capture the phrase bound at this position:
                // edit opens the prefilled dialog, and delete opens the confirmation.
                final Phrase phrase = mPhrases.get(position);
                ((PhrasePanel.EditablePhraseItemViewHolder) holder).updateEx(phrase, new PhrasePopupMenu.OnMenuSelectedListener() {

                    @Override
                    public void onEditSelected() {
                        showDialog(phrase);
                        UTEditPhrase(holder.itemView, "dx94267", "Click_IM_Edit_Phrase_Edit", true);
                    }

                    @Override
                    public void onDeleteSelected() {
                        showAlterMessage(holder.itemView, phrase);
                        UTEditPhrase(holder.itemView, "dx94259", "Click_IM_Edit_Phrase_Del", true);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //不处理点击
                    }
                });
                // Reported on every bind, so a row that scrolls back into view is reported again.
                UTEditPhrase(holder.itemView, "dx94243", "Exposure_IM_Edit_Phrase_More", false);
            } else if (holder instanceof PhrasePanel.AddPhraseItemViewHolder) {
                holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        //不处理点击
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With addMore false this is just the number of phrases.
            return (addMore ? 1 : 0) + (mPhrases != null ? mPhrases.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the phrase list maps to the add-button type.
            if (position < mPhrases.size()) {
                return mPhrases.get(position).editable ? TYPE_PHRASE_EDITABLE : TYPE_PHRASE;
            } else {
                return TYPE_PHRASE_ADD;
            }
        }
    }
}
