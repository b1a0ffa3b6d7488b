/*
 * Shows a ShopApiListView under a description line and an image. createContentView wires the
 * list's callback so that a completed request puts the item's description into the top text and
 * makes the image visible. onCreate then calls loadData, which asks the list to refresh itself;
 * the loading itself happens inside the list view, and this activity reacts only through that
 * callback.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.view.ShopApiListView;
import com.baidu.lbs.xinlingshou.business.home.mine.model.ShopApiItem;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

public class ShopApiActivity  extends BaseTitleActivity{
	
	private static transient IpChange $ipChange;
	private ShopApiListView listView;
	private ImageView descImage;
	private TextView descText;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "266316057")) {
            change.ipc$dispatch("266316057", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        
        // loadData uses listView, which createContentView has to have assigned before this call.
        loadData();
    }

	@Override
	protected View createContentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-19601676")) {
            return (View) change.ipc$dispatch("-19601676", new Object[]{this});
        }

        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_activity_shop_api,null);
        descText = (TextView)rootView.findViewById(R.id.tv_top_desc);
        descImage = (ImageView) rootView.findViewById(R.id.desc_image);
        listView = (ShopApiListView)rootView.findViewById(R.id.listview);
        // The image is only ever made visible here, never hidden again. The text shows whatever
        // the most recent completed request returned.
        listView.setCallback(new MtopDataCallback<ShopApiItem>() {
			@Override
            public void onRequestComplete(String retCode, String retMsg, ShopApiItem t) {
				descText.setText(t.getDesc());
				descImage.setVisibility(View.VISIBLE);
            }
        });
        return rootView;
    }
	
	@Override
    protected String getMidText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "933396489")) {
            return (String) change.ipc$dispatch("933396489", new Object[]{this});
        }

        return getResources().getString(R.string.title_shop_api);
    }
	
	private void loadData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "635738265")) {
            change.ipc$dispatch("635738265", new Object[]{this});
            return;
        }

        // The result arrives through the callback set in createContentView, not as a return value.
        listView.refreshData();
	}
}
