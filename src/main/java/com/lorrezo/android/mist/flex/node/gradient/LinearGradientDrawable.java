/*
 * Node drawable that fills its bounds with a settable shader. The shader goes into the shared
 * paint only for this rectangle, and the previous shader is put back afterwards.
 */
package com.lorrezo.android.mist.flex.node.gradient;

import android.graphics.Canvas;
import android.graphics.Shader;

import com.lorrezo.android.mist.flex.node.NodeDrawable;

public class LinearGradientDrawable extends NodeDrawable {
    public void setShader(Shader shader) {
        this.mShader = shader;
    }


    Shader mShader;

    @Override
    protected void onDraw(Canvas canvas) {
        Shader oldShader = mPaint.getShader();
        mPaint.setShader(mShader);
        canvas.drawRect(getBounds(), mPaint);
        mPaint.setShader(oldShader);
    }
}
