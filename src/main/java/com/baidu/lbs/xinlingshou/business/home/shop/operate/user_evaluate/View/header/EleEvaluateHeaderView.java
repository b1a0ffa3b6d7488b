/*
 * A header for a shop's customer review list, added above the list, with three filter tag rows and
 * one or more shop score panels. init inflates the layout and builds the reply, rating and content
 * filter rows; each tapped tag becomes an integer code sent to the presenter that setData stores.
 * setData turns the score strings into text and star ratings, shows a one-time rules popup, and
 * switches on the gray flag to pick which panels are visible and which detail chips they hold.
 * showSingleShop or showSupplier should be called before setData, since the supplier flag makes
 * setData stop right after storing the presenter.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.header;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.AutoReplyActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.im.dialog.ReplyRateDescDialog;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.flow.layout.FlowLayout;
import com.baidu.lbs.xinlingshou.widget.flow.layout.TagAdapter;
import com.baidu.lbs.xinlingshou.widget.flow.layout.TagFlowLayout;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.ele.im.location.DimenUtil;

/**
 * Inflates its layout into itself as the only child, so every lookup and visibility change works
 * on that inflated tree.
 */
public class EleEvaluateHeaderView extends LinearLayout {

    /**
     * Static, so all instances share it, and each init replaces it with the application context.
     */
    private static Application application;
    private Context mContext;
    private LinearLayout mContainerSingleShop;
    private RelativeLayout mRlSingleShopView;
    private RelativeLayout mRlSingleShopViewOld;
    private RatingBar mEvalRatingBar;
    private RatingBar mEvalRatingBarOld;
    private TextView mShopScore;
    private TextView mShopScoreOld;
    /**
     * The three filter rows: reply status, rating level and whether the review has content.
     */
    TagFlowLayout tfl_reply, tfl_eval, tfl_content;
    private LinearLayout mLlAutoReply;
    private TextView mTvAutoReply;
    private LinearLayout ll_evaluate_container;
    private LinearLayout ll_left_steps;
    private RelativeLayout rl_container2_single_shop;
    private TextView tv_evaluate_score_title2;
    private TextView shop_score2;
    private RatingBar evaluate_rating_bar2;
    private LinearLayout ll_how_to_update;
    private RelativeLayout tfl_evaluate_content_old;
    private TagFlowLayout tfl_evaluate_content_old_new;
    private LinearLayout ll_evaluate_top_prompt;
    private TextView tv_evaluate_prompt_content;
    private TextView tv_evaluate_prompt_jump;
    private TagFlowLayout tfl_evaluate_content;
    private TextView evaluate_rating_bar_old_detail;
    private ImageView evaluate_rating_image;
    private TextView tv_evaluate_score_title_shop_old;
    private TextView tv_evaluate_score_title;
    private TextView tv_evaluate_score_date;

    /**
     * The position of each label is the code sent to the presenter, found by matching the tapped
     * tag's text back to this list.
     */
    private final List<String> replyTagsList = Arrays.asList("全部", "未回复", "已回复");
    private final List<String> evalTagList = Arrays.asList("全部", "差评", "中评", "好评");
    private final List<String> contentTagList = Arrays.asList("全部", "有内容", "无内容");
    /**
     * Passed as the "shopId" extra when the auto-reply settings screen opens; the one-argument
     * constructor fills it from the logged-in shop, and setShopId can replace it.
     */
    private String shopId;
    /**
     * Assigned only in setData; until then, tag taps send nothing to a presenter and no tracking
     * event.
     */
    private UserEvaluateContract.ContractUserEvaluatePresenter mPresenter;
    /**
     * Built on the first tap of the rating info icon and reused after that.
     */
    private ReplyRateDescDialog replyRateDescDialog;
    /**
     * Static and rebuilt on each init; it holds the flag that limits the score-rules popup to one
     * showing.
     */
    private static SharedPrefManager mSharedPrefManager;
    /**
     * Set by showSupplier and showSingleShop; when true, setData fills no score panels.
     */
    private boolean mCurrentSupplier = false;

    public EleEvaluateHeaderView(Context context) {
        super(context);
        mContext = context;
        // Only this constructor reads the shop id from the login state.
        this.shopId = LoginManager.getInstance().getShopId();
        init();
    }

    public EleEvaluateHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        init();
    }



    /**
     * Existing children are removed first, so repeated calls leave a single header. Every view
     * lookup must run before the init helpers, because they use the looked-up views, for example
     * mLlAutoReply in initReplyTags.
     */
    private void init() {
        removeAllViews();
        // Inflated with no parent and added later by addView, so the inflated root becomes this
        // view's one child.
        View inflate = View.inflate(mContext, R.layout.item_elm_user_evaluation_header, null);
        mContainerSingleShop = inflate.findViewById(R.id.container_single_shop);
        mRlSingleShopView = inflate.findViewById(R.id.rl_container_single_shop);
        mRlSingleShopViewOld = inflate.findViewById(R.id.rl_container_single_shop_old);
        mShopScore = inflate.findViewById(R.id.shop_score);
        mShopScoreOld = inflate.findViewById(R.id.shop_score_old);
        mEvalRatingBar = inflate.findViewById(R.id.evaluate_rating_bar);
        mEvalRatingBarOld = inflate.findViewById(R.id.evaluate_rating_bar_old);
        evaluate_rating_bar_old_detail = inflate.findViewById(R.id.evaluate_rating_bar_old_detail);
        ll_evaluate_container = inflate.findViewById(R.id.ll_evaluate_container);
        ll_left_steps = inflate.findViewById(R.id.ll_left_steps);
        rl_container2_single_shop = inflate.findViewById(R.id.rl_container2_single_shop);
        tv_evaluate_score_title2 = inflate.findViewById(R.id.tv_evaluate_score_title2);
        shop_score2 = inflate.findViewById(R.id.shop_score2);
        evaluate_rating_bar2 = inflate.findViewById(R.id.evaluate_rating_bar2);
        ll_how_to_update = inflate.findViewById(R.id.ll_how_to_update);
        tfl_evaluate_content_old = inflate.findViewById(R.id.tfl_evaluate_content_old);
        tfl_evaluate_content_old_new =  inflate.findViewById(R.id.tfl_evaluate_content_old_new);
        ll_evaluate_top_prompt = inflate.findViewById(R.id.ll_evaluate_top_prompt);
        tv_evaluate_prompt_content = inflate.findViewById(R.id.tv_evaluate_prompt_content);
        tv_evaluate_prompt_jump = inflate.findViewById(R.id.tv_evaluate_prompt_jump);
        evaluate_rating_image = inflate.findViewById(R.id.evaluate_rating_image);
        tv_evaluate_score_title_shop_old = inflate.findViewById(R.id.tv_evaluate_score_title_shop_old);
        tv_evaluate_score_title = inflate.findViewById(R.id.tv_evaluate_score_title);
        mLlAutoReply = inflate.findViewById(R.id.ll_auto_reply);
        mTvAutoReply = inflate.findViewById(R.id.tv_auto_reply);
        tfl_reply = inflate.findViewById(R.id.tfl_reply);
        tfl_eval = inflate.findViewById(R.id.tfl_eval);
        tfl_content = inflate.findViewById(R.id.tfl_content);
        tfl_evaluate_content = inflate.findViewById(R.id.tfl_evaluate_content);
        tv_evaluate_score_date = inflate.findViewById(R.id.tv_evaluate_score_date);
        // The preference store is built on the application context rather than mContext.
        application = (Application) AppUtils.getApplicationContext();
        mSharedPrefManager = new SharedPrefManager(application);
        addView(inflate);
        initReplyTags();
        initEvalTags();
        initContentTags();
        // Only the auto-reply text gets a click listener here; the other listeners are set in the
        // tag helpers and in setData.
        initListener();

    }

    private void initListener() {
        mTvAutoReply.setOnClickListener(mOnClickListener);
    }

    /**
     * One listener shared by the views it is given, sorted by view id; only tv_auto_reply is
     * handled.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_auto_reply) {
                Intent intent = new Intent(mContext, AutoReplyActivity.class);
                intent.putExtra("shopId", shopId);
                mContext.startActivity(intent);
                // A tracking event is logged after the auto-reply settings screen is started.
                UTUtil.sendControlEventInPage("Page_UserEvaluate", "ReplySetting", "a2f0g.13070847");
            }
        }
    };

    /**
     * Shows the new score panel and the auto-reply row, and clears the supplier flag so the next
     * setData fills the score panels.
     */
    public void showSingleShop() {
        mRlSingleShopView.setVisibility(VISIBLE);
        ViewUtils.showView(mLlAutoReply);
        mCurrentSupplier = false;
    }

    /**
     * Hides the new score panel and auto-reply row; once the flag is set, setData keeps only the
     * presenter.
     */
    public void showSupplier() {
        mRlSingleShopView.setVisibility(GONE);
        ViewUtils.hideView(mLlAutoReply);
        mCurrentSupplier = true;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void selectedFilter(int type, int filterType) {

    }


    /**
     * Shows a blocking notice built from endDate: the title reads "评分规则将在<endDate>升级" and the body
     * gives the new weights, satisfaction 50%, quality 40% and packaging 10%.
     */
    private void initPopUps(String endDate) {
        DialogSimpleContentView dialogView = new DialogSimpleContentView(mContext);
        String title = new StringBuilder()
                .append("评分规则将在").append(endDate)
                .append("升级").toString();
        String message = "新版商户升级评分为60天内有效评价星级的加权之和，即：\n新版评分=满意度评分*50%+质量评分*40%+包装评分*10%";
        dialogView.setData(title, message);
        ViewHolder holder = new ViewHolder(dialogView);
        NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(mContext);
        // Not cancelable, so only the "我知道了" button, which dismisses it, closes the dialog.
        dialogBuilder.setContentHolder(holder).setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnOkClickListener("我知道了", R.color.blue_0088FF, (dialog, contentView) -> {
                    dialog.dismiss();
                });
        dialogBuilder.create().show();
    }

    /**
     * A null model returns at once and leaves the presenter unchanged.
     */
    public void setData(UserEvaluateListMo dataMo, UserEvaluateContract.ContractUserEvaluatePresenter presenter) {
        if (dataMo == null) {
            return;
        }
        // Stored before the supplier check, so the filter tags reach the presenter in supplier
        // mode too.
        mPresenter = presenter;

        if (mCurrentSupplier) {
            return;
        }

        String score = "0.0";
        // One decimal place; for example "4.26" parses to 4.26 and shows as "4.3", while the
        // rating bar gets the raw float.
        DecimalFormat df = new DecimalFormat("0.0");
        // Each score sits in its own try block, so a bad string such as "abc" resets only that
        // panel to "0.0" and zero stars. A null field skips its block and leaves the view as it
        // was.
        try {
            if (dataMo.shopRateNewStats != null && dataMo.shopRateNewStats.oldFactor != null && dataMo.shopRateNewStats.oldFactor.overallScore != null) {
                float shopScore = Float.parseFloat(dataMo.shopRateNewStats.oldFactor.overallScore);
                mShopScoreOld.setText(df.format(shopScore));
                mEvalRatingBarOld.setRating(shopScore);
            }
        } catch (Exception ex) {
            mShopScoreOld.setText("0.0");
            mEvalRatingBarOld.setRating(0f);
        }

        try {
            // Same parsing for the new score panel, read from newFactor.starScore.
            if (dataMo.shopRateNewStats != null && dataMo.shopRateNewStats.newFactor != null && dataMo.shopRateNewStats.newFactor.starScore != null) {
                float shopScoreOne = Float.parseFloat(dataMo.shopRateNewStats.newFactor.starScore);
                mShopScore.setText(df.format(shopScoreOne));
                mEvalRatingBar.setRating(shopScoreOne);
            }
        } catch (Exception ex) {
            mShopScore.setText("0.0");
            mEvalRatingBar.setRating(0f);
        }

        try {
            // Same parsing for the V3 panel, read from shopRateStatsV3.starScore.
            if (dataMo.shopRateStatsV3 != null && dataMo.shopRateStatsV3.starScore != null) {
                float shopStarScore = Float.parseFloat(dataMo.shopRateStatsV3.starScore);
                shop_score2.setText(df.format(shopStarScore));
                evaluate_rating_bar2.setRating(shopStarScore);
            }

        } catch (Exception ex) {
            shop_score2.setText("0.0");
            evaluate_rating_bar2.setRating(0f);
        }

        // Replaced on each setData; the tap only shows a short message.
        ll_how_to_update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertMessage.show("如何提升");
            }
        });

        // Each sub-score defaults to "0.0" when its oldFactor field is null; these strings appear
        // only in the V1 detail line.
        String tasteScore = "0.0";
        String packageScore = "0.0";
        String deliverySatisfaction = "0.0";
        if (dataMo.shopRateNewStats != null && dataMo.shopRateNewStats.oldFactor != null) {
            if (dataMo.shopRateNewStats.oldFactor.tasteScore != null) {
                tasteScore = dataMo.shopRateNewStats.oldFactor.tasteScore;
            }
            if (dataMo.shopRateNewStats.oldFactor.packageScore != null) {
                packageScore = dataMo.shopRateNewStats.oldFactor.packageScore;
            }
            if (dataMo.shopRateNewStats.oldFactor.deliverySatisfaction != null) {
                deliverySatisfaction = dataMo.shopRateNewStats.oldFactor.deliverySatisfaction;
            }
        }


        // With no gray flag the method ends before any visibility change, so the panels keep
        // whatever state the layout or an earlier call left.
        if (dataMo.getGrayFlagV3() == null) {
            return;
        }

        // The popup shows only for the two transition flags, and only while the preference is
        // unset. The preference is saved even when the end date is null, so in that case the popup
        // never appears.
        if ((dataMo.getGrayFlagV3().equals("V1_3") || dataMo.getGrayFlagV3().equals("V2_3")) && !mSharedPrefManager.getBoolean("is_first_score_pop")) {
            if (dataMo.getGrayEndDate() != null) {
                initPopUps(dataMo.getGrayEndDate());
            }

            mSharedPrefManager.putBoolean("is_first_score_pop", true);
        }

        String grayFlagV3 = dataMo.getGrayFlagV3();

        // the gray flag decides which score versions are shown
        switch (grayFlagV3) {
            // Each case returns early when the data it needs is missing, which leaves the previous
            // visibility in place.
            case "V1":
                if (dataMo.shopRateNewStats == null || dataMo.shopRateNewStats.oldFactor == null) {
                    return;
                }
                showOldEvaluateView();
                // For example, taste "4.5", packaging "4.7" and delivery "0.0" give "味道：4.5
                // 包装：4.7  配送满意度：0.0".
                evaluate_rating_bar_old_detail.setText("味道：" + tasteScore + "  包装：" + packageScore + "  配送满意度：" + deliverySatisfaction);

                break;
            case "V2":
                if (dataMo.shopRateNewStats == null || dataMo.shopRateNewStats.newFactor == null) {
                    return;
                }
                showNewEvaluateView();

                // The chips come from the new-factor map and are drawn with
                // tag_evaluate_content_item2.
                initEvaluateContentTags(tfl_evaluate_content_old_new, dataMo.shopRateNewStats.newFactor.showList, R.layout.tag_evaluate_content_item2);
                break;
            // Only in this case does the rating image get a listener that opens the star-rating
            // help dialog.
            case "V3":
                if (dataMo.shopRateStatsV3 == null) {
                    return;
                }
                showThreeEvaluateView();

                initEvaluateContentTags(tfl_evaluate_content, dataMo.shopRateStatsV3.showList, R.layout.tag_evaluate_content_item2);
                evaluate_rating_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReplyRateDescDialog();
                    }
                });
                break;
            // Needs both the old factor and the V3 stats; shows the old panel next to the V3 panel
            // with the end date and the upgrade banner.
            case "V1_3":
                if (dataMo.shopRateNewStats == null || dataMo.shopRateNewStats.oldFactor == null || dataMo.shopRateStatsV3 == null) {
                    return;
                }

                showOneAndNewEvaluateView();

                if (dataMo.getGrayEndDate() != null) {
                    tv_evaluate_score_date.setText(dataMo.getGrayEndDate());
                }
                initEvaluateContentTags(tfl_evaluate_content, dataMo.shopRateStatsV3.showList, R.layout.tag_evaluate_content_item);

                // Posted so it runs after layout, when the chip row has a real height; called at
                // once, getHeight could still return 0. The bottom padding is the row height plus
                // 25dp converted to pixels.
                tfl_evaluate_content.post(new Runnable() {
                    @Override
                    public void run() {
                        ll_left_steps.setPadding(0, 0, 0, tfl_evaluate_content.getHeight() + DimenUtil.dp2px(25));
                    }
                });
                // The banner shows only when an end date exists; its text and tap target are set
                // either way.
                ll_evaluate_top_prompt.setVisibility(dataMo.getGrayEndDate() != null ? VISIBLE : GONE);
                tv_evaluate_prompt_content.setText("饿了么评分规则将于" + dataMo.getGrayEndDate() + "升级");
                tv_evaluate_prompt_jump.setText("查看详情");
                ll_evaluate_top_prompt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the score-upgrade page for the current environment in the in-app
                        // webview route, passing the URL as "key_url".
                        String url = H5UrlManager.getInstance().getShopScoreUpdateAffectUrlByEnv();
                        ERouter.getInstance().build("/container/webview")
                                .withCharSequence("key_url", url)
                                .navigation();
                    }
                });
                break;
            // Needs both the new factor and the V3 stats; fills both chip rows with
            // tag_evaluate_content_item, not item2.
            case "V2_3":
                if (dataMo.shopRateNewStats == null || dataMo.shopRateNewStats.newFactor == null || dataMo.shopRateStatsV3 == null) {
                    return;
                }
                showOldAndNewEvaluateView();
                if (dataMo.getGrayEndDate() != null) {
                    tv_evaluate_score_date.setText(dataMo.getGrayEndDate());
                }
                initEvaluateContentTags(tfl_evaluate_content_old_new, dataMo.shopRateNewStats.newFactor.showList, R.layout.tag_evaluate_content_item);
                initEvaluateContentTags(tfl_evaluate_content, dataMo.shopRateStatsV3.showList, R.layout.tag_evaluate_content_item);

                tfl_evaluate_content.post(new Runnable() {
                    @Override
                    public void run() {
                        ll_left_steps.setPadding(0, 0, 0, tfl_evaluate_content.getHeight() + DimenUtil.dp2px(25));
                    }
                });

                ll_evaluate_top_prompt.setVisibility(dataMo.getGrayEndDate() != null ? VISIBLE : GONE);
                tv_evaluate_prompt_content.setText("饿了么评分规则将于" + dataMo.getGrayEndDate() + "升级");
                tv_evaluate_prompt_jump.setText("查看详情");
                ll_evaluate_top_prompt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = H5UrlManager.getInstance().getShopScoreUpdateAffectUrlByEnv();
                        ERouter.getInstance().build("/container/webview")
                                .withCharSequence("key_url", url)
                                .navigation();
                    }
                });
                break;
            // An unknown flag hides both the banner and the whole score container.
            default:
                ll_evaluate_top_prompt.setVisibility(GONE);
                ll_evaluate_container.setVisibility(GONE);
                break;
        }
    }

    /**
     * Opens the shop score explanation page with a fixed title; the dialog is created on first use
     * and reused.
     */
    private void showReplyRateDescDialog() {
        if (replyRateDescDialog == null) {
            replyRateDescDialog = new ReplyRateDescDialog(getContext(), H5UrlManager.getInstance().getShopScoreUrl(), "商户星级评分说明");
        }
        replyRateDescDialog.show();
    }

    /**
     * Used for V1: only the old-score panel is shown, on a white background. Like the other show
     * methods, it sets only the views it names, and the rest keep their earlier visibility.
     */
    private void showOldEvaluateView() {
        ll_evaluate_top_prompt.setVisibility(GONE);
        ll_evaluate_container.setVisibility(VISIBLE);
        mRlSingleShopViewOld.setVisibility(VISIBLE);
        ll_left_steps.setVisibility(GONE);
        mRlSingleShopView.setVisibility(GONE);
        rl_container2_single_shop.setVisibility(GONE);
        tv_evaluate_score_title_shop_old.setVisibility(GONE);

        mRlSingleShopViewOld.setBackgroundResource(R.color.white);
    }


    /**
     * Used for V2: only the new-score panel is shown, without the V3 title, image or container.
     */
    private void showNewEvaluateView() {
        ll_evaluate_top_prompt.setVisibility(GONE);
        ll_evaluate_container.setVisibility(VISIBLE);
        mRlSingleShopViewOld.setVisibility(GONE);
        ll_left_steps.setVisibility(GONE);
        mRlSingleShopView.setVisibility(VISIBLE);


        mRlSingleShopView.setBackgroundResource(R.color.white);
        tv_evaluate_score_title2.setVisibility(GONE);
        evaluate_rating_image.setVisibility(GONE);
        tv_evaluate_score_title.setVisibility(GONE);
        rl_container2_single_shop.setVisibility(GONE);
    }


    /**
     * Used for V3: only the second container is shown, with its score text set to a dark grey.
     */
    private void showThreeEvaluateView() {
        shop_score2.setTextColor(Color.parseColor("#333333"));
        ll_evaluate_top_prompt.setVisibility(GONE);
        mRlSingleShopViewOld.setVisibility(GONE);
        ll_evaluate_container.setVisibility(VISIBLE);
        ll_left_steps.setVisibility(GONE);
        mRlSingleShopView.setVisibility(GONE);
        tv_evaluate_score_title2.setVisibility(GONE);
        rl_container2_single_shop.setVisibility(VISIBLE);
        rl_container2_single_shop.setBackgroundResource(R.color.white);
    }

    /**
     * Used for V1_3: the old panel, the left steps column and the end date are visible. The second
     * container gets the bordered drawable, but its visibility is not set here.
     */
    private void showOneAndNewEvaluateView() {
        tv_evaluate_score_date.setVisibility(VISIBLE);
        mRlSingleShopViewOld.setVisibility(VISIBLE);
        ll_evaluate_container.setVisibility(VISIBLE);
        ll_left_steps.setVisibility(VISIBLE);
        mRlSingleShopView.setVisibility(GONE);
        tv_evaluate_score_title2.setVisibility(VISIBLE);
        evaluate_rating_image.setVisibility(GONE);
        rl_container2_single_shop.setBackgroundResource(R.drawable.shape_rect_solid_white_blue);

    }

    /**
     * Used for V2_3: like showOneAndNewEvaluateView, but the new panel replaces the old one.
     */
    private void showOldAndNewEvaluateView() {
        tv_evaluate_score_date.setVisibility(VISIBLE);
        mRlSingleShopViewOld.setVisibility(GONE);
        ll_evaluate_container.setVisibility(VISIBLE);
        ll_left_steps.setVisibility(VISIBLE);
        mRlSingleShopView.setVisibility(VISIBLE);
        tv_evaluate_score_title2.setVisibility(VISIBLE);
        evaluate_rating_image.setVisibility(GONE);
        rl_container2_single_shop.setBackgroundResource(R.drawable.shape_rect_solid_white_blue);
    }

    /**
     * Builds the rating filter row with "全部" selected at first. A tap maps the tag's text to a
     * code from 0 to 3 and logs an "evaluate_type" tracking event.
     */
    private void initEvalTags() {
        tfl_eval.removeAllViews();
        TagAdapter<String> adapter = new TagAdapter<String>(evalTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String option) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_eval_option, tfl_eval, false);
                view.setText(option);
                return view;
            }
        };

        tfl_eval.setAdapter(adapter);
        adapter.setSelectedList(0);

        tfl_eval.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                if (mPresenter != null) {
                    HashMap<String, String> params = new HashMap<>();
                    // Looked up by displayed text, not by position; text with no match gives -1,
                    // which fits no case, so the event is sent with empty params.
                    switch (evalTagList.indexOf(((TextView) view).getText())) {
                        case 0:
                            mPresenter.onEvalClick(0);
                            params.put("evaluate_type", "全部");
                            break;
                        case 1:
                            mPresenter.onEvalClick(1);
                            params.put("evaluate_type", "差评");
                            break;
                        case 2:
                            mPresenter.onEvalClick(2);
                            params.put("evaluate_type", "中评");
                            break;
                        case 3:
                            mPresenter.onEvalClick(3);
                            params.put("evaluate_type", "好评");
                            break;

                    }
                    UTUtil.sendControlEventInPage("Page_UserEvaluate", "LabelClick", "a2f0g.13070847", params);
                }

                // Returns true after every tap, whether or not a presenter is set.
                return true;
            }
        });
    }

    /**
     * Builds the reply filter row with "全部" selected at first; a tap sends code 0, 1 or 2 and logs
     * a "reply_type" event.
     */
    private void initReplyTags() {
        tfl_reply.removeAllViews();
        TagAdapter<String> adapter = new TagAdapter<String>(replyTagsList) {
            @Override
            public View getView(FlowLayout parent, int position, String option) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_eval_option, tfl_reply, false);
                view.setText(option);
                return view;
            }
        };

        tfl_reply.setAdapter(adapter);
        adapter.setSelectedList(0);

        tfl_reply.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                if (mPresenter != null) {
                    HashMap<String, String> params = new HashMap<>();
                    switch (replyTagsList.indexOf(((TextView) view).getText())) {
                        case 0:
                            mPresenter.onReplyClick(0);
                            params.put("reply_type", "全部");
                            break;
                        case 1:
                            mPresenter.onReplyClick(1);
                            params.put("reply_type", "未回复");
                            break;
                        case 2:
                            mPresenter.onReplyClick(2);
                            params.put("reply_type", "已回复");
                            break;

                    }
                    UTUtil.sendControlEventInPage("Page_UserEvaluate", "LabelClick", "a2f0g.13070847", params);
                }

                return true;
            }
        });

        // The auto-reply row first follows the login's supplier status; showSingleShop and
        // showSupplier can change it later.
        if (LoginManager.getInstance().isSupplier()) {
            ViewUtils.hideView(mLlAutoReply);
        } else {
            ViewUtils.showView(mLlAutoReply);
        }
    }


    /**
     * Builds the content filter row; unlike the other two rows, it logs no tracking event and
     * creates its params map even without a presenter.
     */
    private void initContentTags() {
        tfl_content.removeAllViews();
        TagAdapter<String> adapter = new TagAdapter<String>(contentTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String option) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_eval_option, tfl_content, false);
                view.setText(option);
                return view;
            }
        };

        tfl_content.setAdapter(adapter);
        adapter.setSelectedList(0);

        tfl_content.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                HashMap<String, String> params = new HashMap<>();
                if (mPresenter != null) {
                    switch (contentTagList.indexOf(((TextView) view).getText())) {

                        case 0:
                            mPresenter.onContentClick(0);
                            break;
                        case 1:
                            mPresenter.onContentClick(1);
                            break;
                        case 2:
                            // The third tag, "无内容", sends code 3, not its list position 2.
                            mPresenter.onContentClick(3);
                            break;

                    }
                }
                return true;
            }
        });
    }

    /**
     * Fills a chip row from a score map; a null or empty map leaves the row cleared and with no
     * adapter. Each entry becomes "key value", for example "味道"→"4.8" gives "味道 4.8", in the map's
     * own order. The caller chooses the chip layout.
     */
    private void initEvaluateContentTags(TagFlowLayout tagFlowLayout, Map<String, String> map, int evaluateItemLayout) {
        tagFlowLayout.removeAllViews();

        if (map == null || map.size() == 0) {
            return;
        }

        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        List<String> tagList = new LinkedList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            tagList.add(entry.getKey() + " " + entry.getValue());
        }


        TagAdapter<String> mAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String option) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(evaluateItemLayout, tagFlowLayout, false);
                view.setText(option);
                return view;
            }

        };

        tagFlowLayout.setAdapter(mAdapter);
    }
}
