/*
 * Carries the look of the account screens: a Builder gathers resource ids for backgrounds, button
 * text color, a protocol drawable, logo and app color, plus an app name, and build() copies them
 * into a configuration tied to a Context. There are no setters, so the values are fixed once
 * built. On every call, the getters turn the stored ids into Drawable, ColorStateList or color
 * values through that Context's Resources. They return null when the id is not positive or no
 * Resources are available. The Builder starts each id at -1, so any value left unset makes its
 * resource getter return null.
 */
package com.baidu.waimai.pass.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class PassUIConfiguration {
    private int mButtonBackground;
    private int mEditTextBackground;
    private int mSmsButtonBackground;
    private int mProtocolDrawable;
    private int mButtonTextColor;

    private int mAppColor;

    private String mAppName;
    private int mAppLogo;

    private Context mContext;

    /**
     * Copies the Builder field by field. A null context is rejected only in build(), so calling
     * this constructor directly can keep a null Context; every resource getter then falls back to
     * its null or raw result.
     */
    public PassUIConfiguration(Builder builder) {
        this.mContext = builder.mContext;
        this.mButtonBackground = builder.mButtonBackground;
        this.mEditTextBackground = builder.mEditTextBackground;
        this.mSmsButtonBackground = builder.mSmsButtonBackground;

        this.mButtonTextColor = builder.mButtonTextColor;
        this.mProtocolDrawable = builder.mProtocolDrawable;
        this.mAppLogo = builder.mAppLogo;
        this.mAppName = builder.mAppName;
        this.mAppColor = builder.mAppColor;
    }

    /**
     * Looks the resource up on each call and keeps nothing. The test is > 0, so both the -1
     * default and 0 give null.
     */
    public Drawable getButtonBackground() {
        if (mContext != null && mContext.getResources() != null && mButtonBackground > 0) {
            return mContext.getResources().getDrawable(mButtonBackground);
        } else {
            return null;
        }
    }

    public Drawable getEditTextBackground() {
        if (mContext != null && mContext.getResources() != null && mEditTextBackground > 0) {
            return mContext.getResources().getDrawable(mEditTextBackground);
        } else {
            return null;
        }
    }

    public Drawable getSmsButtonBackground() {
        if (mContext != null && mContext.getResources() != null && mSmsButtonBackground > 0) {
            return mContext.getResources().getDrawable(mSmsButtonBackground);
        } else {
            return null;
        }
    }

    public Drawable getProtocolDrawable() {
        if (mContext != null && mContext.getResources() != null && mProtocolDrawable > 0) {
            return mContext.getResources().getDrawable(mProtocolDrawable);
        } else {
            return null;
        }

    }

    /**
     * Same guard as the drawable getters, but it resolves a color state list resource for button
     * text.
     */
    public ColorStateList getButtonTextColor() {
        if (mContext != null && mContext.getResources() != null && mButtonTextColor > 0) {
            return mContext.getResources().getColorStateList(mButtonTextColor);
        } else {
            return null;
        }
    }

    /**
     * Unlike the other getters, it falls back to the raw field instead of null. An unset value
     * gives -1. An opaque ARGB literal has its top bit set, so it is negative and is returned
     * unchanged. A positive value is looked up as a color resource id.
     */
    public int getAppColor() {
        if (mContext != null && mContext.getResources() != null && mAppColor > 0) {
            return mContext.getResources().getColor(mAppColor);
        } else {
            return mAppColor;
        }
    }

    /**
     * Returned as stored with no resource lookup; -1 when never set.
     */
    public int getAppLogo() {
        return mAppLogo;
    }

    public String getAppName() {
        return mAppName;
    }

    public static class Builder {
        Context mContext;

        /**
         * -1 marks a value as unset; the getters treat any value <= 0 as absent.
         */
        int mButtonBackground = -1;
        int mEditTextBackground = -1;
        int mSmsButtonBackground = -1;

        int mButtonTextColor = -1;
        int mProtocolDrawable = -1;

        int mAppLogo = -1;
        int mAppColor = -1;

        String mAppName;

        /**
         * The context is kept as given; a null context is only caught in build().
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder buttonBackground(int drawable) {
            mButtonBackground = drawable;
            return this;
        }

        public Builder smsButtonBackground(int drawable) {
            mSmsButtonBackground = drawable;
            return this;
        }

        public Builder editTextBackground(int drawable) {
            mEditTextBackground = drawable;
            return this;
        }

        public Builder buttonTextColor(int colorResID) {
            mButtonTextColor = colorResID;
            return this;
        }

        public Builder protocolDrawable(int drawable) {
            mProtocolDrawable = drawable;
            return this;
        }

        public Builder appLogo(int drawable) {
            mAppLogo = drawable;
            return this;
        }

        public Builder appName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder appColor(int color) {
            mAppColor = color;
            return this;
        }

        /**
         * Only the context is required. Every other field may stay at its -1 or null default.
         */
        public PassUIConfiguration build() {
            if (mContext == null) {
                throw new IllegalArgumentException("context can not be null.");
            }

            return new PassUIConfiguration(this);
        }

    }
}
