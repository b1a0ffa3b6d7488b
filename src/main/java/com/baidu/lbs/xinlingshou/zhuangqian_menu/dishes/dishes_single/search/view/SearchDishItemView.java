/*
 * Shows one dish from the search results as a row, and lets the user change its sale state, delete
 * it or open it for editing. A host binds a DishMenuInfo through setData, and refresh then fills
 * the inflated child views and attaches click listeners that capture that dish. The sale-state and
 * delete actions show a confirmation dialog where needed, put the search screen into its loading
 * state and send a request through NetInterface. On success, server failure or call failure, they
 * ask the SearchDishActivity to search again through reSearchNotClearCache. Calls to the screen do
 * nothing when the view's context is not that activity itself.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.net.type.DishMenuInfo$CategoryInfo;
import com.baidu.lbs.net.type.DishMenuShelfParams;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter.DishEnterActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.ISetViewData;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.SearchDishActivity;
import com.baidu.lbs.util.GlideUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchDishItemView extends LinearLayout implements ISetViewData<DishMenuInfo> {
    /**
     * Static hook shared by all instances. Every method below first passes it to
     * PatchProxy.isSupport; when that reports true, the call goes to PatchProxy.accessDispatch
     * instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once from the shop-info singleton when the instance is built. The stop/start and delete
     * listeners test this cached value, so a permission change made later is not seen by an
     * existing row.
     */
    boolean canEditDish = ShopInfoDetailManager.getInstance().canEditDish();
    /**
     * Used for dialogs, image loading and starting the edit screen, and to find the hosting
     * SearchDishActivity.
     */
    Context mContext;

    ImageView icon;
    TextView name;
    TextView sellNum;
    TextView stockNum;
    TextView dishPrice;
    TextView category;
    TextView dishDelete;
    /**
     * Serves as both the status label and the toggle: refresh sets its text, background and text
     * colour from dish_status.
     */
    TextView dishStop;
    /**
     * Off-shelf badge, shown only for dish status "4".
     */
    TextView mIconOffshelf;
    TextView mIconLowQualityPic;
    ImageView comboIcon;

    /**
     * Every constructor ends in init, so the child views exist before setData can be called.
     */
    public SearchDishItemView(Context context) {
        super(context);
        init(context);
    }

    public SearchDishItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchDishItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 8689, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 8689, new Class[]{Context.class}, void.class);
            return;
        }

        mContext = context;
        // Inflating with this view as the parent attaches the layout's children to this
        // LinearLayout; the lookups below then cache the references that refresh writes to.
        View view = View.inflate(context, R.layout.search_dish_second_item_view, this);

        icon = (ImageView) view.findViewById(R.id.icon);
        name = (TextView) view.findViewById(R.id.name);
        sellNum = (TextView) view.findViewById(R.id.sell_num);
        stockNum = (TextView) view.findViewById(R.id.stock_num);
        dishPrice = (TextView) view.findViewById(R.id.dish_price);
        category = (TextView) view.findViewById(R.id.category);
        dishDelete = (TextView) view.findViewById(R.id.dish_delete);
        dishStop = (TextView) view.findViewById(R.id.dish_stop);
        mIconOffshelf = (TextView) view.findViewById(R.id.icon_offshelf);
        mIconLowQualityPic = (TextView) view.findViewById(R.id.icon_low_quality_pic);
        comboIcon = (ImageView) view.findViewById(R.id.icon_menu_combo);
    }

    @Override
    public void setData(final DishMenuInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 8690, new Class[]{DishMenuInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 8690, new Class[]{DishMenuInfo.class}, void.class);
            return;
        }

        // A null dish is ignored, so the row keeps whatever it showed before.
        if (info == null) {
            return;
        }

        refresh(info);
    }

    /**
     * Writes every child view from info and rebinds all three click listeners. Each listener
     * closes over this info, and setOnClickListener replaces the previous one, so a reused row
     * acts on the dish from its latest refresh and not on an earlier one.
     */
    private void refresh(final DishMenuInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 8691, new Class[]{DishMenuInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 8691, new Class[]{DishMenuInfo.class}, void.class);
            return;
        }

        name.setText(info.name);
        // The label prefix is joined directly to the raw value with no separator, so a month_sales
        // of 12 shows the prefix followed by 12.
        sellNum.setText("月售" + info.month_sales);
        stockNum.setText("库存" + info.left_num);
        dishPrice.setText("￥" + info.current_price);

        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (DishMenuInfo$CategoryInfo categoryInfo : info.category_list) {
                stringBuilder.append(categoryInfo.category_name + "、");
            }
            // With an empty category_list, deleteCharAt(-1) throws and the catch swallows it. A
            // null list does the same. The category text is then cleared.
            // Example: categories "A" and "B" build "A、B、", and dropping the last character gives
            // "A、B".
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            category.setText(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            category.setText("");
        }
        // A non-empty newurl takes precedence and is requested as a 140 by 140 thumbnail built by
        // Util.getThumbnailUrlNew; otherwise the plain url is loaded as it is. The same default
        // drawable is the placeholder and the error image in both branches.
        if (!TextUtils.isEmpty(info.newurl)) {
            String thumbnailUrl = Util.getThumbnailUrlNew(info.newurl, 140, 140, 100, "middle,middle");
            GlideUtils.glideLoader(mContext, thumbnailUrl, R.drawable.default_icon_list, R.drawable.default_icon_list, icon);
        } else {
            GlideUtils.glideLoader(mContext, info.url, R.drawable.default_icon_list, R.drawable.default_icon_list, icon);
        }

        // Only the exact value 1 shows the low-definition badge; 0 or any other value hides it.
        if (info.is_low_definition_img == 1) {
            mIconLowQualityPic.setVisibility(View.VISIBLE);
        } else {
            mIconLowQualityPic.setVisibility(View.GONE);
        }

        // is_package equal to 1 marks a combo here; the delete and row-click handlers below also
        // treat combos differently.
        if (info.is_package == 1) {
            comboIcon.setVisibility(View.VISIBLE);
        } else {
            comboIcon.setVisibility(View.GONE);
        }

        // Supplier logins never see the supplier logo. For other logins the logo appears unless
        // supplier_dish_id and supplier_combo_id are both the string "0". For example "0" and "12"
        // show it, and a null id also shows it because "0".equals(null) is false.
        boolean isSupplier = LoginManager.getInstance().isSupplier();
        if (isSupplier || ("0".equals(info.supplier_dish_id) && "0".equals(info.supplier_combo_id))) {
            name.setCompoundDrawables(null, null, null, null);
        } else {
            // setCompoundDrawables does not size the drawable itself, so the drawable's minimum
            // width and height are set as its bounds before it is placed to the right of the name.
            Drawable drawable = getResources().getDrawable(R.drawable.menu_supplier_logo);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                name.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // Status "1" labels the button as the stop-selling action and hides the off-shelf badge.
        // Status "4" labels it as the start-selling action, with a different background and text
        // colour, and shows the badge.
        if ("1".equals(info.dish_status)) {
            dishStop.setBackground(getResources().getDrawable(R.drawable.shape_10_bfbfbf_right));
            dishStop.setTextColor(getResources().getColor(R.color.white));
            dishStop.setText("停售");
            mIconOffshelf.setVisibility(GONE);
        } else if ("4".equals(info.dish_status)) {
            dishStop.setBackground(getResources().getDrawable(R.drawable.shape_10_button_orange2));
            dishStop.setTextColor(getResources().getColor(R.color.textColor33));
            dishStop.setText("开售");
            mIconOffshelf.setVisibility(VISIBLE);
        }

        dishStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8676, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8676, new Class[]{View.class}, void.class);
                    return;
                }

                if (canEditDish) {
                    // Status "1" goes through a confirmation dialog before the dish is taken off
                    // sale. Every other status, not only "4", sends the on-sale request at once
                    // with no dialog.
                    if ("1".equals(info.dish_status)) {
                        //弹框提示：停售商品不展示给用户\n需要手动点击售卖恢复
                        ComDialog dialog = new ComDialog(mContext);
                        dialog.getContentView().setText("停售商品不展示给用户\n需要手动点击售卖恢复");
                        dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8675, new Class[]{DialogInterface.class, int.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8675, new Class[]{DialogInterface.class, int.class}, void.class);
                                    return;
                                }

                                // The dialog is dismissed, the loading state is shown, and then
                                // the off-sale request is sent; each of its callbacks ends by
                                // re-running the search.
                                dialog.dismiss();
                                showLoading();
                                setDishOffSell(info);
                            }
                        });
                        dialog.show();
                    } else {
                        showLoading();
                        setDishOnSell(info);
                    }
                } else {
                    // Users without edit rights get only a message, and no request is sent.
                    AlertMessage.show(R.string.str_user_cannot_edit_dish);
                }
            }
        });

        // Same condition as the logo check above, with the opposite effect: rows without the
        // supplier logo show the delete button. Rows with the logo set it to INVISIBLE rather than
        // GONE, so the button keeps its space and the row layout does not shift.
        if (isSupplier ||
                ("0".equals(info.supplier_dish_id) && "0".equals(info.supplier_combo_id))) {
            dishDelete.setVisibility(VISIBLE);
        } else {
            dishDelete.setVisibility(INVISIBLE);
        }

        dishDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8678, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8678, new Class[]{View.class}, void.class);
                    return;
                }

                if (canEditDish) {
                    // Only is_package 0 may be deleted. Any other value, not only 1, gets the
                    // combo message instead of the confirmation dialog.
                    if (info.is_package == 0) {
                        ComDialog comDialog = new ComDialog(mContext);
                        comDialog.getContentView().setText("确定要删除菜品吗，\n删除后将无法恢复哟");
                        comDialog.getOkView().setText("删除");
                        comDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8677, new Class[]{DialogInterface.class, int.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8677, new Class[]{DialogInterface.class, int.class}, void.class);
                                    return;
                                }

                                dialog.dismiss();
                                showLoading();
                                // The id comes from the info captured when the row was bound.
                                deleteSingleDish(info.dish_id);
                            }
                        });
                        comDialog.show();
                    } else {
                        AlertMessage.show("套餐不支持删除");
                    }
                } else {
                    AlertMessage.show(R.string.str_user_cannot_edit_dish);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8679, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8679, new Class[]{View.class}, void.class);
                    return;
                }

                // Tapping the row outside the buttons opens the edit screen with the dish's
                // category id and dish id. Combos (is_package 1) get a message instead. Unlike the
                // two buttons, this path does not consult canEditDish.
                if (info.is_package == 1) {
                    AlertMessage.show(R.string.str_can_not_edit_package_dish);
                } else {
                    DishEnterActivity.startDishEnterActivityWithDishId(mContext, info.dish_category_id, info.dish_id);
                }
            }
        });
    }

    /**
     * Sends the delete request for one dish id, with an empty string as the first argument. Every
     * outcome ends by asking the search screen to run its search again: success with a toast, a
     * server-reported failure, or a call failure.
     */
    public void deleteSingleDish(String dishId) {
        if (PatchProxy.isSupport(new Object[]{dishId}, this, changeQuickRedirect, false, 8692, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dishId}, this, changeQuickRedirect, false, 8692, new Class[]{String.class}, void.class);
            return;
        }

        NetInterface.delSingleDish("", dishId, new NetCallback<Void>() {
            @Override
            public void onRequestSuccess(int type, String message, Void body) {
                if (PatchProxy.isSupport(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8680, new Class[]{int.class, String.class, Void.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8680, new Class[]{int.class, String.class, Void.class}, void.class);
                    return;
                }

                AlertMessage.show(R.string.str_dish_delete_success);
                refreshSearchActivity();
            }

            @Override
            public void onRequestFailure(int type, String message, Void body) {
                if (PatchProxy.isSupport(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8681, new Class[]{int.class, String.class, Void.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8681, new Class[]{int.class, String.class, Void.class}, void.class);
                    return;
                }

                // NetCallback's own onRequestFailure runs before the re-search, the same as in the
                // other request methods here.
                super.onRequestFailure(type, message, body);

                refreshSearchActivity();
            }

            @Override
            public void onCallFailure(Call call, IOException exception) {
                if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, false, 8682, new Class[]{Call.class, IOException.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, false, 8682, new Class[]{Call.class, IOException.class}, void.class);
                    return;
                }

                // The IOException goes to the base handler first; the search is then re-run just
                // as after a success.
                super.onCallFailure(call, exception);
                refreshSearchActivity();
            }
        });
    }

    /**
     * Sends an on-shelf request whose body comes from getDishJson. Success shows the on-sale
     * toast, and success, server failure and call failure all end in refreshSearchActivity.
     */
    public void setDishOnSell(DishMenuInfo menuInfo) {
        if (PatchProxy.isSupport(new Object[]{menuInfo}, this, changeQuickRedirect, false, 8693, new Class[]{DishMenuInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{menuInfo}, this, changeQuickRedirect, false, 8693, new Class[]{DishMenuInfo.class}, void.class);
            return;
        }

        // Called with no dialog for any status other than "1", after showLoading has already run.
        NetInterface.onShelfDish(getDishJson(menuInfo), new NetCallback<Void>() {
            @Override
            public void onRequestSuccess(int type, String message, Void body) {
                if (PatchProxy.isSupport(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8683, new Class[]{int.class, String.class, Void.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8683, new Class[]{int.class, String.class, Void.class}, void.class);
                    return;
                }

                AlertMessage.show(R.string.str_on_sell_success);
                refreshSearchActivity();
            }

            @Override
            public void onRequestFailure(int type, String message, Void body) {
                if (PatchProxy.isSupport(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8684, new Class[]{int.class, String.class, Void.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8684, new Class[]{int.class, String.class, Void.class}, void.class);
                    return;
                }

                super.onRequestFailure(type, message, body);
                refreshSearchActivity();
            }

            @Override
            public void onCallFailure(Call call, IOException exception) {
                if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, false, 8685, new Class[]{Call.class, IOException.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, false, 8685, new Class[]{Call.class, IOException.class}, void.class);
                    return;
                }

                super.onCallFailure(call, exception);
                refreshSearchActivity();
            }
        });
    }

    /**
     * Counterpart of setDishOnSell for the off-shelf request. Within this class it is reached only
     * from the confirmation dialog shown for status "1".
     */
    public void setDishOffSell(DishMenuInfo menuInfo) {
        if (PatchProxy.isSupport(new Object[]{menuInfo}, this, changeQuickRedirect, false, 8694, new Class[]{DishMenuInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{menuInfo}, this, changeQuickRedirect, false, 8694, new Class[]{DishMenuInfo.class}, void.class);
            return;
        }

        // The body holds the same single-dish payload as the on-shelf request; only the endpoint
        // and the success toast differ.
        NetInterface.offShelfDish(getDishJson(menuInfo), new NetCallback<Void>() {
            @Override
            public void onRequestSuccess(int type, String message, Void body) {
                if (PatchProxy.isSupport(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8686, new Class[]{int.class, String.class, Void.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8686, new Class[]{int.class, String.class, Void.class}, void.class);
                    return;
                }

                AlertMessage.show(R.string.str_off_sell_success);
                refreshSearchActivity();
            }

            @Override
            public void onRequestFailure(int type, String message, Void body) {
                if (PatchProxy.isSupport(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8687, new Class[]{int.class, String.class, Void.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(type), message, body}, this, changeQuickRedirect, false, 8687, new Class[]{int.class, String.class, Void.class}, void.class);
                    return;
                }

                super.onRequestFailure(type, message, body);
                refreshSearchActivity();
            }

            @Override
            public void onCallFailure(Call call, IOException exception) {
                if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, false, 8688, new Class[]{Call.class, IOException.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, false, 8688, new Class[]{Call.class, IOException.class}, void.class);
                    return;
                }

                super.onCallFailure(call, exception);
                refreshSearchActivity();
            }
        });
    }

    /**
     * Copies just the dish's id and type into one DishMenuShelfParams and serializes a one-element
     * list with Gson. The request body is therefore a JSON array with a single entry, and no other
     * dish fields are sent.
     */
    private String getDishJson(DishMenuInfo listInfo) {
        if (PatchProxy.isSupport(new Object[]{listInfo}, this, changeQuickRedirect, false, 8695, new Class[]{DishMenuInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{listInfo}, this, changeQuickRedirect, false, 8695, new Class[]{DishMenuInfo.class}, String.class);
        }

        List<DishMenuShelfParams> dishMenuShelfParams = new ArrayList<>();
        DishMenuShelfParams shelfParams = new DishMenuShelfParams();
        shelfParams.dish_id = listInfo.dish_id;
        shelfParams.dish_type = listInfo.dish_type;
        dishMenuShelfParams.add(shelfParams);
        Gson gson = new Gson();
        return gson.toJson(dishMenuShelfParams);
    }

    /**
     * Returns the host only when the context is a SearchDishActivity itself. With any other
     * context, such as a wrapper around the activity, it returns null and the two helpers below do
     * nothing.
     */
    private SearchDishActivity getSearchActivity() {
        return mContext instanceof SearchDishActivity ? (SearchDishActivity) mContext : null;
    }

    /**
     * Runs just before each network request is sent, whether from a dialog's confirm button or
     * from the direct on-sale path, and passes false to the activity's showLoading.
     */
    final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8696, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8696, new Class[0], void.class);
            return;
        }

        if (getSearchActivity() != null) {
            getSearchActivity().showLoading(false);
        }
    }

    /**
     * Last step of every network callback in this class; it calls reSearchNotClearCache on the
     * host so the list is searched again after each attempt.
     */
    final void refreshSearchActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8697, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8697, new Class[0], void.class);
            return;
        }

        if (getSearchActivity() != null) {
            getSearchActivity().reSearchNotClearCache();
        }
    }
}
