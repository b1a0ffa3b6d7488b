// Stand-in for the picker kit's bottom panel of chosen videos: the same row as for pictures, each
// video shown by the frame that the image engine draws of it.
package com.altezo.sdk.picker.widget.dragrecycler;

import android.content.Context;

public class BottomPanelVideoImageAdapter extends BottomPanelImageAdapter {

    public BottomPanelVideoImageAdapter(Context context, int maxSelectNum) {
        super(context, maxSelectNum);
    }
}
