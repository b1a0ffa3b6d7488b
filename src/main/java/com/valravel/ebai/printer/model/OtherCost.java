/*
 * One extra-charge row of label and value; hasTopLine is a String, not a boolean.
 */
package com.valravel.ebai.printer.model;

public class OtherCost {
    public String label;
    public String value;
    // 是否展示顶部线
    public String hasTopLine;
}
