/*
 * Builds and drives a bottom-anchored dialog for picking group members to mention. show() creates
 * the dialog and its views once, resets their state on every call, and fetches the conversation's
 * members; the result arrives on the UI thread and fills both the adapter and the letter sidebar.
 * Search text passes through a delay helper to the adapter's filter, and the filter result
 * switches the sidebar and the empty view. A pick ends either in an item click or in an OK action,
 * and each passes converted mention models and the delete flag to the registered listener before
 * dismissing.
 */
package me.ele.im.limoo.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.activity.member.sidebar.SideBarLayout;
import me.ele.im.location.SearchView;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.text.TextAtModel;

/**
 * 显示成员选择对话框
 */

public class AtMemberView {

    public static final String TAG = "AtMemberView";
    /**
     * Created in initView; it holds the list, the selection and the search filter, and most
     * members here delegate to it.
     */
    private MemberAdapter memberAdapter;
    private TextView tvMultiTip;
    private EIMImageLoaderAdapter mImageLoader;
    private Context mContext;
    private ProgressBar loadingView;
    private RecyclerView memberListView;

    private TextView errorTipView;
    private MyDialog mMemberDialog;
    private SideBarLayout sideBarLayout;
    private View mParentView;

    private SearchView searchMemberView;
    private DelayPostUtil delayPostUtil;
    private EditSelectItemView editSelectItemView;
    private IAddAtTextListener mAddAtTextListener;
    /**
     * Set on each show and passed unchanged to the listener with every result.
     */
    private boolean mIsDelAt;
    private View mEmptyView;
    private ImageView mEmptyViewIcon;
    /**
     * Labels for the multi-select toggle; initState resets the toggle to MULTI_TIP on each show.
     */
    private static String CANCEL_MULTI_TIP = "取消多选";
    private static String MULTI_TIP = "多选";
    private static String EMPTY_ICON_URL = "https://gw.alicdn.com/imgextra/i3/O1CN01toR0Pf1g23tsV0umY_!!6000000004083-2-tps-320-270.png";

    public AtMemberView(Context context, EIMImageLoaderAdapter loader) {
        mContext = context;
        mImageLoader = loader;
    }

    /**
     * The dialog is built only on the first call, so only the first dismissListener is kept and
     * later ones are ignored. The order of the calls matters: initState needs the views from
     * initView, and fetchMemberList then shows the loading view over the reset state.
     */
    public void show(String currentUserId, String conversationId, onDismissListener dismissListener, boolean isDelAt) {
        if (mMemberDialog == null) {
            initShareDialog(dismissListener);
        }

        mIsDelAt = isDelAt;

        mMemberDialog.show();
        showAnimation();
        initState();
        fetchMemberList(currentUserId, conversationId);

        UTTrackUtils.showMemberListUT(mParentView);
        UTTrackUtils.showMemberMultiUT(mParentView);
        UTTrackUtils.showMemberSearchUT(searchMemberView);
        UTTrackUtils.showMemberSideBarUT(sideBarLayout);
    }

    /**
     * Hides the content, then after 60 ms attaches the enter animation and makes it visible, so
     * the slide starts once the dialog window is up. Any exception is printed and swallowed.
     */
    private void showAnimation() {
        if (mParentView == null) {
            return;
        }
        mParentView.setVisibility(View.GONE);
        UI.postDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    Animation bottomAnim = AnimationUtils.loadAnimation(mParentView.getContext(), R.anim.dialog_enter_ex);
                    mParentView.setAnimation(bottomAnim);
                    mParentView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 60L);
    }

    /**
     * If the content is not yet visible, for example when the 60 ms enter delay has not elapsed,
     * the dialog is dismissed at once instead of running the exit animation. Otherwise dismissal
     * waits for the animation to end. Nothing happens if either argument is null.
     */
    private void hideAnimation(final Dialog dialog) {
        if (mParentView != null && dialog != null) {
            if (mParentView.getVisibility() != View.VISIBLE) {
                dialog.dismiss();
                return;
            }

            Animation bottomAnim = AnimationUtils.loadAnimation(mParentView.getContext(), R.anim.dialog_exit_ex);
            bottomAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mParentView.startAnimation(bottomAnim);
        }
    }

    private void initShareDialog(onDismissListener dismissListener) {
        //初始化面板
        mMemberDialog = new MyDialog(mContext, R.style.dialog_bottom_full);
        // Outside touches are routed through the custom listener below rather than closing the
        // dialog directly.
        mMemberDialog.setCanceledOnTouchOutside(false);

        mMemberDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the query without submitting it and drops pending delayed searches, so
                // the next show starts unfiltered. The caller is told last.
                if (searchMemberView != null) {
                    searchMemberView.setQuery("", false);
                }
                if (delayPostUtil != null) {
                    delayPostUtil.clear();
                }

                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });

        mMemberDialog.setOnOutSideClickListener(new MyDialog.onOutSideClickListener() {
            @Override
            public void onClick() {
                // A first outside tap only closes the edit panel when it is open; a later tap
                // closes the dialog with the exit animation.
                if (isEditViewShow()) {
                    hideEditSelectView();
                } else {
                    hideAnimation(mMemberDialog);
                }
            }
        });

        mMemberDialog.setCancelable(true);
        Window window = mMemberDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // initView must run after mMemberDialog is assigned, because initSearchView reads the
        // dialog's context.
        mParentView = initView(mContext);
        //设置布局
        window.setContentView(mParentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getParentView() {
        return mParentView;
    }

    private View initView(Context context) {
        View view = View.inflate(context, R.layout.at_member_layout, null);

        tvMultiTip = view.findViewById(R.id.tv_check);
        tvMultiTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshMultiCheckState returns the new mode. The label then offers the opposite
                // action, so it reads CANCEL_MULTI_TIP while multi-select is on.
                if (memberAdapter.refreshMultiCheckState()) {
                    tvMultiTip.setText(CANCEL_MULTI_TIP);
                    UTTrackUtils.showMemberSelectUT(tvMultiTip);
                } else {
                    tvMultiTip.setText(MULTI_TIP);
                }
                UTTrackUtils.ClickMemberMultiUT(tvMultiTip);
            }
        });

        memberListView = view.findViewById(R.id.member_list);
        loadingView = view.findViewById(R.id.loading_view);
        errorTipView = view.findViewById(R.id.error_tip);
        sideBarLayout = view.findViewById(R.id.sidebarLayout);
        mEmptyView = view.findViewById(R.id.view_empty);
        mEmptyViewIcon = view.findViewById(R.id.view_empty_img);
        // Consumes clicks so that rows of the list underneath cannot be tapped through the empty
        // view.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止下方RecyclerView点击
            }
        });

        memberListView.setLayoutManager(new LinearLayoutManager(mContext));
        memberAdapter = new MemberAdapter(mImageLoader);
        memberListView.setAdapter(memberAdapter);
        memberAdapter.setMemberClickListener(new IMemberClickListener() {
            // Delivers the members handed over by the adapter, then dismisses directly without the
            // exit animation.
            @Override
            public void onItemClick(View view, List<GroupMember> list) {
                if (mAddAtTextListener != null) {
                    mAddAtTextListener.onAddAtText(Utils.transformToTextAtModel(list), mIsDelAt);
                }
                mMemberDialog.dismiss();
            }
        });

        memberAdapter.setOnSearchStateChangelistener(new MemberAdapter.onSearchChangelistener() {
            @Override
            public void onChange(String key, List<GroupMember> datas) {
                // A non-empty key hides the letter sidebar while results are filtered. An empty or
                // null result shows the empty view.
                if (!TextUtils.isEmpty(key)) {
                    sideBarLayout.setVisibility(View.GONE);
                } else {
                    sideBarLayout.setVisibility(View.VISIBLE);
                }

                if (CollectionUtils.isEmpty(datas)) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
            }
        });

        BottomSelectView bottomSelectView = (BottomSelectView) view.findViewById(R.id.bottom_select_view);
        bottomSelectView.initList(mImageLoader);
        bottomSelectView.setOkListener(new BottomSelectView.onClickOkListener() {
            @Override
            public void onClick(View view) {
                onOKSendClick();
            }
        });

        // Tapping the bottom bar opens the edit panel for the current selection.
        bottomSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditSelectView(v.getContext());
            }
        });

        memberAdapter.setBottomView(bottomSelectView);

        editSelectItemView = (EditSelectItemView) view.findViewById(R.id.edit_select_view);
        editSelectItemView.setImageLoader(mImageLoader);
        // The edit panel is given the adapter's selection and reports changes back through
        // onSelectDataChange, so the adapter can refresh its rows.
        editSelectItemView.setSelectItems(memberAdapter.getSelectMember());
        editSelectItemView.setOnDataChanger(new EditSelectItemView.onDataChangeListener() {
            @Override
            public void onChange() {
                if (memberAdapter != null) {
                    memberAdapter.onSelectDataChange();
                }
            }

            @Override
            public void onOkClick() {
                onOKSendClick();
            }
        });

        initSearchView(view);
        return view;
    }


    private void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);

            if (mEmptyViewIcon != null && mImageLoader != null) {
                // Requests the empty-state image at 360 by 270 each time the empty view is shown.
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(360, 270);
                mImageLoader.loadImage(EMPTY_ICON_URL, mEmptyViewIcon, quality, -1);
            }
        }
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void initSearchView(View view) {
        // This depends on mMemberDialog being non-null, which holds because initView is only
        // reached from initShareDialog after the dialog is created.
        delayPostUtil = new DelayPostUtil(mMemberDialog.getContext());
        delayPostUtil.setOnPostListener(new DelayPostUtil.OnPostDataListener() {
            @Override
            public void onAction(Object data) {
                // Any value that is not a String resets the filter to the full list.
                if (data == null || !(data instanceof String)) {
                    memberAdapter.onSearch("");
                } else {
                    memberAdapter.onSearch((String) data);
                }
            }
        });

        searchMemberView = view.findViewById(R.id.search_member_view);
        searchMemberView.setHint("搜索成员名称");
        searchMemberView.setOnClearQueryListener(new SearchView.OnClearQueryListener() {
            @Override
            public void onClear() {
                // Clearing is posted through the same helper as typing rather than filtering
                // immediately.
                delayPostUtil.sendPostData("");
            }
        });

        searchMemberView.setQueryChangeListener(new SearchView.OnQueryChangeListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                delayPostUtil.sendPostData(newText);
                // Returning true marks the text change as handled.
                return true;
            }
        });

        searchMemberView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onClick(View view) {
                UTTrackUtils.ClickMemberSearchUT(view);
            }
        });

        memberAdapter.setSearchView(searchMemberView);
    }

    private void showEditSelectView(Context context) {
        if (editSelectItemView != null) {
            editSelectItemView.show();
        }
    }

    private void hideEditSelectView() {
        if (editSelectItemView != null) {
            editSelectItemView.hideView();
        }
    }

    /**
     * False before the views exist. Otherwise it reflects only whether the panel is VISIBLE.
     */
    private boolean isEditViewShow() {
        if (editSelectItemView != null) {
            return editSelectItemView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public void setOnAddAtTextListener(IAddAtTextListener listener) {
        mAddAtTextListener = listener;
    }

    /**
     * Clears leftovers from the previous show: the toggle label, the adapter state, the edit panel
     * and the empty view. It needs initView to have run, because it does not check for null.
     */
    private void initState() {
        tvMultiTip.setText(MULTI_TIP);
        memberAdapter.initState();
        editSelectItemView.setVisibility(View.GONE);
        hideEmptyView();
    }

    /**
     * Converts the adapter's whole selection and tracks its size, which counts as 0 when the
     * conversion returns null. The dialog is dismissed even when no listener is set.
     */
    private void onOKSendClick() {
        if (mAddAtTextListener != null) {
            List<TextAtModel> atModels = Utils.transformToTextAtModel(memberAdapter.getSelectMember());
            mAddAtTextListener.onAddAtText(atModels, mIsDelAt);
            UTTrackUtils.ClickMemberBottomBarOKButtonUT(mParentView, (atModels != null ? atModels.size() : 0));
        }
        mMemberDialog.dismiss();
    }

    /**
     * A null or empty member list is treated as a failure and shows the error tip, leaving the
     * sidebar unchanged. On success the current user id comes from EIMClient rather than the
     * currentUserId argument, and it is used both to convert the members and to decide admin
     * rights.
     */
    public void fetchMemberList(String currentUserId, String conversationId) {
        showLoadingView();
        hideErrorTip();
        listAllMembersByConversationId(currentUserId, conversationId, new EIMCallback<List<EIMGroupMember>>() {
            @Override
            public void onResult(List<EIMGroupMember> eimGroupMembers) {
                if (CollectionUtils.isEmpty(eimGroupMembers)) {
                    EIMLogUtil.e(TAG, "加载成员列表失败");
                    hideLoadingView();
                    showErrorTip();
                } else {
                    hideLoadingView();
                    String myUid = EIMClient.getCurrentUserId();
                    List<GroupMember> memberList = Utils.transformToGroupMemberExCurUid(mContext, eimGroupMembers, myUid);
                    boolean isAdmin = Utils.isManager(eimGroupMembers, myUid);
                    // 填充成员列表
                    notifyMemberUpdate(memberList, isAdmin);
                    // 填充首字母菜单
                    List<String> letters = Utils.getLettersFromMember(memberList);
                    setupSidebar(letters);
                }
            }
        });
    }

    /**
     * The sidebar is made visible again here, because a search may have hidden it.
     */
    private void setupSidebar(List<String> letters) {
        sideBarLayout.setVisibility(View.VISIBLE);
        // 填入首字母字符串
        sideBarLayout.setLetters(letters);
        // 为侧边栏设置监听器
        sideBarLayout.setOnUpdateExternalComponentListener(new SideBarLayout.OnUpdateExternalComponentListener() {
            @Override
            public void onUpdate(String keyword) {
                // A result of -1 means no member is under that letter, so the list is not
                // scrolled.
                int pos = memberAdapter.getFirstPositionOfLetter(keyword);
                if (pos != -1) {
                    Utils.moveToPosition(memberListView, pos, false);
                }
                UTTrackUtils.ClickMemberSideBarUT(sideBarLayout, keyword);
                UTTrackUtils.showMemberLetterBarUT(sideBarLayout, keyword);
            }
        });

        // This is the list's only scroll listener; the one from the previous load is dropped.
        memberListView.clearOnScrollListeners();
        memberListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the last letter pushed to the sidebar, so updateSideBar runs only when the
            // first visible row's letter changes. For example, scrolling through several rows
            // under "B" updates the sidebar once.
            private String preLetter = "↑";

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int pos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    String letter = memberAdapter.getLetterInPosition(pos);
                    if (!TextUtils.isEmpty(letter) && !StringUtils.equals(letter, preLetter)) {
                        sideBarLayout.updateSideBar(letter);
                        preLetter = letter;
                    }
                }
            }
        });
    }

    /**
     * Sorts the list in place before handing it over. The sidebar letters are read from the same
     * list afterwards, so they follow the sorted order.
     */
    private void notifyMemberUpdate(List<GroupMember> datas, boolean isAdmin) {
        Utils.sortByLimitAndPinyin(datas);
        memberAdapter.updateDataAndRefreshUI(datas, isAdmin);
    }


    /**
     * Each path delivers one posted callback: a blank conversation id, success, a failed request,
     * or an SDK that is not initialised. Every path except success passes null, which
     * fetchMemberList treats like an empty list.
     */
    public void listAllMembersByConversationId(String currentUserId, String conversationId, final EIMCallback<List<EIMGroupMember>> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            runOnUiThread(null, callback);
            return;
        }
        try {
            EIMClient.getConversationService().listAllMembers(currentUserId, conversationId, false).setCallback(new EIMRequestCallback<List<EIMGroupMember>>() {
                @Override
                public void onSuccess(List<EIMGroupMember> eimGroupMembers) {
                    runOnUiThread(eimGroupMembers, callback);
                }

                @Override
                public void onFailed(String errorCode, String reason) {
                    runOnUiThread(null, callback);
                }
            });
        } catch (SDKNotInitException e) {
            runOnUiThread(null, callback);
            e.printStackTrace();
        }
    }


    /**
     * Posts to the UI handler even when called on the main thread, so the callback runs later in
     * the queue. The callback must be non-null.
     */
    public void runOnUiThread(final List<EIMGroupMember> list, final EIMCallback<List<EIMGroupMember>> callback) {
        UI.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(list);
            }
        });
    }


    /**
     * The null check matters because this public method can be called before initView has created
     * the views.
     */
    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only after a failed or empty fetch; fetchMemberList hides it again at the start of
     * each load.
     */
    public void showErrorTip() {
        if (errorTipView != null) {
            errorTipView.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorTip() {
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Invoked from the dialog's dismiss listener after the search query and pending posts have
     * been cleared.
     */
    public interface onDismissListener {
        void dismiss();
    }
}
