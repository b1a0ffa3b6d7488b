package com.baidu.lbs.newretail.tab_fourth.message_notice.view;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.message_notice.present.MessageNoticeConstract;
import com.baidu.lbs.newretail.tab_fourth.message_notice.present.MessageNoticePresent;
import com.valravel.ebai.widget.commonui.pager.PagerSlidingTabStrip;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one page per message category with a tab strip above it. The presenter fills the titles
 * and fragments through the view callbacks.
 */
public class ClassificationMessageActivity extends BaseTitleActivity implements
        MessageNoticeConstract.View {
    /**
     * When a patch is set on this field, each guarded method sends the call to it and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the length of this array is used. It fixes the page count at eight no matter how many
     * titles or fragments were supplied.
     */
    static final String[] arr = {"全部", "公告", "营销", "订单", "商品", "财务", "物流",
            "其他"};
    private ViewPager mViewPager;
    List<String> mTitles = new ArrayList<>();
    List<ClassificationMessageFragment> mFragments = new ArrayList<>();
    /**
     * -1 means no page has been selected yet, so refreshView leaves the pager on its default page.
     */
    int currentPositon = -1;
    private PagerSlidingTabStrip tabStrip;
    private MessageNoticePresent present;
    private View view;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Reads the activity's lists on every call instead of copying them. Entries replaced through
     * refreshTitle and refreshViewPager are therefore seen by the next lookup.
     */
    public static class MyAdapter extends FragmentStatePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ClassificationMessageActivity activity;

        public MyAdapter(ClassificationMessageActivity act, FragmentManager fm) {
            super(fm);
            activity = act;
        }

        @Override
        public Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3108, new Class[]{int.class}, Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3108, new Class[]{int.class},Fragment.class);
            }
            // Needs mFragments to hold at least getCount() entries, or get throws
            // IndexOutOfBoundsException.
            return activity.mFragments.get(position);
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3109, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3109, new Class[0], Integer.TYPE)).intValue();
            }
            // Tied to arr, not to mFragments or mTitles. Both lists must have eight or more
            // entries before an adapter is attached.
            return arr.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3110, new Class[]{int.class}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3110, new Class[]{int.class},CharSequence.class);
            }
            // Same size requirement as getItem, applied to mTitles.
            return activity.mTitles.get(position);
        }
    }

    public static void startClassificationMessageActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3111, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3111, new Class[]{Context.class}, Void.TYPE);
        } else {
            context.startActivity(new Intent(context, ClassificationMessageActivity.class));
        }
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3112, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3112, new Class[0],View.class);
        }
        // view must be set before intView, which looks up the tab strip and pager inside it.
        view = View.inflate(this, R.layout.activity_classification_message, null);
        intView();
        // The presenter is created only after the views exist, because its callbacks touch
        // mViewPager and tabStrip. onResume and onRightClick need it to be non-null.
        initData();
        return view;
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3113, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3113, new Class[0], Void.TYPE);
        } else {
            present = new MessageNoticePresent(this, this);
        }
    }

    private void intView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3114, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3114, new Class[0], Void.TYPE);
        } else {
            tabStrip = view.findViewById(R.id.tabs_classification_message);
            tabStrip.setTextColorN(getResources().getColor(
                    R.color.text_important_configuration_main_deep));
            tabStrip.setTextColorS(getResources().getColor(
                    R.color.button_normal_color));
            tabStrip.setTextSize(getResources().getDimensionPixelSize(
                    R.dimen.font_28px));
            tabStrip.setTabPaddingTB(getResources().getDimensionPixelSize(
                    R.dimen.font_28px));
            tabStrip.setTabPaddingLR(getResources().getDimensionPixelSize(
                    R.dimen.font_20px));
            tabStrip.setIndicatorColor(getResources().getColor(
                    R.color.button_normal_color));
            tabStrip.setIndicatorHeight(4);

            tabStrip.setDividerColor(getResources().getColor(
                    R.color.divider_color));
            tabStrip.setUnderlineColor(getResources().getColor(
                    R.color.background_half_bg_color));
            tabStrip.setUnderlineHeight(2);
            tabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            mViewPager = view.findViewById(R.id.pager_classification_message);
        }
    }

    @Override
    public String getMidText() {
        return "消息通知";
    }

    @Override
    public void completeTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3115, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3115, new Class[0], Void.TYPE);
            return;
        }
        super.completeTitleView();
        mTitle.setMidText(R.string.title_message);
        mTitle.setRightText(R.string.re_read);
        mTitle.setRightTextColor(getResources().getColor(R.color.light_blue));
        mTitle.getmDividerView().setVisibility(View.GONE);
    }

    /**
     * Rebuilds the adapter from the current lists and reconnects the tab strip. Call it only after
     * refreshTitle and refreshViewPager have filled both lists.
     */
    @Override
    public void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3116, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3116, new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            hideLoading();
            MyAdapter adapter = new MyAdapter(this, getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            tabStrip.setViewPager(mViewPager);
            // Keeps three pages on each side of the current one alive. Switching between nearby
            // tabs then does not recreate those fragments.
            mViewPager.setOffscreenPageLimit(3);

            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(arg0)}, this, changeQuickRedirect, false, 3107, new Class[]{int.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(arg0)}, this, changeQuickRedirect, false, 3107, new Class[]{int.class}, Void.TYPE);
                    } else {
                        // Remembered so that a later refreshView, which installs a new adapter,
                        // returns to this tab.
                        currentPositon = arg0;
                    }
                }
            };
            mViewPager.addOnPageChangeListener(mPageChangeListener);
            // Restores the last selected tab after the adapter swap. On the first call it stays at
            // -1, and the pager keeps page 0.
            if (currentPositon != -1) {
                mViewPager.setCurrentItem(currentPositon);
            }
        }
    }

    @Override
    public void refreshTitle(List<String> titles) {
        if (PatchProxy.isSupport(new Object[]{titles}, this, changeQuickRedirect, false, 3117, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titles}, this, changeQuickRedirect, false, 3117, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Cleared and refilled in place, because the adapter reads this same list object.
        mTitles.clear();
        mTitles.addAll(titles);
    }

    @Override
    public void refreshViewPager(List<ClassificationMessageFragment> fragments) {
        if (PatchProxy.isSupport(new Object[]{fragments}, this, changeQuickRedirect, false, 3118, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragments}, this, changeQuickRedirect, false, 3118, new Class[]{List.class}, Void.TYPE);
        } else {
            // Refilled in place for the same reason as mTitles.
            mFragments.clear();
            mFragments.addAll(fragments);
        }
    }

    @Override
    public void setRightIconState(int reReadCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reReadCount)}, this, changeQuickRedirect, false, 3119, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reReadCount)}, this, changeQuickRedirect, false, 3119, new Class[]{int.class}, Void.TYPE);
        } else if (reReadCount > 0) {
            mTitle.getmRightView().setEnabled(true);
            mTitle.getmRightView().getmTextView().setEnabled(true);
        } else {
            mTitle.getmRightView().setEnabled(false);
            mTitle.getmRightView().getmTextView().setEnabled(false);
        }
    }

    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3120, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3120, new Class[0], Void.TYPE);
        } else {
            present.oneKeyRead();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Reloads on every resume, so counts and lists reflect changes made in the opened
            // message pages.
            present.loadData();
        }
    }
}
