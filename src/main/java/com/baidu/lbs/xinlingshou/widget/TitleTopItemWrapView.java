package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one TitleTopItemView per non-null title in an equal-width row, with a one-pixel divider
 * along the bottom. setTitle stores the array and buildPagerTitle rebuilds the row, tagging each
 * view with its index in the array. A tap reads that tag and calls setCurPage, which restyles the
 * row through refreshSelectedView and notifies OnTitleSelectedListener only when the page actually
 * changes. Text size and boldness are kept in fields so that views built later get the same style.
 */
public class TitleTopItemWrapView extends RelativeLayout {
	private static transient IpChange $ipChange;
	public static final String TAG = TitleTopItemWrapView.class.getName();

	private Context mContext;

	private LinearLayout mWrapperView;
	private List<TitleTopItemView> mTitleViews = new ArrayList<TitleTopItemView>();
	private int mTextSize;
	private int mCurPage = 0;

	private boolean mIsBold = false;
	private String[] mTitles;
	private OnTitleSelectedListener mTitleSelectedListener;
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		private static transient IpChange $ipChange;

		public void onClick(final View view) {
			IpChange ipChange = $ipChange;
			if (AndroidInstantRuntime.support(ipChange, "485819120")) {
				ipChange.ipc$dispatch("485819120", new Object[]{this, view});
				return;
			}
			Object tag = view.getTag();
			if (tag instanceof Integer) {
				// Tags are array indices, so page numbers match positions in the titles array, not
				// child positions.
				int curPage = (Integer) tag;
				setCurPage(curPage);
			}
		}
	};

	public TitleTopItemWrapView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public TitleTopItemWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public void setOnTitleSelectedListener(OnTitleSelectedListener titleSelectedListener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-732155454")) {
			ipChange.ipc$dispatch("-732155454", new Object[]{this, titleSelectedListener});
			return;
		}
		mTitleSelectedListener = titleSelectedListener;
	}

	public void setTitle(String[] titles) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1338185")) {
			ipChange.ipc$dispatch("1338185", new Object[]{this, titles});
			return;
		}
		// A null or empty array leaves the current views unchanged, because buildPagerTitle
		// returns before clearing them.
		mTitles = titles;

		buildPagerTitle();
	}

	public void setCurPage(int curPage) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-625707772")) {
			ipChange.ipc$dispatch("-625707772", new Object[]{this, Integer.valueOf(curPage)});
			return;
		}
		// Because mCurPage starts at 0, selecting page 0 before any other page sends no callback,
		// and neither does tapping the current page.
		if (mCurPage == curPage) {
			return;
		}
		mCurPage = curPage;
		refreshSelectedView();

		notifyTitleSelected(mCurPage);
	}

	public int getCurPage() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1838083014")) {
			return ((Integer) ipChange.ipc$dispatch("1838083014", new Object[]{this})).intValue();
		}
		return mCurPage;
	}

	public void setTextSize(int textSize) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "642912629")) {
			ipChange.ipc$dispatch("642912629", new Object[]{this, Integer.valueOf(textSize)});
			return;
		}
		// Stored in pixels and passed on as pixels, so it must be a pixel value such as
		// getDimensionPixelSize returns.
		mTextSize = textSize;

		int size = mTitleViews.size();
		for (int i = 0; i < size; ++i) {
			TitleTopItemView view = mTitleViews.get(i);
			if (view == null) {
				continue;
			}
			view.setTextSize(mTextSize);
		}
	}

	public void setTextBold(boolean isBold) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1708247498")) {
			ipChange.ipc$dispatch("1708247498", new Object[]{this, Boolean.valueOf(isBold)});
			return;
		}
		// Stored so that views built by a later setTitle also use it.
		mIsBold = isBold;

		int size = mTitleViews.size();
		for (int i = 0; i < size; ++i) {
			TitleTopItemView view = mTitleViews.get(i);
			if (view == null) {
				continue;
			}
			view.setTextBold(mIsBold);
		}
	}

	private void init() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1204116828")) {
			ipChange.ipc$dispatch("1204116828", new Object[]{this});
			return;
		}
		setBackgroundColor(getResources().getColor(2131100605));

		// Pixel size, matching TitleTopItemView.setTextSize, which uses pixel units.
		mTextSize = (int) mContext.getResources().getDimensionPixelSize(R.dimen.main_font_14dp);

		// user layout
		mWrapperView = new LinearLayout(mContext);
		mWrapperView.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams wrapperViewLp = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mWrapperView, wrapperViewLp);

		// bottom divider
		View bottomUnderline = new View(mContext);
		bottomUnderline.setBackgroundColor(mContext.getResources().getColor(R.color.common_item_divider));
		RelativeLayout.LayoutParams bottomUnderlineLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		bottomUnderlineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(bottomUnderline, bottomUnderlineLp);
	}

	private void buildPagerTitle() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1816163803")) {
			ipChange.ipc$dispatch("1816163803", new Object[]{this});
			return;
		}
		if (mTitles == null || mTitles.length == 0) {
			return;
		}
		mTitleViews.clear();
		mWrapperView.removeAllViews();

		// build title list
		for (int i = 0; i < mTitles.length; ++i) {
			if(null == mTitles[i]){
				continue;
			}
			TitleTopItemView view = new TitleTopItemView(mContext);
			view.setTextSize(mTextSize);
			view.setTextBold(mIsBold);
			view.setOnClickListener(mOnClickListener);
			view.setText(mTitles[i]);
			view.setTag(i);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			lp.weight = 1;
			mWrapperView.addView(view, lp);
			mTitleViews.add(view);
		}

		// mCurPage is not reset on a rebuild, so the previous page stays selected if it still
		// exists, and no listener call is made.
		refreshSelectedView();
	}

	private void refreshSelectedView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1557231971")) {
			ipChange.ipc$dispatch("1557231971", new Object[]{this});
			return;
		}
		// Compares each tag with mCurPage, so at most one view shows the selected colours.
		for (int i = 0; i < mTitleViews.size(); ++i) {
			TitleTopItemView view = mTitleViews.get(i);
			Object tag = view.getTag();
			if (tag instanceof Integer) {
				int curPaget = (Integer) tag;
				view.setSelected(mCurPage == curPaget);
			}
		}
	}

	private void notifyTitleSelected(final int index) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1019239535")) {
			ipChange.ipc$dispatch("1019239535", new Object[]{this, Integer.valueOf(index)});
			return;
		}
		if (mTitleSelectedListener != null) {
			// index is the array index taken from the tapped view's tag, or the value passed to
			// setCurPage.
			mTitleSelectedListener.onTitleSelected(index);
		}
	}

	public interface OnTitleSelectedListener {
		void onTitleSelected(int index);
	}
}
