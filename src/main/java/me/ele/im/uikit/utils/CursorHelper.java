package me.ele.im.uikit.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import me.ele.im.base.BrandColorManager;

public class CursorHelper {

    /**
     * 设置EditText光标颜色
     * @param editText 编辑框
     */
    public static void setCursorDrawable(EditText editText) {
        // Uses the brand colour with a 2dp cursor width.
        setCursorDrawable(editText, BrandColorManager.getInstance().getParsedBrandColor(), 2);
    }
    
    /**
     * 设置EditText光标颜色和宽度
     * @param editText 编辑框
     * @param color 光标颜色
     * @param widthDp 光标宽度（dp）
     */
    public static void setCursorDrawable(EditText editText, int color, int widthDp) {
        Drawable cursorDrawable = createCursorDrawable(color, widthDp);
        
        // TextView.setTextCursorDrawable exists only from API 29. Older versions reach the cursor
        // drawable only through private Editor fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用新API
            editText.setTextCursorDrawable(cursorDrawable);
        } else {
            // Android 10以下使用反射
            setCursorDrawableByReflection(editText, cursorDrawable);
        }
    }
    
    private static Drawable createCursorDrawable(int color, int widthDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        
        // 设置光标宽度
        int widthPx = dpToPx(widthDp);
        // A height of -1 leaves the drawable with no intrinsic height, so the editor sizes the
        // cursor to the text line.
        drawable.setSize(widthPx, -1); // 高度由系统决定
        drawable.setColor(color);
        
        return drawable;
    }
    
    /**
     * On API 28 stores the drawable in the single cursor field; below that stores a two-element
     * array with the same drawable in both slots, matching the array the field holds. A missing
     * field or a different field type throws into the catch below.
     */
    private static void setCursorDrawableByReflection(EditText editText, Drawable cursorDrawable) {
        try {
            // 获取Editor对象
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            
            if (editor != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Field drawableForCursorField = editor.getClass().getDeclaredField("mDrawableForCursor");
                    drawableForCursorField.setAccessible(true);
                    drawableForCursorField.set(editor, cursorDrawable);
                    return;
                }
                // 获取光标Drawable字段
                Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
                cursorDrawableField.setAccessible(true);
                
                // 设置两个光标Drawable
                Drawable[] drawables = {cursorDrawable, cursorDrawable};
                cursorDrawableField.set(editor, drawables);
            }
        } catch (Exception e) {
            // Failures are only logged. The fallback acts only on API 29+, which the caller
            // already routes away from here, so below 29 the cursor stays as it was.
            e.printStackTrace();
            // 如果反射失败，尝试使用简单方法（仅适用于Android 10+）
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    editText.setTextCursorDrawable(cursorDrawable);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    private static int dpToPx(int dp) {
        // Uses system density, not the view's context, and truncates: 2dp at density 2.75 gives
        // (int) 5.5 = 5px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
