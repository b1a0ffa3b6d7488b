/*
 * Helpers that lay out text for a 32-column receipt: they measure, wrap and center strings, and
 * turn order data into printable pieces. Width is measured two ways: getStringCount gives columns
 * (1 per narrow char, 2 per wide char), and getStringWidth gives units of EN_CHAR_SIZE or
 * CN_CHAR_SIZE times a text-width multiplier. One wide-character test (isChinese or the CHINESE
 * range) drives both measures and the wrapping in getSplitContentByWidth. The order helpers build
 * remark lines, group goods by category with gifts last, format counts and property labels, and
 * strip the ￥ sign from prices. Two checks compare a string with the current device model or the
 * saved printer name.
 */
package com.baidu.lbs.newretail.common_function.print;
import com.baidu.lbs.net.type.OrderInfo$Gift;

import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.xinlingshou.app.DuApp;

import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrintDataUtils {

	/**
	 * Character class spanning U+0391 to U+FFE5; any single char matching it counts as wide,
	 * alongside the block test in isChinese.
	 */
	private static final String CHINESE = "[\u0391-\uFFE5]";

	/**
	 * Width of one narrow character in the units returned by getStringWidth; a wide character
	 * counts twice this.
	 */
	public static final int EN_CHAR_SIZE = 11;
	public static final int CN_CHAR_SIZE = EN_CHAR_SIZE * 2;

	/**
	 * Multipliers for getStringWidth and the wrapping methods; TEXT_WIDTH_BIG doubles every
	 * character's width.
	 */
	public static final int TEXT_WIDTH_NORMAL = 1;
	public static final int TEXT_WIDTH_BIG = 2;

	/**
	 * Selectors for getSplitLineStr and getContentSplitLineStr(int); their meaning differs between
	 * the two methods.
	 */
	public final static int SPLIT_LINE_ONE = 0;
	public final static int SPLIT_LINE_TWO = 1;
	public final static int SPLIT_LINE_THREE = 2;
	public final static int SPLIT_LINE_FOUR = 3;
	public final static int SPLIT_LINE_FIVE = 4;

	/**
	 * Returns a plain 32-character rule; SPLIT_LINE_FOUR, SPLIT_LINE_FIVE and unknown values all
	 * fall to the asterisk line.
	 */
	public static String getSplitLineStr(int type) {
		String splitLine = "";
		switch (type) {
			case SPLIT_LINE_ONE:
				splitLine = "********************************\n";
				break;
			case SPLIT_LINE_TWO:
				splitLine = "--------------------------------\n";
				break;
			case SPLIT_LINE_THREE:
				splitLine = "################################\n";
				break;
			default:
				splitLine = "********************************\n";
				break;
		}
		return splitLine;
	}

	/**
	 * Returns a labelled dashed rule for each of the five selectors; any other value gives the
	 * asterisk rule.
	 */
	public static String getContentSplitLineStr(int type) {
		String splitLine = "";
		switch (type) {
			case SPLIT_LINE_ONE:
				splitLine = "------------ 预约单 ------------\n";
				break;
			case SPLIT_LINE_TWO:
				splitLine = "------------  商品  ------------\n";
				break;
			case SPLIT_LINE_THREE:
				splitLine = "------------其他费用------------\n";
				break;
			case SPLIT_LINE_FOUR:
				splitLine = "------------商户补贴------------\n";
				break;
			case SPLIT_LINE_FIVE:
				splitLine = "----------沿此虚线裁开----------\n";
				break;

			default:
				splitLine = "********************************\n";
				break;
		}
		return splitLine;
	}

	// Centers the content in a 32-column line padded with "※" marks.
	public static String getContentSplitLineStr(String content) {
		// Content wider than 28 columns leaves no room for marks and is returned unpadded.
		if (getStringCount(content) > 28) {
			return content;
		} else {
			StringBuilder dividingLine = new StringBuilder();
			// Each "※" is itself wide (2 columns), so restSize columns per side become restSize /
			// 2 marks. Example: 4-column content gives restSize 14, seven marks a side, 14 + 4 +
			// 14 = 32.
			int restSize = (32 - getStringCount(content)) / 2;
			int othersSize = (32 - getStringCount(content)) % 2;
			if (restSize % 2 == 0) {
				for (int i = 0; i < restSize / 2; i++) {
					dividingLine.append("※");
				}
				dividingLine.append(content);
				if (othersSize == 1) {
					dividingLine.append(" ");
				}
				for (int i = 0; i < restSize / 2; i++) {
					dividingLine.append("※");
				}
			} else {
				for (int i = 0; i < restSize / 2; i++) {
					dividingLine.append("※");
				}
				dividingLine.append(" ");
				dividingLine.append(content);
				if (othersSize == 0) {
					dividingLine.append(" ");
				} else {
					dividingLine.append("  ");
				}
				for (int i = 0; i < restSize / 2; i++) {
					dividingLine.append("※");
				}
			}
			return dividingLine.toString();
		}
	}

	/**
	 * True for CJK ideographs and symbols, kana, halfwidth/fullwidth forms and general
	 * punctuation, all treated as two columns wide.
	 */
	public static boolean isChinese(char c) {
		UnicodeBlock ub = UnicodeBlock.of(c);
		if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
				|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| ub == UnicodeBlock.HIRAGANA
				|| ub == UnicodeBlock.KATAKANA
				|| ub ==  UnicodeBlock.GENERAL_PUNCTUATION) {
			return true;
		}
		return false;
	}

	public static int getStringWidth(String content) {
		return getStringWidth(TEXT_WIDTH_NORMAL, content);
	}

	/**
	 * Sums per-character widths; "a中" gives 11 + 22 = 33 at normal width and 66 at big width.
	 * Empty or null content gives 0.
	 */
	public static int getStringWidth(int textWidth, String content) {
		int width = 0;
		if (!TextUtils.isEmpty(content)) {
			char[] contentCharArray = content.toCharArray();
			for (int i = 0; i < contentCharArray.length; i++) {
				if (isChinese(contentCharArray[i]) || String.valueOf(contentCharArray[i]).matches(CHINESE)) {
					width = width + CN_CHAR_SIZE * textWidth;
				} else {
					width = width + EN_CHAR_SIZE * textWidth;
				}
			}
		}
		return width;
	}

	/**
	 * Like getStringWidth but in print columns: "a中" counts 3.
	 */
	public static int getStringCount(String content) {
		int count = 0;
		if (!TextUtils.isEmpty(content)) {
			char[] contentCharArray = content.toCharArray();
			for (int i = 0; i < contentCharArray.length; i++) {
				if (isChinese(contentCharArray[i]) || String.valueOf(contentCharArray[i]).matches(CHINESE)) {
					count = count + 2;
				} else {
					count = count + 1;
				}
			}
		}
		return count;
	}

	public static List<String> getSplitContentByWidth(String content, int maxWidth) {
		return getSplitContentByWidth(TEXT_WIDTH_NORMAL, content, maxWidth);
	}

	public static List<String> getSplitContentByWidth(int textWidth, String content, int maxWidth) {
		List<String> splitContentList = new ArrayList<>();
		// Content narrower than maxWidth is returned whole, without scanning; this also covers
		// empty content.
		if (getStringWidth(textWidth, content) < maxWidth) {
			splitContentList.add(content);
			return splitContentList;
		}
		StringBuilder contentBuffer = new StringBuilder();
		int currentWidth = 0;
		char[] contentCharArray = content.toCharArray();
		for (char c : contentCharArray) {
			// Starts a new line once fewer than three narrow characters of room are left.
			if (currentWidth + 3 * EN_CHAR_SIZE * textWidth > maxWidth) {
				splitContentList.add(contentBuffer.toString());
				contentBuffer.setLength(0);
				contentBuffer.append(c);
				currentWidth = getCharWidth(textWidth, 0, c);
			} else {
				contentBuffer.append(c);
				currentWidth = getCharWidth(textWidth, currentWidth, c);
			}
		}
		// The last partly filled line is flushed here, so the final characters are never dropped.
		splitContentList.add(contentBuffer.toString());
		return splitContentList;
	}

	/**
	 * Adds one character's scaled width to currentWidth, using the same wide test as
	 * getStringWidth.
	 */
	private static int getCharWidth(int textWidth, int currentWidth, char c) {
		if (isChinese(c) || String.valueOf(c).matches(CHINESE)) {
			return currentWidth + CN_CHAR_SIZE * textWidth;
		} else {
			return currentWidth + EN_CHAR_SIZE * textWidth;
		}
	}

	/**
	 * info and info.order_basic must be non-null. Notes come first, then invoice (skipped when
	 * orderStatus is 2), then greeting and orderer phone (only when orderStatus is 0).
	 */
	public static List<String> getRemarkList(int orderStatus, OrderInfo info) {
		List<String> remarkList = new ArrayList<>();
		StringBuilder remarkBuffer = new StringBuilder();
		if (!TextUtils.isEmpty(info.order_basic.user_note)) {
			remarkBuffer.append("【备注】");
			remarkList.add(remarkBuffer.append(info.order_basic.user_note).toString());
		}
		if (orderStatus != 2 && "1".equals(info.order_basic.need_invoice)) {
			// Clears the buffer so the note text is not carried into the invoice line.
			remarkBuffer.setLength(0);
			// An invoice line is produced only with a title; tax id and price are appended after
			// it with a separator when present.
			if (!TextUtils.isEmpty(info.order_basic.invoice_title)) {
				remarkBuffer.append("【发票】");
				remarkBuffer.append(info.order_basic.invoice_title);
				if (!TextUtils.isEmpty(info.order_basic.taxer_id)) {
					remarkBuffer.append("；");
					remarkBuffer.append(info.order_basic.taxer_id);
				}
				if (!TextUtils.isEmpty(info.order_basic.invoice_price)) {
					remarkBuffer.append("；");
					remarkBuffer.append(info.order_basic.invoice_price);
					remarkBuffer.append("元");
				}
				remarkList.add(remarkBuffer.toString());
			}
		}
		if (orderStatus == 0) {
			if (!TextUtils.isEmpty(info.order_basic.gift_greeting)) {
				remarkList.add("【祝福语】" + info.order_basic.gift_greeting);
			}
			if (!TextUtils.isEmpty(info.order_basic.gift_phone)) {
				remarkList.add("【订购人】" + info.order_basic.gift_phone);
			}
		}
		return remarkList;
	}

	/**
	 * Returns null when the order or its goods list is missing. LinkedHashMap keeps categories in
	 * the order they first appear, and uncategorised goods share the "其他" key.
	 */
	public static Map<String, List<Product>> sortCommodityByType(OrderInfo info) {
		if (info == null || info.order_goods == null || info.order_goods.goods_list == null) {
			return null;
		}
		Map<String, List<Product>> map = new LinkedHashMap<>();
		for (Product product : info.order_goods.goods_list) {
			String categoryKey;
			if (product.ext != null && product.ext.store_attr != null && product.ext.store_attr.category_name != null) {
				categoryKey = product.ext.store_attr.category_name;
			} else {
				categoryKey = "其他";
			}
			if (map.containsKey(categoryKey)) {
				map.get(categoryKey).add(product);
			} else {
				List<Product> list = new ArrayList<>();
				list.add(product);
				map.put(categoryKey, list);
			}
		}
		// Gift entries are synthetic Products carrying only a tagged name and an amount, grouped
		// under the "赠品" key, which is added after all goods categories and so prints last.
		if (info.mai_gifts != null && info.mai_gifts.list != null) {
			ArrayList<Product> buyGiveList = new ArrayList<>();
			map.put("赠品", buyGiveList);
			for (OrderInfo$Gift gift : info.mai_gifts.list) {
				Product product = new Product();
				product.name = "[买赠]" + gift.name;
				product.number = gift.amount + "";
				buyGiveList.add(product);
			}
		}
		if (info.man_gifts != null && info.man_gifts.list != null) {
			// Reuses the gift list created for the other gift type so both kinds share one group.
			if (map.containsKey("赠品")) {
				for (OrderInfo$Gift gift : info.man_gifts.list) {
					Product product = new Product();
					product.name = "[满赠]" + gift.name;
					product.number = gift.amount + "";
					map.get("赠品").add(product);
				}
			} else {
				ArrayList<Product> manGiveList = new ArrayList<>();
				map.put("赠品", manGiveList);
				for (OrderInfo$Gift gift : info.man_gifts.list) {
					Product product = new Product();
					product.name = "[满赠]" + gift.name;
					product.number = gift.amount + "";
					manGiveList.add(product);
				}
			}
		}
		return map;
	}

	/**
	 * count must parse as a float, or a NumberFormatException escapes. "2" gives "×【2】", while any
	 * value up to 1, such as "0.5", prints as "×1".
	 */
	public static String getCommodityCount(String count) {
		StringBuilder countBuffer = new StringBuilder();
		countBuffer.append("×");
		if (Float.parseFloat(count) > 1) {
			countBuffer.append("【").append(count).append("】");
		} else {
			countBuffer.append("1");
		}
		return countBuffer.toString();
	}

	/**
	 * Appends non-empty label details and a cold-chain tag in brackets: labels "big", "red" with
	 * cold_chain "1" give "name-[big/red/冷链]".
	 */
	public static String getCommodityNameAndProperty(Product product, boolean showColdChain, boolean showPropertyLable) {
		StringBuilder commodityWithProperty = new StringBuilder();
		commodityWithProperty.append(product.name);
		if (product.ext != null && product.ext.property_label != null && product.ext.property_label.size() > 0) {
			commodityWithProperty.append("-").append("[");
			boolean hasDetail = false;
			for (int i = 0; i < product.ext.property_label.size(); i++) {
				Product.Ext.LabelItem labelItem = product.ext.property_label.get(i);
				if (!TextUtils.isEmpty(labelItem.detail)) {
					if (hasDetail) {
						commodityWithProperty.append("/");
					}
					commodityWithProperty.append(labelItem.detail);
					hasDetail = true;
				}
			}
			if (product.ext != null && "1".equals(product.ext.cold_chain)) {
				if (hasDetail) {
					commodityWithProperty.append("/");
				}
				commodityWithProperty.append("冷链");
			}
			commodityWithProperty.append("]");
		} else if (product.ext != null && "1".equals(product.ext.cold_chain)) {
			commodityWithProperty.append("-").append("[").append("冷链").append("]");
		}
		return commodityWithProperty.toString();
	}

	/**
	 * Removes every ￥ sign by joining the split pieces. A string made only of signs splits to an
	 * empty array and is returned unchanged, and an exception from split returns the input.
	 */
	public static String splitBy￥(String priceStr) {
		StringBuilder priceResult = new StringBuilder();
		try {
			String[] splitPrice = priceStr.split("\uffe5");
			if (splitPrice.length > 0) {
				for (String price : splitPrice) {
					priceResult.append(price);
				}
			} else {
				priceResult.append(priceStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return priceStr;
		}
		return priceResult.toString();
	}

	/**
	 * True only when device exactly equals the model reported for this device.
	 */
	public static boolean deviceMatch(String device) {
		if (TextUtils.isEmpty(device)) {
			return false;
		} else if (device.equals(DeviceInfo.getInstance(DuApp.getAppContext()).getDeviceModel())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Matches against the "printer_name" setting, either exactly or as a substring of it.
	 */
	public static boolean printerMatch(String printerName) {
		if (TextUtils.isEmpty(printerName)) {
			return false;
		} else {
			String printName = BlueToothManager.getInstance().getSettingsMangager().getString("printer_name");
			if (TextUtils.isEmpty(printerName)) {
				return false;
			} else if (printerName.equals(printName) || printName.contains(printerName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sorts by category name only, with uncategorised goods as "其他". Collections.sort is stable,
	 * so goods keep their relative order within a category.
	 */
	public static void sortByGoodsName(List<Product> goodsList) {
		Collections.sort(goodsList, new Comparator<Product>() {
			@Override
			public int compare(Product lhs, Product rhs) {
				String leftCategory = "";
				if (lhs.ext != null && lhs.ext.store_attr != null && lhs.ext.store_attr.category_name != null) {
					leftCategory = lhs.ext.store_attr.category_name;
				} else {
					leftCategory = "其他";
				}
				String rightCategory = "";
				if (rhs.ext != null && rhs.ext.store_attr != null && rhs.ext.store_attr.category_name != null) {
					rightCategory = rhs.ext.store_attr.category_name;
				} else {
					rightCategory = "其他";
				}
				return leftCategory.compareTo(rightCategory);
			}
		});
	}

	/**
	 * Returns the product's category (or "其他") the first time it is seen and records it in
	 * categoryList; later calls for the same category return null.
	 */
	public static String handleCategory(List<String> categoryList, Product product) {
		String category = null;
		if (product.ext != null && product.ext.store_attr != null && product.ext.store_attr.category_name != null) {
			if (!categoryList.contains(product.ext.store_attr.category_name)) {
				category = product.ext.store_attr.category_name;
				categoryList.add(product.ext.store_attr.category_name);
			}
		} else {
			if (!categoryList.contains("其他")) {
				category = "其他";
				categoryList.add("其他");
			}
		}
		return category;
	}

}
