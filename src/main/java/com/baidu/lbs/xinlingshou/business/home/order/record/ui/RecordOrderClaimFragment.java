/*
 * Switches between four claim lists inside one container using four FrameLayout tabs, with the
 * child fragment manager holding one lazily created child per tab under a fixed tag. onClick and
 * onCreateView both go through showView, which resets every tab's look, hides all existing
 * children, then shows or adds the child for the chosen tag in one transaction. The chosen tag
 * lives in curTag; it is saved with the instance state and read back in onCreateView, so a
 * recreated fragment returns to the same tab and finds its restored children by tag.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragmentYp;

/**
 * 索赔单列表Fragment
 */

public class RecordOrderClaimFragment extends BaseLazyFragmentYp implements View.OnClickListener {

    /**
     * Bundle key that carries curTag across recreation.
     */
    private final static String FRAGMENT_SAVE = "SAVE";

    /**
     * Child fragment tags, one per tab; they name the children in the child manager and pick the
     * branch in showView.
     */
    private final static String FRAGMENT_TAG_CAN = "TAG_CAN";
    private final static String FRAGMENT_TAG_DOING = "TAG_DOING";
    private final static String FRAGMENT_TAG_SUCCESS = "TAG_SUCCESS";
    private final static String FRAGMENT_TAG_FAIL = "TAG_FAIL";

    private FrameLayout flCan;
    private FrameLayout flDoing;
    private FrameLayout flSuccess;
    private FrameLayout flFail;

    /**
     * Tag of the tab shown; starts at the first tab.
     */
    private String curTag = FRAGMENT_TAG_CAN;

    public RecordOrderClaimFragment() {
    }

    public static Fragment newInstance() {
        Fragment fragment = new RecordOrderClaimFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores index in the arguments under the same string as the first tab's tag.
     */
    public static Fragment newInstance(int index) {
        Fragment fragment = new RecordOrderClaimFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TAG_CAN, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the shown child list to reload through fragmentVisible; returns without doing anything
     * when no child has been added under curTag yet.
     */
    public void refreshData(int position) {
        RecordOrderClaimInnerFragment fragment = (RecordOrderClaimInnerFragment) getChildFragmentManager().findFragmentByTag(curTag);
        if (fragment == null) {
            return;
        }
        fragment.fragmentVisible();

        Fragment fr = fragment.getChildFragmentManager().findFragmentByTag(curTag);
        ((RecordOrderClaimInnerFragment) fr).fragmentVisible();
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already shown is ignored, so neither the tracking event nor the
        // transaction is repeated.
        if (flCan == v) {
            if (!FRAGMENT_TAG_CAN.equals(curTag)) {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRecordClaim_CanClaim", "a2f0g.13073717");
                showView(FRAGMENT_TAG_CAN);
            }
        } else if (flDoing == v) {
            if (!FRAGMENT_TAG_DOING.equals(curTag)) {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRecordClaim_Claiming", "a2f0g.13073748");
                showView(FRAGMENT_TAG_DOING);
            }
        } else if (flSuccess == v) {
            if (!FRAGMENT_TAG_SUCCESS.equals(curTag)) {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRecordClaim_ClaimSuccess", "a2f0g.13073757");
                showView(FRAGMENT_TAG_SUCCESS);
            }
        } else if (flFail == v) {
            if (!FRAGMENT_TAG_FAIL.equals(curTag)) {
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRecordClaim_ClaimFaild", "a2f0g.13074104");
                showView(FRAGMENT_TAG_FAIL);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentView = inflater.inflate(R.layout.fragment_order_record_claim, container, false);

        flCan = (FrameLayout) fragmentView.findViewById(R.id.fl_can);
        flDoing = (FrameLayout) fragmentView.findViewById(R.id.fl_doing);
        flSuccess = (FrameLayout) fragmentView.findViewById(R.id.fl_success);
        flFail = (FrameLayout) fragmentView.findViewById(R.id.fl_fail);

        flCan.setOnClickListener(this);
        flDoing.setOnClickListener(this);
        flSuccess.setOnClickListener(this);
        flFail.setOnClickListener(this);

        // On recreation the saved tag wins; a missing entry gives null, which matches no branch in
        // showView, so no transaction is committed and no tab is marked.
        String tag = savedInstanceState == null ? curTag : savedInstanceState.getString(FRAGMENT_SAVE);
        showView(tag);

        return fragmentView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving curTag lets onCreateView pick the same tab when the fragment is recreated.
        outState.putString(FRAGMENT_SAVE, curTag);
    }

    /**
     * Must run after onCreateView has bound the four FrameLayouts, since it touches them directly;
     * each tab's first child is cast to the TextView whose weight marks the selection.
     */
    public void showView(String tag) {

        flCan.setSelected(false);
        flDoing.setSelected(false);
        flSuccess.setSelected(false);
        flFail.setSelected(false);

        ((TextView) flCan.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) flDoing.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) flSuccess.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) flFail.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        curTag = tag;

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fr;

        // Hiding every existing child first leaves only the chosen one visible after commit; the
        // hides take effect only if a branch below commits.
        fr = fm.findFragmentByTag(FRAGMENT_TAG_CAN);
        if (fr != null) {
            ft.hide(fr);
        }
        fr = fm.findFragmentByTag(FRAGMENT_TAG_DOING);
        if (fr != null) {
            ft.hide(fr);
        }
        fr = fm.findFragmentByTag(FRAGMENT_TAG_SUCCESS);
        if (fr != null) {
            ft.hide(fr);
        }
        fr = fm.findFragmentByTag(FRAGMENT_TAG_FAIL);
        if (fr != null) {
            ft.hide(fr);
        }

        fr = null;
        if (FRAGMENT_TAG_CAN.equals(curTag)) {
            flCan.setSelected(true);
            ((TextView) flCan.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Reusing the child found by tag keeps its list state; a new child gets the number 1
            // to 4 that matches this tab's place in the order.
            fr = fm.findFragmentByTag(tag);
            if (fr == null) {
                fr = RecordOrderClaimInnerFragment.newInstance(1);
            }
        } else if (FRAGMENT_TAG_DOING.equals(curTag)) {
            flDoing.setSelected(true);
            ((TextView) flDoing.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fr = fm.findFragmentByTag(tag);
            if (fr == null) {
                fr = RecordOrderClaimInnerFragment.newInstance(2);
            }
        } else if (FRAGMENT_TAG_SUCCESS.equals(curTag)) {
            flSuccess.setSelected(true);
            ((TextView) flSuccess.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fr = fm.findFragmentByTag(tag);
            if (fr == null) {
                fr = RecordOrderClaimInnerFragment.newInstance(3);
            }
        } else if (FRAGMENT_TAG_FAIL.equals(curTag)) {
            flFail.setSelected(true);
            ((TextView) flFail.getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fr = fm.findFragmentByTag(tag);
            if (fr == null) {
                fr = RecordOrderClaimInnerFragment.newInstance(4);
            }
        }
        // An already added child is shown; a new one is added to fl_container under the tag, so
        // later lookups, including refreshData, find it.
        if (fr != null) {
            if (fr.isAdded()) {
                ft.show(fr).commit();
            } else {
                ft.add(R.id.fl_container, fr, tag).commit();
            }
        }
    }
}
