/*
 * Shows the audit status of a qualification item as one coloured row with an icon and a message,
 * plus an optional second line of links. The constructor inflates the layout and caches its views,
 * and setState restyles them all on each call. For most states the message is split at a fixed
 * link phrase: the text before it takes the state colour and the phrase through to the end turns
 * blue without an underline. Tapping the row runs the first runnable. ONLINE_REFUSE instead turns
 * the row's click off and shows two tappable phrases that run the first and second runnables.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget;

import android.content.Context;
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

import androidx.core.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;

public class ItemAuditView extends FrameLayout {
    private Context context;

    private ImageView iv;
    private TextView tv;
    private LinearLayout ll;
    private TextView tvSub;

    public ItemAuditView(Context context) {
        this(context, null);
    }

    public ItemAuditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAuditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.item_qualification_audit_state, this, true);
        ll = rootView.findViewById(R.id.ll);
        iv = rootView.findViewById(R.id.iv);
        tv = rootView.findViewById(R.id.tv);
        tvSub = rootView.findViewById(R.id.tv_sub);
    }

    /**
     * state must not be null, because a switch on null throws NullPointerException. A state with
     * no case here only hides the sub line and leaves the previous styling in place. runnables[0]
     * is the row or "reason" action, and runnables[1] is used only by the second ONLINE_REFUSE
     * link.
     */
    public void setState(AuditState state, String sp, Runnable... runnables) {
        // The sub line is hidden first so that it stays visible only while ONLINE_REFUSE is the
        // current state, even when one view is restyled several times.
        tvSub.setVisibility(GONE);

        // A null message becomes "" so that the indexOf calls below cannot throw.
        if (TextUtils.isEmpty(sp)) sp = "";

        switch (state) {
            case CREATE:
            case CREATE_AWAIT:
                // For example, with a three-character prefix followed by the marker, index is 3.
                // Range 0 to 3 takes the state colour and 3 to the end turns blue, so any text
                // after the marker is blue as well.
                int index = sp.indexOf("点击修改>");
                if (index != -1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(sp);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow_ED8800)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_2287fea)), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The blue part is meant to read as a link, but UnTextline keeps it from being
                    // underlined.
                    spannableString.setSpan(new UnTextline(), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                } else {
                    tv.setText(sp);
                    // Without the marker, no spans are applied and the colour is set on the whole
                    // TextView.
                    tv.setTextColor(ResUtil.getColor(R.color.yellow_ED8800));
                }

                iv.setBackgroundResource(R.drawable.icon_audit_await);
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_FEF8C2));
                // Each call replaces the row listener, so the runnables from the latest setState
                // are the ones that run. The emptiness check skips the tap when no runnables were
                // passed.
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CollectionUtil.isEmpty(runnables)) runnables[0].run();
                    }
                });
                break;
            case MODIFY_AWAIT:
                // The pending-modification state uses the same layout as CREATE and differs only
                // in the marker phrase it searches for.
                index = sp.indexOf("查看待审核内容>");
                if (index != -1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(sp);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow_ED8800)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_2287fea)), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnTextline(), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                } else {
                    tv.setText(sp);
                    tv.setTextColor(ResUtil.getColor(R.color.yellow_ED8800));
                }

                iv.setBackgroundResource(R.drawable.icon_audit_await);
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_FEF8C2));
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CollectionUtil.isEmpty(runnables)) runnables[0].run();
                    }
                });
                break;
            case REFUSE:
                index = sp.indexOf("查看驳回原因>");
                // REFUSE tries its own marker first and, if that is not found, falls back to the
                // CREATE marker. Only the first phrase found decides where the split happens.
                if (index == -1) index = sp.indexOf("点击修改>");
                if (index != -1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(sp);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_FF2D4B)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_2287fea)), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnTextline(), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                } else {
                    tv.setText(sp);
                    tv.setTextColor(ResUtil.getColor(R.color.red_FF2D4B));
                }

                iv.setBackgroundResource(R.drawable.icon_audit_refuse);
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.red_FFEAE6));
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CollectionUtil.isEmpty(runnables)) runnables[0].run();
                    }
                });
                break;

            case PASS:
                index = sp.indexOf("点击修改>");
                if (index != -1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(sp);
                    // In PASS the prefix uses the normal text colour instead of a warning colour,
                    // with a green background.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.com_text_color_n)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_2287fea)), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnTextline(), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                } else {
                    tv.setText(sp);
                    tv.setTextColor(ResUtil.getColor(R.color.com_text_color_n));
                }

                iv.setBackgroundResource(R.drawable.icon_audit_pass);
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.green_F2FFF4));
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CollectionUtil.isEmpty(runnables))
                            runnables[0].run();
                    }
                });
                break;
            case ONLINE_REFUSE:
                tvSub.setVisibility(VISIBLE);

                // The sub text is a constant, so both phrases are always found. Each phrase is
                // five characters: index1 is 0, index2 is 7 (5 characters plus 2 spaces), and the
                // spans cover ranges 0 to 5 and 7 to 12.
                String sub = "查看原因>  立即修改>";
                int index1 = sub.indexOf("查看原因>");
                int index2 = sub.indexOf("立即修改>");
                if (index1 != -1 && index2 != -1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(sub);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!CollectionUtil.isEmpty(runnables)) runnables[0].run();
                        }
                    }, index1, index1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_2287fea)), index1, index1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnTextline(), index1, index1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The length check keeps a single-runnable call from throwing when the
                            // second link is tapped.
                            if (!CollectionUtil.isEmpty(runnables) && runnables.length >= 2)
                                runnables[1].run();
                        }
                    }, index2, index2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_2287fea)), index2, index2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnTextline(), index2, index2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // ClickableSpan receives taps only when LinkMovementMethod is set on the
                    // TextView.
                    tvSub.setMovementMethod(LinkMovementMethod.getInstance());
                    tvSub.setText(spannableString);
                }

                iv.setBackgroundResource(R.drawable.icon_audit_refuse);
                tv.setText(sp);
                tv.setTextColor(ResUtil.getColor(R.color.red_FF2D4B));
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.red_FFEAE6));
                // The row listener is cleared so that a tap on the row does nothing in this state
                // and only the two links react.
                ll.setOnClickListener(null);
                break;
        }


    }

    /**
     * It extends UnderlineSpan but turns underlining off while drawing, and it does not call
     * super, so no other paint changes are made.
     */
    static class UnTextline extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
