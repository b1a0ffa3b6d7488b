/*
 * Wraps an inflated layout holding a search text field and a delete icon, and turns edits, IME
 * search actions, clicks and clears into callbacks on listeners the host sets. Every text edit
 * runs through one watcher that notifies the change listener, toggles the delete icon and records
 * the last query. Hosts can instead read changes as an RxJava Observable, which takes over the
 * single change-listener slot. destroy() detaches the listeners and the view and should be the
 * last call on an instance.
 */
package me.ele.im.location;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.lang.reflect.Field;

import rx.Observable;
import rx.Subscriber;

public class SearchView extends LinearLayout {
    public static final String DEFAULT_SEARCH_HINT = "小区/写字楼/学校 等";
    protected EditText searchEditView;
    protected View deleteIcon;
    private TextWatcher queryTextWatcher;
    private TextView.OnEditorActionListener editorActionListener;
    private OnQueryChangeListener queryChangeListener;
    private DeleteIconVisibilityListener deleteIconVisibilityListener;
    private OnClearQueryListener clearQueryListener;
    private OnQuerySubmitListener submitListener;
    private OnSearchClickListener searchClickListener;
    /**
     * Starts empty, so an initially empty field does not report a change; the watcher updates it
     * after every edit.
     */
    private String lastQuery = "";

    @SuppressWarnings("UnusedDeclaration")
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        // Passes a default style of 0 and builds the children right away, so every field below is
        // set once construction returns.
        super(context, attrs, 0);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.im_address_search_view, this);
        searchEditView = (EditText) findViewById(R.id.edit_search_view);
        deleteIcon = findViewById(R.id.delete_icon);
        deleteIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                onClickDelete(view);

            }
        });
        setBackgroundResource(R.drawable.im_shape_round_background);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOrientation(HORIZONTAL);
        TouchDelegateUtils.expandHitRect(deleteIcon, 10);
        searchEditView.setHint(DEFAULT_SEARCH_HINT);
        queryTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleQueryChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        editorActionListener = new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Consumes the action only for IME search with a submit listener set; otherwise
                // returns false so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && submitListener != null) {
                    submitListener.onSubmit(textView.getText().toString());
                    return true;
                }

                return false;
            }
        };

        searchEditView.addTextChangedListener(queryTextWatcher);
        searchEditView.setOnEditorActionListener(editorActionListener);
        searchEditView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchClickListener != null) {
                    searchClickListener.onClick(view);
                }
            }
        });

    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.searchClickListener = listener;
    }


    public void setOnClearQueryListener(OnClearQueryListener listener) {
        this.clearQueryListener = listener;
    }

    /**
     * Clearing goes through setQuery, so the watcher fires first: the delete icon hides and a
     * previously non-empty query is reported as "" before onClear runs.
     */
    public void onClickDelete(View view) {
        setQuery("", false);
        if (clearQueryListener != null) {
            clearQueryListener.onClear();
        }
    }

    public void setSearchEditViewFocusChangeListener(OnFocusChangeListener listener) {
        searchEditView.setOnFocusChangeListener(listener);
    }

    public void setHint(String hint) {
        searchEditView.setHint(hint);
    }

    /**
     * setText fires the watcher synchronously, so change listeners see the new text before
     * onSubmit, which gets the argument rather than the field's text.
     */
    public void setQuery(String query, boolean need2submit) {
        searchEditView.setText(query);
        if (need2submit && submitListener != null) {
            submitListener.onSubmit(query);
        }
    }

    public void setQuerySubmitListener(OnQuerySubmitListener listener) {
        this.submitListener = listener;
    }

    /**
     * Each subscription replaces queryChangeListener, so at most one subscriber, or one listener
     * set through setQueryChangeListener, receives changes at a time.
     */
    public Observable<QueryText> queryTextChanges() {
        return Observable.create(new SearchViewQueryTextChangesOnSubscribe());
    }

    public boolean hasQuery() {
        return StringUtil.isNotBlank(searchEditView.getText());
    }

    private void handleQueryChange(CharSequence s) {

        // Suppresses repeats: if "abc" is set while lastQuery is already "abc", the watcher still
        // fires but the change listener is not called.
        if (!TextUtils.equals(s, lastQuery) && queryChangeListener != null) {
            queryChangeListener.onQueryTextChange(s.toString());
        }

        // Icon visibility follows StringUtil.isBlank; for example an empty field hides the icon
        // and "a" shows it, and the visibility listener hears the same flag.
        final boolean showDeleteIcon = !StringUtil.isBlank(s);
        deleteIcon.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);

        if (deleteIconVisibilityListener != null) {
            deleteIconVisibilityListener.onDeleteIconVisibility(showDeleteIcon);
        }

        lastQuery = s.toString();
    }

    public void setDeleteIconVisibilityListener(DeleteIconVisibilityListener listener) {
        this.deleteIconVisibilityListener = listener;
    }

    public void setQueryChangeListener(OnQueryChangeListener listener) {
        this.queryChangeListener = listener;
    }

    public void clearSearchEditFocus() {
        searchEditView.clearFocus();
    }

    /**
     * Order matters: focus is cleared and listeners removed before the children and this view are
     * detached, then the context is swapped; the parent cast assumes a ViewGroup.
     */
    public void destroy() {
        clearSearchEditFocus();
        searchEditView.removeTextChangedListener(queryTextWatcher);
        searchEditView.setOnEditorActionListener(null);
        searchEditView.setOnFocusChangeListener(null);

        removeView(searchEditView);

        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }

        // Replace the view's context with the application context via reflection
        try {
            Field mContext = View.class.getDeclaredField("mContext");
            mContext.setAccessible(true);
            // Both reflection failures are only printed, so destroy() still returns normally and
            // the original context stays in place.
            mContext.set(this, BaseApplication.get());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public final class SearchViewQueryTextChangesOnSubscribe implements Observable.OnSubscribe<QueryText> {

        SearchViewQueryTextChangesOnSubscribe() {

        }

        @Override
        public void call(final Subscriber<? super QueryText> subscriber) {
            OnQueryChangeListener listener = new OnQueryChangeListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // After unsubscription the listener stays installed but drops events and
                    // returns false until another listener replaces it.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new QueryText(newText));
                        return true;
                    }

                    return false;
                }
            };
            queryChangeListener = listener;

            // Emits the current text immediately, so a subscriber gets a starting value before any
            // edit happens.
            QueryText text = new QueryText(String.valueOf(searchEditView.getText().toString()));
            subscriber.onNext(text);
        }

    }

    public final static class QueryText {

        private String text;

        /**
         * Private constructor, so only SearchView creates QueryText values, each holding the text
         * given at one emission.
         */
        private QueryText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public interface OnClearQueryListener {
        void onClear();
    }

    public interface DeleteIconVisibilityListener {
        void onDeleteIconVisibility(boolean visible);
    }

    public interface OnQueryChangeListener {
        /**
         * The boolean result is ignored by handleQueryChange; only the Rx listener uses it, to
         * report whether the value was delivered.
         */
        boolean onQueryTextChange(String query);
    }

    public interface OnQuerySubmitListener {
        void onSubmit(String query);
    }

    public interface OnSearchClickListener {
        void onClick(View v);
    }
}
