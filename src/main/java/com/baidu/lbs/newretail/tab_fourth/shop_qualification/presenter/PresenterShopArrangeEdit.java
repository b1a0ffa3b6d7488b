/*
 * Lets the user pick up to maxCount shop categories from a fetched category tree and mark one of
 * them as primary. init deep-copies the earlier choice into mlist. load fetches the tree, flattens
 * it into ShopArrangeWrap rows and marks the rows found in mlist. The two click handlers change
 * the rows' selected and primary flags, and updataList then rebuilds mlist from them. mlist is the
 * shared state, kept with the primary entry first; clickBack compares it with the earlier choice
 * and getList hands out a copy. init must run before the click handlers and getList, which use
 * mlist directly, and every method defers to PatchProxy first.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.ShopArrange;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopArrangeWrap;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PresenterShopArrangeEdit extends BasePresenter<PresenterShopArrangeEdit$UI> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Limit on selected rows, taken from the fetched tree; it stays 0 until a load succeeds.
     */
    int maxCount;
    /**
     * Chosen categories with the primary one at index 0; replaced by init, and cleared and
     * refilled by updataList.
     */
    List<ShopArrange.Detail> mlist;

    public PresenterShopArrangeEdit(PresenterShopArrangeEdit$UI view) {
        super(view);
    }

    public void init(List<ShopArrange.Detail> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 3798, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 3798, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Starts empty, so a null or empty argument still leaves a usable list.
        mlist = new ArrayList();
        if (!CollectionUtil.isEmpty(list)) {
            // deep copy through a JSON round trip
            Gson gson = new Gson();
            Type t = new TypeToken<List<ShopArrange.Detail>>() {}.getType();
            mlist = (List) gson.fromJson(gson.toJson(list), t);
        }
    }

    public void load(String shopid) {
        if (PatchProxy.isSupport(new Object[]{shopid}, this, changeQuickRedirect, false, 3799, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopid}, this, changeQuickRedirect, false, 3799, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Both callback bodies hide the loading state again before doing anything else.
        getView().showLoading();
        NetInterface.getShopArrange(shopid, new RemoteCallback<ShopArrange>() {
            public void onSuccess(ShopArrange shopArrange) {
                boolean complete = false;
                if (PatchProxy.isSupport(new Object[]{shopArrange}, this, changeQuickRedirect, false, 3796, new Class[]{ShopArrange.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{shopArrange}, this, changeQuickRedirect, false, 3796, new Class[]{ShopArrange.class}, Void.TYPE);
                } else {
                    PresenterShopArrangeEdit.this.getView().hideLoading();
                    // A missing tree or an empty category list shows a message and stops, so
                    // neither updateCompleteView nor showView is called.
                    if (shopArrange == null || CollectionUtil.isEmpty(shopArrange.getCategory_ids())) {
                        PresenterShopArrangeEdit.this.getView().showMessage(ResUtil.getStringRes(2131231055));
                        return;
                    }
                    PresenterShopArrangeEdit.this.maxCount = shopArrange.getMaxcount();
                    // children of parent categories, and categories without children
                    List<ShopArrange.Detail> listF = new ArrayList<>();
                    List<ShopArrange.Detail> listL = new ArrayList<>();
                    // A top-level category with children is replaced by those children in listF
                    // and gets no row of its own; a childless one goes into listL as is. Example:
                    // [P{c1,c2}, Q] gives listF [c1,c2] and listL [Q].
                    for (ShopArrange.Detail detail : shopArrange.getCategory_ids()) {
                        if (CollectionUtil.isEmpty(detail.getChildren())) {
                            listL.add(detail);
                        } else {
                            listF.addAll(detail.getChildren());
                        }
                    }
                    // mlist.get(0) is the primary choice, because updataList always puts it first.
                    // Matching goes through ShopArrange.Detail.equals. Entries in mlist that are
                    // absent from the fetched tree mark nothing but stay in mlist.
                    if (!CollectionUtil.isEmpty(PresenterShopArrangeEdit.this.mlist)) {
                        // The flags are set on the fetched Detail objects, not on mlist, and they
                        // reach the rows through the wrap constructors below.
                        int indexF = listF.indexOf(PresenterShopArrangeEdit.this.mlist.get(0));
                        if (indexF != -1) {
                            ((ShopArrange.Detail) listF.get(indexF)).setPrimay(true);
                        }
                        int indexL = listL.indexOf(PresenterShopArrangeEdit.this.mlist.get(0));
                        if (indexL != -1) {
                            ((ShopArrange.Detail) listL.get(indexL)).setPrimay(true);
                        }
                        // Every entry of mlist, the primary one included, is marked selected
                        // wherever it is found.
                        for (ShopArrange.Detail chosen : PresenterShopArrangeEdit.this.mlist) {
                            indexF = listF.indexOf(chosen);
                            if (indexF != -1) {
                                ((ShopArrange.Detail) listF.get(indexF)).setSelected(true);
                            }
                            indexL = listL.indexOf(chosen);
                            if (indexL != -1) {
                                ((ShopArrange.Detail) listL.get(indexL)).setSelected(true);
                            }
                        }
                    }
                    List<ShopArrangeWrap> wraps = new ArrayList<>();
                    // With no child categories the rows form a flat list. Otherwise a header row
                    // comes before listF, and a second header comes before listL when listL has
                    // entries. Example: listF [c1,c2] and listL [Q] give header, c1, c2, header,
                    // Q, which is five rows.
                    if (CollectionUtil.isEmpty(listF)) {
                        for (ShopArrange.Detail detail : listL) {
                            wraps.add(new ShopArrangeWrap(detail.getId(), detail.getName(), detail.isSelected(), detail.isPrimay()));
                        }
                    } else {
                        wraps.add(new ShopArrangeWrap(1, "\u5ba0\u7269"));
                        for (ShopArrange.Detail detail : listF) {
                            wraps.add(new ShopArrangeWrap(detail.getId(), detail.getName(), detail.isSelected(), detail.isPrimay()));
                        }
                        if (!CollectionUtil.isEmpty(listL)) {
                            wraps.add(new ShopArrangeWrap(1, "\u5176\u4ed6"));
                            for (ShopArrange.Detail detail : listL) {
                                wraps.add(new ShopArrangeWrap(detail.getId(), detail.getName(), detail.isSelected(), detail.isPrimay()));
                            }
                        }
                    }
                    PresenterShopArrangeEdit$UI view = PresenterShopArrangeEdit.this.getView();
                    // Complete means at least one category is chosen, the same rule updataList
                    // applies after each click.
                    if (!CollectionUtil.isEmpty(PresenterShopArrangeEdit.this.mlist)) {
                        complete = true;
                    }
                    view.updateCompleteView(complete);
                    PresenterShopArrangeEdit.this.getView().showView(wraps);
                }
            }

            public void onFail(String error, Throwable t) {
                if (PatchProxy.isSupport(new Object[]{error, t}, this, changeQuickRedirect, false, 3797, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error, t}, this, changeQuickRedirect, false, 3797, new Class[]{String.class, Throwable.class}, Void.TYPE);
                } else {
                    // Shows the error text and the error view; mlist and maxCount are left as they
                    // were.
                    PresenterShopArrangeEdit.this.getView().hideLoading();
                    PresenterShopArrangeEdit.this.getView().showMessage(error);
                    PresenterShopArrangeEdit.this.getView().showErrorView();
                }
            }
        });
    }

    /**
     * Makes the row at position the primary one. The first row found primary is cleared and
     * refreshed, then the new row is set, mlist is rebuilt and that row is refreshed. Only the
     * first primary row found is cleared, because the loop breaks there.
     */
    public void onPrimaryClick(List<ShopArrangeWrap> list, int position) {
        if (!PatchProxy.isSupport(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 3800, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            ShopArrangeWrap wrap = (ShopArrangeWrap) list.get(position);
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    ShopArrangeWrap w = (ShopArrangeWrap) it.next();
                    if (w.isPrimary()) {
                        w.setPrimary(false);
                        // indexOf compares by ShopArrangeWrap.equals, so the row refreshed is the
                        // first one equal to w.
                        getView().updateItemView(list.indexOf(w));
                        break;
                    }
                } else {
                    break;
                }
            }
            wrap.setPrimary(true);
            updataList(list);
            getView().updateItemView(position);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 3800, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
    }

    /**
     * Toggles the row's selected flag and undoes the toggle if the number of selected rows then
     * exceeds maxCount. Otherwise it keeps a primary row among the selected ones where one is
     * left.
     */
    public void onSelectClick(List<ShopArrangeWrap> list, int position) {
        boolean tag;
        if (!PatchProxy.isSupport(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 3801, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            ShopArrangeWrap wrap = (ShopArrangeWrap) list.get(position);
            wrap.setSelected(!wrap.isSelected());
            // Counts the selected rows after the toggle. Example: with maxCount 3 and three rows
            // already selected, selecting a fourth makes i reach 4, so the toggle is reverted and
            // the limit message is shown.
            int i = 0;
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((ShopArrangeWrap) it.next()).isSelected()) {
                    i++;
                    if (i > this.maxCount) {
                        wrap.setSelected(!wrap.isSelected());
                        getView().showMessage(ResUtil.getStringRes(2131231679, Integer.valueOf(this.maxCount)));
                        return;
                    }
                }
            }
            // A newly selected row becomes primary only when no row is primary yet, so the first
            // choice made becomes primary.
            if (wrap.isSelected()) {
                Iterator it2 = list.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        tag = false;
                        break;
                    } else if (((ShopArrangeWrap) it2.next()).isPrimary()) {
                        tag = true;
                        break;
                    }
                }
                if (!tag) {
                    wrap.setPrimary(true);
                }
            } else if (wrap.isPrimary()) {
                Iterator it3 = list.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        ShopArrangeWrap w = (ShopArrangeWrap) it3.next();
                        if (w.isSelected()) {
                            w.setPrimary(true);
                            getView().updateItemView(list.indexOf(w));
                            break;
                        }
                    } else {
                        break;
                    }
                }
                wrap.setPrimary(false);
            }
            // mlist and the completion state are rebuilt after each accepted click.
            updataList(list);
            getView().updateItemView(position);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 3801, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
    }

    /**
     * Rebuilds mlist from the rows. Each selected row becomes a new Detail holding only its id and
     * name; primary rows go in as they are met, and the rest follow in list order. Example: rows A
     * selected, B selected and primary, C unselected and D selected give mlist [B, A, D].
     */
    private void updataList(List<ShopArrangeWrap> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 3802, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 3802, new Class[]{List.class}, Void.TYPE);
            return;
        }
        mlist.clear();
        // the primary category comes first, the other selected ones follow
        List<ShopArrange.Detail> listS = new ArrayList<>();
        for (ShopArrangeWrap wrap : list) {
            if (wrap.isSelected()) {
                ShopArrange.Detail d = new ShopArrange.Detail();
                d.setId(wrap.getId());
                d.setName(wrap.getName());
                if (wrap.isPrimary()) {
                    mlist.add(d);
                } else {
                    listS.add(d);
                }
            }
        }
        if (!CollectionUtil.isEmpty(listS)) {
            mlist.addAll(listS);
        }
        getView().updateCompleteView(!CollectionUtil.isEmpty(this.mlist));
    }

    /**
     * Tells the view whether the choice changed. With no earlier list, any choice counts as a
     * change. Otherwise List.equals compares the lists element by element in order, so the same
     * categories in another order, or a different primary, count as changed.
     */
    public void clickBack(ArrayList<ShopArrange.Detail> listOld) {
        if (PatchProxy.isSupport(new Object[]{listOld}, this, changeQuickRedirect, false, 3803, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listOld}, this, changeQuickRedirect, false, 3803, new Class[]{ArrayList.class}, Void.TYPE);
        } else if (listOld == null) {
            getView().gotoBack(!CollectionUtil.isEmpty(this.mlist));
        } else {
            getView().gotoBack(!listOld.equals(this.mlist));
        }
    }

    public ArrayList<ShopArrange.Detail> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3804, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3804, new Class[0], ArrayList.class);
        }
        // A new ArrayList, so callers can add or remove entries without touching mlist, though the
        // Detail objects themselves are shared.
        return new ArrayList<>(this.mlist);
    }
}
