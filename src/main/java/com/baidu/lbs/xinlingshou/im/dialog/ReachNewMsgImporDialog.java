/*
 * Keeps the parent dialog but turns off timed closing, so it stays open until the user dismisses
 * it.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

/**
 * reach类型的不自动关闭，需要用户主动关闭
 */

public class ReachNewMsgImporDialog extends ReachNewMsgNormalDialog {
    @Override
    protected boolean supportAutoDismiss() {
        return false;
    }
}
