/*
 * Shows a list footer row that reports load state: one text line plus an image that appears,
 * spinning, only while loading. Each constructor inflates the footer layout into this LinearLayout
 * and then applies the current mode. After that, setMode swaps the text and image for one of the
 * four state constants, and getMode reads the last value set.
 */
package me.ele.kiwimobile.components.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * Holds the inflated row and its two child views, which setMode rewrites on every state change.
 */
public class FootView extends LinearLayout
{
	public static final int NOMORE = 0;

	public static final int FAILURE = 1;

	public static final int LOADING = 2;

	public static final int LOADMORE = 3;
	/**
	 * Starts at NOMORE, so a new footer shows the no-more text until setMode is called.
	 */
	private int mode = NOMORE;
	View view;
	TextView textView;
	ImageView imageView;
	private static transient IpChange $ipChange;

	public FootView(Context context){
		super(context);
		initViews();
	}

	public FootView(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews();
	}

	public FootView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews(){
		// If AndroidInstantRuntime.support reports a handler for this key, the call goes to
		// $ipChange and the inflation below is skipped.
		if (AndroidInstantRuntime.support($ipChange, "758279795")) {
			$ipChange.ipc$dispatch("758279795", new Object[]{this});
		} else {
			// attachToRoot is false, so the inflated view is added to this LinearLayout below.
			view = LayoutInflater.from(getContext()).inflate(R.layout.kiwi_loading_foot_view, this, false);
			DataBindingUtil.bind(view);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			addView(view);

			// Both lookups must succeed before setMode runs, because every listed mode writes to
			// both views.
			imageView = (ImageView) view.findViewById(R.id.loading_image);
			textView = (TextView) view.findViewById(R.id.loading_text);
			setMode(mode);
		}
	}

	public int getMode(){
		return AndroidInstantRuntime.support($ipChange, "1691427297") ? (Integer) $ipChange.ipc$dispatch("1691427297", new Object[]{this}) : mode;
	}

	public void setMode(int aMode){
		if (AndroidInstantRuntime.support($ipChange, "806088673")) {
			$ipChange.ipc$dispatch("806088673", new Object[]{this, aMode});
		} else {

			this.mode = aMode;
			// Values other than the four constants are stored in mode but leave the text and image
			// as they were.
			switch (aMode) {
				case NOMORE:
					textView.setText(R.string.kiwi_nomore_text);
					imageView.setVisibility(View.GONE);
					break;

				case FAILURE:
					textView.setText(R.string.kiwi_load_fail_text);
					imageView.setVisibility(View.GONE);
					break;

				case LOADING:
					textView.setText(R.string.kiwi_loading_text);
					imageView.setVisibility(VISIBLE);
					// The rotation animation is loaded fresh each time LOADING is set, and it runs
					// on the image only in this mode.
					Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.toast_loading_rotate_anim);
					imageView.startAnimation(anim);
					break;

				case LOADMORE:
					textView.setText(R.string.kiwi_load_more_text);
					imageView.setVisibility(View.GONE);
					break;

			}
		}
	}
}
