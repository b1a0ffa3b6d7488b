/*
 * Shows a popup that lists reply templates for the user to pick one. createContentView inflates
 * the layout and binds the views, then initViews attaches the adapter and wires the buttons, so
 * both must run before setData touches the recycler or adapter. setData switches between the list
 * and an empty-state text. setType stores a review grade that the manage button later turns into a
 * label extra when it opens TemplateSettingActivity. Taps on adapter items are passed to the
 * listener given through setOnClickListener.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.TemplateSettingActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter.ChooseTemplateAdapter;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class ChooseTemplatePopwindow extends BasePopWindow {

    private RecyclerView recyclerView;

    /**
     * Caller's listener; while it is null, template taps from the adapter are silently dropped.
     */
    private onClickListener clickListener ;

    private ChooseTemplateAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;

    private TextView titleText;
    private TextView closeText;
    private TextView manageText;

    private TextView emptyText;

    /**
     * Review grade from setType; 1, 2 and 3 map to the three labels in the manage click, and any
     * other value, including the default 0, sends a null "type" extra.
     */
    private int type;

    public ChooseTemplatePopwindow(Context context, View triggerView) {
        super(context, triggerView);
    }


    @Override
    protected View createContentView() {

        View contentView = View.inflate(mContext, R.layout.view_popwindow_recycleview, null);


        titleText = contentView.findViewById(R.id.tv_title);
        manageText = contentView.findViewById(R.id.tv_manage);
        recyclerView = contentView.findViewById(R.id.rv);
        closeText = contentView.findViewById(R.id.tv_close);
        emptyText = contentView.findViewById(R.id.tv_empty);


        // Must follow the findViewById calls, because initViews dereferences every bound view.
        initViews();


        return contentView;
    }

    private void initViews(){

        adapter = new ChooseTemplateAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Default texts; the non-supplier branch below replaces the close text and reveals the
        // manage entry.
        closeText.setText("取消");
        titleText.setText("选择回复模板");

        RoleSwitchManager.getInstance().isSup();
        // Only non-supplier logins get the manage button and its click handler; otherwise
        // manageText keeps whatever visibility the layout gives it.
        if(!LoginManager.getInstance().isSupplier()){
            closeText.setText("关闭");
            ViewUtils.showView(manageText);
            manageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grade is read at click time rather than when the handler is wired, so a
                    // setType call made after creation still applies; for example type 2 sends the
                    // second label.
                    String type = null;
                    if(ChooseTemplatePopwindow.this.type == 1){
                        type = "好评";
                    }else if(ChooseTemplatePopwindow.this.type == 2){
                        type = "中评";
                    }else if(ChooseTemplatePopwindow.this.type == 3){
                        type = "差评";
                    }
                    Intent intent = new Intent(mContext,TemplateSettingActivity.class);
                    intent.putExtra("type",type);
                    mContext.startActivity(intent);
                }
            });
        }


        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTemplatePopwindow.this.dismiss();
            }
        });

        // Forwards the adapter's position and content unchanged to the outer listener.
        adapter.setOnClickListener(new ChooseTemplateAdapter.onClickListener() {
            @Override
            public void OnClick(int pos,String content) {
                if(clickListener != null){
                    clickListener.OnClick(pos,content);
                }
            }
        });
    }


    /**
     * A null or empty list hides the recycler and shows the empty text without clearing the
     * adapter, so previously set items stay in it while hidden.
     */
    public void setData(List<AutoReplyTemplates> list){
        if(CollectionUtil.isEmpty(list)){
            ViewUtils.hideView(recyclerView);
            ViewUtils.showView(emptyText);
        }else{
            ViewUtils.showView(recyclerView);
            ViewUtils.hideView(emptyText);

            adapter.setData(list);
        }
    }

    public void setType(int type){
        this.type = type;
    }

    public void setOnClickListener(onClickListener listener){
        this.clickListener = listener;
    }

    public interface onClickListener{
        void OnClick(int pos,String content);
    }

}
