/*
 * Holds four mutable double insets for the top, bottom, left and right edges of a safe area, set
 * together by the constructor and then read or replaced one edge at a time through paired getters
 * and setters.
 */
package com.taobao.android.weex;

public class WeexSafeAreaInset {

    /**
     * 安全区域边界点顶部
     */
    private double mSafeAreaInsetTop = -1;

    /**
     * 安全区域边界点底部
     */
    private double mSafeAreaInsetBottom = -1;;

    /**
     * 安全区域边界点左边
     */
    private double mSafeAreaInsetLeft = -1;

    /**
     * 安全区域边界点右边
     */
    private double mSafeAreaInsetRight = -1;
    
    /**
     * Parameters run top, bottom, left, right rather than clockwise, so positional calls must
     * follow this order; each value is stored exactly as passed, with no range check.
     */
    public WeexSafeAreaInset(double safeAreaInsetTop, double safeAreaInsetBottom,
            double safeAreaInsetLeft, double safeAreaInsetRight){
        mSafeAreaInsetTop = safeAreaInsetTop;
        mSafeAreaInsetBottom = safeAreaInsetBottom;
        mSafeAreaInsetLeft = safeAreaInsetLeft;
        mSafeAreaInsetRight = safeAreaInsetRight;
    }
    
    public double getSafeAreaInsetTop(){
        return mSafeAreaInsetTop;
    }
    
    /**
     * Each setter replaces one edge and leaves the other three unchanged, and accepts any double,
     * including negative values or NaN.
     */
    public void setSafeAreaInsetTop(double safeAreaInsetTop){
        this.mSafeAreaInsetTop = safeAreaInsetTop;
    }
    
    public double getSafeAreaInsetBottom(){
        return mSafeAreaInsetBottom;
    }
    
    public void setSafeAreaInsetBottom(double safeAreaInsetBottom){
        this.mSafeAreaInsetBottom = safeAreaInsetBottom;
    }
    
    public double getSafeAreaInsetLeft(){
        return mSafeAreaInsetLeft;
    }
    
    public void setSafeAreaInsetLeft(double safeAreaInsetLeft){
        this.mSafeAreaInsetLeft = safeAreaInsetLeft;
    }
    
    public double getSafeAreaInsetRight(){
        return mSafeAreaInsetRight;
    }
    
    public void setSafeAreaInsetRight(double safeAreaInsetRight){
        this.mSafeAreaInsetRight = safeAreaInsetRight;
    }
}
