/*
 * Shows a group's members in a RecyclerView, with name search, an optional extra entry at the top
 * and a multi-select mode. allMemberList holds the full list given to updateDataAndRefreshUI;
 * subShowMemberList holds the rows actually bound. onSearch rebuilds the shown rows from the full
 * list, and refreshAllMemberData then adds or removes the top entry made by Utils.createAllMember.
 * In normal mode a row click reports members to IMemberClickListener. In multi mode it toggles the
 * row in mSelectMember, which drives the optional BottomSelectView.
 */
package me.ele.im.limoo.activity.member;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.location.SearchView;
import me.ele.im.uikit.EIMImageLoaderAdapter;

/**
 * Description: 成员列表适配器
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {

    /**
     * Rows being displayed. Index 0 may hold an entry built by Utils.createAllMember that is not
     * in allMemberList.
     */
    private List<GroupMember> subShowMemberList = new CopyOnWriteArrayList<>();
    private List<GroupMember> allMemberList = new CopyOnWriteArrayList<>();
    private boolean mBeManager;
    /**
     * Selected members, newest first because additions go to index 0; getSelectMember hands out
     * this same list.
     */
    private List<GroupMember> mSelectMember = new CopyOnWriteArrayList<>();

    private IMemberClickListener memberClickListener;
    /**
     * 0 is normal mode and 1 is multi-select; refreshMultiCheckState flips between them.
     */
    private int mMultiState = 0;
    /**
     * A null or empty key means the adapter is not in search state.
     */
    private String mSearchKey;

    private EIMImageLoaderAdapter imageLoader;

    private onSearchChangelistener searchChangelistener;
    private SearchView searchMemberView;
    private BottomSelectView bottomSelectView;

    public MemberAdapter(EIMImageLoaderAdapter imageLoaderAdapter) {
        imageLoader = imageLoaderAdapter;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.at_im_member_item_view, parent, false);
        return new MemberViewHolder(view, imageLoader);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, final int position) {
        final GroupMember groupMember = subShowMemberList.get(position);

        boolean needWhiteSpace;
        boolean needLetter;
        // The first row never gets a spacer, and shows its letter header only if it is a NORMAL
        // member.
        if (position == 0) {
            needWhiteSpace = false;
            if (groupMember.limit != EIMGroupMemberTypeEnum.NORMAL) {
                needLetter = false;
            }
            else {
                needLetter = true;
            }
        }
        else {
            if (position > 0) {
                // A MANAGER row below the top never opens a header; it only gets the spacer.
                if (groupMember.limit == EIMGroupMemberTypeEnum.MANAGER) {
                    needWhiteSpace = true;
                    needLetter = false;
                }
                else {
                    // A row continues its group when the row above is NORMAL with the same letter.
                    // For example, rows "B", "B" give the second one a spacer and no header, while
                    // a NORMAL "C" after a manager gets the "C" header.
                    GroupMember lastMember = subShowMemberList.get(position - 1);
                    if (lastMember.limit == EIMGroupMemberTypeEnum.NORMAL
                        && StringUtils.equals(lastMember.letter, groupMember.letter)) {
                        needLetter = false;
                        needWhiteSpace = true;
                    }
                    else {
                        needLetter = true;
                        needWhiteSpace = false;
                    }
                }
            }
            else {
                needWhiteSpace = false;
                needLetter = false;
            }
        }

        // The last flag is true only for the final row, which turns on its bottom line.
        holder.bindData(groupMember, needLetter, needWhiteSpace,
            position == getItemCount() - 1);
        // The listener is set again on every bind so it captures the member now bound to this
        // recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, groupMember);
            }
        });
        holder.refreshMulti(mMultiState, isInSelect(groupMember));
    }

    /**
     * In normal mode, tapping the top entry during a search reports every other shown row, which
     * is every search match; any other tap reports only that member. In multi mode the tap toggles
     * selection, tracked as "1" for select and "2" for deselect. Afterwards a search is ended with
     * onSearch(""), which clears mSearchKey and restores the full list. Without a search, the top
     * entry is rebuilt and all rows are rebound so the checkboxes update.
     */
    private void onItemClick(View v, GroupMember groupMember) {
        if (mMultiState == 0) {
            List<GroupMember> result = new ArrayList<>();
            if (isInSearchState() && Utils.isAllMember(groupMember)) {
                for (GroupMember member : subShowMemberList) {
                    if (!Utils.isAllMember(member)) {
                        result.add(member);
                    }
                }
            }
            else {
                result.add(groupMember);
            }
            if (memberClickListener != null) {
                memberClickListener.onItemClick(v, result);
            }

            String extInfo = UTTrackUtils.getMemberExt(groupMember);
            if (isInSearchState()) {
                UTTrackUtils.ClickMemberSearchResultUT(v, extInfo);
            }
            else {
                UTTrackUtils.ClickMemberListUT(v, extInfo);
            }
        }
        else {
            if (isInSelect(groupMember)) {
                UTTrackUtils.ClickMemberSelectUT(v, "2");
                removeSelectMember(groupMember);
            }
            else {
                UTTrackUtils.ClickMemberSelectUT(v, "1");
                addSelectMember(groupMember);
            }
        }

        if (isInSearchState()) {
            onSearch("");
            clearSearchView();
        }
        else {
            refreshAllMemberData();
            notifyDataSetChanged();
        }
    }

    private void clearSearchView() {
        if (searchMemberView != null) {
            searchMemberView.setQuery("", false);
        }
    }

    public void setSearchView(SearchView searchMemberView) {
        this.searchMemberView = searchMemberView;
    }

    /**
     * Returns the live selection list, not a copy. After changing it from outside, call
     * onSelectDataChange to redraw.
     */
    public List<GroupMember> getSelectMember() {
        return mSelectMember;
    }

    private boolean isInSelect(GroupMember member) {
        if (member == null) {
            return false;
        }
        // Membership uses GroupMember's equals.
        return mSelectMember.contains(member);
    }

    private void addSelectMember(GroupMember member) {
        // Null and already-selected members are ignored. The bottom bar is refreshed either way.
        if (member != null && !mSelectMember.contains(member)) {
            mSelectMember.add(0, member);
        }
        refreshBottomData();
    }

    private void removeSelectMember(GroupMember member) {
        if (member != null) {
            mSelectMember.remove(member);
        }
        refreshBottomData();
    }

    public void setMemberClickListener(IMemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }

    @Override
    public int getItemCount() {
        return subShowMemberList != null ? subShowMemberList.size() : 0;
    }

    /**
     * 根据外部数据进行初始化
     */
    public void updateDataAndRefreshUI(List<GroupMember> showList, boolean isMgr) {
        // A null list leaves every field, including mBeManager, as it was.
        if (showList == null) {
            return;
        }
        mBeManager = isMgr;
        allMemberList.clear();
        allMemberList.addAll(showList);
        subShowMemberList.clear();
        // The shown rows start as a copy of the full list, then refreshAllMemberData adds the top
        // entry if it applies.
        subShowMemberList.addAll(allMemberList);
        refreshAllMemberData();
        notifyDataSetChanged();
    }

    public boolean isInSearchState() {
        return !TextUtils.isEmpty(mSearchKey);
    }

    public void setOnSearchStateChangelistener(onSearchChangelistener searchChangelistener) {
        this.searchChangelistener = searchChangelistener;
    }

    public void onSearch(String name) {
        this.mSearchKey = name;
        subShowMemberList.clear();
        // Filtering always runs over the full list, so narrowing or widening a key gives the same
        // result as typing it fresh.
        List<GroupMember> filterResultList = Utils.findName(allMemberList, name);
        subShowMemberList.addAll(filterResultList);
        refreshAllMemberData();
        notifyDataSetChanged();
        if (searchChangelistener != null) {
            // The listener gets the filter result itself, which is not subShowMemberList and does
            // not include the top entry added afterwards.
            searchChangelistener.onChange(name, filterResultList);
        }
        // Result-shown tracking fires only for a non-empty key that matched at least one member.
        if (!TextUtils.isEmpty(name) && !CollectionUtils.isEmpty(filterResultList)) {
            UTTrackUtils.showMemberSearchResultUT(searchMemberView);
        }
    }

    /**
     * 获得该字母首次出现的位置
     */
    public int getFirstPositionOfLetter(String letter) {
        if (TextUtils.isEmpty(letter) || CollectionUtils.isEmpty(subShowMemberList)) {
            return -1;
        }
        // "↑" is the index entry for the top. getLetterInPosition returns it for non-NORMAL rows,
        // so it jumps to position 0.
        if (letter.equals("↑")) {
            return 0;
        }
        for (int i = 0; i < subShowMemberList.size(); i++) {
            GroupMember groupMember = subShowMemberList.get(i);
            // Only NORMAL rows count, so a manager whose letter matches is skipped. If no row
            // matches, the result is -1.
            if (groupMember.limit == EIMGroupMemberTypeEnum.NORMAL
                && letter.equals(groupMember.letter)) {
                return i;
            }
        }
        return -1;
    }

    public String getLetterInPosition(int lastVisibleItemPositiotn) {
        if (CollectionUtils.isEmpty(subShowMemberList)) {
            return null;
        }
        if (lastVisibleItemPositiotn < 0 || lastVisibleItemPositiotn >= subShowMemberList.size()) {
            return null;
        }
        GroupMember groupMember = subShowMemberList.get(lastVisibleItemPositiotn);
        if (groupMember.limit != EIMGroupMemberTypeEnum.NORMAL) {
            return "↑";
        }
        return groupMember.letter;
    }

    /**
     * 多选状态改变
     */
    public boolean refreshMultiCheckState() {
        // Leaving multi mode clears the selection and hides the bar. Entering it shows the bar
        // only if the selection is non-empty. The result is true when multi mode is now on.
        mMultiState = (mMultiState == 0 ? 1 : 0);
        if (mMultiState == 0) {
            mSelectMember.clear();
            hideBottomView();
        }
        else {
            refreshBottomData();
        }
        refreshAllMemberData();
        notifyDataSetChanged();
        return mMultiState == 1;
    }

    /**
     * 整体刷新当前列表数据
     */
    private void refreshAllMemberData() {
        if (subShowMemberList.size() == 0) {
            return;
        }
        // Any old top entry is removed first, so repeated calls never stack two of them.
        if (Utils.isAllMember(subShowMemberList.get(0))) {
            subShowMemberList.remove(0);
        }
        // With a single real row, no top entry is added. For example, a search with one match
        // shows one row, while three matches show four.
        if (subShowMemberList.size() == 1) {
            return;
        }
        if (mMultiState == 1) {
            // 去掉@所有人
            return;
        }
        if (isInSearchState()) {
            // In search state the entry is built from the shown matches; otherwise it is built
            // from the full list, and only for a manager.
            subShowMemberList.add(0, Utils.createAllMember(Utils.SINGLE_ALL_PEOPLE,
                subShowMemberList));
        }
        else if (mBeManager) {
            subShowMemberList.add(0, Utils.createAllMember(Utils.ALL_PEOPLE,
                allMemberList));
        }
    }

    /**
     * Resets mode, selection, bottom bar and search key. The row lists are not rebuilt and the
     * adapter is not notified here.
     */
    public void initState() {
        mMultiState = 0;
        mSelectMember.clear();
        hideBottomView();
        mSearchKey = "";
    }

    private void hideBottomView() {
        if (bottomSelectView != null) {
            bottomSelectView.setVisibility(View.GONE);
        }
    }

    private void showBottomView() {
        if (bottomSelectView != null) {
            // The bar-shown event is tracked only when the bar goes from hidden to visible.
            if (bottomSelectView.getVisibility() != View.VISIBLE) {
                UTTrackUtils.showMemberBottomBarOKButtonUT(bottomSelectView);
            }
            bottomSelectView.setVisibility(View.VISIBLE);
        }
    }

    public void setBottomView(BottomSelectView bottomSelectView) {
        this.bottomSelectView = bottomSelectView;
    }

    private void refreshBottomData() {
        if (bottomSelectView == null) {
            return;
        }
        if (mSelectMember.size() == 0) {
            hideBottomView();
        }
        else {
            showBottomView();
            // The bar receives the live selection list.
            bottomSelectView.setSelectedData(mSelectMember);
        }
    }

    public void onSelectDataChange() {
        notifyDataSetChanged();
        refreshBottomData();
    }

    public interface onSearchChangelistener {
        void onChange(String searchKey, List<GroupMember> resultList);
    }

}
