package com.ali.alihadeviceevaluator.old;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The device's hardware as the scores read it: CPU cores, screen size and density, and the GPU's
 * name, which is read from a small GL surface shown in an activity.
 */
public class HardWareInfo {
    public int mCpuCount;
    public int mWidth;
    public int mHeight;
    public float mDesty;
    public volatile String mGpuName;
    public GLSurfaceView mOnlineGLSurfaceView;

    public HardWareInfo(Context context) {
        mCpuCount = Runtime.getRuntime().availableProcessors();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mWidth = metrics.widthPixels;
            mHeight = metrics.heightPixels;
            mDesty = metrics.density;
        }
    }

    /** Adds a 1-pixel GL surface to the activity; its renderer reads the GPU's name. */
    public void getGpuInfo(Activity activity) {
        if (activity == null || mOnlineGLSurfaceView != null) {
            return;
        }
        GLSurfaceView view = new GLSurfaceView(activity);
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                mGpuName = GLES20.glGetString(GLES20.GL_RENDERER);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view, new ViewGroup.LayoutParams(1, 1));
            mOnlineGLSurfaceView = view;
        }
    }

    /** Takes the GL surface out of its activity. */
    public void destroy() {
        GLSurfaceView view = mOnlineGLSurfaceView;
        mOnlineGLSurfaceView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
