// Stand-in for the picker kit's list click listener.
package com.altezo.sdk.picker.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
