/*
 * Shows a list of quick-reply phrases in a fixed-height panel that is docked into a host
 * FrameLayout, and reports what the user does through a Listener. The panel keeps the phrase list
 * and an addMore flag, and the inner PhrasesAdapter reads both to decide how many rows there are
 * and which kind each row is. setPhrases swaps the list and refreshes the adapter. Taps on a row,
 * the edit menu, the add row and the add-phrase button are all sent to the Listener. Edits go
 * through an AddPhraseDialog before the Listener's onPhraseUpdated is called.
 */
package me.ele.im.uikit.phrase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;
import java.util.Map;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.PhraseAlignManager;
import me.ele.im.base.phrase.Phrase;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.drawable.BorderDrawable;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.Utils;

public class PhrasePanel extends FrameLayout {

    /**
     * Panel height in dp. attachToParent converts it to pixels and also publishes the result to
     * KeyboardHelper.
     */
    public static final int dpHeight = 240;
    /**
     * Row kinds returned by getItemViewType. onCreateViewHolder switches on them to choose a
     * holder class.
     */
    private static final int TYPE_PHRASE = 0;
    private static final int TYPE_PHRASE_EDITABLE = 1;
    private static final int TYPE_PHRASE_ADD = 2;
    private RecyclerView recyclerView;
    /**
     * The same list reference passed to setPhrases. The adapter reads it directly for counts, view
     * types and binding.
     */
    private List<Phrase> phrases;
    private PhrasesAdapter phrasesAdapter;
    /**
     * When true, getItemCount adds one trailing add row after the phrases. setPhrases resets it to
     * false.
     */
    private boolean addMore;
    private PhrasePanel.Listener listener;
    private EIMTrackerCallback tracker;

    public PhrasePanel(Context context) {
        this(context, null);
    }

    public PhrasePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The tracker is looked up as a custom system service and may be null. Every use below
        // checks it first.
        tracker = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");
        int bg = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_page_bg);
        int line = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_divided_line);
        ViewCompat.setBackground(this, new BorderDrawable(0, line, bg));

        View.inflate(context, R.layout.im_panel_phrases, this);
        recyclerView = (RecyclerView) findViewById(R.id.phrases_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,
            false);
        recyclerView.setLayoutManager(layoutManager);
        phrasesAdapter = new PhrasesAdapter();
        recyclerView.setAdapter(phrasesAdapter);

        TextView addPhraseView = (TextView) findViewById(R.id.add_phrase);
        addPhraseView.setTextColor(BrandColorManager.getInstance().getParsedBrandColor());
        // The add-phrase icon is swapped for the blue variant only when the brand color string is
        // not exactly "#FF6200". Otherwise the layout's own drawable stays.
        if (!TextUtils.equals(BrandColorManager.getInstance().getBrandColor(), "#FF6200")) {
            addPhraseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_ic_add_phrases_blue, 0, 0, 0);
        }
        // Tapping this button does the same as tapping the adapter's add row: it calls
        // onEditPhraseClick and reports event code 6. This one is not debounced.
        addPhraseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditPhraseClick();
                }
                if (tracker != null) {
                    tracker.onTracker(getContext(), 6, null);
                }
            }
        });
    }

    /**
     * Converts dpHeight to pixels, for example 240dp at density 3 gives 720px, and stores that
     * value in KeyboardHelper.phrasePanelHeight before any view work. The panel is then
     * re-parented at full width and that height.
     */
    public void attachToParent(FrameLayout parent) {
        int height = Utils.dp2px(getContext(), dpHeight);
        KeyboardHelper.phrasePanelHeight = height;
        ViewGroup oldParent = (ViewGroup) getParent();
        try {
            // A view may have only one parent, so the panel is taken out of any previous container
            // first. Otherwise addView would throw IllegalStateException.
            if (oldParent != null) {
                oldParent.removeView(this);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            parent.addView(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the panel is not attached.
     */
    public void detachFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * Each new list hides the add row again, and the whole adapter is redrawn instead of changed
     * item by item.
     */
    public void setPhrases(List<Phrase> phrases) {
        this.phrases = phrases;
        this.addMore = false;
        phrasesAdapter.notifyDataSetChanged();
    }

    /**
     * Scroll failures are printed and swallowed, so calling this before layout or with an empty
     * list does not crash.
     */
    public void showFirstLine() {
        try {
            recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list last given to setPhrases, or null if none was set yet.
     */
    public List<Phrase> getPhrase() {
        return phrases;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks are optional. Every call site checks for a null listener.
     */
    public interface Listener {
        void onPhraseClick(String content, int position);

        void onEditPhraseClick();

        void onPhraseDeleted(Phrase phrase);

        void onPhraseUpdated(Phrase phrase);
    }

    public static class AddPhraseItemViewHolder extends RecyclerView.ViewHolder {

        AddPhraseItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Inflates without attaching, so the RecyclerView can add the row itself.
         */
        static AddPhraseItemViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new AddPhraseItemViewHolder(inflater.inflate(R.layout.im_item_phrases_add, parent, false));
        }

        static AddPhraseItemViewHolder createEx(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new AddPhraseItemViewHolder(inflater.inflate(R.layout.im_item_phrases_add_ex, parent, false));
        }

    }

    public static class EditablePhraseItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;
        private final ImageView menu;

        EditablePhraseItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            menu = (ImageView) itemView.findViewById(R.id.menu);
        }

        /**
         * The text alignment is applied once, when the holder is created. A recycled holder keeps
         * the alignment it was inflated with.
         */
        static EditablePhraseItemViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.im_item_phrases_editable, parent, false);
            TextView textView = (TextView) itemView.findViewById(R.id.text);
            PhrasePanel.phraseAlign(textView);
            return new EditablePhraseItemViewHolder(itemView);
        }

        static EditablePhraseItemViewHolder createEx(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new EditablePhraseItemViewHolder(inflater.inflate(R.layout.im_item_phrases_editable_ex, parent, false));
        }

        /**
         * Each bind replaces the menu click handler, so a recycled holder's menu acts for the
         * phrase bound now. The handler is debounced against repeated taps.
         */
        void update(Phrase phrase, PhrasePopupMenu.OnMenuSelectedListener listener) {
            textView.setText(phrase.message);
            menu.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    showMenu(listener);
                }
            });
        }

        /**
         * Like update, but also reports the menu click and the exposure of its entries.
         */
        void updateEx(Phrase phrase, PhrasePopupMenu.OnMenuSelectedListener listener) {
            textView.setText(phrase.message);
            menu.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    showMenu(listener);
                    UTClickMorePhrase(v, "dx94243", "Click_IM_Edit_Phrase_More");
                    UTExproEditPhrase(v, "dx94259", "Exposure_IM_Edit_Phrase_Del");
                    UTExproEditPhrase(v, "dx94267", "Exposure_IM_Edit_Phrase_Edit");
                }
            });
        }

        /**
         * A new popup anchored to the menu icon is built on every tap, and the given listener
         * receives the edit or delete choice.
         */
        private void showMenu(PhrasePopupMenu.OnMenuSelectedListener listener) {
            PhrasePopupMenu popup = new PhrasePopupMenu(itemView.getContext(), menu);
            popup.setOnMenuSelectedListener(listener);
            popup.show();
        }

        /**
         * The tracking path joins two fixed segments and the zone id with dots, for example
         * "bx24059.cx94131.dx94259". It is sent along with the current conversation data map.
         */
        private void UTExproEditPhrase(View view, String zoneId, String itemId) {
            Map<String, String> my = EIMUTManager.getCurCidDataMap();
            EIMUTManager.getInstance().trackExposureView(view, "IM", itemId, String.format("%s.%s.%s", "bx24059", "cx94131", zoneId), my);
        }

        private void UTClickMorePhrase(View view, String zoneId, String itemId) {
            Map<String, String> my = EIMUTManager.getCurCidDataMap();
            EIMUTManager.getInstance().trackClickEvent(view, "IM", itemId, String.format("%s.%s.%s", "bx24059", "cx94131", zoneId), my);
        }

    }

    public static class PhraseItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        PhraseItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * Same setup as the editable holder, but for read-only rows, which have no menu.
         */
        static PhraseItemViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.im_item_phrases, parent, false);
            TextView textView = (TextView) itemView.findViewById(R.id.text);
            phraseAlign(textView);
            return new PhraseItemViewHolder(itemView);
        }

        static PhraseItemViewHolder createEx(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new PhraseItemViewHolder(inflater.inflate(R.layout.im_item_phrases_ex, parent, false));
        }

        void update(Phrase phrase) {
            textView.setText(phrase.message);
        }
    }

    /**
     * An inner class, so it reads the panel's phrases, addMore, listener and tracker directly.
     */
    public class PhrasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        PhrasesAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder stays null only for a view type outside the three constants.
            // getItemViewType returns only those three.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_PHRASE:
                    viewHolder = PhraseItemViewHolder.create(parent);
                    break;
                case TYPE_PHRASE_EDITABLE:
                    viewHolder = EditablePhraseItemViewHolder.create(parent);
                    break;
                case TYPE_PHRASE_ADD:
                    viewHolder = AddPhraseItemViewHolder.create(parent);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof PhraseItemViewHolder) {
                final Phrase phrase = phrases.get(position);
                ((PhraseItemViewHolder) holder).update(phrase);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPhraseClick(phrase.message, position);
                        }
                    }
                });
            } else if (holder instanceof EditablePhraseItemViewHolder) {
                final Phrase phrase = phrases.get(position);
                ((EditablePhraseItemViewHolder) holder).update(phrase, new PhrasePopupMenu.OnMenuSelectedListener() {
                    @Override
                    public void onEditSelected() {
                        showDialog(phrase);
                    }

                    @Override
                    public void onDeleteSelected() {
                        if (listener != null) {
                            listener.onPhraseDeleted(phrase);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPhraseClick(phrase.message, position);
                        }
                    }
                });
            } else if (holder instanceof AddPhraseItemViewHolder) {
                // The add row is debounced. It reports the same event code 6 as the add-phrase
                // button.
                holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.onEditPhraseClick();
                        }
                        if (tracker != null) {
                            tracker.onTracker(getContext(), 6, null);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts phrases plus the optional add row. For example, 3 phrases with addMore true
            // give 4 rows, and a null list with addMore false gives 0.
            return (addMore ? 1 : 0) + (phrases != null ? phrases.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Indexes below the list size are phrase rows, typed by their editable flag. Any
            // higher index is the add row, for example position 3 when there are 3 phrases.
            if (position < phrases.size()) {
                return phrases.get(position).editable ? TYPE_PHRASE_EDITABLE : TYPE_PHRASE;
            } else {
                return TYPE_PHRASE_ADD;
            }
        }

        /**
         * The dialog uses the panel's context, which becomes the dialog's delegate when it
         * implements DialogDelegate. A null phrase leaves the dialog without preset content.
         */
        private void showDialog(Phrase phrase) {
            Context context = PhrasePanel.this.getContext();
            AddPhraseDialog dialog = new AddPhraseDialog(context);
            if (context instanceof DialogDelegate) {
                dialog.setDelegate((DialogDelegate) context);
            }
            if (phrase != null) {
                dialog.setPhrase(phrase);
            }
            // The dialog's result is forwarded to the panel listener at the moment it fires, so a
            // listener set later still receives it.
            dialog.setOnPhraseUpdatedListener(new AddPhraseDialog.OnPhraseUpdatedListener() {
                @Override
                public void onPhraseUpdated(Phrase phrase) {
                    if (listener != null) {
                        listener.onPhraseUpdated(phrase);
                    }
                }
            });
            dialog.show();
        }

    }

    /**
     * LEFT aligns text to the left and centers it vertically. CENTER, and any other alignment
     * type, centers it both ways.
     */
    private static void phraseAlign(TextView textView) {
        PhraseAlignManager.PhraseAlignType type = PhraseAlignManager.getInstance().getPhraseAlignType();
        switch (type) {
            case CENTER:
                textView.setGravity(Gravity.CENTER);
                break;
            case LEFT:
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            default:
                textView.setGravity(Gravity.CENTER);
                break;
        }
    }

}
