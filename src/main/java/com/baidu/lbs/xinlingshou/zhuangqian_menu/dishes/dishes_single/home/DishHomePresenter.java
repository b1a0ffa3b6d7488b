/*
 * Turns dish-screen requests into NetInterface calls and reports outcomes to the view passed to
 * the constructor. Category and dish-list requests each share one long-lived callback, which maps
 * a success reply with status 0 to state 0 when its list is empty or 1 when it has entries. Either
 * failure path gives state 2, and status -409 also triggers onCookieExpired. Delete and
 * on/off-sale requests build a fresh callback per call, show an AlertMessage on success, and
 * report 1 or 2 through onActionResonse. The newest category success reply is cached for
 * getDishCategoryListInfo. Each request method and callback first lets PatchProxy take over the
 * call.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.net.type.DishMenuListInfo;
import com.baidu.lbs.net.type.DishMenuShelfParams;
import com.baidu.lbs.util.AlertMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DishHomePresenter implements DishHomeContract$DishHomePresenter {
    /**
     * Static hook passed to every PatchProxy check in this class, shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every result and cookie notice. The callbacks read it only when a reply arrives,
     * not when they are created.
     */
    DishHomeContract$DishHomeView dishHomeView;

    /**
     * Field initializers build both shared callbacks before this assignment runs. That order works
     * because neither callback touches the view until a reply comes back.
     */
    public DishHomePresenter(DishHomeContract$DishHomeView view) {
        dishHomeView = view;
    }

    @Override
    public void requestDishCategory() {
        // When PatchProxy.isSupport returns true, accessDispatch handles the call and no request
        // is sent. The same guard opens every method and callback below, so edits to a body do not
        // run while a replacement is registered.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8614, new Class[0], Void.TYPE);
        } else {
            // Every category request reports through the same dishCategoryCallback, so two
            // overlapping requests produce two view calls in arrival order.
            NetInterface.getDishCategoryNoCancel(dishCategoryCallback);
        }
    }

    /**
     * Shared by all requestDishCategory calls. It caches each success reply and turns it into a
     * view state.
     */
    private NetCallback<DishCategoryListInfo> dishCategoryCallback = new NetCallback<DishCategoryListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(int status, String statusInfo, DishCategoryListInfo dishCategoryListInfo) {
            if (PatchProxy.isSupport(new Object[]{status, statusInfo, dishCategoryListInfo}, this, changeQuickRedirect, false, 8608, new Class[]{int.class, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{status, statusInfo, dishCategoryListInfo}, this, changeQuickRedirect, false, 8608, new Class[]{int.class, String.class, DishCategoryListInfo.class}, Void.TYPE);
            } else {
                // Cached before the status check, so a success reply with non-zero status still
                // replaces the stored list, even though the view is not told in that case.
                setDishCategoryListInfo(dishCategoryListInfo);
                if (status == 0) {
                    // category_list is a List, checked by size. Zero categories gives state 0, and
                    // a reply with three categories gives state 1.
                    if (dishCategoryListInfo.category_list.size() == 0) {
                        dishHomeView.onDishCategoryResponse(dishCategoryListInfo, 0);
                    } else {
                        dishHomeView.onDishCategoryResponse(dishCategoryListInfo, 1);
                    }
                }
            }
        }

        @Override
        public void onRequestFailure(int status, String statusInfo, DishCategoryListInfo dishCategoryListInfo) {
            if (PatchProxy.isSupport(new Object[]{status, statusInfo, dishCategoryListInfo}, this, changeQuickRedirect, false, 8609, new Class[]{int.class, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{status, statusInfo, dishCategoryListInfo}, this, changeQuickRedirect, false, 8609, new Class[]{int.class, String.class, DishCategoryListInfo.class}, Void.TYPE);
            } else {
                // Base NetCallback failure handling runs before the view hears anything. The view
                // then gets state 2 together with whatever body arrived, which may be null.
                super.onRequestFailure(status, statusInfo, dishCategoryListInfo);
                dishHomeView.onDishCategoryResponse(dishCategoryListInfo, 2);
                // For -409 the view receives two calls in this order: first the state-2 category
                // response, then onCookieExpired with the same status.
                if (status == -409) {
                    dishHomeView.onCookieExpired(status);
                }
            }
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8610, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8610, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                super.onCallFailure(call, e);
                // A transport failure has no reply body, so the view gets null with state 2 and
                // must not read info for that state.
                dishHomeView.onDishCategoryResponse(null, 2);
            }
        }
    };

    @Override
    public void requestDishList(String category) {
        if (PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false, 8615, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{category}, this, changeQuickRedirect, false, 8615, new Class[]{String.class}, Void.TYPE);
        } else {
            // dishListCallback does not pass category back, so the view cannot tell from the reply
            // which category it answers.
            NetInterface.getSingleCategory(category, dishListCallback);
        }
    }

    /**
     * Applies the same state mapping as the category callback but caches nothing, so the presenter
     * keeps no copy of dish lists.
     */
    private NetCallback<DishMenuListInfo> dishListCallback = new NetCallback<DishMenuListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(int status, String statusInfo, DishMenuListInfo dishMenuListInfo) {
            if (PatchProxy.isSupport(new Object[]{status, statusInfo, dishMenuListInfo}, this, changeQuickRedirect, false, 8611, new Class[]{int.class, String.class, DishMenuListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{status, statusInfo, dishMenuListInfo}, this, changeQuickRedirect, false, 8611, new Class[]{int.class, String.class, DishMenuListInfo.class}, Void.TYPE);
            } else if (status == 0) {
                // menu_list is an array, checked by length. Zero dishes gives state 0, and five
                // dishes give state 1.
                if (dishMenuListInfo.menu_list.length == 0) {
                    dishHomeView.onDishListResponse(dishMenuListInfo, 0);
                } else {
                    dishHomeView.onDishListResponse(dishMenuListInfo, 1);
                }
            }
        }

        @Override
        public void onRequestFailure(int status, String statusInfo, DishMenuListInfo dishMenuListInfo) {
            if (PatchProxy.isSupport(new Object[]{status, statusInfo, dishMenuListInfo}, this, changeQuickRedirect, false, 8612, new Class[]{int.class, String.class, DishMenuListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{status, statusInfo, dishMenuListInfo}, this, changeQuickRedirect, false, 8612, new Class[]{int.class, String.class, DishMenuListInfo.class}, Void.TYPE);
            } else {
                super.onRequestFailure(status, statusInfo, dishMenuListInfo);
                // Same order as the category failure path: state 2 first, then onCookieExpired
                // only for -409.
                dishHomeView.onDishListResponse(dishMenuListInfo, 2);
                if (status == -409) {
                    dishHomeView.onCookieExpired(status);
                }
            }
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8613, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8613, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                super.onCallFailure(call, e);
                // No body on a transport failure, so the view receives null with state 2.
                dishHomeView.onDishListResponse(null, 2);
            }
        }
    };

    @Override
    public void deleteSingleDish(String dishId) {
        if (PatchProxy.isSupport(new Object[]{dishId}, this, changeQuickRedirect, false, 8616, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId}, this, changeQuickRedirect, false, 8616, new Class[]{String.class}, Void.TYPE);
        } else {
            // Each delete builds its own callback. A success shows a fixed message and reports
            // state 1, and either failure path reports state 2 with no list reload here.
            NetInterface.delSingleDish("", dishId, new NetCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int status, String statusInfo, Void data) {
                    if (PatchProxy.isSupport(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8599, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8599, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else {
                        // The status argument is not checked here, unlike in the list callbacks.
                        // The message is shown before onActionResonse(1) reaches the view.
                        AlertMessage.show(2131231769);
                        dishHomeView.onActionResonse(1);
                    }
                }

                @Override
                public void onRequestFailure(int status, String statusInfo, Void data) {
                    if (PatchProxy.isSupport(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8600, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8600, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else {
                        // Unlike the list callbacks, status -409 does not call onCookieExpired
                        // here. The view only gets state 2.
                        super.onRequestFailure(status, statusInfo, data);
                        dishHomeView.onActionResonse(2);
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8601, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8601, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    } else {
                        super.onCallFailure(call, e);
                        dishHomeView.onActionResonse(2);
                    }
                }
            });
        }
    }

    @Override
    public void setDishOnSell(DishMenuInfo dishMenuInfo) {
        if (PatchProxy.isSupport(new Object[]{dishMenuInfo}, this, changeQuickRedirect, false, 8617, new Class[]{DishMenuInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishMenuInfo}, this, changeQuickRedirect, false, 8617, new Class[]{DishMenuInfo.class}, Void.TYPE);
        } else {
            // getDishJson runs before the request is issued, so a null dishMenuInfo throws
            // NullPointerException here and nothing is sent.
            NetInterface.onShelfDish(getDishJson(dishMenuInfo), new NetCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int status, String statusInfo, Void data) {
                    if (PatchProxy.isSupport(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8602, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8602, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else {
                        // Same success path as delete but with its own message resource. State 1
                        // is reported whatever status holds.
                        AlertMessage.show(2131231774);
                        dishHomeView.onActionResonse(1);
                    }
                }

                @Override
                public void onRequestFailure(int status, String statusInfo, Void data) {
                    if (PatchProxy.isSupport(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8603, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8603, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else {
                        super.onRequestFailure(status, statusInfo, data);
                        // Both failure paths end in state 2, so the view cannot tell a server
                        // rejection from a transport error.
                        dishHomeView.onActionResonse(2);
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8604, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8604, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    } else {
                        super.onCallFailure(call, e);
                        dishHomeView.onActionResonse(2);
                    }
                }
            });
        }
    }

    @Override
    public void setDishOffSell(DishMenuInfo dishMenuInfo) {
        if (PatchProxy.isSupport(new Object[]{dishMenuInfo}, this, changeQuickRedirect, false, 8618, new Class[]{DishMenuInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishMenuInfo}, this, changeQuickRedirect, false, 8618, new Class[]{DishMenuInfo.class}, Void.TYPE);
        } else {
            // Mirrors setDishOnSell but calls offShelfDish and shows a different success message.
            // The request body is built the same way.
            NetInterface.offShelfDish(getDishJson(dishMenuInfo), new NetCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int status, String statusInfo, Void data) {
                    if (PatchProxy.isSupport(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8605, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8605, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else {
                        AlertMessage.show(2131231773);
                        dishHomeView.onActionResonse(1);
                    }
                }

                @Override
                public void onRequestFailure(int status, String statusInfo, Void data) {
                    if (PatchProxy.isSupport(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8606, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{status, statusInfo, data}, this, changeQuickRedirect, false, 8606, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                    } else {
                        super.onRequestFailure(status, statusInfo, data);
                        // As with on-sale, -409 gives only state 2 and no onCookieExpired.
                        dishHomeView.onActionResonse(2);
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8607, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8607, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    } else {
                        super.onCallFailure(call, e);
                        dishHomeView.onActionResonse(2);
                    }
                }
            });
        }
    }

    /**
     * Holds the newest reply seen by dishCategoryCallback's success path, and is null until one
     * arrives. Failures never change it.
     */
    public DishCategoryListInfo getDishCategoryListInfo() {
        return dishCategoryListInfo;
    }

    /**
     * Public, so outside callers can overwrite the same cache that category success replies write.
     */
    public void setDishCategoryListInfo(DishCategoryListInfo dishCategoryListInfo) {
        this.dishCategoryListInfo = dishCategoryListInfo;
    }

    /**
     * Builds the on/off-sale request body from dish_id and dish_type copied out of dishMenuInfo.
     */
    private String getDishJson(DishMenuInfo dishMenuInfo) {
        if (PatchProxy.isSupport(new Object[]{dishMenuInfo}, this, changeQuickRedirect, false, 8619, new Class[]{DishMenuInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dishMenuInfo}, this, changeQuickRedirect, false, 8619, new Class[]{DishMenuInfo.class}, String.class);
        }
        // A list even for a single dish, so Gson emits a JSON array holding one object rather than
        // a bare object.
        List<DishMenuShelfParams> dishMenuShelfParamses = new ArrayList<>();
        DishMenuShelfParams dishMenuShelfParams = new DishMenuShelfParams();
        dishMenuShelfParams.dish_id = dishMenuInfo.dish_id;
        dishMenuShelfParams.dish_type = dishMenuInfo.dish_type;
        dishMenuShelfParamses.add(dishMenuShelfParams);
        // A new default Gson instance per call serializes the list, and by Gson default any null
        // fields are left out of the output.
        String json = new Gson().toJson(dishMenuShelfParamses);
        return json;
    }

    /**
     * Declared after the methods but still a plain instance field, null until
     * setDishCategoryListInfo first runs.
     */
    private DishCategoryListInfo dishCategoryListInfo;

}
