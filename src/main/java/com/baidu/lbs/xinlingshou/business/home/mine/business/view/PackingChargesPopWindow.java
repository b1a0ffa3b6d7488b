/*
 * Shows a three-step pop-up guide with a title, an illustration, a description and one button.
 * createContentView inflates the layout, keeps its four child views and calls setupViews, which
 * sizes the illustration, fills in the first step and wires the button. Each press advances the
 * shared step counter and hands it to showStep, which swaps the image, the description and the
 * button label. A press on the last step dismisses the window.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.valravel.ebai.util.DisplayUtils;

public class PackingChargesPopWindow extends BasePopWindow {
    private static transient /* synthetic */ IpChange $ipChange;
    private ImageView illustration;
    private TextView descriptionText;
    private TextView nextButton;
    private TextView titleText;
    /**
     * Index of the step on screen, starting at 0. Button presses only ever increase it, and
     * showStep renders only 0, 1 and 2.
     */
    int step = 0;

    public PackingChargesPopWindow(Context context, View container) {
        super(context, container);
    }

    @Override
    protected View createContentView() {
        IpChange instantPatch = $ipChange;
        // When the runtime reports a replacement for this method id, the call and its arguments
        // are forwarded to it and the body below is skipped. The same check opens every method in
        // these files.
        if (AndroidInstantRuntime.support(instantPatch, "-1794625459")) {
            return (View) instantPatch.ipc$dispatch("-1794625459", new Object[]{this});
        }
        View contentView = View.inflate(this.mContext, R.layout.view_popwindow_packing, null);
        this.titleText = (TextView) contentView.findViewById(R.id.content_title);
        this.illustration = (ImageView) contentView.findViewById(R.id.iv_packing);
        this.descriptionText = (TextView) contentView.findViewById(R.id.content_content);
        this.nextButton = (TextView) contentView.findViewById(R.id.tv_close);
        setupViews();
        return contentView;
    }

    private void setupViews() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "1782120392")) {
            instantPatch.ipc$dispatch("1782120392", new Object[]{this});
            return;
        }
        // The width is the display width minus dip2px(60), and the height follows at 581 per 945.
        // For a display width of 1080 and dip2px returning 180, the width is 900 and the height is
        // (int)(900 / 945 * 581) = 553.
        int illustrationWidth = DisplayUtils.getDisplayWidth() - DisplayUtils.dip2px(60.0f);
        ViewGroup.LayoutParams params = this.illustration.getLayoutParams();
        params.width = illustrationWidth;
        params.height = (int) (((float) illustrationWidth) / 945.0f * 581.0f);
        this.illustration.setLayoutParams(params);

        // These texts and this image repeat the step 0 branch of showStep. Both copies must stay
        // in sync for the first screen to match step 0.
        this.titleText.setText("如何按商品收包装费");
        this.illustration.setImageResource(R.drawable.packing1);
        this.descriptionText.setText("点击进入「店铺经营-录入商品」页面");
        this.nextButton.setText("下一步");
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "-736280767")) {
                    instantPatch.ipc$dispatch("-736280767", new Object[]{this, v});
                    return;
                }
                // Presses at steps 0 and 1 show steps 1 and 2. At step 2 the window is dismissed,
                // and the counter still moves on to 3, which showStep ignores.
                if (PackingChargesPopWindow.this.step == 2) {
                    PackingChargesPopWindow.this.dismiss();
                }
                PackingChargesPopWindow.this.step = PackingChargesPopWindow.this.step + 1;
                PackingChargesPopWindow.this.showStep(PackingChargesPopWindow.this.step);
            }
        });
    }

    /**
     * Any value other than 0, 1 or 2 leaves the views as they are. Only step 2 swaps the button
     * label for its closing text.
     */
    private void showStep(int step) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-510039134")) {
            instantPatch.ipc$dispatch("-510039134", new Object[]{this, Integer.valueOf(step)});
        } else if (step == 0) {
            this.illustration.setImageResource(R.drawable.packing1);
            this.descriptionText.setText("点击进入「店铺经营-录入商品」页面");
            this.nextButton.setText("下一步");
        } else if (step == 1) {
            this.illustration.setImageResource(R.drawable.packing2);
            this.descriptionText.setText("选择要设置包装费的商品，点击【编辑】");
            this.nextButton.setText("下一步");
        } else if (step == 2) {
            this.illustration.setImageResource(R.drawable.packing3);
            this.descriptionText.setText("编辑包装费用，设置完成");
            this.nextButton.setText("我知道了");
        }
    }
}
