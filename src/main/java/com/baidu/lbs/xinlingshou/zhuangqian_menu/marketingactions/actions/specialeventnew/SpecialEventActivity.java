/*
 * An activity that puts a create fragment and a select fragment into the content area and switches
 * between them by showing one and hiding the other. It builds a SpecialEventPresenter with itself
 * as the view and records the visible fragment's tag in currentFragment. Back presses go to the
 * presenter according to that tag instead of closing the screen directly. The presenter reaches
 * this activity through the view methods to switch fragments, confirm leaving with a dialog, or
 * finish after a successful create.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.widget.guidepop.GuidePopAnnotation;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@GuidePopAnnotation(key = "SpecialEventActivity", drawableId = R.drawable
        .guide_marketing_add_shops, version = "4.4.3")
public class SpecialEventActivity extends BaseActivity implements SpecialEventContract.ISpecialEventView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These tags both find fragments restored by the FragmentManager and mark which fragment is
     * visible.
     */
    public static final String CREATE_FRAGMENT_TAG = "CREATE";
    public static final String SELECT_FRAGMENT_TAG = "SELECT";
    /**
     * Null until onCreate calls showCreateFragment; after that it holds one of the two tags.
     */
    private String currentFragment;

    private SpecialEventPresenter specialEventPresenter;
    SpecialEventSelectFragment selectFragment;
    SpecialEventCreateFragment createFragment;
    FragmentManager fragmentManager;
    ComDialog createBackDialog;
    ComDialog selectBackDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9419, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9419, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The presenter is created before the fragments are set up; getPresenter returns this
        // instance.
        specialEventPresenter = new SpecialEventPresenter(this);
        fragmentManager = getFragmentManager();
        // After the activity is recreated, the FragmentManager may already hold both fragments
        // under their tags, and they are reused when both are found.
        createFragment = (SpecialEventCreateFragment) fragmentManager.findFragmentByTag(CREATE_FRAGMENT_TAG);
        selectFragment = (SpecialEventSelectFragment) fragmentManager.findFragmentByTag(SELECT_FRAGMENT_TAG);
        // If either fragment is missing, a new pair is created and both are added in a single
        // transaction.
        if (createFragment == null || selectFragment == null) {
            createFragment = new SpecialEventCreateFragment();
            selectFragment = new SpecialEventSelectFragment();
            fragmentManager.beginTransaction().add(android.R.id.content, createFragment, CREATE_FRAGMENT_TAG)
                    .add(android.R.id.content, selectFragment, SELECT_FRAGMENT_TAG).commit();
        }
        // Every start, fresh or restored, opens on the create fragment.
        showCreateFragment();
    }



    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], Void.TYPE);
            return;
        }
        // super.onBackPressed is not called, so the presenter decides whether to leave; any state
        // other than the create tag goes to finishSelectFragment.
        if (CREATE_FRAGMENT_TAG.equals(currentFragment)) {
            specialEventPresenter.finishCreateFragment();
        } else {
            specialEventPresenter.finishSelectFragment();
        }
    }



    /**
     * Hides the keyboard, then shows the create fragment and hides the select fragment in one
     * transaction before recording the tag.
     */
    public void showCreateFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9421, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9421, new Class[0], Void.TYPE);
            return;
        }
        hideInput();
        fragmentManager.beginTransaction().show(createFragment).hide(selectFragment).commit();
        currentFragment = CREATE_FRAGMENT_TAG;
    }

    /**
     * Unlike showCreateFragment, this leaves the keyboard as it is.
     */
    public void showSelectFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9422, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9422, new Class[0], Void.TYPE);
            return;
        }
        fragmentManager.beginTransaction().show(selectFragment).hide(createFragment).commit();
        currentFragment = SELECT_FRAGMENT_TAG;
    }



    @Override
    public void onCreateSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9423, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9423, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void showCreateBackDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9424, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9424, new Class[0], Void.TYPE);
            return;
        }
        // The dialog is built once and reused; only its OK action is wired here, and it dismisses
        // the dialog and closes the activity.
        if (createBackDialog == null) {
            createBackDialog = new ComDialog(this);
            createBackDialog.getContentView().setText("放弃创建此活动?");
            createBackDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9418, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9418, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        dialog.dismiss();
                        finish();
                    }
                }
            });
        }
        createBackDialog.show();
    }

    /**
     * Returns the presenter built in onCreate, which is null if called before onCreate runs.
     */
    public SpecialEventPresenter getPresenter() {
        return specialEventPresenter;
    }

    /**
     * Hides the soft keyboard through the focused view's window token, and does nothing when no
     * view has focus.
     */
    private void hideInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9425, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9425, new Class[0], Void.TYPE);
        } else if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
