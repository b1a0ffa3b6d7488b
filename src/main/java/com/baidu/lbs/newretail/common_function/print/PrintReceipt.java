/*
 * Declares printing a whole receipt and, separately, its head, order, goods, remarks and end
 * sections.
 */
package com.baidu.lbs.newretail.common_function.print;

public interface PrintReceipt {

	void printReceipt();

	void printReceiptHead();

	void printReceiptOrderInfo();

	void printReceiptCommodityList();

	void printReceiptRemarks();

	void printReceiptEnd();

}
