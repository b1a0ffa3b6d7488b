package com.valravel.ebai.niceuilib.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** What a NiceDialog shows: builds its view, and takes a header, a footer and the bottom buttons. */
public interface Holder {
    void addHeader(View header);

    /** With useContainer the header stays above the content instead of scrolling with it. */
    void addHeader(View header, boolean useContainer);

    void addFooter(View footer);

    void addFooter(View footer, boolean useContainer);

    /** Takes effect when the view is built, so it is set before getView. */
    void setBackgroundResource(int resId);

    View getView(LayoutInflater inflater, ViewGroup parent);

    void setOnKeyListener(View.OnKeyListener keyListener);

    View getInflatedView();

    View getCombinationContainer();

    View getHeader();

    View getFooter();

    void setBottomButtonContainer(View view);

    View getBottomButtonContainer();
}
