/*
 * Public-field holder combining display, msg and url with two nested item objects.
 */
package com.baidu.lbs.xinlingshou.model;

public class ContractMo {
    public ContractItemMo change_subject;
    public boolean display;
    public String msg;
    public OverTimeAgreementMo overtime_agreement;
    public String url;
}
