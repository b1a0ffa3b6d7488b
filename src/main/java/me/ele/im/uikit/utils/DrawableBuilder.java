/*
 * Builds the background for one half of a pill-shaped pair of buttons. It is a state list that
 * shows one rounded rectangle when selected and another otherwise, each with an 18dp radius on one
 * side and a 1dp stroke. Colors arrive as strings and go through Color.parseColor, which throws
 * IllegalArgumentException on text it cannot parse.
 */
package me.ele.im.uikit.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableBuilder {
    public static final String CORNOR_PLACE_LEFT = "CORNOR_PLACE_LEFT";
    public static final String CORNOR_PLACE_RIGHT = "CORNOR_PLACE_RIGHT";
    
    /**
     * 创建圆角胶囊选择器
     * @param cornorPlace 圆角的位置：[CORNOR_PLACE_LEFT] [CORNOR_PLACE_RIGHT]
     * @param normalFill 普通状态填充色
     * @param normalStroke 普通状态边框色
     * @param pressedFill 选中状态填充色
     * @param pressedStroke 选中状态边框色
     * @return StateListDrawable
     */
    public static StateListDrawable createRoundedSelector(String cornorPlace, String normalFill, String normalStroke, String pressedFill, String pressedStroke) {
        StateListDrawable selector = new StateListDrawable();
        
        // 选中状态
        GradientDrawable pressed = createRoundedShape(cornorPlace, Color.parseColor(pressedFill), Color.parseColor(pressedStroke));
        
        // 默认状态
        GradientDrawable normal = createRoundedShape(cornorPlace, Color.parseColor(normalFill), Color.parseColor(normalStroke));
        
        // 添加状态
        selector.addState(new int[]{android.R.attr.state_selected}, pressed);
        // The empty state set matches every state, so it has to come after the selected entry,
        // because the state list uses the first entry that matches.
        selector.addState(new int[]{}, normal);
        
        return selector;
    }
    
    private static GradientDrawable createRoundedShape(String cornorPlace, int fillColor, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        
        // 创建圆角效果 - 18dp圆角
        float cornerRadius = dpToPx(18);
        
        // 根据位置设置圆角
        if (CORNOR_PLACE_LEFT.equals(cornorPlace)) {
            // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so LEFT
            // rounds the top-left and bottom-left corners. Any other place value, including null,
            // leaves all four corners square.
            shape.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
        } else if (CORNOR_PLACE_RIGHT.equals(cornorPlace)) {
            shape.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
        }
        
        shape.setColor(fillColor);
        shape.setStroke(dpToPx(1), strokeColor);
        
        return shape;
    }
    
    private static int dpToPx(int dp) {
        // The cast truncates: at a density of 2.75, 18dp gives 49.5 and becomes 49 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
