/*
 * Lets a user pick shop categories up to a server-given maximum, with one pick marked primary.
 * init copies the incoming selection into mlist. load fetches the categories and marks entries
 * against mlist, treating its first entry as primary. It then flattens them into a wrapper list
 * for the view. onSelectClick and onPrimaryClick change that wrapper list and rebuild mlist from
 * it through updataList. clickBack and getList read mlist, so init must run before load or any
 * click, because those dereference mlist.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.ShopArrangeWrap;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo.Detail;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PresenterShopArrangeEdit extends BasePresenter<PresenterShopArrangeEdit.UI> {

    public interface UI {
        void showLoading();

        void hideLoading();

        void showErrorView();

        void showView(List<ShopArrangeWrap> list);

        void updateItemView(int position);

        void updateCompleteView(boolean needComplete);

        void gotoBack(boolean hasChanged);

        void showMessage(String message);
    }

    /**
     * Maximum number of selected items, taken from the last successful load. It stays 0 until
     * then, so onSelectClick rolls back any selection made before data arrives.
     */
    private int mMaxCount;

    /**
     * Current selection with the primary entry first. updataList writes this order and load reads
     * get(0) as the primary.
     */
    private List<Detail> mlist;

    public PresenterShopArrangeEdit(@NonNull UI ui) {
        super(ui);
    }

    public void init(List<Detail> list){

        // Assigned before the empty check, so mlist is an empty list, never null, even when the
        // input is null or empty.
        mlist = new ArrayList<>();

        if (CollectionUtil.isEmpty(list)){
            return;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<Detail>>() {}.getType();

        // The JSON round trip gives mlist its own list and Detail objects. The later mlist.clear()
        // in updataList therefore leaves the caller's list untouched, and clickBack can still
        // compare against it.
        String json = gson.toJson(list);
        List<Detail> newList = gson.fromJson(json, type);

        mlist = newList;
    }

    public void load(String cityId) {
        getView().showLoading();
        MtopService.getShopCategorys(LoginManager.getInstance().getShopId(), cityId, new MtopDataCallback<ShopArrangeMo>() {
            @Override
            public void onRequestComplete(String code, String msg, ShopArrangeMo data) {

                getView().hideLoading();

                // On a null response or no categories only a message is shown. mMaxCount and the
                // view's list keep their previous state.
                if (null == data || CollectionUtil.isEmpty(data.getCategory_ids())) {
                    getView().showMessage(ResUtil.getStringRes(R.string.empty_info));
                    return;
                }

                mMaxCount = data.getMaxcount();

                List<Detail> childList = new ArrayList<>();
                List<Detail> parentList = new ArrayList<>();

                // A category with children contributes only its children, one level deep. A
                // childless category goes to parentList. Example: [A(a1, a2), B] gives childList
                // [a1, a2] and parentList [B].
                for (Detail detail : data.getCategory_ids()) {
                    if (CollectionUtil.isEmpty(detail.getChildren())) {
                        parentList.add(detail);
                        continue;
                    }

                    childList.addAll(detail.getChildren());
                }

                if (!CollectionUtil.isEmpty(mlist)) {
                    //处理首选
                    int childIndex = childList.indexOf(mlist.get(0));
                    if (childIndex != -1) {
                        childList.get(childIndex).setPrimay(true);
                    }
                    int parentIndex = parentList.indexOf(mlist.get(0));
                    if (parentIndex != -1) {
                        parentList.get(parentIndex).setPrimay(true);
                    }

                    // 处理选中
                    for (Detail detail : mlist) {
                        int index = childList.indexOf(detail);
                        if (index != -1) {
                            childList.get(index).setSelected(true);
                        }
                        int i = parentList.indexOf(detail);
                        if (i != -1) {
                            parentList.get(i).setSelected(true);
                        }
                    }
                }

                List<ShopArrangeWrap> totalList = new ArrayList<>();
                // Without children the list is just the parents. Otherwise a two-argument header
                // row precedes the children, and a second header precedes the parents when any
                // exist. Example: [A(a1, a2), B] gives [header, a1, a2, header, B].
                if (CollectionUtil.isEmpty(childList)) {
                    for (Detail parent : parentList) {
                        ShopArrangeWrap parentNomal = new ShopArrangeWrap(parent.getId()
                                , parent.getName(), parent.isSelected(), parent.isPrimay());
                        totalList.add(parentNomal);
                    }
                } else {
                    // 宠物
                    ShopArrangeWrap catTitle = new ShopArrangeWrap(1, "\u5ba0\u7269");
                    totalList.add(catTitle);
                    for (Detail child : childList) {
                        ShopArrangeWrap childNomal = new ShopArrangeWrap(child.getId()
                                , child.getName(), child.isSelected(), child.isPrimay());
                        totalList.add(childNomal);
                    }

                    //其他
                    if (!CollectionUtil.isEmpty(parentList)) {
                        ShopArrangeWrap otherTitle = new ShopArrangeWrap(1, "\u5176\u4ed6");
                        totalList.add(otherTitle);
                        for (Detail parent : parentList) {
                            ShopArrangeWrap parentNomal = new ShopArrangeWrap(parent.getId()
                                    , parent.getName(), parent.isSelected(), parent.isPrimay());
                            totalList.add(parentNomal);
                        }
                    }
                }

                // The complete action is enabled only when a selection was passed to init.
                getView().updateCompleteView(!CollectionUtil.isEmpty(mlist));
                getView().showView(totalList);
            }


            @Override
            public void onCallError(int errorCode, MtopResponse response, String msg, Object data) {
                // The base callback still runs before the loading indicator is hidden and the
                // error view shown.
                super.onCallError(errorCode, response, msg, data);
                getView().hideLoading();
                getView().showErrorView();
            }
        });
    }

    /**
     * Clears the first wrapper flagged primary and refreshes its row, then flags the clicked row.
     * The clicked row is not checked for being selected, and updataList records only selected
     * rows.
     */
    public void onPrimaryClick(List<ShopArrangeWrap> dataList, int position) {
        ShopArrangeWrap wrap = dataList.get(position);
        //上一个首选刷新
        for (ShopArrangeWrap data : dataList) {
            if (data.isPrimary()) {
                data.setPrimary(false);
                getView().updateItemView(dataList.indexOf(data));
                break;
            }
        }
        // 该项首选状态刷新
        wrap.setPrimary(true);
        updataList(dataList);
        getView().updateItemView(position);
    }

    public void onSelectClick(List<ShopArrangeWrap> dataList, int position) {
        ShopArrangeWrap wrap = dataList.get(position);
        // The toggle is applied first so the count below includes it. It is undone if the limit is
        // exceeded.
        wrap.setSelected(!wrap.isSelected());

        int count = 0;
        for (ShopArrangeWrap data : dataList) {
            if (data.isSelected()) {
                count++;
            }

            // Checked inside the loop, so it stops as soon as the count passes mMaxCount. Example:
            // with mMaxCount 2 and two rows selected, selecting a third makes the count reach 3,
            // which is reverted with a message.
            if (count > mMaxCount) {
                wrap.setSelected(!wrap.isSelected());
                getView().showMessage(ResUtil.getStringRes(R.string.shop_arrange2, mMaxCount));
                return;
            }
        }

        // A newly selected row becomes primary only when no row in the list is primary yet.
        if (wrap.isSelected()) {
            boolean hasPrimary = false;
            for (ShopArrangeWrap data : dataList) {
                if (data.isPrimary()) {
                    hasPrimary =true;
                    break;
                }
            }

            if (!hasPrimary) {
                wrap.setPrimary(true);
            }
        } else {
            // When the primary row is deselected, the first still-selected row in list order takes
            // over. The clicked row is already unselected, so the loop skips it. If nothing stays
            // selected, no row is primary.
            if (wrap.isPrimary()) {
                for (ShopArrangeWrap data : dataList) {
                    if (data.isSelected()) {
                        data.setPrimary(true);
                        getView().updateItemView(dataList.indexOf(data));
                        break;
                    }
                }
                wrap.setPrimary(false);
            }
        }

        updataList(dataList);
        getView().updateItemView(position);
    }

    /**
     * Rebuilds mlist from the selected wrappers, putting the primary first and the rest in list
     * order. Fresh Detail objects carry only id and name.
     */
    private void updataList(List<ShopArrangeWrap> dataList) {
        mlist.clear();
        List<Detail> otherList = new ArrayList<>();
        for (ShopArrangeWrap wrap : dataList) {
            if (wrap.isSelected()) {
                Detail detail = new Detail();
                detail.setId(wrap.getId());
                detail.setName(wrap.getName());
                if (wrap.isPrimary()) {
                    mlist.add(detail);
                } else {
                  otherList.add(detail);
                }
            }
        }

        // Appended after the primary so that get(0) in load keeps meaning the primary.
        if (!CollectionUtil.isEmpty(otherList)) {
            mlist.addAll(otherList);
        }

        getView().updateCompleteView(!CollectionUtil.isEmpty(mlist));
    }

    public void clickBack(ArrayList<Detail> list){
        boolean changed = false;
        // Without an original list, any current selection counts as a change.
        if (list == null){
            changed = !CollectionUtil.isEmpty(mlist);
        }else {
            // ArrayList.equals compares size, order and each Detail's equals. Moving the primary
            // to a different item therefore also counts as a change.
            changed = !list.equals(mlist);
        }

        getView().gotoBack(changed);
    }

    public ArrayList<Detail> getList() {
        // Copies the list structure so callers cannot add or remove entries in mlist; the Detail
        // objects are shared.
        return new ArrayList<>(mlist);
    }
}
