/*
 * Settings screen where a shop turns automatic replies to customer reviews on or off, chooses
 * which review grades (good, medium, bad) get auto-replies, and opens the pages that pick or
 * manage reply templates for each grade. Each time the screen resumes it asks MtopService for the
 * switch state and for all templates, and showAutoReplyAll turns the template lists into per-grade
 * counts, labels of the templates in use, and the three ReplyTypeMo entries given to the
 * multi-select popup. The switch state and the grade and template summaries are mirrored in
 * SharedPrefManager under the keys auto_reply_is_checked, reply, good, mid and bad. The exit check
 * reads those keys back, and leaving is refused with a reminder dialog while auto-reply is on and
 * good, mid and bad are all empty.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.TemplateDialog;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.popwindow.MultiReplyTypePopwindow;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.popwindow.SingleReplyTypePopwindow;
import com.baidu.lbs.xinlingshou.model.ReplyTypeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyAll;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplySwitch;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Plugs into BaseTitleActivity through the overridden getMidText, createContentView and
 * onLeftClick, and uses its showLoading, hideLoading and mContext.
 */
public class AutoReplyActivity extends BaseTitleActivity {

    public static final int GOOD = 1001;
    public static final int MID = 1002;
    public static final int BAD = 1003;
    /**
     * Intent extra key for the grade string ("好评", "中评" or "差评") sent to TemplateChooseActivity
     * and TemplateSettingActivity.
     */
    public static final String TYPE_REPLY = "type";
    /**
     * Intent extra key for the shop id: read in onCreate, forwarded to the template activities,
     * and written by fromReactNative.
     */
    public static final String SHOP_ID = "shopId";
    /**
     * Shop id as a string; loadAutoReplyData and fetchAutoReplyAll run it through Long.parseLong,
     * so it must be a decimal number, while the other requests receive the string unchanged.
     */
    private String shopId;

    /**
     * Its checked state is what hasSelectedReplyTemplate tests, and setAutoReplyEnabled keeps it
     * in line with the server switch.
     */
    private CheckBox autoReplyCheckBox;
    private RelativeLayout replyTypeLayout;//选择回复类型
    private TextView typeTitleText;//回复类型标题
    private TextView replyTypeText;//回复类型的Text

    private RelativeLayout goodReplyChooseLayout;//选择好评模板布局

    private TextView goodReplyTitleText;
    private TextView goodReplyText;//好评回复模板

    private RelativeLayout midReplyChooseLayout;//选择中评模板布局
    private TextView midReplyTitleText;
    private TextView midReplyText;//中评回复模板

    private RelativeLayout badReplyChooseLayout;//选择差评模板布局
    private TextView badReplyTitleText;
    private TextView badReplyText;//差评回复模板

    private RelativeLayout goodReplyLayout;
    private TextView goodReplyCountText;//好评模板数量的Text

    private RelativeLayout midReplyLayout;
    private TextView midReplyCountText;//中评模板数量的Text

    private RelativeLayout badReplyLayout;
    private TextView badReplyCountText;//差评模板数量的Text

    private TextView newTemplateText;//新建模板

    /**
     * Both popups are created lazily on first click, anchored to the view clicked that time, and
     * reused afterwards.
     */
    private MultiReplyTypePopwindow multiReplyPopwindow;
    private SingleReplyTypePopwindow singleReplyPopwindow;
    /**
     * Replaced with a new instance each time a new template is started.
     */
    private TemplateDialog templateDialog;

    /**
     * Empty from loadAutoReplyData until showAutoReplyAll refills it, after which it holds exactly
     * good, medium and bad in that order; the multi-select callback reads positions 0, 1 and 2
     * with that meaning.
     */
    private List<ReplyTypeMo> replyTypes = new ArrayList<>();
    /**
     * Template counts per grade from the last showAutoReplyAll; creating a new template for a
     * grade is refused once its count reaches 10.
     */
    private int goodTemplateCount;
    private int midTemplateCount;
    private int badTemplateCount;

    /**
     * Grade entries whose selected flag showAutoReplyAll sets; they reach the popup by reference
     * through replyTypes.
     */
    private ReplyTypeMo goodReplyType;
    private ReplyTypeMo midReplyType;
    private ReplyTypeMo badReplyType;

    private SharedPrefManager prefManager;
    /**
     * Built on first need in showNoTemplateDialog and reused afterwards.
     */
    private NiceDialog confirmDialog;


    @Override
    protected String getMidText() {
        return "自动回复设置";
    }

    /**
     * Inflates the layout and caches every view this activity touches; these fields must already
     * be set when onCreate calls bindClickListeners and setAutoReplyEnabled, which dereference
     * them.
     */
    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_auto_reply, null);
        autoReplyCheckBox = (CheckBox) contentView.findViewById(R.id.cb_auto_reply);
        replyTypeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_reply_type);
        typeTitleText = (TextView) contentView.findViewById(R.id.tv_type_title);
        replyTypeText = (TextView) contentView.findViewById(R.id.tv_reply_type);
        goodReplyChooseLayout = (RelativeLayout) contentView.findViewById(R.id.rl_good_reply_choose);
        goodReplyTitleText = (TextView) contentView.findViewById(R.id.tv_good_reply_title);
        goodReplyText = (TextView) contentView.findViewById(R.id.tv_good_reply);
        midReplyChooseLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mid_reply_choose);
        midReplyTitleText = (TextView) contentView.findViewById(R.id.tv_mid_reply_title);
        midReplyText = (TextView) contentView.findViewById(R.id.tv_mid_reply);
        badReplyChooseLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bad_reply_choose);
        badReplyTitleText = (TextView) contentView.findViewById(R.id.tv_bad_reply_title);
        badReplyText = (TextView) contentView.findViewById(R.id.tv_bad_reply);
        goodReplyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_good_reply);
        goodReplyCountText = (TextView) contentView.findViewById(R.id.tv_good_reply_count);
        midReplyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_mid_reply);
        midReplyCountText = (TextView) contentView.findViewById(R.id.tv_mid_reply_count);
        badReplyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bad_reply);
        badReplyCountText = (TextView) contentView.findViewById(R.id.tv_bad_reply_count);
        newTemplateText = (TextView) contentView.findViewById(R.id.tv_new);
        return contentView;
    }

    /**
     * Shows the last cached switch state straight away, before the server answers in onResume,
     * then resolves which shop the screen works on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        // Each grade starts unselected; showAutoReplyAll sets the real selection after loading.
        goodReplyType = new ReplyTypeMo("好评", false, "好评");
        midReplyType = new ReplyTypeMo("中评", false, "中评");
        badReplyType = new ReplyTypeMo("差评", false, "差评");

        // Must come before setAutoReplyEnabled: View.setOnClickListener makes a view clickable
        // again, which would undo the setClickable(false) applied for the off state.
        bindClickListeners();

        // Only a stored 1 restores the on state; any other value, including what is returned for a
        // missing key, shows the controls as off.
        int isChecked = prefManager.getInt("auto_reply_is_checked");
        if (isChecked == 1) {
            setAutoReplyEnabled(true);
        } else {
            setAutoReplyEnabled(false);
        }

        // An empty or absent extra falls back to the logged-in shop's id.
        shopId = getIntent().getStringExtra(SHOP_ID);
        if (TextUtils.isEmpty(shopId)) {
            shopId = LoginManager.getInstance().getShopId();
        }

    }

    /**
     * Reloads on every resume, so the screen is refreshed whenever it comes back to the
     * foreground, for example after the template activities started below close.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadAutoReplyData();
    }


    /**
     * Sends two independent requests, the switch state and the full template set; neither waits
     * for the other, so their callbacks may arrive in either order.
     */
    private void loadAutoReplyData() {

        // 获取自动回复是否被打开的状态
        MtopService.getAutoReplySwitch(this, Long.parseLong(shopId), new MtopNetCallback<AutoReplySwitch>() {
            @Override
            public void onRequestSuccess(String retCode, String retMsg, AutoReplySwitch data) {
                // Only 1 means on; any other value shows the controls as off and stores 0.
                if (data.getIsOpen() == 1) {
                    setAutoReplyEnabled(true);
                } else {
                    setAutoReplyEnabled(false);
                }
            }
        });

        // The list is emptied while the templates reload; showAutoReplyAll fills it again.
        replyTypes.clear();

        // Shows the loading indicator and, on success, recomputes counts, labels and replyTypes.
        fetchAutoReplyAll();
    }


    /**
     * Applies one switch state to the preference, the checkbox and the four rows that choose
     * grades and templates: on makes them clickable with the active title colour, off makes them
     * non-clickable and greys the titles. setChecked here does not run the checkbox's
     * OnClickListener, so no switch request is sent. The template-management rows are left alone
     * and stay usable either way.
     */
    private void setAutoReplyEnabled(boolean isChecked) {
        if (isChecked) {
            prefManager.putInt("auto_reply_is_checked", 1);
            autoReplyCheckBox.setChecked(true);

            replyTypeLayout.setClickable(true);
            typeTitleText.setTextColor(this.getResources().getColor(2131100054));

            goodReplyChooseLayout.setClickable(true);
            goodReplyTitleText.setTextColor(this.getResources().getColor(2131100054));

            midReplyChooseLayout.setClickable(true);
            midReplyTitleText.setTextColor(this.getResources().getColor(2131100054));

            badReplyChooseLayout.setClickable(true);
            badReplyTitleText.setTextColor(this.getResources().getColor(2131100054));

        } else {
            prefManager.putInt("auto_reply_is_checked", 0);
            autoReplyCheckBox.setChecked(false);

            //不可点击
            replyTypeLayout.setClickable(false);
            typeTitleText.setTextColor(this.getResources().getColor(R.color.gray_99A0AD));
            goodReplyChooseLayout.setClickable(false);
            goodReplyTitleText.setTextColor(this.getResources().getColor(R.color.gray_99A0AD));
            midReplyChooseLayout.setClickable(false);
            midReplyTitleText.setTextColor(this.getResources().getColor(R.color.gray_99A0AD));
            badReplyChooseLayout.setClickable(false);
            badReplyTitleText.setTextColor(this.getResources().getColor(R.color.gray_99A0AD));
        }

    }

    //绑定事件
    private void bindClickListeners() {
        //需要自动回复的评价
        replyTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The popup keeps the anchor view from its first creation.
                if (multiReplyPopwindow == null) {
                    multiReplyPopwindow = new MultiReplyTypePopwindow(AutoReplyActivity.this, v);
                }
                multiReplyPopwindow.show();
                // Passes the live replyTypes list, so the popup works on the same ReplyTypeMo
                // objects that showAutoReplyAll updates.
                multiReplyPopwindow.setData(replyTypes);
                multiReplyPopwindow.setOnMultiClickListener(new MultiReplyTypePopwindow.onMultiClickListener() {
                    @Override
                    public void onClick(List<ReplyTypeMo> replyTypeMos) {
                        // Positions 0, 1 and 2 are good, medium and bad, in the order
                        // showAutoReplyAll builds. Deselecting a grade hides its row, blanks its
                        // cached label and text, and has the server mark that grade's used
                        // templates as unused.
                        if (replyTypeMos.get(0).isSelected()) {
                            ViewUtils.showView(goodReplyChooseLayout);
                        } else {
                            ViewUtils.hideView(goodReplyChooseLayout);
                            prefManager.putString("good", "");
                            goodReplyText.setText("");

                            //清除已选好评模板
                            clearUsedTemplates(1);
                        }

                        if (replyTypeMos.get(1).isSelected()) {
                            ViewUtils.showView(midReplyChooseLayout);
                        } else {
                            ViewUtils.hideView(midReplyChooseLayout);
                            prefManager.putString("mid", "");
                            midReplyText.setText("");

                            //清除已选中评模板
                            clearUsedTemplates(2);
                        }

                        if (replyTypeMos.get(2).isSelected()) {
                            ViewUtils.showView(badReplyChooseLayout);
                        } else {
                            ViewUtils.hideView(badReplyChooseLayout);
                            prefManager.putString("bad", "");
                            badReplyText.setText("");

                            //清除已选差评模板
                            clearUsedTemplates(3);
                        }

                        // Joins the selected grade names with "、" and removes the trailing
                        // separator: with entries named A, B and C and only A and C selected, the
                        // buffer becomes "A、C、" and then "A、C". With none selected the text and
                        // cached "reply" become empty.
                        if (replyTypeMos.size() > 0) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < replyTypeMos.size(); i++) {
                                if (replyTypeMos.get(i).isSelected()) {
                                    sb.append(replyTypeMos.get(i).getName());
                                    sb.append("、");
                                }
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            replyTypeText.setText(sb.toString());
                            prefManager.putString("reply", sb.toString());
                        } else {//列表为空
                            replyTypeText.setText("需自动回复的评价");
                            prefManager.putString("reply", "");
                            prefManager.putString("good", "");
                            prefManager.putString("mid", "");
                            prefManager.putString("bad", "");
                        }
                    }
                });
            }
        });

        //好评模板选择
        goodReplyChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the template picker for this grade, passing the grade string and shopId as
                // extras under TYPE_REPLY and SHOP_ID.
                Intent intent = new Intent(AutoReplyActivity.this, TemplateChooseActivity.class);
                intent.putExtra(TYPE_REPLY, "好评");
                intent.putExtra(SHOP_ID, shopId);
                startActivity(intent);
            }
        });

        //中评模板选择
        midReplyChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoReplyActivity.this, TemplateChooseActivity.class);
                intent.putExtra(TYPE_REPLY, "中评");
                intent.putExtra(SHOP_ID, shopId);
                startActivity(intent);
            }
        });

        //差评模板选择
        badReplyChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoReplyActivity.this, TemplateChooseActivity.class);
                intent.putExtra(TYPE_REPLY, "差评");
                intent.putExtra(SHOP_ID, shopId);
                startActivity(intent);
            }
        });

        //好评模板管理
        goodReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens template management for this grade; setAutoReplyEnabled never changes this
                // row, so it works whether auto-reply is on or off.
                Intent intent = new Intent(AutoReplyActivity.this, TemplateSettingActivity.class);
                intent.putExtra(TYPE_REPLY, "好评");
                intent.putExtra(SHOP_ID, shopId);
                startActivity(intent);
            }
        });

        //中评模板管理
        midReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoReplyActivity.this, TemplateSettingActivity.class);
                intent.putExtra(TYPE_REPLY, "中评");
                intent.putExtra(SHOP_ID, shopId);
                startActivity(intent);
            }
        });

        //差评模板管理
        badReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoReplyActivity.this, TemplateSettingActivity.class);
                intent.putExtra(TYPE_REPLY, "差评");
                intent.putExtra(SHOP_ID, shopId);
                startActivity(intent);
            }
        });

        //新建模板
        newTemplateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Filled only once the chosen grade passes the limit check, then sent with the
                // tracking event.
                final HashMap<String, String> params = new HashMap<>();
                if (singleReplyPopwindow == null) {
                    singleReplyPopwindow = new SingleReplyTypePopwindow(AutoReplyActivity.this, v);
                }
                singleReplyPopwindow.show();

                singleReplyPopwindow.setOnSingleClickListener(new SingleReplyTypePopwindow.onSingleClickListener() {
                    @Override
                    public void onClick(String replyType) {
                        // Each grade allows at most 10 templates, checked against the counts from
                        // the last load: at 10 or more a toast is shown and no dialog opens. A
                        // replyType matching none of the three grades leaves title null and still
                        // opens the dialog.
                        String title = null;
                        if (TextUtils.equals(replyType, "好评")) {
                            if (goodTemplateCount < 10) {
                                title = "新建好评模板";
                            } else {
                                AlertMessage.show("好评模板上限为10个");
                                return;
                            }
                        } else if (TextUtils.equals(replyType, "中评")) {
                            if (midTemplateCount < 10) {
                                title = "新建中评模板";
                            } else {
                                AlertMessage.show("中评模板上限为10个");
                                return;
                            }
                        } else if (TextUtils.equals(replyType, "差评")) {
                            if (badTemplateCount < 10) {
                                title = "新建差评模板";
                            } else {
                                AlertMessage.show("差评模板上限为10个");
                                return;
                            }
                        }


                        // The dialog is shown first, then given its grade and setNewType(0); its
                        // OK listener reloads all templates so counts and labels are recomputed.
                        templateDialog = new TemplateDialog(AutoReplyActivity.this, shopId);
                        templateDialog.setTitleText(title).setContentText("").show();
                        templateDialog.setType(replyType);
                        templateDialog.setNewType(0);
                        templateDialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchAutoReplyAll();
                            }
                        });
                        params.put("evaluate_type", replyType);
                        // Tracking event tagged with the chosen grade.
                        UTUtil.sendControlEventInPage("Page_UserEvaluate", "NewTemplate", "a2f0g.13070847", params);
                    }
                });
            }
        });

        //开启或者关闭自动回复
        autoReplyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //autoReplyCheckBox.isChecked() true--开启自动回复    false--关闭自动回复
                final int isOpen;
                // The CheckBox has already toggled when onClick runs, so isChecked is the state
                // the user asks for: 1 requests on, 0 requests off.
                if (autoReplyCheckBox.isChecked()) {
                    isOpen = 1;
                } else {
                    isOpen = 0;
                }

                // The toast waits for the request result: this callback reports success, then
                // re-applies the chosen state and stores it in preferences.
                MtopService.changeAutoReplySwitch(AutoReplyActivity.this, shopId, isOpen, new MtopDataCallback<AutoReplyAll>() {

                    @Override
                    public void onRequestComplete(String retCode, String retMsg, AutoReplyAll data) {
                        if (isOpen == 1) {
                            setAutoReplyEnabled(true);
                            AlertMessage.showShort("开启自动回复成功");
                        } else {
                            setAutoReplyEnabled(false);
                            AlertMessage.showShort("关闭自动回复成功");
                        }
                    }

                    @Override
                    public void onCallError(int retType, MtopResponse response, String errorCode, Object retObj) {
                        super.onCallError(retType, response, errorCode, retObj);

                        // On failure the checkbox still shows the requested state, so negating it
                        // goes back to the previous one: the user turns it on, the request fails,
                        // isChecked is true, and false is applied and stored.
                        setAutoReplyEnabled(!autoReplyCheckBox.isChecked());
                    }
                });

                // Sent right after the request is issued, without waiting for its result.
                HashMap<String, String> newAutoReplyMap = new HashMap<String, String>();
                newAutoReplyMap.put("switch_auto_reply", isOpen + "");
                UTUtil.sendControlEventInPage("Page_UserEvaluate", "AutoReplySwitch", "a2f0g.13070847", newAutoReplyMap);
            }
        });
    }

    //清除某项回复类型已选模板
    private void clearUsedTemplates(int replyType) {
        // Runs in two steps: list this grade's templates, collect the ids whose isUsed is "1",
        // then send them to setTemplatesUnused. Nothing is sent for an empty list or when no
        // template is used, and the second call's result is ignored.
        final List<String> usedTemplateIds = new ArrayList<>();
        MtopService.getAutoReplyTemplates(AutoReplyActivity.this, shopId, replyType, new MtopDataListCallback<AutoReplyTemplates>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, List<AutoReplyTemplates> data, final int count) {

                if (CollectionUtil.isEmpty(data)) {
                    return;
                }

                for (AutoReplyTemplates mo : data) {
                    if (TextUtils.equals(mo.getIsUsed(), "1")) {
                        usedTemplateIds.add(mo.getId());
                    }
                }

                if (!CollectionUtil.isEmpty(usedTemplateIds)) {
                    // The ids are sent as ArrayList.toString(), so ids 7 and 9 go out as "[7, 9]".
                    MtopService.setTemplatesUnused(AutoReplyActivity.this, shopId, usedTemplateIds.toString(), 0L, new MtopDataCallback<Void>() {

                        @Override
                        public void onRequestComplete(String retCode, String retMsg, Void data) {

                        }

                    });
                }

            }

            @Override
            public void onCallError(int retType, MtopResponse response, String errorCode, Object retObj) {
                super.onCallError(retType, response, errorCode, retObj);
            }
        });
    }


    //拉取所有自动回复模板
    private void fetchAutoReplyAll() {
        // Shown before the request; onRequestComplete and onCallError both call hideLoading.
        this.showLoading();

        //自动回复模板
        MtopService.getAutoReplyTAll(this, Long.parseLong(shopId), new MtopNetCallback<AutoReplyAll>() {
            @Override
            public void onRequestSuccess(String retCode, String retMsg, AutoReplyAll data) {
                // Null data leaves the screen as it was.
                if (data != null) {
                    showAutoReplyAll(data);
                }
            }

            @Override
            public void onRequestComplete(String retCode, String retMsg, Object data) {
                AutoReplyActivity.this.hideLoading();
            }

            @Override
            public void onCallError(int retType, MtopResponse response, String errorCode, Object retObj) {
                super.onCallError(retType, response, errorCode, retObj);

                AutoReplyActivity.this.hideLoading();
            }
        });

    }

    /**
     * Handles each grade the same way: count its templates, build a label from the 1-based
     * positions of used templates, decide its selection, cache the label. Then it joins the
     * selected grade names into the summary, sets the counts and rebuilds replyTypes.
     */
    private void showAutoReplyAll(AutoReplyAll data) {
        StringBuffer messageStringBuffer = new StringBuffer();

        // 好评
        goodTemplateCount = CollectionUtil.isEmpty(data.goodAutoReplyTemplates) ? 0 : data.goodAutoReplyTemplates.size();
        // A grade is handled only if it has templates or its row is on screen; otherwise its
        // selection flag, text and cached "good" value keep their earlier state.
        if ((!CollectionUtil.isEmpty(data.goodAutoReplyTemplates)) ||
                goodReplyChooseLayout.isShown()) {

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < goodTemplateCount; i++) {

                // The label uses list position, not template id: if templates 1 and 3 of three are
                // used, sb ends as "模板1、模板3" after the trailing "、" is removed.
                if (TextUtils.equals(data.goodAutoReplyTemplates.get(i).isUsed, "1")) {
                    sb.append("模板");
                    sb.append(i + 1);
                    sb.append("、");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            // The grade counts as unselected only when no template is used and its row is hidden;
            // a visible row keeps the grade selected even with an empty label.
            if (TextUtils.isEmpty(sb.toString()) && !goodReplyChooseLayout.isShown()) {
                goodReplyType.setSelected(false);
                goodReplyText.setText("");
            } else {
                messageStringBuffer.append("好评");
                messageStringBuffer.append("、");

                goodReplyType.setSelected(true);
                ViewUtils.showView(goodReplyChooseLayout);
                goodReplyText.setText(sb.toString());
            }
            // Stored even when empty, which hasSelectedReplyTemplate reads as no template chosen
            // for this grade.
            prefManager.putString("good", sb.toString());
        }

        // 中评
        midTemplateCount = CollectionUtil.isEmpty(data.mediumAutoReplyTemplates) ? 0 : data.mediumAutoReplyTemplates.size();
        // Same steps as for good, applied to mediumAutoReplyTemplates, the mid views and the "mid"
        // key.
        if ((!CollectionUtil.isEmpty(data.mediumAutoReplyTemplates)) ||
                midReplyChooseLayout.isShown()) {

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < midTemplateCount; i++) {

                if (TextUtils.equals(data.mediumAutoReplyTemplates.get(i).isUsed, "1")) {
                    sb.append("模板");
                    sb.append(i + 1);
                    sb.append("、");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            if (TextUtils.isEmpty(sb.toString()) && !midReplyChooseLayout.isShown()) {
                midReplyType.setSelected(false);
                midReplyText.setText("");
            } else {
                messageStringBuffer.append("中评");
                messageStringBuffer.append("、");

                midReplyType.setSelected(true);
                ViewUtils.showView(midReplyChooseLayout);
                midReplyText.setText(sb.toString());
            }
            prefManager.putString("mid", sb.toString());


        }

        // 差评
        badTemplateCount = CollectionUtil.isEmpty(data.badAutoReplyTemplates) ? 0 : data.badAutoReplyTemplates.size();
        // Same steps again for badAutoReplyTemplates, the bad views and the "bad" key.
        if ((!CollectionUtil.isEmpty(data.badAutoReplyTemplates))
                || badReplyChooseLayout.isShown()) {

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < badTemplateCount; i++) {
                if (TextUtils.equals(data.badAutoReplyTemplates.get(i).isUsed, "1")) {
                    sb.append("模板");
                    sb.append(i + 1);
                    sb.append("、");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            if (TextUtils.isEmpty(sb.toString()) && !badReplyChooseLayout.isShown()) {
                badReplyType.setSelected(false);
                badReplyText.setText("");
            } else {
                messageStringBuffer.append("差评");
                messageStringBuffer.append("、");

                badReplyType.setSelected(true);
                ViewUtils.showView(badReplyChooseLayout);
                badReplyText.setText(sb.toString());
            }
            prefManager.putString("bad", sb.toString());
        }

        // Removes the trailing separator, so with good and bad selected the summary becomes
        // "好评、差评".
        if (messageStringBuffer.length() > 0) {
            messageStringBuffer.deleteCharAt(messageStringBuffer.length() - 1);
        }
        replyTypeText.setText(messageStringBuffer.toString());

        // Counts include every template, used or not, followed by the unit "个".
        goodReplyCountText.setText(goodTemplateCount + "个");
        midReplyCountText.setText(midTemplateCount + "个");
        badReplyCountText.setText(badTemplateCount + "个");

        prefManager.putString("reply", messageStringBuffer.toString());

        // Rebuilt in the fixed order good, medium, bad that the popup callback depends on.
        replyTypes.clear();
        replyTypes.add(goodReplyType);
        replyTypes.add(midReplyType);
        replyTypes.add(badReplyType);
    }

    /**
     * The title-bar back button and the hardware back key both go through handleExit.
     */
    @Override
    protected void onLeftClick() {
        handleExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleExit();
            // The back key is consumed so handleExit decides whether to leave; other keys get the
            // default handling.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    //处理返回按钮
    private void handleExit() {
        // Leaves through onBackPressed only when the check passes; otherwise it shows the reminder
        // and stays on this screen.
        if (hasSelectedReplyTemplate()) {
            onBackPressed();
        } else {
            showNoTemplateDialog();
        }
    }

    //检查是否已选好回复模板
    private boolean hasSelectedReplyTemplate() {
        //开启自动回复时按下返回键，请务必检查是否已经选择回复模板
        if (autoReplyCheckBox.isChecked()) {
            // Reads the cached labels, not the views: with the switch on, at least one of good,
            // mid or bad must be non-empty. With the switch off, leaving is allowed every time.
            if (!TextUtils.isEmpty(prefManager.getString("good")) ||
                    !TextUtils.isEmpty(prefManager.getString("mid"))||
                    !TextUtils.isEmpty(prefManager.getString("bad")) ){
                  return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    //显示弹出框
    private void showNoTemplateDialog() {
        // Not cancelable, so only the OK button closes it, and OK just dismisses it, leaving the
        // user on this screen to choose a template.
        if (confirmDialog == null) {
            DialogSimpleContentView contentView = new DialogSimpleContentView(mContext);
            contentView.setData("提示", "请选择至少一个回复模板，自动回复才能生效");
            ViewHolder holder = new ViewHolder(contentView);
            NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
            builder.setContentHolder(holder)
                    .setCancelable(false)
                    .setOnOkClickListener("确认", 2131100067, new OnOkClickListener() {
                        @Override
                        public void onOkClick(NiceDialog dialog, View view) {
                            dialog.dismiss();
                        }
                    })
                    .setGravity(Gravity.CENTER);

            confirmDialog = builder.create();
        }

        confirmDialog.show();
    }

    /**
     * Entry point for the React Native screen builder; copies the "shop_id" param into SHOP_ID. A
     * missing key gives a null extra, and onCreate then falls back to the logged-in shop.
     */
    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> params) {
        Intent intent = new Intent(context, AutoReplyActivity.class);
        intent.putExtra(SHOP_ID, (String) params.get("shop_id"));
        return intent;
    }
}
