/*
 * A list row that shows an alert tone's title and a text summary of its repeat count. Every
 * constructor keeps the context and calls init, which inflates item_prompt_tone into this layout
 * and finds both text views. setmContent stores the count, which getNum returns, and picks the
 * label.
 */
package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Utils;

public class ViewPromptToneItem extends RelativeLayout {
	private TextView mTitle;
	private Context context;
	private TextView mContent;
	/**
	 * Last value passed to setmContent; 0 until it is called.
	 */
	private int num;
	public ViewPromptToneItem(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ViewPromptToneItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ViewPromptToneItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater.from(context).inflate(R.layout.item_prompt_tone, this, true);
		mTitle = (TextView)findViewById(R.id.activity_prompt_tone_item_title);
		mContent = (TextView)findViewById(R.id.activity_prompt_tone_item_content);

	}

	public void setTitle(String mTitle) {
		this.mTitle.setText(Utils.safe(mTitle) );
	}



	/**
	 * Negative gives the no-tone text, while 0 and 1 both show once. 2 to 998 show the number,
	 * e.g. 3 gives 提示3次. 999 or more, such as the stored 10000, shows the loop text.
	 */
	public void setmContent(int num) {
		this.num = num;
		if (num < 999 ) {
			if(num >= 0 ){
				if(num==0){
					this.mContent.setText("提示1次");
				}else {
					this.mContent.setText("提示"+num +"次");
				}
			}else {
				this.mContent.setText("不提示");
			}
		}else {
			this.mContent.setText("循环播放");
		}
	}

	public String getmTitle() {
		return mTitle.getText().toString();
	}

	public int getNum() {
		return num;
	}
}
