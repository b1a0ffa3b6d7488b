/*
 * Shows a shop's information and qualification status screen. The views are built once, then
 * PresenterShopQualification does the loading and calls back through the UI interface methods to
 * fill the shop block, the audit banner, the person, main, biz and other qualification rows and
 * the required-type tip, or to show the empty view. Row clicks go to the presenter, which answers
 * through the goto methods that start the matching detail, edit or audit screens; the two text
 * links go straight to ERouter. A GlobalEvent refresh reruns the same load. The presenter must
 * exist before the first load and is released together with the EventBus registration in
 * onDestroy.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.location.ShopLocationActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterShopQualification;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemAuditView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.XDialog;
import com.baidu.lbs.xinlingshou.model.MustAptitudeTypeMo;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.logo_photo.ViewLogoContainer;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 商户信息
 */
@Route(path = "/mine/shopqualshow")
public class ActivityShopQualification extends BaseTitleActivity implements PresenterShopQualification.UI
    , View.OnClickListener {
    private final static String TAG = "ActivityShopQualification";
    public static final String BIZ_QUALIFICATION_ENTITY = "BizQualificationEntity";
    public static final String MAIN_QUALIFICATION_ENTITY = "MainQualificationEntity";
    public static final String OTHER_QUALIFICATION_ENTITY = "OtherQualificationEntity";
    public static final String PERSON_QUALIFICATION_ENTITY = "PersonQualificationEntity";
    public static final String QUALIFICATION_ENTITY = "QualificationEntity";

    @Override
    protected View createContentView() {
        // Binds every view field that the presenter callbacks below write to without null checks.
        // The four qualification rows get no listener here; showQualificationView sets or clears
        // theirs on each load, depending on state.
        View view = View.inflate(this,
            R.layout.activity_qualification_shop, null);
        contentView = (LinearLayout) view.findViewById(R.id.content_view);
        netView = (BasicNetView) view.findViewById(R.id.net_empty_view);
        auditStateView = (ItemAuditView) view.findViewById(R.id.audit_state);
        shopNameLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_name);
        shopIdLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_id);
        shopTypeLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_catagory);
        shopBizLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_biz);
        shopAddressLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_address);
        shopLocalLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_local);
        shopLogoLayout = (ViewLogoContainer) view.findViewById(R.id.shop_logo);
        tvCommonProblem = (TextView) view.findViewById(R.id.tv_common_problem);
        tvRuleDescription = (TextView) view.findViewById(R.id.tv_rule_description);
        // The logo container is display-only on this screen; uploads and edits happen in the
        // screens reached from the qualification rows.
        shopLogoLayout.setCanEdit(false);
        tvTipsQualification = (TextView) view
            .findViewById(R.id.tv_tips_qualification);
        photoLayout = (ItemTvRvLayout) view.findViewById(R.id.shop_photo);
        // The photo row hides its own divider line.
        photoLayout.getLine().setVisibility(View.GONE);
        //支持看大图
        photoLayout.getRvContent().setCanSeeBigImage(true);
        personLayout = (ItemTvTvLayout) view.findViewById(R.id.person_qualification);
        mainLayout = (ItemTvTvLayout) view.findViewById(R.id.main_qualification);
        bizLayout = (ItemTvTvLayout) view.findViewById(R.id.biz_qualification);
        otherLayout = (ItemTvTvLayout) view.findViewById(R.id.other_qualification);
        // Only these four views get this activity as listener at inflate time. Each click then
        // goes through the id switch in onClick.
        shopLocalLayout.setOnClickListener(this);
        netView.getButton().setOnClickListener(this);
        tvCommonProblem.setOnClickListener(this);
        tvRuleDescription.setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates the presenter that loadData immediately dereferences, so
        // swapping the two calls would throw a NullPointerException.
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private LinearLayout contentView;
    private BasicNetView netView;
    private ItemAuditView auditStateView;
    private ItemTvTvLayout shopNameLayout;
    private ItemTvTvLayout shopIdLayout;
    private ItemTvTvLayout shopTypeLayout;
    private ItemTvTvLayout shopBizLayout;
    private ItemTvTvLayout shopAddressLayout;
    private ItemTvTvLayout shopLocalLayout;
    private ViewLogoContainer shopLogoLayout;
    private ItemTvRvLayout photoLayout;
    private TextView tvTipsQualification;
    private ItemTvTvLayout personLayout;
    private ItemTvTvLayout mainLayout;
    private ItemTvTvLayout bizLayout;
    private ItemTvTvLayout otherLayout;
    private TextView tvCommonProblem;
    private TextView tvRuleDescription;

    private void initView(Bundle savedInstanceState) {

        // The presenter keeps this activity as its UI and calls back into the methods below; it is
        // dropped again in onDestroy.
        presenter = new PresenterShopQualification(this);
        // Registered once per onCreate and paired with the unregister in onDestroy, so refresh
        // events reach only a live activity.
        EventBus.getDefault().register(this);
    }

    private PresenterShopQualification presenter;

    private void loadData() {
        presenter.load();
    }

    @Override
    public void onClick(View v) {
        // Qualification row ids reach this switch only while showQualificationView has left their
        // listener in place. The basic_net_btn case is the retry from the empty view and reruns
        // the full load.
        switch (v.getId()) {
            case R.id.shop_arrange:
                presenter.clickShopArrange();
                break;
            case R.id.shop_local:
                presenter.clickShopLocal();
                break;
            case R.id.basic_net_btn:
                presenter.load();
                break;
            case R.id.person_qualification:
                presenter.clickPersonQualification();
                break;
            case R.id.main_qualification:
                presenter.clickMainQualification();
                break;
            case R.id.biz_qualification:
                presenter.clickBizQualification();
                break;
            case R.id.other_qualification:
                presenter.clickOtherQualification();
                break;
            // 常见问题
            case R.id.tv_common_problem:
                // Opens the common-problems web page through the app's native route scheme. The
                // page title and the target url travel as query parameters of the route string.
                ERouter.route(mContext, "shopkeeper://native?pageName=webview.com&title=常见问题&url=https://portal.example/o/apply-common-problem#/");
                break;
            // 审核规则说明
            case R.id.tv_rule_description:
                // Same route pattern as above, pointing the web page at the audit rule
                // description.
                ERouter.route(mContext, "shopkeeper://native?pageName=webview.com&title=审核规则说明&url=https://rules.example/alsc-risk-rule-center-fe/?spm=a2ogi.12414834.0.0.529c2781yrflgv#/RulesOverview/Detail/33");
                break;
        }
    }

    @Override
    public void gotoMessageCategory() {}

    @Override
    public void showLoading() {
        // Both content and empty view are hidden so that only the base class's loading indicator
        // shows. Only showShopView or showEmptyView makes one of them visible again.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Restores no visibility itself; the next presenter callback decides what is shown.
        super.hideLoading();
    }

    @Override
    public void showEmptyView() {
        // The empty view's button is the retry path handled in onClick.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.showLong(this, message);
    }

    @Override
    public void showShopView(String name, String id, String type, String biz,
        String arrange, String address, String local, List<BeanImageWithTitle> logo,
        List<BeanImageWithTitle> photo) {
        // A successful load swaps the empty view back out, which also covers a retry after an
        // earlier failure.
        contentView.setVisibility(View.VISIBLE);
        netView.setVisibility(View.GONE);
        shopNameLayout.getTvContent().setText(name);
        // Long names stay on one line and end in an ellipsis rather than wrapping.
        shopNameLayout.getTvContent().setSingleLine(true);
        shopNameLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
        shopIdLayout.getTvContent().setText(id);
        shopTypeLayout.getTvContent()
            .setText(TextUtils.isEmpty(type) ? ResUtil.getStringRes(R.string.need_supplement) : type);
        shopBizLayout.getTvContent()
            .setText(TextUtils.isEmpty(biz) ? ResUtil.getStringRes(R.string.need_supplement) : biz);
        shopAddressLayout.getTvContent().setText(address);
        shopLocalLayout.getTvContent().setText(local);
        shopLocalLayout.getTvContent().setSingleLine(true);
        shopLocalLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
        shopLogoLayout.setList(logo);
        // With no photos, a single upload placeholder image is shown at size 105. Otherwise the
        // photo list is handed over with the argument 3 for the single-line layout.
        if (CollectionUtil.isEmpty(photo)) {
            photoLayout.getRvContent().setImageSize(105);
            photoLayout.getRvContent().setSingleImageDataEmpty(R.drawable.qualification_upload_photo);
        } else {
            photoLayout.getRvContent().setDataWithTitleForSingleLine(photo, 3);
        }
    }

    @Override
    public void showAuditSateView(AuditState type, String reason, Runnable... click) {
        auditStateView.setVisibility(View.VISIBLE);
        // The varargs click actions are passed through unchanged; ItemAuditView decides how they
        // bind to the state.
        auditStateView.setState(type, reason, click);
    }

    @Override
    public void showQualificationView(QualificationConst.State person,
        QualificationConst.TimeState personTime, QualificationConst.State main,
        QualificationConst.TimeState mainTime, QualificationConst.State biz,
        QualificationConst.TimeState bizTime, QualificationConst.State other,
        int otherNum, QualificationConst.TimeState otherTime) {
        // All four rows follow one pattern. The state's toString is the label, and
        // QualificationUtil supplies colour and trailing drawable with false as first argument.
        // The expiry label is hidden only for TimeState.fine and otherwise shows the time state's
        // own text.
        personLayout.getTvContent().setText(person.toString());
        personLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, person));
        personLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null,
            QualificationUtil.getDrawable(false, person), null);
        personLayout.getTvExpire().setVisibility(
            QualificationConst.TimeState.fine.equals(personTime) ? View.GONE : View.VISIBLE);
        personLayout.getTvExpire().setText(personTime.toString());
        // The person row opens only in the loaded state. In any other state the listener is
        // cleared, so a reload never leaves an earlier one in place.
        if (person == QualificationConst.State.loaded) {
            personLayout.setOnClickListener(this);
        } else {
            personLayout.setOnClickListener(null);
            // setClickable(false) must follow: Android's setOnClickListener marks a view clickable
            // even when passed null, so without it the row would still react to touches.
            personLayout.setClickable(false);
        }

        mainLayout.getTvContent().setText(main.toString());
        mainLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, main));
        mainLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null,
            QualificationUtil.getDrawable(false, main), null);
        mainLayout.getTvExpire().setVisibility(
            QualificationConst.TimeState.fine.equals(mainTime) ? View.GONE : View.VISIBLE);
        mainLayout.getTvExpire().setText(mainTime.toString());
        if (main == QualificationConst.State.loaded) {
            mainLayout.setOnClickListener(this);
        } else {
            mainLayout.setOnClickListener(null);
            mainLayout.setClickable(false);
        }

        bizLayout.getTvContent().setText(biz.toString());
        bizLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, biz));
        bizLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null,
            QualificationUtil.getDrawable(false, biz), null);
        bizLayout.getTvExpire().setVisibility(
            QualificationConst.TimeState.fine.equals(bizTime) ? View.GONE : View.VISIBLE);
        bizLayout.getTvExpire().setText(bizTime.toString());
        // Unlike the other three rows, the business row also opens in the uncomplete state.
        if (biz == QualificationConst.State.loaded || biz == QualificationConst.State.uncomplete) {
            bizLayout.setOnClickListener(this);
        } else {
            bizLayout.setOnClickListener(null);
            bizLayout.setClickable(false);
        }

        // Only the loaded state appends the count. With otherNum 3 the label becomes the state
        // text followed by "3个". Every other state shows the plain state text.
        otherLayout.getTvContent().setText(
            other == QualificationConst.State.loaded ?
                String.format(Locale.getDefault(), other.toString() + "%s个", otherNum)
                : other.toString()
        );
        otherLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, other));
        otherLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null,
            QualificationUtil.getDrawable(false, other), null);
        otherLayout.getTvExpire().setVisibility(
            QualificationConst.TimeState.fine.equals(otherTime) ? View.GONE : View.VISIBLE);
        otherLayout.getTvExpire().setText(otherTime.toString());
        if (other == QualificationConst.State.loaded) {
            otherLayout.setOnClickListener(this);
        } else {
            otherLayout.setOnClickListener(null);
            otherLayout.setClickable(false);
        }

    }

    @Override
    public void gotoAuditEdit(TotalQualificationEntity entity) {
        // This and the next two callbacks only forward the whole entity to the matching screen;
        // choosing among edit, await and refuse is left to the presenter.
        ActivityShopQualificationEdit.start(this, entity);
    }

    @Override
    public void gotoAuditAwait(TotalQualificationEntity entity) {
        ActivityShopQualificationAuditAwait.start(this, entity);
    }

    @Override
    public void gotoAuditRefuse(TotalQualificationEntity entity) {
        ActivityShopQualificationAuditRefuse.start(this, entity);
    }

    @Override
    public void gotoShopArrange(ArrayList<ShopArrangeMo.Detail> arrangeList) {
        ActivityShopArrange.start(this, arrangeList);
    }

    @Override
    public void gotoLocal(double latitude, double longitude) {
        // Locale.US keeps the decimal point a dot whatever the device locale. For example,
        // latitude 39.9 and longitude 116.4 become "39.900000,116.400000". Request code 100 is
        // passed as given.
        ShopLocationActivity.startShopLocationActivity(this,
            String.format(Locale.US, "%f,%f", latitude, longitude), 100);
    }

    //已上传或已通过的资质需先校验证件号码
    @Override
    public void gotoPersonQualification(final PersonQualificationEntity entity) {
        // Any state other than pass or loaded opens the person screen directly. Those two states
        // first require the document number in the dialog below.
        if (!QualificationConst.State.pass.equals(entity.getState()) && !QualificationConst
            .State.loaded.equals(entity.getState())) {
            ActivityPersonQualification.start(this, entity);
        } else {
            // The prompt names the expected document type from level2 and type, so the dialog
            // reads "请输入" followed by that name.
            String qulificationName = QualificationUtil.getName(entity.getLevel2(), entity.getType());
            String dialogMsg = String.format(Locale.getDefault(), "请输入%s",qulificationName);
            XDialog.show(getSupportFragmentManager(), dialogMsg, new XDialog.ActionCallback() {
                @Override
                public boolean onAction(XDialog xDialog, Object... objects) {
                    // The entered text arrives as the first callback argument. It must be
                    // non-empty and equal to getTypeNumber() exactly, including case and spaces.
                    String s = (String) objects[0];
                    if (!TextUtils.isEmpty(s) && s.equals(entity.getTypeNumber())) {
                        // On a match the dialog is dismissed before the person screen starts, and
                        // the callback returns false.
                        xDialog.dismiss();
                        ActivityPersonQualification.start(ActivityShopQualification.this, entity);
                        return false;
                    } else {
                        // On empty or wrong input, for example typeNumber "123" and input "124",
                        // an error is shown inside the dialog and the callback returns true.
                        xDialog.setErrorMessage("您输入的证件号码有误");
                        return true;
                    }
                }
            });
        }
    }

    @Override
    public void gotoMainQualification(MainQualificationEntity entity) {
        ActivityMainQualification.start(this, entity);
    }

    @Override
    public void gotoBizQualification(BizQualificationEntity entity) {
        ActivityBizQualification.start(this, entity);
    }

    @Override
    public void gotoOtherQualification(boolean firstQualification,
        OtherQualificationEntity entity) {
        // The presenter's flag chooses the guide screen for a first qualification and the list
        // screen otherwise.
        if (firstQualification) {
            ActivityOtherQualificationGuide.start(this, entity);
        } else {
            ActivityOtherQualification.start(this, entity);
        }
    }

    //必传资质类型提示
    @Override
    public void mustAptitudeType(TotalQualificationEntity entity) {
        //无数据或mustAptitudeTypeList为空时隐藏提示
        if (entity == null || entity.getMustAptitudeTypeList() == null
            || entity.getMustAptitudeTypeList().size() == 0) {
            // Hiding here also clears a tip left visible by an earlier load.
            tvTipsQualification.setVisibility(View.GONE);
            return;
        }
        // Builds two strings. Type "1" entries go into the first, all others into the second.
        // Entries are joined back to back with no separator.
        List<MustAptitudeTypeMo> mustAptitudeTypeList = entity.getMustAptitudeTypeList();
        StringBuilder stringType1 = new StringBuilder();
        StringBuilder stringTypeother = new StringBuilder();
        for (int i = 0; i < mustAptitudeTypeList.size(); i++) {
            MustAptitudeTypeMo mustAptitudeTypeMo = mustAptitudeTypeList.get(i);
            //如果为空或者长度为0，则跳过
            if (mustAptitudeTypeMo.getLevel() == null || mustAptitudeTypeMo.getLevel().size() <= 0){
                continue;
            }
            //type为1的类型，都要显示出来
            if ("1".equalsIgnoreCase(mustAptitudeTypeMo.getType())) {
                // Example: name A with levels x and y appends "A【x】【y】".
                stringType1.append(mustAptitudeTypeMo.getName());
                for (MustAptitudeTypeMo.Level level : mustAptitudeTypeMo.getLevel()) {
                    stringType1.append("【").append(level.getName()).append("】");
                }

            } else { //其他类型的，必须的只要显示一个。
                stringTypeother.append(mustAptitudeTypeMo.getName());
                for (MustAptitudeTypeMo.Level level : mustAptitudeTypeMo.getLevel()) {
                    stringTypeother.append("【").append(level.getName()).append("】");
                }
                // The "其中一个" suffix is added only when an entry has more than one level. Name B
                // with levels p and q gives "B【p】【q】其中一个"; with one level p, just "B【p】".
                if (mustAptitudeTypeMo.getLevel().size() > 1){
                    stringTypeother.append("其中一个");
                }
            }

        }
        //拼接提示文本
        tvTipsQualification.setVisibility(View.VISIBLE);
        // The final text is the business-type prefix, then the type "1" part, then a comma and the
        // other part only when that part is non-empty. Both examples together give
        // "…需要上传：A【x】【y】,B【p】【q】其中一个".
        tvTipsQualification.setText("业态是" + entity.getShopEntity().getBusinessName() + "的商户，需要上传："
            + stringType1.toString() + (TextUtils.isEmpty(stringTypeother.toString()) ? "" : "," + stringTypeother.toString()));
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to release first and then dropped. Unregistering stops further
        // GlobalEvent deliveries to this instance.
        super.onDestroy();
        presenter.onDestory();
        presenter = null;
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        // Only MSG_REFRESH_QUALIFICATION triggers a reload. Every other GlobalEvent is ignored.
        if (event == null) {
            return;
        }
        // A refresh reruns the complete load, so showLoading hides the current content until the
        // presenter answers again.
        if (event.msg == GlobalEvent.MSG_REFRESH_QUALIFICATION) {
            presenter.load();
        }
    }

    private void initVariable() {

    }

}
