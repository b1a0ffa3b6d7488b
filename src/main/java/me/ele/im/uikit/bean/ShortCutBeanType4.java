package me.ele.im.uikit.bean;

/**
 * A shortcut of type 4: a tap asks for confirmation in a dialog, then sends a request.
 */
public class ShortCutBeanType4 extends ShortCutBean {
    public String requestUri;
    public String paramExtension;
    public int requestType;
    public String dialogTitle;
    public String dialogContent;
    public String dialogCancel;
    public String dialogConfirm;
    public String industryType;
    public String conversationType;
}
