/*
 * Lets the user edit picking durations on two tabbed pages, one for everyday durations and time
 * slices and one for special dates, then saves them in a single server call. onCreate builds the
 * tab titles and both fragments, seeds them from the shop's cached pick-time data, then wires the
 * ViewPager, TabLayout and save button. Both pages share one PickTimeBean: save() reads each
 * page's edits back into it, checks them, flattens them into delimited strings and sends
 * modifyShopPromise. The back key and the left title button both go through alterDialog, which
 * asks for confirmation only when a page reports unsaved changes.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.PickTimeBean;
import com.baidu.lbs.xinlingshou.model.PopTipMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowPickTimeTip;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PickTimeActivity extends BaseTitleActivity{

    private TabLayout myTabLayout;
    private ViewPager myViewPager;
    private TextView tvSave;

    /**
     * Help popup shown from the right title button; it is built in createContentView because it
     * needs the inflated root view.
     */
    private PopWindowPickTimeTip mTipPopWindow;

    /**
     * Index i in myFragment is the page whose tab label is myTitle.get(i), so both lists must be
     * filled in the same order.
     */
    private List<Fragment> myFragment;
    private List<String> myTitle;
    private NormalPickNameFragment normalPickNameFragment;
    private SpecialPickTimeFragment specialPickTimeFragment;
    /**
     * One shared object: both fragments receive it in getData, and save() writes their edits back
     * into it before sending.
     */
    private PickTimeBean pickingTimeData;

    @Override
    protected View createContentView() {
        View view=View.inflate(this, R.layout.activity_pick_time,null);
        myTabLayout=view.findViewById(R.id.myTab);
        myViewPager=view.findViewById(R.id.myView);
        tvSave=view.findViewById(R.id.tv_save);
        mTipPopWindow = new PopWindowPickTimeTip(this,view);
        return view;
    }

    @Override
    protected String getMidText() {
        // The title view is made bold each time the title text is requested.
        mTitle.getmMidView().setTypeface(Typeface.DEFAULT_BOLD);
        return ResUtil.getStringRes(R.string.picking_time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, since initView sizes the pager and builds the adapter from
        // myFragment and myTitle.
        initData();
        initView();
    }

    private void initView(){
        setRightBg(R.drawable.icon_question_zuanqian);
        // The limit equals the page count (two), so both fragments stay alive and save() can read
        // edits from the page that is not showing.
        myViewPager.setOffscreenPageLimit(myFragment.size());
        myViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){

            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return myTitle.get(position);
            }
        });
        // The tabs are created from the adapter's getPageTitle values.
        myTabLayout.setupWithViewPager(myViewPager);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               save();
            }
        });
    }

    private void initData(){
        myTitle=new ArrayList<>();
        String[] strArray={"日常拣货时长","特殊日期拣货时长"};
        for (int i = 0; i < strArray.length; i++) {
            myTitle.add(strArray[i]);
        }
        normalPickNameFragment=new NormalPickNameFragment();
        specialPickTimeFragment=new SpecialPickTimeFragment();
        myFragment=new ArrayList<>();
        myFragment.add(normalPickNameFragment);
        myFragment.add(specialPickTimeFragment);
        // Runs after both fragments exist, because it hands the same bean to each of them.
        getData();
    }

    private void getData(){
        pickingTimeData= ShopInfoNewManager.getInstance().getPickTime();
        // With no cached pick-time data, neither fragment is given data.
        if(pickingTimeData==null) return;
        normalPickNameFragment.setData(pickingTimeData);
        specialPickTimeFragment.setData(pickingTimeData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so leaving the screen is decided by
        // alterDialog rather than the default key handling.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            alterDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void alterDialog(){
        // If neither page has edits, the screen closes at once with no prompt.
        if(!normalPickNameFragment.isChange() && !specialPickTimeFragment.isChange()){
            onBackPressed();
            return;
        }
        DialogSimpleContentView contentView=new DialogSimpleContentView(PickTimeActivity.this);
        contentView.setData("", "退出后修改的内容将不被保存，是否确定退出？");

        ViewHolder simpleContentAdapter=new ViewHolder(contentView);
        NiceDialogBuilder alertFactory= NiceDialog.newDialog(PickTimeActivity.this);
        // The dialog cannot be cancelled from outside, so the user must press a button; only OK
        // leaves the screen, and the cancel handler does nothing of its own.
        alertFactory.setContentHolder(simpleContentAdapter)
                .setCancelable(false)
                .setOnOkClickListener("确认",
                        R.color.blue_0088FF,new OnOkClickListener() {

                            @Override
                            public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        })
                .setOnCancelClickListener("取消",new OnCancelClickListener() {

                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                    }
                })
                .setGravity(Gravity.CENTER);
        alertFactory.create().show();
    }

    private void save(){
        if(normalPickNameFragment!=null){
            // The raw text is checked for emptiness before it is parsed as an integer.
            if(TextUtils.isEmpty(normalPickNameFragment.getPickTime())){
                AlertMessage.show("拣货时长不能为空");
                return;
            }
            pickingTimeData.time = Integer.parseInt(normalPickNameFragment.getPickTime());
            pickingTimeData.sliceShipmentTime=normalPickNameFragment.getData();
        }
        if(specialPickTimeFragment!=null){
            pickingTimeData.specialShipmentTime=specialPickTimeFragment.getData();
        }

        // Catches values that pass the empty check but are not positive; for example, the text "0"
        // parses to 0 and is rejected here.
        if(pickingTimeData.time<=0){
            AlertMessage.show("拣货时长不能为空");
            return;
        }

        List<String> timeSliceShipList=new ArrayList<>();
        List<String> specialShipList=new ArrayList<>();
        // Each time slice becomes "start-end-time"; a slice with start S, end E and time 20 is
        // sent as "S-E-20". The first empty slice stops the save, and its 1-based position appears
        // in the message.
        for(int i=0;i<pickingTimeData.sliceShipmentTime.size();i++){
            if(pickingTimeData.sliceShipmentTime.get(i).isEmpty()){
                AlertMessage.show("时间段"+(i+1)+"不能为空");
                return;
            }
            timeSliceShipList.add(pickingTimeData.sliceShipmentTime.get(i).start+"-"+
                    pickingTimeData.sliceShipmentTime.get(i).end+"-"+
                    pickingTimeData.sliceShipmentTime.get(i).time);
        }

        // Each special date is joined with underscores as
        // startDate_endDate_startTime_endTime_time. The first empty entry stops the save and is
        // reported by its 1-based position.
        for(int i=0;i<pickingTimeData.specialShipmentTime.size();i++){
            if(pickingTimeData.specialShipmentTime.get(i).isEmpty()){
                AlertMessage.show("特殊日期"+(i+1)+"不能为空");
                return;
            }
            specialShipList.add(pickingTimeData.specialShipmentTime.get(i).startDate+"_"+
                    pickingTimeData.specialShipmentTime.get(i).endDate+"_"+
                    pickingTimeData.specialShipmentTime.get(i).startTime+"_"+
                    pickingTimeData.specialShipmentTime.get(i).endTime+"_"+
                    pickingTimeData.specialShipmentTime.get(i).time);
        }
        // Loading stays visible until one of the two callback methods below hides it.
        showLoading();
        // The everyday duration is sent as a string, together with the two encoded lists.
        MtopService.modifyShopPromise(pickingTimeData.time+"",timeSliceShipList,specialShipList,"0",0,0,mSaveModifyback);
    }

    private MtopDataCallback<Void> mSaveModifyback=new MtopDataCallback<Void>() {
        @Override
        public void onRequestComplete(String mtopApi, String traceId, Void result) {
            AlertMessage.show("保存成功");
            // Both change flags are cleared so that no later isChange check reports the saved
            // edits as pending.
            normalPickNameFragment.setChange(false);
            specialPickTimeFragment.setChange(false);
            hideLoading();
            // PickTimeSetActivity is closed through its static reference when it is open, so the
            // user does not return to it after saving.
            if(PickTimeSetActivity.pickTimeSetActivity!=null){
                PickTimeSetActivity.pickTimeSetActivity.finish();
            }
            finish();
        }

        @Override
        public void onCallError(int code, MtopResponse response, String mtopApi, Object errorArgs) {
            // After the base error handling, the loading indicator is hidden; the edits stay in
            // the bean and the fragments, so the user can press save again.
            super.onCallError(code, response, mtopApi, errorArgs);
            hideLoading();
        }
    };


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The help entries are rebuilt on each click and shown only if the popup exists.
        List<PopTipMo> l=new ArrayList<>();
        l.add(new PopTipMo("日常拣货时长","支持默认拣货时长、时间段拣货时长、可根据店内高峰期自行配置不同拣货时长"));
        l.add(new PopTipMo("特殊日期拣货时长","支持大促、节日等特殊日期+时间段的拣货时长设置"));
        l.add(new PopTipMo("拣货时长生效优先级","特殊日期拣货时长>时间段拣货时长>日常拣货时长"));
        l.add(new PopTipMo("其他说明","如未设置日常拣货时长，则默认履约配送侧设置的拣货时长"));
        if(mTipPopWindow != null){
            mTipPopWindow.setTitle("拣货时长说明");
            mTipPopWindow.setData(l);
            mTipPopWindow.setClose("我知道了");
            mTipPopWindow.show();
        }
    }

    @Override
    protected void onLeftClick() {
        // The left title button follows the same confirm-before-leaving path as the back key.
        alterDialog();
    }
}
