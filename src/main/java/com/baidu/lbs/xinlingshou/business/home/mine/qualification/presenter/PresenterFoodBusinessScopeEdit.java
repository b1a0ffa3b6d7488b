/*
 * Runs an edit screen where the user picks food business scopes under a level-two code. init keeps
 * a private copy of the scopes already chosen in mlist. load fetches the candidate list, from the
 * cache or the network, and marks the ones already in mlist as selected before the view shows it.
 * Each tap toggles one item and rebuilds mlist from the selected items, and clickBack and getList
 * then read mlist, so init must run before any other call.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.EntBusinessScopeManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PresenterFoodBusinessScopeEdit extends BasePresenter<PresenterFoodBusinessScopeEdit.UI> {

    private List<FoodBusinessScopeMo> mlist;


    public interface UI {

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showView(List<FoodBusinessScopeMo> foodBusinessScopes);

        void updateItemView(int position);

        void updateCompleteView(boolean show);

        void gotoBack(boolean show);

        void updateRecommendBusinessScope(List<FoodBusinessScopeMo> foodBusinessScopes);

        void showErrorView();
    }

    public PresenterFoodBusinessScopeEdit(@NonNull PresenterFoodBusinessScopeEdit.UI view) {
        super(view);
    }

    /**
     * Always replaces mlist, so a null or empty input leaves an empty selection. Otherwise a Gson
     * serialize-and-parse round trip makes new objects, so toggles here never touch the caller's
     * items.
     */
    public void init(List<FoodBusinessScopeMo> list){
        mlist = new ArrayList<>();
        if(CollectionUtil.isEmpty(list)){
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<FoodBusinessScopeMo>>() {}.getType();
        mlist = gson.fromJson(gson.toJson(list),type);
    }

    /**
     * Returns the scopes for the code when getScopeByLevel2 gives a list. On null it shows
     * loading, starts a network request and returns null, and the result reaches the view later
     * through updateView in the callback.
     */
    public List<FoodBusinessScopeMo> loadBusinessScope(String code) {
        List<FoodBusinessScopeMo> scopeList = EntBusinessScopeManager.getInstance().getScopeByLevel2(code);
        if(scopeList == null){
            getView().showLoading();
            EntBusinessScopeManager.getInstance().getScopeListFormNet(code, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String requestCode, String msg, List<FoodBusinessScopeMo> arrayList, int totalCount) {
                    getView().hideLoading();
                    // A null result counts as no data and shows a message instead of an empty
                    // list.
                    if(arrayList == null){
                        getView().showMessage(ResUtil.getStringRes(R.string.empty_info));
                        return;
                    }
                    updateView(arrayList);
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String errMsg, Object retData) {
                    super.onCallError(errCode, response, errMsg, retData);
                    getView().hideLoading();
                    getView().showErrorView();
                }
            });
            // Null tells load that the request is still pending, so load must not call updateView
            // itself.
            return null;
        }
        return scopeList;
    }
    public void load(String code){
        List<FoodBusinessScopeMo>  list = loadBusinessScope(code);
        if(list != null){
            updateView(list);
        }
    }
    /**
     * Marks in place each candidate that equals an mlist entry, and skips chosen scopes that are
     * not among the candidates. The complete button follows whether mlist holds anything.
     */
    private void updateView(List<FoodBusinessScopeMo> list){
        ArrayList<FoodBusinessScopeMo> list1 = (ArrayList<FoodBusinessScopeMo>)list;
        if(!CollectionUtil.isEmpty(mlist)){
            for(FoodBusinessScopeMo mo:mlist){
                int position = list1.indexOf(mo);
                if(position != -1){
                    list1.get(position).setSelected(true);
                }
            }
        }
        getView().updateCompleteView(!CollectionUtil.isEmpty(mlist));
        getView().showView(list1);
    }

    /**
     * A blank code sends no request, and errors only reach the base callback, so the view gets no
     * recommendation update.
     */
    public void loadAptitudeRecommend(int pageNum,int pageSize,String code){
        if(!TextUtils.isEmpty(code)){
            MtopService.getRecommandedScope(pageNum, pageSize, code, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String requestCode, String msg, List<FoodBusinessScopeMo> arrayList, int totalCount) {
                    getView().updateRecommendBusinessScope(arrayList);
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String errMsg, Object retData) {
                    super.onCallError(errCode, response, errMsg, retData);
                }
            });
        }
    }

    public void onSelectClick(int position,List<FoodBusinessScopeMo> list){
        FoodBusinessScopeMo mo = list.get(position);
        mo.setSelected(!mo.isSelected());
        updataList(list);
        getView().updateItemView(position);
    }
    /**
     * Refills mlist with fresh copies that hold only the scope code and name. For example, a list
     * with the first and third items selected gives two entries in that order.
     */
    public void updataList(List<FoodBusinessScopeMo> list){
        mlist.clear();
        for(FoodBusinessScopeMo mo:list){
            if(mo.isSelected()){
                FoodBusinessScopeMo m = new FoodBusinessScopeMo();
                m.setScopeCode(mo.getScopeCode());
                m.setScopeName(mo.getScopeName());
                mlist.add(m);
            }
        }
        getView().updateCompleteView(!CollectionUtil.isEmpty(mlist));
    }
    /**
     * With no starting list, any selection counts as a change. Otherwise List.equals compares in
     * order, so the same scopes in a different order also count as changed.
     */
    public void clickBack(ArrayList<FoodBusinessScopeMo> list){
        if(list == null){
            getView().gotoBack(!CollectionUtil.isEmpty(mlist));
        }else{
            getView().gotoBack(!list.equals(mlist));
        }
    }
    /**
     * Returns a shallow copy; the items themselves are shared with mlist.
     */
    public ArrayList<FoodBusinessScopeMo> getList(){
        return new ArrayList<>(mlist);
    }
}
