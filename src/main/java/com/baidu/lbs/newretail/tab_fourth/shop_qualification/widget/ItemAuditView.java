/*
 * Builds a one-row status bar from the larry_item_audit_view layout and restyles it for an
 * AuditState. The constructors inflate the layout into this FrameLayout and keep its container,
 * icon, main text and secondary text. setState picks text colours, the icon background and the bar
 * background for the state, and wires taps to the Runnables passed in. In most states a marker
 * phrase splits the text into a lead in the state's colour and a blue tail without underline.
 * OnlineRefuse instead shows a fixed two-link line in tvSub whose links run runnables[0] and
 * runnables[1]. Each call first hides tvSub, and every case replaces the bar's click listener, so
 * the view can move between states.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.AuditState;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 门店资质页面的横条
 */
public class ItemAuditView extends FrameLayout {
    /**
     * PatchProxy is asked about this target before setState runs its own body. The nested span and
     * listener classes each hold their own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bar container that takes the state's background colour and, outside OnlineRefuse, the tap
     * listener.
     */
    private LinearLayout ll;
    /**
     * Status icon whose background drawable changes with the state.
     */
    private ImageView iv;
    /**
     * Main text, styled per state either with marker-based spans or with one colour.
     */
    private TextView tv;
    /**
     * Secondary line holding the two links, shown only by the OnlineRefuse case.
     */
    private TextView tvSub;

    /**
     * Constructor context, used by setState to resolve colours through ContextCompat.
     */
    private Context context;

    /**
     * An UnderlineSpan whose draw step turns underlining off. Text it covers is drawn plain, even
     * where a ClickableSpan added earlier on the same range would underline it.
     */
    static class UnTextline extends UnderlineSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        UnTextline() {
        }

        /**
         * Runs whenever the covered text is measured or drawn. It leaves colour alone, so a
         * ForegroundColorSpan on the same range still applies.
         */
        public void updateDrawState(TextPaint textPaint) {
            if (PatchProxy.isSupport(new Object[]{textPaint}, this, changeQuickRedirect, false, 4370, new Class[]{TextPaint.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{textPaint}, this, changeQuickRedirect, false, 4370, new Class[]{TextPaint.class}, Void.TYPE);
                return;
            }
            textPaint.setUnderlineText(false);
        }
    }

    public ItemAuditView(Context context) {
        this(context, null);
    }

    /**
     * Inflation constructor; defStyle 0 means no default style attribute is applied.
     */
    public ItemAuditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAuditView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // With attachToRoot true, the layout's views become children of this FrameLayout and this
        // view is returned, so the lookups below search those children.
        View root = LayoutInflater.from(context).inflate(R.layout.larry_item_audit_view, this, true);
        ll = (LinearLayout) root.findViewById(R.id.audit_item_layout);
        iv = (ImageView) root.findViewById(R.id.audit_item_iv);
        tvSub = (TextView) root.findViewById(R.id.audit_item_sub_tv);
        tv = (TextView) root.findViewById(R.id.audit_item_tv);

    }

    /**
     * auditState must be non-null, because a switch on a null enum throws NullPointerException.
     * text may be null, runnables may be empty, and only indexes 0 and 1 are ever read. A state
     * with no case below only hides tvSub and leaves everything else as an earlier call set it.
     */
    public void setState(final AuditState auditState, String text, final Runnable... runnables) {
        if (PatchProxy.isSupport(new Object[]{auditState, text, runnables}, this, changeQuickRedirect, false, 4371, new Class[]{AuditState.class, String.class, Runnable[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{auditState, text, runnables}, this, changeQuickRedirect, false, 4371, new Class[]{AuditState.class, String.class, Runnable[].class}, Void.TYPE);
            return;
        }
        // Hidden first, so the two-link line from an earlier OnlineRefuse call does not linger
        // under another state. Only the OnlineRefuse case shows it again.
        tvSub.setVisibility(View.GONE);
        // A null text becomes "" so the indexOf calls below cannot throw. An empty text finds no
        // marker and takes the single-colour branch.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        switch (auditState) {
            // Create and CreateAwait fall through to one block and get identical styling.
            case Create:
            case CreateAwait: {
                //0.部分文字颜色修改
                int index = text.indexOf("点击修改>");
                // For text "ABC点击修改>", index is 3. Characters 0–3 get text_color_FF8000, and 3–8
                // get text_color_with_blue plus UnTextline. The tail always runs to the end of
                // text, so it also covers anything written after the marker.
                if (index != -1) {
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_FF8000)), 0, index, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_with_blue)), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new UnTextline(), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The two colour spans together cover the whole text, so any text colour an
                    // earlier call set on tv never shows through.
                    tv.setText(style);
                } else {
                    tv.setText(text);
                    tv.setTextColor(ResUtil.getColor(R.color.text_color_FF8000));
                }
                iv.setBackgroundResource(R.drawable.bg_auditstate_notcommit);
                ll.setBackgroundColor(ContextCompat.getColor(context,R.color
                        .background_color_FFF2E5));
                // Replaces any listener from an earlier call. The blue tail is not a
                // ClickableSpan; a tap reaches runnables[0] only through this listener on ll.
                ll.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4364, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4364, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // runnables is captured from this setState call; with none passed, a tap
                        // does nothing.
                        if (!CollectionUtil.isEmpty(runnables)) {
                            runnables[0].run();
                        }
                    }
                });
                break;
            }
            case Pass: {
                //0.部分文字颜色修改
                int index = text.indexOf("点击修改>");
                // Same split as the Create case on "点击修改>", but the lead is text_color_32C575, and
                // the bar uses bg_auditstate_finish and background_color_EBF9F2.
                if (index != -1) {
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_32C575)), 0, index, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_with_blue)), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new UnTextline(), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(style);
                } else {
                    tv.setText(text);
                    tv.setTextColor(ResUtil.getColor(R.color.text_color_32C575));
                }
                iv.setBackgroundResource(R.drawable.bg_auditstate_finish);
                ll.setBackgroundColor(ContextCompat.getColor(context,R.color
                        .background_color_EBF9F2));
                // As in the Create case, a tap anywhere on the bar runs runnables[0].
                ll.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4367, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4367, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        if (!CollectionUtil.isEmpty(runnables)) {
                            runnables[0].run();
                        }
                    }
                });
                break;
            }
            case Refuse: {
                // Refuse tries two markers: "查看驳回原因>" first, and "点击修改>" only when the first is
                // absent. If the text contains both, the blue tail starts at the first marker.
                int index = text.indexOf("查看驳回原因>");
                if ( index ==-1 ) {
                    index = text.indexOf("点击修改>");
                }
                if(index!=-1) {
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    // The lead is text_color_with_red and the tail runs from the chosen marker to
                    // the end. For example, index 2 in a 9-character text gives red over 0–2 and
                    // blue over 2–9.
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_with_red)), 0, index, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_with_blue)), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new UnTextline(), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(style);
                }else{
                    tv.setText(text);
                    tv.setTextColor(ResUtil.getColor(R.color.text_color_with_red));
                }

                iv.setBackgroundResource(R.drawable.bg_auditstate_error);
                ll.setBackgroundColor(ContextCompat.getColor(context,R.color
                        .background_color_FFF0F1));
                ll.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4369, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4369, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        if (!CollectionUtil.isEmpty(runnables)) {
                            runnables[0].run();
                        }
                    }
                });
                break;
            }
            case ModifyAwait: {
                //0.部分文字颜色修改
                int index = text.indexOf("查看待审核内容>");
                // ModifyAwait looks for "查看待审核内容>". It uses the same orange lead, icon and bar
                // background as the Create case.
                if (index != -1) {
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_FF8000)), 0, index, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_with_blue)), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new UnTextline(), index, text.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(style);
                } else {
                    tv.setText(text);
                    tv.setTextColor(ResUtil.getColor(R.color.text_color_FF8000));
                }
                iv.setBackgroundResource(R.drawable.bg_auditstate_notcommit);
                ll.setBackgroundColor(ContextCompat.getColor(context,R.color
                        .background_color_FFF2E5));
                ll.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4368, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4368, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        if (!CollectionUtil.isEmpty(runnables)) {
                            runnables[0].run();
                        }
                    }
                });
                break;
            }
            case OnlineRefuse: {
                // The only case that shows tvSub. The bar gets no listener here, so taps act only
                // through the two links.
                tvSub.setVisibility(View.VISIBLE);
                //备注查看原因修改
                String linkText = "查看原因>  立即修改>";
                // stro and strComplete are the two link labels; each link's range comes from its
                // indexOf in linkText.
                String stro = "查看原因>";
                String strComplete = "立即修改>";
                // linkText is constant, so index is always 0 and index2 is always 7 (five
                // characters plus two spaces), and this check always passes.
                int index = linkText.indexOf(stro);
                int index2 = linkText.indexOf(strComplete);
                if(index!=-1&&index2!=-1) {
                    SpannableStringBuilder style = new SpannableStringBuilder(linkText);
                    // The first link spans index to index+5. Since "查看原因>" is five characters,
                    // that covers exactly range 0–5 of linkText.
                    style.setSpan(new ClickableSpan() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4365, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4365, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            // A tap on the first link runs runnables[0] when
                            // CollectionUtil.isEmpty reports the array non-empty.
                            if (!CollectionUtil.isEmpty(runnables)) {
                                runnables[0].run();
                            }
                        }
                    }, index, index+5, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The colour span and UnTextline are added after the ClickableSpan on the same
                    // range. The link is therefore drawn in text_color_with_blue, without the
                    // underline ClickableSpan would apply.
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_with_blue)), index, index+5, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new UnTextline(), index, index+5, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The second link runs from index2 to the end of linkText, and runs
                    // runnables[1] only when at least two runnables were passed.
                    style.setSpan(new ClickableSpan() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4366, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4366, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            if (!CollectionUtil.isEmpty(runnables)&&runnables.length>=2) {
                                runnables[1].run();
                            }
                        }
                    }, index2, linkText.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second link gets the same colour and has its underline removed. Its
                    // range is 7–12, since linkText is twelve characters long.
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color
                            .text_color_with_blue)), index2, linkText.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new UnTextline(), index2, linkText.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    // ClickableSpan gets taps in a TextView only when LinkMovementMethod is set.
                    // Without it, neither link would respond.
                    tvSub.setMovementMethod(LinkMovementMethod.getInstance());
                    tvSub.setText(style);
                }
                // Uses the same error icon and background_color_FFF0F1 as the Refuse case.
                iv.setBackgroundResource(R.drawable.bg_auditstate_error);
                // The main text is plain red here with no marker search, and this branch clears
                // the click listener on the bar.
                tv.setText(text);
                tv.setTextColor(ResUtil.getColor(R.color.text_color_with_red));
                ll.setBackgroundColor(ContextCompat.getColor(context,R.color
                        .background_color_FFF0F1));
                ll.setOnClickListener(null);
                break;
            }
        }
    }
}
