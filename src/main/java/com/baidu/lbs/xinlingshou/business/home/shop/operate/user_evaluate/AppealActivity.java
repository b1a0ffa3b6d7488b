/*
 * Lets a merchant appeal a customer review. The screen reads the shop and rate ids from its
 * launching intent, fetches the shop's appeal types into a vertical list, and collects reason text
 * plus photos. The commit button turns on only when a type is picked and the text is longer than 4
 * characters. Commit hands everything to AppealPresenter, which answers through the
 * AppealConstract.View methods refreshPhoto, disappearLoading and finish(String). onCreate must
 * build views before binding listeners, and read the extras before the request that needs shopId.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter.AppealTypeAdapter;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter.AppealConstract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter.AppealPresenter;
import com.baidu.lbs.xinlingshou.model.AppealInfoMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class AppealActivity extends BaseTitleActivity implements View.OnClickListener, AppealConstract.View {

    /**
     * Patch hook checked at the top of every method. When AndroidInstantRuntime.support reports a
     * replacement for that method's id, the arguments are forwarded to it and the method's own
     * body is skipped. Each anonymous class below keeps its own hook.
     */
    private static transient IpChange $ipChange;
    /**
     * Intent extra keys shared by both launch paths and getExtra. fromReactNative maps the React
     * Native keys onto these.
     */
    private static final String RATE_ID_KEY = "rateId";
    /**
     * Request code that onActivityResult matches before passing picked images to the presenter.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final String SHOP_ID_KEY = "shopId";
    private View contentView;
    /**
     * Remark string of the appeal type last tapped in the list. It stays null until a tap, which
     * keeps commit disabled through updateCommitState.
     */
    private String appealType;
    private EditText inputEdit;
    private ItemTvRvLayout itemTrl;
    private TextView commitButton;
    private RecyclerView recyclerView;
    private String rateId;
    private AppealPresenter presenter;
    private TextView textCountView;
    private AppealTypeAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private String shopId;
    /**
     * Backing list handed to the photo grid as its editable data. Commit reads the grid's
     * getAllData rather than this field.
     */
    private List<BeanImageCanAdd> photoList;

    /**
     * Builds the launch intent from a React Native map, copying "shop_id" and "rate_id" under this
     * activity's own keys so that getExtra works the same for both launch paths. A missing key
     * gives a null extra. A value that is not a String throws ClassCastException at the cast.
     */
    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> data) {
        if (AndroidInstantRuntime.support($ipChange, "-1040298099")) {
            return (Intent) $ipChange.ipc$dispatch("-1040298099", new Object[]{context, data});
        }
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra(SHOP_ID_KEY, (String) data.get("shop_id"));
        intent.putExtra(RATE_ID_KEY, (String) data.get("rate_id"));
        return intent;
    }

    /**
     * Native entry point. It starts the screen for a result, using the caller's request code.
     */
    public static void startAppealActivity(Activity activity, String shopId, String rateId, int requestCode) {
        if (AndroidInstantRuntime.support($ipChange, "-1793335032")) {
            $ipChange.ipc$dispatch("-1793335032", new Object[]{activity, shopId, rateId, Integer.valueOf(requestCode)});
            return;
        }
        Intent intent = new Intent(activity, AppealActivity.class);
        intent.putExtra(SHOP_ID_KEY, shopId);
        intent.putExtra(RATE_ID_KEY, rateId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getMidText() {
        // Fixed title text for the base title bar.
        return AndroidInstantRuntime.support($ipChange, "290099498")
            ? (String) $ipChange.ipc$dispatch("290099498", new Object[]{this})
            : "恶意差评申诉";
    }

    /**
     * Closing the screen is the only response to a refused permission.
     */
    @Override
    public void onPermissionReject() {
        if (AndroidInstantRuntime.support($ipChange, "-35488632")) {
            $ipChange.ipc$dispatch("-35488632", new Object[]{this});
        } else {
            finish();
        }
    }

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "1487816469")) {
            return (View) $ipChange.ipc$dispatch("1487816469", new Object[]{this});
        }
        // Inflated without a parent and kept in contentView, because initViews finds every child
        // view through this field.
        this.contentView = View.inflate(this, R.layout.activity_appeal, null);
        return this.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-376980934")) {
            $ipChange.ipc$dispatch("-376980934", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // initViews must come first: bindListeners attaches to inputEdit and adapter, which are
        // created there.
        initViews();
        getExtra();
        bindListeners();
        // Runs last because the request uses shopId, which getExtra has just read.
        loadAppealInfo();
    }

    private void loadAppealInfo() {
        if (AndroidInstantRuntime.support($ipChange, "-1494335068")) {
            $ipChange.ipc$dispatch("-1494335068", new Object[]{this});
            return;
        }
        // Both callbacks call hideLoading, so the loading state clears on success and on error
        // alike.
        showLoading();
        MtopService.getCommentAppealInfo(AppUtils.getApplicationContext(), this.shopId, new MtopDataCallback<AppealInfoMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String errCode, String msg, AppealInfoMo data) {
                if (AndroidInstantRuntime.support($ipChange, "-1502099774")) {
                    $ipChange.ipc$dispatch("-1502099774", new Object[]{this, errCode, msg, data});
                    return;
                }
                AppealActivity.this.hideLoading();
                // A null payload leaves the type list empty, so no type can be chosen and commit
                // stays disabled.
                if (data != null) {
                    AppealActivity.this.adapter.setData(data.getAppealType());
                }
            }

            @Override
            public void onCallError(int code, MtopResponse response, String errorMsg, Object object) {
                if (AndroidInstantRuntime.support($ipChange, "-490592105")) {
                    $ipChange.ipc$dispatch("-490592105", new Object[]{this, Integer.valueOf(code), response, errorMsg, object});
                    return;
                }
                // The base callback's error handling runs before the loading indicator is hidden.
                super.onCallError(code, response, errorMsg, object);
                AppealActivity.this.hideLoading();
            }
        });
    }

    private void bindListeners() {
        if (AndroidInstantRuntime.support($ipChange, "311637723")) {
            $ipChange.ipc$dispatch("311637723", new Object[]{this});
            return;
        }
        // The presenter holds this activity as its view and is used by onClick and
        // onActivityResult.
        this.presenter = new AppealPresenter(this);
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            private static transient IpChange $ipChange;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (AndroidInstantRuntime.support($ipChange, "-457163740")) {
                    $ipChange.ipc$dispatch("-457163740", new Object[]{this, charSequence, Integer.valueOf(i), Integer.valueOf(i1), Integer.valueOf(i2)});
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (AndroidInstantRuntime.support($ipChange, "164995780")) {
                    $ipChange.ipc$dispatch("164995780", new Object[]{this, charSequence, Integer.valueOf(i), Integer.valueOf(i1), Integer.valueOf(i2)});
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (AndroidInstantRuntime.support($ipChange, "-582264961")) {
                    $ipChange.ipc$dispatch("-582264961", new Object[]{this, editable});
                    return;
                }
                // updateCommitState can only enable the button. Disabling happens only in the next
                // branch, when the field has 4 characters or fewer.
                AppealActivity.this.updateCommitState();
                // Worked example: at 4 characters the button is greyed and disabled even if a type
                // is chosen; at 5 characters with a type, updateCommitState above has already
                // turned it blue and enabled.
                if (AppealActivity.this.inputEdit.getText().toString().length() <= 4) {
                    AppealActivity.this.commitButton.setBackgroundResource(R.drawable.shape_rect_solid_ccccc);
                    AppealActivity.this.commitButton.setEnabled(false);
                } else if (AppealActivity.this.inputEdit.getText().toString().length() > 200) {
                    AlertMessage.showLong(AppealActivity.this, "最多只能输入200字");
                    AppealActivity.this.inputEdit.setText(AppealActivity.this.inputEdit.getText().toString().substring(0, 200));
                    // setText resets the cursor, so it is moved back to the end of the kept text.
                    AppealActivity.this.inputEdit.setSelection(AppealActivity.this.inputEdit.getText().toString().length());
                }
                // Counter such as "57/200". It is written after any truncation, so it never shows
                // more than 200.
                AppealActivity.this.textCountView.setText(AppealActivity.this.inputEdit.getText().toString().length() + "/200");
            }
        });
        this.adapter.setOnClickListener(new AppealTypeAdapter.onClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void OnClick(int position, String afterSalesAppealRemark, String afterSalesAppealHint) {
                if (AndroidInstantRuntime.support($ipChange, "-1376851044")) {
                    $ipChange.ipc$dispatch("-1376851044", new Object[]{this, Integer.valueOf(position), afterSalesAppealRemark, afterSalesAppealHint});
                    return;
                }
                // Records the tapped type's remark as the appeal type sent on commit, then
                // rechecks the button against the current text.
                AppealActivity.this.appealType = afterSalesAppealRemark;
                AppealActivity.this.updateCommitState();
                // The type-specific hint replaces the old one only while the field is empty, so
                // typed text is never touched.
                if (AppealActivity.this.inputEdit.getText().length() <= 0) {
                    AppealActivity.this.inputEdit.setHint(afterSalesAppealHint);
                }
            }
        });
    }

    private void initViews() {
        if (AndroidInstantRuntime.support($ipChange, "-677329408")) {
            $ipChange.ipc$dispatch("-677329408", new Object[]{this});
            return;
        }
        this.inputEdit = (EditText) this.contentView.findViewById(R.id.et_input);
        this.itemTrl = (ItemTvRvLayout) this.contentView.findViewById(R.id.photo_layout);
        this.commitButton = (TextView) this.contentView.findViewById(R.id.tv_commit);
        this.textCountView = (TextView) this.contentView.findViewById(R.id.tv_textnum);
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.rv);
        this.adapter = new AppealTypeAdapter(this);
        // Vertical, not reversed. The divider decoration below also uses orientation 1, vertical.
        this.layoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.mContext, 1));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.commitButton.setOnClickListener(this);
        // The photo grid is set to open images full size on tap, and is made editable over
        // photoList.
        this.itemTrl.getRvContent().setCanSeeBigImage(true);
        this.itemTrl.getRvContent().setViewPhotoCombinationId(1);
        this.photoList = new ArrayList<>();
        this.itemTrl.getRvContent().setDataCanEdit(this.photoList, 3, 3);
        // Hidden with GONE, so the separator line takes no space.
        this.itemTrl.getLine().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "373714918")) {
            $ipChange.ipc$dispatch("373714918", new Object[]{this, v});
            return;
        }
        // Sends the shop id, rate id, chosen type, reason text and current grid images to the
        // presenter, then logs a submit event for the review page.
        if (v.getId() == R.id.tv_commit) {
            this.presenter.commitData(this.shopId, this.rateId, this.appealType, this.inputEdit.getText().toString(), this.itemTrl.getRvContent().getAllData());
            UTUtil.sendControlEventInPage("Page_UserEvaluate", "SubmitAppeal", "a2f0g.13070847");
        }
    }

    /**
     * Called by the presenter to replace the grid's images with the given list.
     */
    @Override
    public void refreshPhoto(List<BeanImageCanAdd> list) {
        if (AndroidInstantRuntime.support($ipChange, "-1532356753")) {
            $ipChange.ipc$dispatch("-1532356753", new Object[]{this, list});
        } else {
            this.itemTrl.getRvContent().updateDataEdit(list);
        }
    }

    @Override
    public void showLoading() {
        if (AndroidInstantRuntime.support($ipChange, "-609096426")) {
            $ipChange.ipc$dispatch("-609096426", new Object[]{this});
        } else {
            super.showLoading();
        }
    }

    /**
     * Presenter-facing name for hiding the loading indicator.
     */
    @Override
    public void disappearLoading() {
        if (AndroidInstantRuntime.support($ipChange, "28458812")) {
            $ipChange.ipc$dispatch("28458812", new Object[]{this});
        } else {
            hideLoading();
        }
    }

    /**
     * Shows the presenter's message as a long toast, then closes the screen.
     */
    @Override
    public void finish(String msg) {
        if (AndroidInstantRuntime.support($ipChange, "894374348")) {
            $ipChange.ipc$dispatch("894374348", new Object[]{this, msg});
            return;
        }
        AlertMessage.showLong(this, msg);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "1710087655")) {
            $ipChange.ipc$dispatch("1710087655", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only photo results that carry data are handled. The raw "imagelist" string goes to the
        // presenter unparsed.
        if (requestCode == REQUEST_PHOTO && data != null) {
            this.presenter.getPhotoList(data.getStringExtra("imagelist"));
        }
    }

    // Enables the commit button once a type is chosen and the text is longer than 4 characters
    private void updateCommitState() {
        if (AndroidInstantRuntime.support($ipChange, "551358846")) {
            $ipChange.ipc$dispatch("551358846", new Object[]{this});
        } else if (!TextUtils.isEmpty(this.appealType) && this.inputEdit.getText().toString().length() > 4) {
            this.commitButton.setBackgroundResource(R.drawable.shape_rect_solid_blue_0088ff);
            this.commitButton.setEnabled(true);
        }
    }

    /**
     * Fills shopId and rateId from the intent. Either is null when its extra is absent, and a null
     * shopId is passed as-is to the appeal-info request.
     */
    public void getExtra() {
        if (AndroidInstantRuntime.support($ipChange, "2111982939")) {
            $ipChange.ipc$dispatch("2111982939", new Object[]{this});
            return;
        }
        this.shopId = getIntent().getStringExtra(SHOP_ID_KEY);
        this.rateId = getIntent().getStringExtra(RATE_ID_KEY);
    }
}
