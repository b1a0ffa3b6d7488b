/*
 * Static helpers for the login screens: they read and test EditText text, optionally show a short
 * alert for the first empty or mismatched field, and encode outgoing data according to the
 * PassManager configuration. They also set one background on several views and convert Bitmaps to
 * and from Base64 PNG text. Most field checks build on isEditTextEmpty and getValue, so
 * whitespace-only input counts as empty and compared values are trimmed.
 */
package com.valravel.ebai.login.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.valravel.ebai.login.R;
import com.valravel.ebai.login.controller.PassManager;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.Base64Utils;

import java.io.ByteArrayOutputStream;

/**
 * 工具类
 */
public class PassUtils {

    public static String getEncrypt(String data) {
        // The global PassManager configuration is read on every call, so the same input can come
        // back unchanged or encoded depending on that setting.
        if (!PassManager.getInstance().getConfiguration().isEncrypt()) {
            return data;
        }
        return Base64Utils.getEncrypt(data);
    }

    public static void setDrawables(Drawable drawable, View... views) {
        // A null array, an empty array and null entries are all skipped. Every remaining view gets
        // the same Drawable instance as its background.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    public static String getValue(EditText editText) {
        // Callers never get null: a null field, missing text or whitespace-only text all yield an
        // empty string, and real input comes back trimmed.
        if (!isEditTextEmpty(editText)) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    public static boolean isEditTextEmpty(EditText editText) {
        // True for a null field, null or zero-length text, or text that trims to nothing, so "   "
        // counts as empty.
        return !(editText != null && editText.getText() != null && editText.getText().length() > 0
                && !TextUtils.isEmpty(editText.getText().toString().trim()));
    }

    public static boolean isEditTextNull(Context context, EditText editText, int stringId) {
        // A null context returns true, meaning stop, without any alert. Otherwise an empty field
        // shows the given string resource and also returns true.
        if (context == null) {
            return true;
        }
        if (isEditTextEmpty(editText)) {
            AlertMessage.showShort(stringId);
            return true;
        }
        return false;
    }

    /**
     * 判断账号是否为空
     *
     * @param info      关联视图
     * @param isShowErr 是否显示错误信息
     */
    public static boolean isAccountNull(Context context, EditText info, boolean isShowErr) {
        // A null context counts as a missing account and shows no message, so callers treat it as
        // a failed check.
        if (context == null) {
            return true;
        }
        if (isEditTextEmpty(info)) {
            if (isShowErr) {
                AlertMessage.showShort(R.string.account_null_tips);
            }
            return true;
        }
        return false;
    }

    /**
     * 判断密码是否为空
     *
     * @param info      关联视图
     * @param isShowErr 是否显示错误信息
     */
    public static boolean isPasswordNull(Context context, EditText info, boolean isShowErr) {
        if (context == null) {
            return true;
        }
        if (isEditTextEmpty(info)) {
            if (isShowErr) {
                AlertMessage.showShort(R.string.password_null_tips);
            }
            return true;
        }
        return false;
    }

    /**
     * 判断密码是否为空且与确认密码相同
     *
     * @param info      关联视图
     * @param isShowErr 是否显示错误信息
     */
    public static boolean isPasswordEquals(Context context, EditText info, EditText confirmInfo, boolean isShowErr) {
        // Unlike the empty checks, true here means success, so a null context gives false. The new
        // password, then its confirmation, then their equality are checked in order, and only the
        // first failure's message is shown.
        if (context == null) {
            return false;
        }
        if (isEditTextEmpty(info)) {
            if (isShowErr) {
                AlertMessage.showShort(R.string.please_input_new_pwd);
            }
            return false;
        }
        if (isEditTextEmpty(confirmInfo)) {
            if (isShowErr) {
                AlertMessage.showShort(R.string.please_confirm_new_pwd);
            }
            return false;
        }

        // Both values are trimmed before comparing, so "abc " and "abc" match.
        if (!getValue(confirmInfo).equals(getValue(info))) {
            if (isShowErr) {
                AlertMessage.showShort(R.string.two_pwd_differ_tips);
            }
            return false;
        }
        return true;
    }

    /**
     * 判断验证码是否为空
     *
     * @param editText  关联视图
     * @param isShowErr 是否显示错误信息
     */
    public static boolean isVcodeNull(Context context, EditText editText, boolean isShowErr) {
        if (context == null) {
            return true;
        }

        if (isEditTextEmpty(editText)) {
            if (isShowErr) {
                AlertMessage.showShort(R.string.vcode_null_tips);
            }
            return true;
        }
        return false;
    }

    /**
     * 判断手机号码是否合法
     */
    public static boolean isPhoneValid(Context context, EditText editText, boolean isShowErr) {
        String phone = getValue(editText);
        // Only the trimmed length is tested. Any 11-character value passes, while 10 or 12
        // characters fail with the phone prompt.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            if (isShowErr) {
                AlertMessage.showShort(R.string.please_input_phone);
            }
            return false;
        }
        return true;
    }

    /**
     * 大于指定输入长度
     */
    public static boolean isEditTextLimit(EditText editText, int limit) {
        // The length is taken from the raw, untrimmed text. The result is true only when it is
        // strictly longer, so a length equal to the limit gives false.
        return editText.getText().length() > limit;
    }

    public static Bitmap string2Bitmap(String base64Str) {
        Bitmap bitmap = null;
        try {
            // Invalid Base64 throws, and the exception is caught, so the method returns null.
            // BitmapFactory also returns null when the bytes are not a decodable image.
            byte[] decodeByte = Base64.decode(base64Str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String bitmap2String(Bitmap bitmap) {
        // 转换为字节数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect. The DEFAULT Base64 flags add
        // line breaks, and string2Bitmap's DEFAULT decode accepts them.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        // 转换为字符串
        String base64Str = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return base64Str;
    }
}
