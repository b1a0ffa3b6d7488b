/*
 * Declares an empty public class with no fields or methods.
 */
package com.valravel.ebai.niceuilib.dialog;

public class NoticeforNiceDialog {
}
