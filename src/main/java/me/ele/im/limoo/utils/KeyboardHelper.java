/*
 * Watches keyboard open and close events on a root layout through a KeyboardStatePopupWindow and
 * passes them to a bound IKeyboardOperate. The panel heights live in static fields shared by every
 * instance. bindRichInputBar must be called before the keyboard first changes state, because the
 * listener calls the bar without a null check.
 */
package me.ele.im.limoo.utils;

import android.content.Context;
import android.view.ViewGroup;

import me.ele.im.uikit.internal.Utils;

public class KeyboardHelper {
    private Context context;
    private KeyboardStatePopupWindow mPopWindow;
    private IKeyboardOperate richInputBar;
    public static int extensionPanelHeight;
    public static int inputPanelHeight;
    public static int emoticonPanelHeight;
    public static int phrasePanelHeight;

    public KeyboardHelper(Context context){
        this.context = context;
    }

    public void bindRichInputBar(IKeyboardOperate richInputBar) {
        this.richInputBar = richInputBar;
    }

    /**
     * Only the first call creates the popup window; later calls keep the existing window and its
     * listener.
     */
    public void bindRootLayout(ViewGroup rootLayout) {
        if (mPopWindow != null)
            return;
        mPopWindow = new KeyboardStatePopupWindow(context, rootLayout);
        mPopWindow.setOnKeyboardStateListener(new OnKeyboardStateListener() {
            @Override
            public void onOpened(int height) {
                inputPanelHeight = height;
                // The phrase panel height is fixed at 240dp converted to pixels, while the input
                // panel takes the measured keyboard height.
                phrasePanelHeight = Utils.dp2px(context, 240);
                richInputBar.onKeyboardOpened();
            }

            @Override
            public void onClosed() {
                richInputBar.onKeyboardClosed();
            }
        });
    }

    public void close() {
        if (mPopWindow != null) {
            mPopWindow.release();
            mPopWindow.dismiss();
        }
    }

}
