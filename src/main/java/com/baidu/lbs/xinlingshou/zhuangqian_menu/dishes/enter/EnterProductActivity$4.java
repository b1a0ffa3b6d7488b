/*
 * One click handler shared by several views of EnterProductActivity, which it tells apart by
 * comparing the clicked view by reference. The category row opens the category popup, or shows a
 * message when no categories are loaded. The description row opens the description editor, the
 * week row opens the week popup, and the image view opens the image picker only when editing is
 * allowed. A click on any other view does nothing.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.view.View;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$4 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$4(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onClick(View paramView) {
		if (PatchProxy.isSupport(new Object[] { paramView }, this, changeQuickRedirect, false, 8887,
				new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { paramView }, this, changeQuickRedirect, false, 8887,
					new Class[] { View.class }, Void.TYPE);
			return;
		}
		if (paramView == this.activity.mCategoryWrapper) {
			// A null list and an empty list are handled the same way; after a failed earlier fetch
			// the message is shown and the categories are requested again.
			if ((this.activity.mDishCategorys == null) || (this.activity.mDishCategorys.size() == 0)) {
				if (this.activity.mIsDishCategoryError) {
					AlertMessage.show(2131231198);
					this.activity.getDishCategory();
					return;
				}
				AlertMessage.show(2131231161);
				return;
			}
			this.activity.showProductCategoryPopWindow();
			return;
		}
		if (paramView == this.activity.mProductDescWrapper) {
			this.activity.startEnterProductDescActivity();
			return;
		}
		if (paramView == this.activity.mAvailableWeekWrapper) {
			this.activity.showWeekPopWindow();
			return;
		}
		if (paramView == this.activity.mImgView) {
			// Both the shop-level permission and the activity's mEnableEdit flag must be true; if
			// either is false, only a message is shown.
			if ((ShopInfoDetailManager.getInstance().canEditDish()) && (this.activity.mEnableEdit)) {
				this.activity.showSelectImgPopWindow();
				return;
			}
			AlertMessage.show(2131231172);
		}
	}
}
