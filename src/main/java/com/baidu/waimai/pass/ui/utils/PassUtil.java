/*
 * Static helpers shared by the account screens. They read trimmed EditText text and check fields:
 * empty account, password or verification code, two matching passwords, and an 11-character phone,
 * each with an optional toast. They also show toasts and show or hide the soft keyboard. The
 * checks build on isEditTextEmpty and getValue, so whitespace-only input counts as empty and
 * compared values are trimmed. The empty checks and isPasswordEquals return their failing answer
 * without looking at the field when the Context is null.
 */
package com.baidu.waimai.pass.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.waimai.pass.ui.R;

/*
 * 常用方法与控件抽取
 */
public class PassUtil {

    /**
     * 设置Drawable
     */
    public static void setDrawables(Drawable drawable, View... views) {
        // Null entries in views are skipped. A null drawable clears the background of every view
        // given.
        if (views != null && views.length > 0) {
            for (View lvView : views) {
                if (lvView != null) {
                    lvView.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    /**
     * 获得文本框的内容
     */
    public static String getValue(EditText et) {
        // Never returns null. Empty or whitespace-only text gives "", and otherwise the text is
        // trimmed; for example "  abc " becomes "abc".
        String retStr = "";
        if (isEditTextEmpty(et)) {
            return retStr;
        }
        return et.getText().toString().trim();
    }

    /**
     * 判断文本框是否为空
     */
    public static boolean isEditTextEmpty(EditText et) {
        boolean isEmpty = true;
        // Text is trimmed before the test, so "   " counts as empty; a null EditText or null text
        // also counts as empty.
        if (et == null || et.getText() == null || et.getText().length() <= 0
                || TextUtils.isEmpty(et.getText().toString().trim())) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * 判断文本框是否为空
     * @param context Context
     * @param et EditText
     * @param strResId 提示文本
     * @return 文本是否为空
     */
    public static boolean isEditTextNull(Context context, EditText et, int strResId) {
        // Starts as true, so a null context returns true with no toast.
        boolean isNull = true;
        if (context != null) {
            if (isEditTextEmpty(et)) {
                isNull = true;
                // Shows the caller's own string resource as the message.
                PassUtil.showToast(context, strResId);
            } else {
                isNull = false;
            }
        }
        return isNull;
    }

    /**
     * 判断登录名是否为空
     */
    public static boolean isAccountNull(Context context, EditText et, boolean showToast) {
        // Same pattern as isEditTextNull, except the showToast flag decides whether the fixed
        // account message appears.
        boolean isNull = true;
        if (context != null) {
            if (isEditTextEmpty(et)) {
                isNull = true;
                if (showToast) {
                    PassUtil.showToast(context, R.string.account_null_tips);
                }
            } else {
                isNull = false;
            }
        }
        return isNull;
    }

    /**
     * 判断密码是否为空
     */
    public static boolean isPasswordNull(Context context, EditText et, boolean showToast) {
        boolean isNull = true;
        if (context != null) {
            if (isEditTextEmpty(et)) {
                isNull = true;
                if (showToast) {
                    PassUtil.showToast(context, R.string.password_null_tips);
                }
            } else {
                isNull = false;
            }
        }
        return isNull;
    }

    /**
     * 判断两次密码是否相等
     */
    public static boolean isPasswordEquals(Context context, EditText et, EditText et1, boolean showToast) {
        // Starts as false, so a null context or any failed step returns false.
        boolean isEqual = false;
        if (context != null) {
            // The new password is checked first, then the confirmation, then whether they are
            // equal. Only the first failure shows a toast.
            if (isEditTextEmpty(et)) {
                isEqual = false;
                if (showToast) {
                    PassUtil.showToast(context, R.string.please_input_new_pwd);
                }
            } else if (isEditTextEmpty(et1)) {
                isEqual = false;
                if (showToast) {
                    PassUtil.showToast(context, R.string.please_confirm_new_pwd);
                }
            } else {
                // Compares trimmed values, so "abc " and "abc" are treated as equal.
                if (!PassUtil.getValue(et1).equals(PassUtil.getValue(et))) {
                    if (showToast) {
                        PassUtil.showToast(context, R.string.two_pwd_differ_tips);
                    }
                } else {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    /**
     *  判断验证码是否为空
     */
    public static boolean isVcodeNull(Context context, EditText et, boolean showToast) {
        boolean isNull = true;
        if (context != null) {
            if (isEditTextEmpty(et)) {
                isNull = true;
                if (showToast) {
                    PassUtil.showToast(context, R.string.vcode_null_tips);
                }
            } else {
                isNull = false;
            }
        }
        return isNull;
    }

    /**
     * 判断电话号码是否有效
     */
    public static boolean isPhoneValid(Context context, EditText et, boolean showToast) {
        boolean isValid = true;
        String sPhone = PassUtil.getValue(et);
        // Only the trimmed length is checked, not the characters: "12345678901" passes, while "
        // 1234567890 " trims to 10 characters and fails. Unlike the checks above, the context is
        // not tested first.
        if (TextUtils.isEmpty(sPhone) || sPhone.length() != 11) {
            isValid = false;
            if (showToast) {
                PassUtil.showToast(context, R.string.please_input_phone);
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 判断文本控件的长度是否过长
     */
    public static boolean isEditTextLimit(EditText et, int length) {
        // Uses the raw, untrimmed length and returns true only when it is strictly greater. With
        // length 6, seven characters give true and six give false. et must not be null.
        if (et.getText().length() > length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示文本提示
     */
    public static void showToast(Context context, String txt) {
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示文本提示
     */
    public static void showToast(Context context, int strResId) {
        // Resolves the string resource through the context before showing it.
        Toast.makeText(context, context.getString(strResId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示文本提示表长时间
     */
    public static void showLongToast(Context context, String txt) {
        Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示文本提示表长时间
     */
    public static void showLongToast(Context context, int strResId) {
        Toast.makeText(context, context.getString(strResId), Toast.LENGTH_LONG).show();
    }

    /**
     * 显示输入法框
     */
    public static void showSoftInput(Activity activity) {
        // Needs a focused view in the activity; otherwise nothing happens.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Requests the keyboard for the focused view.
            if (imm != null) {
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        }
    }

    /**
     * 显示输入法框
     */
    public static void showSoftInput(Activity activity, View v) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Opens the keyboard only when v is not already the active input target. The activity
            // must still have some focused view, even though v is the one used.
            if (imm != null && !imm.isActive(v)) {
                imm.showSoftInput(v, 0);
            }
        }
    }

    /**
     * 隐藏输入法框
     */
    public static void hideSoftInput(Activity activity) {
        // Returns early when there is no focused view attached to a window, since then there is no
        // token to hide from.
        if (activity == null || activity.getCurrentFocus() == null
                || activity.getCurrentFocus().getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏输入法框
     */
    public static void hideSoftInput(Activity activity, View v) {
        if (activity == null || activity.getCurrentFocus() == null
                || activity.getCurrentFocus().getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when v is the active input target, using v's window token. The guard above
        // checked the focused view's token instead.
        if (imm != null && imm.isActive() && imm.isActive(v)) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
