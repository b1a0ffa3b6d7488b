/*
 * Wraps one reminder string so ReceiptContents can hold reminders as a list.
 */
package com.valravel.ebai.printer.model;

/**
 * 提醒信息
 */
public class Remind {
    public String remind;
}
