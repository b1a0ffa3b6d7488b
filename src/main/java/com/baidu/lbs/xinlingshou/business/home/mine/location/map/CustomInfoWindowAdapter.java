/*
 * Builds the custom info window shown for a map marker from the order-map data last passed to
 * setMapData. The window holds a description, a multi-coloured snippet and, when swiper items
 * exist, a rolling list fed by SwipeInfoAdapter. The list flips only for two or more items and
 * fades in each time a row rolls in. After layout, the rolling list and the bubble are given the
 * same width. A new view is inflated on every call, and the marker argument is never read.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location.map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.location.SwipeInfoAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.location.VerticalRollingLayout;
import com.baidu.lbs.xinlingshou.model.OrderMapMo;
import com.valravel.ebai.util.AppUtils;

import java.util.List;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    /**
     * Shared by every marker that uses this adapter. While it is null, the window keeps the
     * layout's default text and rolling-list visibility.
     */
    private OrderMapMo mapData;

    public void setMapData(OrderMapMo mapData) {
        this.mapData = mapData;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return buildInfoWindow(marker);
    }

    private View buildInfoWindow(Marker marker) {
        View infoWindow = LayoutInflater.from(AppUtils.getApplicationContext()).inflate(R.layout.view_map_info_window, null);
        final TextView tvText = (TextView) infoWindow.findViewById(R.id.tvText);
        final TextView tvSinppet = (TextView) infoWindow.findViewById(R.id.tv_sinppet);
        final VerticalRollingLayout viewFlipper = (VerticalRollingLayout) infoWindow.findViewById(R.id.vl_delivery_temperature);
        final View layoutBubble = infoWindow.findViewById(R.id.layoutBubble);

        if (mapData != null) {
            OrderMapMo.DisInfo disInfo = mapData.getDisInfo();
            if (disInfo != null) {
                tvText.setText(disInfo.getDesc());
                // Labels are concatenated, each in its own colour; two labels "A" and "B" become
                // "AB", with each letter coloured separately.
                try {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    List<OrderMapMo.ColorLabel> deputyDescArray = disInfo.getDeputyDesc();
                    if (deputyDescArray != null && !deputyDescArray.isEmpty()) {
                        for (OrderMapMo.ColorLabel colorLabel : deputyDescArray) {
                            SpannableString spannableString = new SpannableString(colorLabel.getLabel());
                            // Color.parseColor throws on a malformed colour, and the catch then
                            // abandons the whole snippet, so tvSinppet keeps its layout text even
                            // when earlier labels were valid.
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(colorLabel.getColor()));
                            spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(spannableString);
                        }
                    }
                    // An empty or missing label list leaves the snippet view as inflated rather
                    // than blanking it.
                    if(stringBuilder.length() > 0) {
                        tvSinppet.setText(stringBuilder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<OrderMapMo.SwiperInfo.SwiperInfoItem> swiperInfoList = this.mapData.getSwiperInfoList();
            if(swiperInfoList != null && !swiperInfoList.isEmpty()) {
                final Context context = infoWindow.getContext();
                Drawable drawable = context.getResources().getDrawable(R.drawable.bg_order_map_flipper);
                final GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                viewFlipper.setVisibility(View.VISIBLE);
                // The adapter gets the inflated view's context, which its rows use for Glide loads
                // and dp conversion.
                viewFlipper.setAdapter(new SwipeInfoAdapter(context, swiperInfoList));
                // A single item stays still, because flipping and the fade are set up only for two
                // or more items.
                if(swiperInfoList.size() > 1) {
                    viewFlipper.startFlipping();
                    // Fades the whole rolling list from 0.7 to full opacity over 800 ms.
                    // onAnimationStart restarts it each time the roll-in animation begins, so
                    // every new row fades in.
                    final ObjectAnimator alphaAn = ObjectAnimator.ofFloat(viewFlipper, "alpha", 0.7f, 1f);
                    alphaAn.setDuration(800);
                    viewFlipper.getRollingAnimIn().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Starting the animator is wrapped so a failure does not escape the
                            // animation callback.
                            try {
                                alphaAn.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // Match the widths of the flipper and the bubble once they are measured
                viewFlipper.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Posting defers this until after layout, so the measured widths are
                            // real rather than zero.
                            int flipperWidth = viewFlipper.getMeasuredWidth();
                            int bubbleWidth = layoutBubble.getMeasuredWidth();
                            // The narrower view is widened to the wider one, so a 200 px flipper
                            // and a 260 px bubble leave both at 260. Equal widths take the else
                            // branch, which rewrites the bubble with its own width. Both casts
                            // require a LinearLayout parent, and the catch covers any mismatch.
                            if(flipperWidth < bubbleWidth) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewFlipper.getLayoutParams();
                                layoutParams.width = bubbleWidth;
                                viewFlipper.setLayoutParams(layoutParams);
                            }else{
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutBubble.getLayoutParams();
                                layoutParams.width = flipperWidth;
                                layoutBubble.setLayoutParams(layoutParams);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                // With no swiper items the rolling list is removed from layout, so the bubble
                // keeps its own width.
                viewFlipper.setVisibility(View.GONE);
            }
        }

        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a full view, so no separate contents view is supplied.
        return null;
    }
}
