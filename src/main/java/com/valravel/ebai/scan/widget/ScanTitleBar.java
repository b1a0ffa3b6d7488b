/*
 * Builds a scan screen's title bar from an inflated layout and passes taps on its close and album
 * buttons to one optional listener. switchMode toggles which children are visible between a
 * close-plus-album mode and a close-only mode.
 */
package com.valravel.ebai.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ScanTitleBar extends RelativeLayout implements View.OnClickListener {
    public static final int MODE_TITLE_AND_PICTURE = 0;
    public static final int MODE_CLOSE_ONLY = 1;
    private View mClose;
    private TextView mTitle;
    private TextView mAlbumBtn;

    /**
     * Starts at MODE_TITLE_AND_PICTURE without applying any visibility, so the layout's own
     * visibilities hold until switchMode is called with a different mode.
     */
    private int curMode = MODE_TITLE_AND_PICTURE;

    public ScanTitleBar(Context context) {
        this(context, null);
    }

    public ScanTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing true attaches the inflated children to this view, which lets the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.scan_title_bar, this, true);
        mClose = findViewById(R.id.iv_close);
        mTitle = findViewById(R.id.title);
        mAlbumBtn = findViewById(R.id.btn_album);
        mClose.setOnClickListener(this);
        mAlbumBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (v.getId() == R.id.btn_album) {
            if (mOnScanTitleBarClickListener != null) {
                mOnScanTitleBarClickListener.onAlbumClicked();
            }
        } else if (v.getId() == R.id.iv_close) {
            if (mOnScanTitleBarClickListener != null) {
                mOnScanTitleBarClickListener.onClose();
            }
        }
    }

    public void switchMode(int mode) {
        // For example, switchMode(0) on a fresh bar returns here and changes nothing.
        if (curMode == mode) {
            return;
        }
        curMode = mode;
        if (mode == MODE_TITLE_AND_PICTURE) {
            mClose.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);
            mAlbumBtn.setVisibility(View.VISIBLE);
        } else if (mode == MODE_CLOSE_ONLY) {
            mClose.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);
            mAlbumBtn.setVisibility(View.GONE);
        }
    }

    public interface OnScanTitleBarClickListener {

        void onClose();

        void onAlbumClicked();
    }

    public void setOnScanTitleBarClickListener(OnScanTitleBarClickListener onScanTitleBarClickListener) {
        this.mOnScanTitleBarClickListener = onScanTitleBarClickListener;
    }

    /**
     * Holds a single listener; each set replaces it, and null stops delivery.
     */
    private OnScanTitleBarClickListener mOnScanTitleBarClickListener;
}
