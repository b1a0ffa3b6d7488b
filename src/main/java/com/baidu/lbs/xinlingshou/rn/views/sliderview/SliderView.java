/*
 * A React Native slider view that shows a SeekBar with min and max price labels, a marker image
 * that follows the thumb, and a reference-price tip placed over the track. The prop setters store
 * values and call initUpdate, whose posted pass applies the range and progress, measures the track
 * to get pixelsPerUnit, then places the marker and the tip. The seek bar listener reuses
 * pixelsPerUnit and thumbOffset from the last pass, so its placement is right only once initUpdate
 * has run on a measured view. Each progress change and each touch start and end is sent to JS as a
 * SliderViewEvent carrying the current value.
 */
package com.baidu.lbs.xinlingshou.rn.views.sliderview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SliderView extends RelativeLayout {
    private SeekBar seekBar;

    private LinearLayout instructionsContainer;
    private TextView instructionsPrice;
    private TextView instructionsDetail;
    private TextView minPriceView;
    private TextView maxPriceView;

    private ImageView progressCenterImage;

    /**
     * The defaults give a range of 0 to 1 until minimum and maximum props arrive; the boxed values
     * are compared with equals below, not ==.
     */
    private Integer minimumValue = 0;
    private Integer maximumValue = 1;
    private Integer currentValue = 0;
    private Integer referValue = 0; // 省心收比较
    private String referText = null;

    private float trackWidth = 0; // 保存轨道宽度
    /**
     * Stays 0 until the first posted initUpdate pass, so earlier progress changes put the marker
     * at paddingLeft minus thumbOffset.
     */
    private float pixelsPerUnit = 0;// 计算每个单位的像素宽度
    private float thumbOffset = 0; // 滑块图标的宽度（偏移量）

    private Context context;

    public SliderView(Context context) {
        super(context);
        this.context = context;

        init(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(context);

    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init(context);
    }


    /**
     * Inflates the layout into this view, so the later findViewById calls find the children; the
     * setters assume these views are set, so this must run first.
     */
    public void init(Context context) {

        View itemView = inflate(context, R.layout.view_slider_view_for_rn, this);

        seekBar = itemView.findViewById(R.id.custom_seek_bar);
        instructionsContainer = findViewById(R.id.immobilization_instructions_content);
        instructionsPrice = findViewById(R.id.immobilization_instructions_content_price);
        instructionsDetail = findViewById(R.id.immobilization_instructions_content_detail);
        progressCenterImage = findViewById(R.id.progress_center_image);
        minPriceView = findViewById(R.id.custom_min_price);
        maxPriceView = findViewById(R.id.custom_max_price);

        // 设置焦点属性
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();


        // seekBarListener is a field initializer, which runs after super() and before the
        // constructor calls init, so it is already set here.
        seekBar.setOnSeekBarChangeListener(seekBarListener);

    }

    public void initUpdate() {
        // The body is posted to run later on the UI thread, not during the prop update, so the
        // widths read below come from the view's later layout.
        post(new Runnable() {
            @Override
            public void run() {

                // setMin exists only from API 26; on older devices the bar's own minimum stays 0
                // while the math below still subtracts minimumValue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    seekBar.setMin(minimumValue);
                }
                seekBar.setMax(maximumValue);
                seekBar.setProgress(currentValue);
                seekBar.invalidate();



                // 获取轨道的宽度和最小值、最大值
                 trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                 // For example, a 300 px track with min 0 and max 150 gives 2 px per unit; equal
                 // min and max divide by zero and give an infinite or NaN float.
                 pixelsPerUnit = trackWidth / (maximumValue - minimumValue); // 计算每个单位的像素宽度
                // 滑块图标的宽度（偏移量）

                thumbOffset = progressCenterImage.getWidth() / 2;

                // 计算滑块的新位置
                float progressPosition = (seekBar.getProgress() - minimumValue) * pixelsPerUnit + seekBar.getPaddingLeft() - thumbOffset;
                // With progress 50, min 0, 2 px per unit, left padding 10 and a 20 px image, the
                // marker moves to 50*2+10-10 = 100, centring it on the thumb.
                progressCenterImage.setTranslationX(progressPosition);

                // Without a referText from the refer object, the tip shows referValue as ¥N.
                if (TextUtils.isEmpty(referText)) {
                    instructionsPrice.setText(String.format("¥%d", referValue));
                }
                // Same mapping as the marker, but it subtracts half the tip's width, so the tip is
                // centred over referValue rather than over the current progress.
                float refPrice = (referValue - minimumValue) * pixelsPerUnit + seekBar.getPaddingLeft() - instructionsContainer.getWidth() / 2;
                instructionsContainer.setTranslationX(refPrice);
                // 进度低于参考值且参考值不在两端时显示提示
                if (seekBar.getProgress() < referValue && !referValue.equals(minimumValue) && !referValue.equals(maximumValue)) {
                    // This overrides the VISIBLE set in setPropsReferObject, so the tip's final
                    // visibility comes from this rule alone.
                    instructionsContainer.setVisibility(VISIBLE);
                     
                } else {
                    instructionsContainer.setVisibility(GONE);

                }
            }
        });

    }

    /**
     * A null prop is ignored, so the previous value and position stay in place.
     */
    public void setPropsValue(Integer value) {
        if (value == null) {
            return;
        }

        currentValue = value;

        initUpdate();
    }


    public void setPropsMinimumValue(Integer minValue) {
        if (minValue == null) {
            return;
        }

        minimumValue = minValue;

        // The label updates at once, while the bar's range waits for the posted initUpdate pass.
        minPriceView.setText(String.format("¥%d", minValue));

        initUpdate();
    }

    public void setPropsMaximumValue(Integer maxValue) {
        if (maxValue == null) {
            return;
        }
        maximumValue = maxValue;

        maxPriceView.setText(String.format("¥%d", maxValue));


        initUpdate();

    }

    /**
     * Each key is optional. A referText, once set, stops initUpdate from replacing the price with
     * the ¥referValue form.
     */
    public void setPropsReferObject(ReadableMap referObject) {

     
        if (referObject == null) {
            return;
        }


        if (referObject.hasKey("referValue")) { // 判断是否存在key
            int referValueInt = referObject.getInt("referValue");
            referValue = referValueInt;

            instructionsContainer.setVisibility(VISIBLE);
        }


        if (referObject.hasKey("referText")) { // 判断是否存在key
            referText = referObject.getString("referText");
            instructionsPrice.setText(referText);
        }

        if (referObject.hasKey("referTextDescription")) { // 判断是否存在key
            instructionsDetail.setText(referObject.getString("referTextDescription"));
        }

        initUpdate();
    }


    /**
     * Accepts Integer, Double or numeric String values; a Double is truncated toward zero (12.9
     * gives 12), and a missing key, a bad string or any other type throws
     * IllegalArgumentException.
     */
    public static int convertToObjectInt(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value == null) {
            throw new IllegalArgumentException("Key '" + key + "' not found in the map.");
        }

        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Double) {
            return ((Double) value).intValue();
        } else if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Value for key '" + key + "' is not a valid integer string: " + value);
            }
        } else {
            throw new IllegalArgumentException("Unsupported type for key '" + key + "': " + value.getClass().getSimpleName());
        }
    }

    /**
     * Reads "value" from the first map in the array; a wrong element type throws
     * ClassCastException, which the catch below logs.
     */
    public void setValue(ReadableArray data) {
     
        if (data == null) {
            return;
        }

        ArrayList<Object> obj = data.toArrayList();

        if (obj.isEmpty()) {
            return;
        }

        try {
            currentValue = convertToObjectInt((Map<String, Object>) obj.get(0), "value");

            // setProgress clamps to the bar's range and, when the value changes, fires
            // onProgressChanged, which moves the marker and emits onSliderValueChanged to JS.
            seekBar.setProgress(currentValue);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Updates the tip right away using the pixelsPerUnit of the last initUpdate pass, without
     * posting a new one; the price comes from "text", not referText.
     */
    public void setReferInfo(ReadableArray data) {
        if (data == null) {
            return;
        }
        ArrayList<Object> obj = data.toArrayList();
        if (obj.isEmpty()) {
            return;
        }
        try {
            Map<String, Object> map = (Map<String, Object>) obj.get(0);

            referValue = convertToObjectInt(map, "value");
            // A non-String value here throws ClassCastException into the catch, after referValue
            // has already been changed.
            if (!TextUtils.isEmpty((String) map.get("text"))) {
                instructionsPrice.setText((String) map.get("text"));
            }

            if (!TextUtils.isEmpty((String) map.get("referTextDescription"))) {
                instructionsDetail.setText((String) map.get("referTextDescription"));
            }
            // 计算并设置instructionsContainer的位置

            float refPrice = (referValue - minimumValue) * pixelsPerUnit + seekBar.getPaddingLeft() - instructionsContainer.getWidth() / 2;
            instructionsContainer.setTranslationX(refPrice);
            // 进度低于参考值且参考值不在两端时显示提示
            if (seekBar.getProgress() < referValue && !referValue.equals(minimumValue) && !referValue.equals(maximumValue)) {
                instructionsContainer.setVisibility(VISIBLE);
                 
            } else {

                instructionsContainer.setVisibility(GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    // Seek Bar Listener
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // 计算滑块的新位置
            float progressPosition = (progress - minimumValue) * pixelsPerUnit + seekBar.getPaddingLeft() - thumbOffset;
            progressCenterImage.setTranslationX(progressPosition);

            // 进度低于参考值且参考值不在两端时显示提示
            if (progress < referValue && !referValue.equals(minimumValue) && !referValue.equals(maximumValue)) {
                instructionsContainer.setVisibility(VISIBLE);
                 
            } else {

                instructionsContainer.setVisibility(GONE);

            }


            // Holds the raw progress; Arguments.makeNativeMap turns it into the map JS receives as
            // the event payload.
            HashMap prame = new HashMap();
            prame.put("value", progress);

            // Casts the host context to ReactContext, so the view must live inside a React
            // context; with no dispatcher for this tag, the event is dropped.
            EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) getContext(), getId());
            if (eventDispatcher != null) {
                // The event name given here is what getEventName returns, and JS matches the event
                // by it.
                eventDispatcher.dispatchEvent(new SliderViewEvent(UIManagerHelper.getSurfaceId(context), getId(), "onSliderValueChanged") {

                    @Override
                    protected WritableMap getEventData() {

                        return Arguments.makeNativeMap(prame);
                    }
                });
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            HashMap prame = new HashMap();
            // The value is read from the bar when the touch starts, before any drag changes it.
            prame.put("value", seekBar.getProgress());


            EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) getContext(), getId());
            if (eventDispatcher != null) {
                eventDispatcher.dispatchEvent(new SliderViewEvent(UIManagerHelper.getSurfaceId(context), getId(), "onSliderTouchStart") {

                    @Override
                    protected WritableMap getEventData() {

                        return Arguments.makeNativeMap(prame);
                    }
                });
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            HashMap prame = new HashMap();
            // The value is the progress when the finger lifts, which matches the last
            // onSliderValueChanged value.
            prame.put("value", seekBar.getProgress());


            EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) getContext(), getId());
            if (eventDispatcher != null) {
                eventDispatcher.dispatchEvent(new SliderViewEvent(UIManagerHelper.getSurfaceId(context), getId(), "onSliderTouchEnd") {

                    @Override
                    protected WritableMap getEventData() {

                        return Arguments.makeNativeMap(prame);
                    }
                });
            }
        }
    };


}
