/*
 * Turns order data into the display fields and flags of a ReceiptContents so a receipt can be
 * printed from it. There are two parallel paths: one reads contents.orderInfo (an OrderInfo), the
 * other reads contents.orderModel (an OrderModel). Each fill method reads from the contents it is
 * given and writes hasX/showX flags and ready-made strings back into that same object, so the
 * contents instance is the shared state between calls. Products are grouped by category in
 * first-seen order, numbered, formatted and tagged with PrintStyleControl settings. The product
 * list must be built before getBaseOptions or getBaseOrderOptions, which walk that list.
 */
package com.valravel.ebai.printer.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.OrderInfo.Gift;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailGoodsDTOBean.GoodsListBean;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailGoodsDTOBean.GoodsListBean.ColorLabelDTO;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailGoodsDTOBean.GoodsListBean.ExtBean;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailGoodsDTOBean.GoodsListBean.ExtBean.PropertyLabelDTO;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailGoodsDTOBean.GoodsListBean.ExtBean.StoreAttrBean;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailGoodsDTOBean.GoodsListBean.SubGoodsItemDTO;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailSettleDTOBean.CostItemTemplateVO;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailSettleDTOBean.SubCostItemListBean;
import com.valravel.ebai.baselib.model.OrderModel.OrderDetailSettleDTOBean.SubCostItemListBean.SubItemListBean;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.baselib.model.Product.CombineGoodsItemDTO;
import com.valravel.ebai.baselib.model.Product.Ext;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.printer.PrintStyleControl;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.printer.model.OtherCost;
import com.valravel.ebai.printer.model.ReceiptContents;
import com.valravel.ebai.printer.model.Remind;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DataToReceiptUtils {
   /**
    * When AndroidInstantRuntime.support reports a method's key as handled, that method passes its
    * arguments to ipc$dispatch and returns whatever that gives back, skipping its own body; each
    * method below starts with this check.
    */
   private static transient IpChange $ipChange;

   /**
    * Groups the order's goods by store category and adds gift lines under a "赠品" key. Returns null
    * when the order, its goods block or its goods list is missing, and getProducts reads null as
    * "no commodities".
    */
   public static Map<String, List<Product>> sortCommodityByType(OrderInfo orderInfo) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "589684149")) {
         return (Map)ipChange.ipc$dispatch("589684149", new Object[]{orderInfo});
      } else if (orderInfo != null && orderInfo.order_goods != null && orderInfo.order_goods.goods_list != null) {
         List<Product> products = orderInfo.order_goods.goods_list;
         // LinkedHashMap keeps categories in the order their first product appears, which becomes
         // the print order. The gift bucket is put in after all goods, so it prints last.
         Map<String, List<Product>> map = new LinkedHashMap<>();

         for (Product product : products) {
            String types;
            // A product with no ext, no store_attr or no category_name is filed under the fallback
            // key "其他".
            if (product.ext != null && product.ext.store_attr != null && product.ext.store_attr.category_name != null) {
               types = product.ext.store_attr.category_name;
            } else {
               types = "其他";
            }

            // Example: goods in categories Fruit, Milk, Fruit give {Fruit=[1st, 3rd], Milk=[2nd]},
            // with the products kept in list order inside each category.
            if (map.containsKey(types)) {
               map.get(types).add(product);
            } else {
               List<Product> productItems = new ArrayList<>();
               productItems.add(product);
               map.put(types, productItems);
            }
         }

         // Gift entries are wrapped as new Product objects that carry only a prefixed name and the
         // amount as text; no price, weight or ext is set on them.
         if (orderInfo.mai_gifts != null && orderInfo.mai_gifts.list != null) {
            List<Product> gifts = new ArrayList<>();
            map.put("赠品", gifts);

            for (Gift gift : orderInfo.mai_gifts.list) {
               Product product = new Product();
               product.name = "[买赠]" + gift.name;
               // The int amount is turned into text because Product.number is a string that
               // getCommodityCount later parses.
               product.number = gift.amount + "";
               gifts.add(product);
            }
         }

         // The second gift list joins the same "赠品" bucket. Example: one gift from each list gives
         // ["[买赠]A", "[满赠]B"] in that order.
         if (orderInfo.man_gifts != null && orderInfo.man_gifts.list != null) {
            // The bucket already exists only if the first gift list was present, so this branch
            // appends to it rather than replacing it.
            if (map.containsKey("赠品")) {
               for (Gift gift : orderInfo.man_gifts.list) {
                  Product product = new Product();
                  product.name = "[满赠]" + gift.name;
                  product.number = gift.amount + "";
                  map.get("赠品").add(product);
               }
            } else {
               List<Product> gifts = new ArrayList<>();
               map.put("赠品", gifts);

               for (Gift gift : orderInfo.man_gifts.list) {
                  Product product = new Product();
                  product.name = "[满赠]" + gift.name;
                  product.number = gift.amount + "";
                  gifts.add(product);
               }
            }
         }

         return map;
      } else {
         return null;
      }
   }

   /**
    * Builds the printed name: an optional "【组合】" prefix, the product name, then its property
    * details and a cold-chain tag in one "-[...]" group. Example: name Tea, details "Large", "",
    * "Less sugar", cold_chain "1" gives "Tea-[Large/Less sugar/冷链]".
    */
   public static String getCommodityNameAndProperty(Product product, boolean isGift, boolean itemType) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "424156221")) {
         return (String)ipChange.ipc$dispatch("424156221", new Object[]{product, isGift, itemType});
      } else {
         StringBuilder builder = new StringBuilder();
         // The combo prefix appears only when the combined-goods list has at least one entry; a
         // null or empty list adds nothing.
         if (product.combineGoodsItemList != null && product.combineGoodsItemList.size() > 0) {
            builder.append("【组合】");
         }

         builder.append(product.name);
         // Once the label list is non-empty the brackets are always written, so a list whose
         // details are all empty and with no cold chain yields "Name-[]".
         if (product.ext != null && product.ext.property_label != null && product.ext.property_label.size() > 0) {
            builder.append("-[");
            boolean hasDetail = false;

            for (int i = 0; i < product.ext.property_label.size(); i++) {
               Ext.LabelItem labelItem = product.ext.property_label.get(i);
               // Empty details are skipped, and a slash is written only before a detail that
               // follows an earlier one, so no leading or doubled separators appear.
               if (!TextUtils.isEmpty(labelItem.detail)) {
                  if (hasDetail) {
                     builder.append("/");
                  }
                  builder.append(labelItem.detail);
                  hasDetail = true;
               }
            }

            // Inside the bracket the cold-chain tag takes a slash only when at least one detail
            // came before it.
            if (product.ext != null && "1".equals(product.ext.cold_chain)) {
               builder.append(hasDetail ? "/冷链" : "冷链");
            }

            builder.append("]");
         } else if (product.ext != null && "1".equals(product.ext.cold_chain)) {
            builder.append("-[冷链]");
         }

         return builder.toString();
      }
   }

   /**
    * Formats a quantity for the receipt: any value above 1 is shown in brackets, anything else as
    * a plain 1. Examples: "3" gives "x【3】", "2.5" gives "x【2.5】", "1" or "0.5" gives "x1".
    */
   public static String getCommodityCount(String numStr) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1617236595")) {
         return (String)ipChange.ipc$dispatch("-1617236595", new Object[]{numStr});
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("x");
         // numStr must parse as a float; a null or non-numeric string throws from
         // Float.parseFloat.
         if (Float.parseFloat(numStr) > 1.0F) {
            builder.append("【");
            builder.append(numStr);
            builder.append("】");
         } else {
            builder.append("1");
         }

         return builder.toString();
      }
   }

   /**
    * Same format as getCommodityCount but for an int: 3 gives "x【3】", while 1, 0 or a negative
    * count give "x1".
    */
   public static String getNMGiftCount(int count) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "733344508")) {
         return (String)ipChange.ipc$dispatch("733344508", new Object[]{count});
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("x");
         if (count > 1) {
            builder.append("【");
            builder.append(count);
            builder.append("】");
         } else {
            builder.append("1");
         }

         return builder.toString();
      }
   }

   /**
    * Picks the weight to print and appends "g". fix_weight must parse as a float.
    */
   public static String getCommodityWeight(Product product) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1379652122")) {
         return (String)ipChange.ipc$dispatch("1379652122", new Object[]{product});
      } else {
         StringBuilder builder = new StringBuilder();
         // A fixed weight of zero or less falls back to total_weight. Example: fix_weight "0",
         // total_weight "500" gives "500g"; fix_weight "250" gives "250g".
         if (Float.parseFloat(product.fix_weight) <= 0.0F) {
            builder.append(product.total_weight);
         } else {
            builder.append(product.fix_weight);
         }

         // The limit is on text length, not value, so any text over five characters is replaced by
         // "99999". Example: "123.45" (six characters) prints as "99999g", while "12345" prints as
         // is.
         if (builder.length() > 5) {
            builder.replace(0, builder.length(), "99999");
         }

         builder.append("g");
         return builder.toString();
      }
   }

   /**
    * True only when gift_info has at least one entry and its first entry is non-null; getProducts
    * reads only that first entry.
    */
   public static boolean isN_MGift(Product product) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1710710095")) {
         return (Boolean)ipChange.ipc$dispatch("1710710095", new Object[]{product});
      } else {
         return product != null && product.gift_info != null && product.gift_info.size() > 0 && product.gift_info.get(0) != null;
      }
   }

   /**
    * Builds the remark lines for an OrderInfo; which lines appear depends on printerType.
    * order_basic must be non-null, which getRemarks checks before calling.
    */
   public static List<String> getRemarkList(int printerType, OrderInfo orderInfo) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1606827730")) {
         return (List<String>)ipChange.ipc$dispatch("1606827730", new Object[]{printerType, orderInfo});
      } else {
         List<String> list = new ArrayList<>();
         StringBuilder builder = new StringBuilder();
         // The user note comes first when present, and the result is also stored on order_basic as
         // hasUserNote, so this call changes the order object as well as returning lines.
         if (!TextUtils.isEmpty(orderInfo.order_basic.user_note)) {
            builder.append("【备注】");
            builder.append(orderInfo.order_basic.user_note);
            list.add(builder.toString());
            orderInfo.order_basic.hasUserNote = true;
         } else {
            orderInfo.order_basic.hasUserNote = false;
         }

         // Invoice lines are left out for printer type 2 and need need_invoice to be exactly "1";
         // without an invoice title nothing is added even if the tax id or price is set.
         if (printerType != 2 && "1".equals(orderInfo.order_basic.need_invoice)) {
            // Clears the note text still held in the reused builder before the invoice line is
            // built.
            builder.setLength(0);
            if (!TextUtils.isEmpty(orderInfo.order_basic.invoice_title)) {
               builder.append("【发票】");
               builder.append(orderInfo.order_basic.invoice_title);
               if (!TextUtils.isEmpty(orderInfo.order_basic.taxer_id)) {
                  builder.append("；");
                  builder.append(orderInfo.order_basic.taxer_id);
               }

               // Example: title T, tax id 123, price 50 give "【发票】T；123；50元"; an empty tax id or
               // price drops that part and its separator.
               if (!TextUtils.isEmpty(orderInfo.order_basic.invoice_price)) {
                  builder.append("；");
                  builder.append(orderInfo.order_basic.invoice_price);
                  builder.append("元");
               }

               list.add(builder.toString());
            }
         }

         // Greeting and phone lines are added only for printer type 0.
         if (printerType == 0) {
            if (!TextUtils.isEmpty(orderInfo.order_basic.gift_greeting)) {
               list.add("【祝福语】" + orderInfo.order_basic.gift_greeting);
            }

            if (!TextUtils.isEmpty(orderInfo.order_basic.orderUserPhone)) {
               // The bracketed label comes from show_order_or_reserve_liaison as given, even if
               // that field is empty.
               list.add("【" + orderInfo.order_basic.show_order_or_reserve_liaison + "】" + orderInfo.order_basic.orderUserPhone);
            }

            if (!TextUtils.isEmpty(orderInfo.order_basic.orderUserPrivacyPhone)) {
               list.add(orderInfo.order_basic.orderUserPrivacyPhone);
            }
         }

         return list;
      }
   }

   /**
    * Fills contents.reminds from getRemarkList, one Remind per line. hasRemind is false when the
    * order or its basic block is missing or when no line was produced; in those cases
    * contents.reminds keeps whatever it held before.
    */
   public static void getRemarks(ReceiptContents contents, int printerType) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-307666444")) {
         ipChange.ipc$dispatch("-307666444", new Object[]{contents, printerType});
      } else if (contents.orderInfo == null || contents.orderInfo.order_basic == null) {
         contents.hasRemind = false;
      } else {
         List<String> remarksList = getRemarkList(printerType, contents.orderInfo);
         if (remarksList != null && remarksList.size() > 0) {
            contents.hasRemind = true;
            List<Remind> reminds = new ArrayList<>();

            for (String remark : remarksList) {
               Remind remind = new Remind();
               remind.remind = remark;
               reminds.add(remind);
            }

            contents.reminds = reminds;
         } else {
            contents.hasRemind = false;
         }
      }
   }

   /**
    * Builds the flat list of printable lines from the OrderInfo path: category groups in map
    * order, each product set up from the print settings, followed by its combo part lines when it
    * has any. Sets hasCommodity, and writes contents.commoditys only when at least one category
    * exists.
    */
   public static void getProducts(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "79535776")) {
         ipChange.ipc$dispatch("79535776", new Object[]{control, contents});
      } else {
         Map<String, List<Product>> commodityMap = sortCommodityByType(contents.orderInfo);
         if (commodityMap != null && commodityMap.size() > 0) {
            contents.hasCommodity = true;
            List<Product> list = new ArrayList<>();
            // Serial numbers run across all categories and count only main products and gift
            // lines; combo part lines get no number.
            int count = 0;

            for (Entry<String, List<Product>> entry : commodityMap.entrySet()) {
               String typeName = entry.getKey();
               List<Product> products = entry.getValue();
               String title = "";
               // With category headers on, the title includes the group size. Example: three fruit
               // products give "<Fruit(3)>".
               if (control.getCommodityType()) {
                  title = "<" + typeName + "(" + products.size() + ")>";
               }

               for (int j = 0; j < products.size(); j++) {
                  Product product = products.get(j);
                  // Only the first product in each category carries the header; the others are
                  // cleared so flags left over from an earlier print do not show.
                  if (j == 0 && control.getCommodityType()) {
                     product.hasType = true;
                     product.commodityType = title;
                  } else {
                     product.hasType = false;
                     product.commodityType = "";
                  }

                  product.serialNumber = ++count;
                  product.showName = getCommodityNameAndProperty(product, "赠品".equals(typeName), control.getCommodityType());
                  product.showCount = getCommodityCount(product.number);
                  // Gift-bucket entries get only a name, count and the gift flag; the weight,
                  // barcode and ID settings below are not applied to them.
                  if ("赠品".equals(typeName)) {
                     product.isGift = true;
                     list.add(product);
                  } else {
                     // Weight prints only when the setting is on and weight_flag is not 2.
                     product.isWeight = control.getCommodityWeightStatus() && product.weight_flag != 2;
                     product.showWeight = getCommodityWeight(product);
                     // The gift attached to a product is shown from gift_info's first entry only,
                     // with its name prefixed "[赠品]".
                     product.isNMGift = isN_MGift(product);
                     if (product.isNMGift) {
                        product.NM_Name = "[赠品]" + product.gift_info.get(0).name;
                        product.NM_Number = getNMGiftCount(product.gift_info.get(0).number);
                        product.NM_Price = product.gift_info.get(0).price;
                     }

                     product.showCode = control.getCommodityBarCodeStatus();
                     // Barcode style 1 selects a barcode; showCode alone decides whether a code is
                     // printed at all.
                     product.showBarCode = control.getCommodityBarCodeType() == 1;
                     product.showID = false;
                     product.showCustomID = control.getCommodityCustomID();
                     product.showShelfNum = control.getCommodityShelfNum();
                     product.isMainItems = true;
                     // An empty combo list is set to null, so later code only has to check for
                     // null.
                     product.isShowCombineGoodsItemList = product.combineGoodsItemList != null && product.combineGoodsItemList.size() > 0;
                     product.combineGoodsItemList = product.isShowCombineGoodsItemList ? product.combineGoodsItemList : null;
                     list.add(product);
                     // Part lines go right after their parent, so the printed order is parent,
                     // parts, then the next product.
                     if (product.isShowCombineGoodsItemList) {
                        for (int i = 0; i < product.combineGoodsItemList.size(); i++) {
                           Product pd = new Product();
                           CombineGoodsItemDTO cg = product.combineGoodsItemList.get(i);
                           pd.hasType = false;
                           pd.commodityType = "";
                           pd.showName = cg.name;
                           pd.isMainItems = false;
                           // Shows the per-set quantity next to the ordered count without
                           // multiplying them. Example: 2 per set and 3 sets give "【2×3】".
                           pd.showCount = "【" + cg.quantity + "×" + product.number + "】";
                           pd.showCode = control.getCommodityBarCodeStatus();
                           // Ext and StoreAttr are inner classes, so they are created from the
                           // parent's instances; product.ext must be non-null here or this line
                           // throws.
                           pd.ext = product.new Ext();
                           pd.ext.store_attr = product.ext.new StoreAttr();
                           pd.showBarCode = control.getCommodityBarCodeType() == 1;
                           pd.ext.store_attr.bar_code = cg.bar_code;
                           pd.ext.store_attr.sku_id = cg.sku_id;
                           pd.showCustomID = control.getCommodityCustomID();
                           pd.ext.ext_code = cg.ext_code;
                           // A part's weight prints only when the weight setting is on and the
                           // part has a non-empty weight text.
                           pd.isWeight = control.getCommodityWeightStatus() && !TextUtils.isEmpty(cg.weight);
                           if (pd.isWeight) {
                              pd.showWeight = cg.weight + "g";
                           }

                           list.add(pd);
                        }
                     }
                  }
               }
            }

            contents.commoditys = list;
         } else {
            contents.hasCommodity = false;
         }
      }
   }

   /**
    * Sets which cost sections show on an OrderInfo receipt. contents.orderInfo must be non-null,
    * since it is read without a check.
    */
   public static void getCosts(ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "349417404")) {
         ipChange.ipc$dispatch("349417404", new Object[]{contents});
      } else {
         // Shown when is_cold_order is "1" and cold_chain_cost is present. Any price other than the
         // literal "0" shows the charge, so "0.00" still shows it.
         if (contents.orderInfo.order_basic != null && "1".equals(contents.orderInfo.order_basic.is_cold_order) && contents.orderInfo.cold_chain_cost != null && !"0".equals(contents.orderInfo.cold_chain_cost.price)) {
            contents.showColdChainCharges = true;
         } else {
            contents.showColdChainCharges = false;
         }

         // The subtotal and other-cost sections depend only on whether those objects exist, not on
         // their values.
         if (contents.orderInfo.order_sub_total != null) {
            contents.showTotalPrice = true;
         } else {
            contents.showTotalPrice = false;
         }

         if (contents.orderInfo.other_total_cost != null) {
            contents.showOtherPrice = true;
         } else {
            contents.showOtherPrice = false;
         }

         if (contents.orderInfo.goods_discount != null) {
            contents.showDiscount = true;
            // The user discount is stored with every "￥" removed, through splitBy¥.
            contents.userDiscount = splitBy¥(contents.orderInfo.goods_discount.getUser_discount_account());
         } else {
            contents.showDiscount = false;
         }
      }
   }

   /**
    * Sets the customer name line and the anonymous notice for an OrderInfo receipt; nothing
    * changes the anonymous fields when there is no real name.
    */
   public static void getUserInfo(ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1420020491")) {
         ipChange.ipc$dispatch("-1420020491", new Object[]{contents});
      } else {
         if (contents.orderInfo.order_basic != null && !TextUtils.isEmpty(contents.orderInfo.order_basic.user_real_name)) {
            contents.hasUserName = true;
            // Only the first character of the real name is kept, followed by the sex field as
            // given. Example: name "Ab" with sex S gives "[AS]".
            contents.userName = "[" + contents.orderInfo.order_basic.user_real_name.substring(0, 1) + contents.orderInfo.order_basic.sex + "]";
            // orderTicket must be non-null once a real name exists. A non-empty userPhoneStar
            // turns on the anonymous notice, whose text comes from the string resource.
            if (!TextUtils.isEmpty(contents.orderInfo.orderTicket.userPhoneStar)) {
               contents.anonymous = true;
               contents.anonymousContent = AppUtils.getApplicationContext().getResources().getString(R.string.anonymous_des);
            } else {
               contents.anonymous = false;
            }
         } else {
            contents.hasUserName = false;
         }
      }
   }

   /**
    * Fills the order-id, time and pickup fields for an OrderInfo receipt. order_basic must be
    * non-null past the first check, as the time parse and the pickup check read it directly.
    */
   public static void getOrderInfo(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-617465732")) {
         ipChange.ipc$dispatch("-617465732", new Object[]{control, contents});
      } else {
         // This flag is always cleared here, whatever the order holds.
         contents.printEBCode = false;
         // The order-id code prints only when the id is non-empty, and its barcode form only when
         // the barcode style setting is 1.
         if (contents.orderInfo.order_basic != null && !TextUtils.isEmpty(contents.orderInfo.order_basic.eleme_order_id)) {
            contents.printELECode = true;
            if (contents.printELECode) {
               contents.printELEBarCode = control.getELEOrderBarCodeType() == 1;
            }
         } else {
            contents.printELECode = false;
         }

         // create_time is taken as seconds and multiplied by 1000 below. Only
         // NumberFormatException is caught, so a value that does not parse leaves 0 and prints the
         // time for epoch 0.
         long timer = 0L;

         try {
            timer = Long.parseLong(contents.orderInfo.order_basic.create_time);
         } catch (NumberFormatException exc) {
            exc.printStackTrace();
         }

         contents.orderCreateTime = "下单时间:" + TimeUtils.msTime2MDCrossHMColon(timer * 1000L);
         // The print time is read from the clock at fill time, not at the moment of printing.
         contents.orderPrintTime = "打印时间:" + TimeUtils.msTime2MDCrossHMColon(System.currentTimeMillis());
         // Pickup data is copied only when both the code and the token are non-empty; otherwise
         // printBocidaInfo and the pickup fields are left as they were.
         if (contents.orderInfo.order_basic.orderThirdPLInfo != null && !TextUtils.isEmpty(contents.orderInfo.order_basic.orderThirdPLInfo.pickUpCode)
            && !TextUtils.isEmpty(contents.orderInfo.order_basic.orderThirdPLInfo.token)) {
            contents.printBocidaInfo = true;
            contents.pickUpCode = contents.orderInfo.order_basic.orderThirdPLInfo.pickUpCode;
            contents.pickUpToken = contents.orderInfo.order_basic.orderThirdPLInfo.token;
         }
      }
   }

   /**
    * Sets the optional custom closing text and the end line of an OrderInfo receipt.
    */
   public static void getEndInfo(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-836570801")) {
         ipChange.ipc$dispatch("-836570801", new Object[]{control, contents});
      } else {
         // The custom text is used only when the setting is on and the content is non-empty;
         // otherwise the fields are left as they were, not cleared.
         if (control.getReceiptCustomStatus() && !TextUtils.isEmpty(control.getReceiptCustomContent())) {
            contents.congratulations = control.getReceiptCustomContent();
            contents.hasCongratulations = true;
         }

         StringBuilder builder = new StringBuilder();
         // An order_from of 1 selects the longer label; any other value gets the short one.
         if (contents.orderInfo.order_basic.order_from == 1) {
            builder.append("淘宝闪购星选");
         } else {
            builder.append("淘宝闪购");
         }

         // Example: order_index 12 ends the receipt as the label followed by "#12完".
         builder.append("#").append(contents.orderInfo.order_basic.order_index).append("完");
         contents.receiptEnd = builder.toString();
      }
   }

   /**
    * Marks a privacy ticket when the goods block has privacyCategoryProduct set.
    */
   public static void getPrivacyTicket(ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1673180786")) {
         ipChange.ipc$dispatch("-1673180786", new Object[]{contents});
      } else if (contents.orderInfo.order_goods != null && contents.orderInfo.order_goods.privacyCategoryProduct != null) {
         // The value must be an integer string; Integer.parseInt throws for anything else,
         // including an empty string.
         contents.privacyCategoryProduct = Integer.parseInt(contents.orderInfo.order_goods.privacyCategoryProduct);
         contents.hasPrivacyTicket = true;
      } else {
         contents.hasPrivacyTicket = false;
      }
   }

   /**
    * Copies the line spacing, barcode compatibility type and printer name into contents and into
    * each product line. It walks contents.commoditys, so getProducts must have set that list
    * first.
    */
   public static void getBaseOptions(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1631945365")) {
         ipChange.ipc$dispatch("-1631945365", new Object[]{control, contents});
      } else {
         contents.receiptSpace = control.getReceiptSpace();
         // Both values are read from the shared settings singletons on each call, so a settings
         // change takes effect on the next fill.
         int barCodeType = PrinterSettingManager.getInstance().getReceiptBarCodeCompatibilityType();
         String printerName = SettingsManager.getInstance().getString("printer_name");
         contents.printerName = printerName;
         contents.barCodeType = barCodeType;

         for (Product product : contents.commoditys) {
            product.barCodeType = barCodeType;
            product.printerName = printerName;
         }
      }
   }

   /**
    * Same as getBaseOptions for the OrderModel path; it walks contents.orderCommoditys, so
    * getProductsList must run first.
    */
   public static void getBaseOrderOptions(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1415428227")) {
         ipChange.ipc$dispatch("1415428227", new Object[]{control, contents});
      } else {
         contents.receiptSpace = control.getReceiptSpace();
         int barCodeType = PrinterSettingManager.getInstance().getReceiptBarCodeCompatibilityType();
         String printerName = SettingsManager.getInstance().getString("printer_name");
         contents.printerName = printerName;
         contents.barCodeType = barCodeType;

         for (GoodsListBean product : contents.orderCommoditys) {
            product.barCodeType = barCodeType;
            product.printerName = printerName;
         }
      }
   }

   /**
    * Removes every "￥" from the text by splitting on it and joining the pieces. Example: "-￥3.5"
    * gives "-3.5".
    */
   public static String splitBy¥(String account) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-825841535")) {
         return (String)ipChange.ipc$dispatch("-825841535", new Object[]{account});
      } else {
         StringBuilder builder = new StringBuilder();

         try {
            // split drops trailing empty pieces, so "￥" alone gives an empty array and the text is
            // returned unchanged through the else branch.
            String[] ds = account.split("￥");
            if (ds.length > 0) {
               for (String s : ds) {
                  builder.append(s);
               }
            } else {
               builder.append(account);
            }
         } catch (Exception e) {
            e.printStackTrace();
            return account;
         }

         return builder.toString();
      }
   }

   /**
    * Fills the remark, pickup-code, ad and gift-phone fields for an OrderModel receipt; nothing is
    * changed when orderModel is null.
    */
   public static void getOrderRemarks(ReceiptContents contents, int printerType) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1553591718")) {
         ipChange.ipc$dispatch("-1553591718", new Object[]{contents, printerType});
      } else if (contents.orderModel != null) {
         if (contents.orderModel.orderDetailBizDTO != null) {
            // An empty immediateOrder value marks the order as a reservation.
            if (TextUtils.isEmpty(contents.orderModel.orderDetailBizDTO.immediateOrder)) {
               contents.isReserveOrder = true;
            } else {
               contents.isReserveOrder = false;
            }

            // orderRemarkList must be non-null here. A pickup code on an expensive item also enters
            // here, even with no remarks at all; hasRemind then ends false.
            if (contents.orderModel.orderDetailBizDTO.orderRemarkList.size() > 0
               || contents.orderModel.orderDetailBizDTO.expensiveProductInfo != null
                  && !TextUtils.isEmpty(contents.orderModel.orderDetailBizDTO.expensiveProductInfo.pickupCode)) {
               contents.hasRemind = true;
               List<String> remarksList = getOrderRemarkList(printerType, contents.orderModel);
               if (remarksList != null && remarksList.size() > 0) {
                  contents.hasRemind = true;
                  List<Remind> reminds = new ArrayList<>();

                  for (String remark : remarksList) {
                     Remind remind = new Remind();
                     remind.remind = remark;
                     reminds.add(remind);
                  }

                  contents.reminds = reminds;
               } else {
                  contents.hasRemind = false;
               }
            } else {
               contents.hasRemind = false;
            }

            // The pickup-code flag is set on its own, separate from the remark block above.
            if (contents.orderModel.orderDetailBizDTO.expensiveProductInfo != null
               && !TextUtils.isEmpty(contents.orderModel.orderDetailBizDTO.expensiveProductInfo.pickupCode)) {
               contents.hasPickupCode = true;
            } else {
               contents.hasPickupCode = false;
            }

            // Ad content is set only when present; otherwise hasAdContent and adContent keep their
            // earlier values.
            if (!TextUtils.isEmpty(contents.orderModel.orderDetailBizDTO.userTicketAdvertisementContent)) {
               contents.hasAdContent = true;
               contents.adContent = contents.orderModel.orderDetailBizDTO.userTicketAdvertisementContent;
            }
         }

         if (contents.orderModel.orderDetailUserDTO != null) {
            // The gift-phone line needs both the label from the biz block and the phone from the
            // user block. When the biz block is missing the flag is cleared, but when either text
            // is empty it is left as it was.
            if (contents.orderModel.orderDetailBizDTO != null) {
               if (!TextUtils.isEmpty(contents.orderModel.orderDetailBizDTO.showOrderOrReserveLiaison)
                  && !TextUtils.isEmpty(contents.orderModel.orderDetailUserDTO.giftPhonePrint)) {
                  contents.hasGiftPhonePrint = true;
                  // Example: label L and phone P give "【L】P".
                  contents.giftPhonePrintContent = "【"
                     + contents.orderModel.orderDetailBizDTO.showOrderOrReserveLiaison
                     + "】"
                     + contents.orderModel.orderDetailUserDTO.giftPhonePrint;
               }
            } else {
               contents.hasGiftPhonePrint = false;
            }

            if (!TextUtils.isEmpty(contents.orderModel.orderDetailUserDTO.giftPrivacyPhone)) {
               contents.hasGiftPrivacyPhone = true;
            } else {
               contents.hasGiftPrivacyPhone = false;
            }
         }
      }
   }

   /**
    * Turns orderRemarkList into printable lines in list order, choosing the format by remarkType.
    * orderRemarkList must be non-null.
    */
   public static List<String> getOrderRemarkList(int printerType, OrderModel orderModel) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1356697661")) {
         return (List<String>)ipChange.ipc$dispatch("1356697661", new Object[]{printerType, orderModel});
      } else {
         List<String> list = new ArrayList<>();
         StringBuilder builder = new StringBuilder();

         for (int i = 0; i < orderModel.orderDetailBizDTO.orderRemarkList.size(); i++) {
            // Type 3 remarks print only on printer type 0.
            if (orderModel.orderDetailBizDTO.orderRemarkList.get(i).remarkType == 3) {
               if (printerType == 0) {
                  list.add(
                     "【" + orderModel.orderDetailBizDTO.orderRemarkList.get(i).remarkTitle + "】" + orderModel.orderDetailBizDTO.orderRemarkList.get(i).remarkContext
                  );
               }
            } else if (orderModel.orderDetailBizDTO.orderRemarkList.get(i).remarkType == 4) {
               // Type 4 is an invoice entry: its text comes from orderInvoiceDTO, not from the
               // remark, and it is left out for printer type 2, when there is no invoice object,
               // or when the title is empty.
               if (printerType != 2 && orderModel.orderDetailBizDTO.orderInvoiceDTO != null) {
                  builder.setLength(0);
                  if (!TextUtils.isEmpty(orderModel.orderDetailBizDTO.orderInvoiceDTO.invoiceTitle)) {
                     builder.append("【发票】");
                     builder.append(orderModel.orderDetailBizDTO.orderInvoiceDTO.invoiceTitle);
                     if (!TextUtils.isEmpty(orderModel.orderDetailBizDTO.orderInvoiceDTO.taxerId)) {
                        builder.append("；");
                        builder.append(orderModel.orderDetailBizDTO.orderInvoiceDTO.taxerId);
                     }

                     if (!TextUtils.isEmpty(orderModel.orderDetailBizDTO.orderInvoiceDTO.invoicePrice)) {
                        builder.append("；");
                        builder.append(orderModel.orderDetailBizDTO.orderInvoiceDTO.invoicePrice);
                        builder.append("元");
                     }

                     list.add(builder.toString());
                  }
               }
            } else {
               // All other types print as "【title】context". Example: title A, context B give
               // "【A】B".
               list.add(
                  "【" + orderModel.orderDetailBizDTO.orderRemarkList.get(i).remarkTitle + "】" + orderModel.orderDetailBizDTO.orderRemarkList.get(i).remarkContext
               );
            }
         }

         return list;
      }
   }

   /**
    * Copies the settlement's expense rows into contents.otherCostList and picks the online-payment
    * value. Nothing happens when the settle block is missing; orderModel itself must be non-null.
    */
   public static void getOtherCostsList(ReceiptContents contents, int printerType) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1911487209")) {
         ipChange.ipc$dispatch("1911487209", new Object[]{contents, printerType});
      } else {
         if (contents.orderModel.orderDetailSettleDTO != null) {
            if (contents.orderModel.orderDetailSettleDTO.ticketExpenseItemList != null && contents.orderModel.orderDetailSettleDTO.ticketExpenseItemList.size() > 0
               )
             {
               contents.hasOtherCostsList = true;
               List<OtherCost> otherCosts = new ArrayList<>();

               for (int i = 0; i < contents.orderModel.orderDetailSettleDTO.ticketExpenseItemList.size(); i++) {
                  CostItemTemplateVO costItemTemplateVO = contents.orderModel.orderDetailSettleDTO.ticketExpenseItemList.get(i);
                  OtherCost otherCost = new OtherCost();
                  otherCost.label = costItemTemplateVO.label;
                  otherCost.value = costItemTemplateVO.value;
                  // The row whose label equals "用户支付包装费" never gets a top line, whatever its own
                  // setting says.
                  if ("用户支付包装费".equals(otherCost.label)) {
                     otherCost.hasTopLine = "false";
                  } else {
                     otherCost.hasTopLine = costItemTemplateVO.hasTopLine;
                  }

                  otherCosts.add(otherCost);
               }

               // Returning here would also skip the online-payment step below.
               if (otherCosts.size() <= 0) {
                  contents.hasOtherCostsList = false;
                  return;
               } else {
                  contents.otherCostList = otherCosts;
               }
            } else {
               contents.hasOtherCostsList = false;
            }

            // Only when a value is non-empty is onlinePayment taken, from the last sub-item of the
            // last cost group; otherwise it keeps its earlier value. Example: groups [A, B] with
            // B's items [x, y] give y.value.
            if (contents.orderModel.orderDetailSettleDTO.subCostItemList != null && contents.orderModel.orderDetailSettleDTO.subCostItemList.size() > 0
               )
             {
               SubCostItemListBean costItemListBean = contents.orderModel.orderDetailSettleDTO
                  .subCostItemList
                  .get(contents.orderModel.orderDetailSettleDTO.subCostItemList.size() - 1);
               if (costItemListBean.subItemList != null && costItemListBean.subItemList.size() > 0) {
                  SubItemListBean itemListBean = costItemListBean.subItemList.get(costItemListBean.subItemList.size() - 1);
                  if (!TextUtils.isEmpty(itemListBean.value)) {
                     contents.onlinePayment = itemListBean.value;
                  }
               }
            }
         }
      }
   }

   /**
    * Sets the address, name, phone and anonymous flags from the OrderModel user block; with no
    * user block nothing is changed.
    */
   public static void getOrderUserInfo(ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1629021531")) {
         ipChange.ipc$dispatch("1629021531", new Object[]{contents});
      } else {
         if (contents.orderModel.orderDetailUserDTO != null) {
            if (!TextUtils.isEmpty(contents.orderModel.orderDetailUserDTO.userAddressPrint)) {
               contents.hasUserAddressPrint = true;
            } else {
               contents.hasUserAddressPrint = false;
            }

            if (!TextUtils.isEmpty(contents.orderModel.orderDetailUserDTO.userRealName)) {
               contents.hasUserName = true;
               // The full real name is kept here, unlike getUserInfo, which keeps only its first
               // character.
               contents.userName = "[" + contents.orderModel.orderDetailUserDTO.userRealName + "]";
            } else {
               contents.hasUserName = false;
            }

            if (!TextUtils.isEmpty(contents.orderModel.orderDetailUserDTO.userPhonePrint)) {
               contents.hasUserPhonePrint = true;
            } else {
               contents.hasUserPhonePrint = false;
            }

            if (!TextUtils.isEmpty(contents.orderModel.orderDetailUserDTO.userPrivacyPhone)) {
               contents.hasUserPrivacyPhone = true;
            } else {
               contents.hasUserPrivacyPhone = false;
            }

            // The anonymous notice text comes straight from contactTipsPrint rather than from a
            // string resource.
            if (!TextUtils.isEmpty(contents.orderModel.orderDetailUserDTO.contactTipsPrint)) {
               contents.anonymous = true;
               contents.anonymousContent = contents.orderModel.orderDetailUserDTO.contactTipsPrint;
            } else {
               contents.anonymous = false;
            }
         }
      }
   }

   /**
    * Fills the order-id, time and pickup flags for an OrderModel receipt. orderDetailBizDTO must
    * be non-null, because the create time is read from it without a check.
    */
   public static void getOrderInfoArea(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1932374575")) {
         ipChange.ipc$dispatch("1932374575", new Object[]{control, contents});
      } else {
         if (contents.orderModel.orderDetailBizDTO != null && !TextUtils.isEmpty(contents.orderModel.orderDetailBizDTO.orderId)) {
            contents.printELECode = true;
            if (contents.printELECode) {
               contents.printELEBarCode = control.getELEOrderBarCodeType() == 1;
            }
         } else {
            contents.printELECode = false;
         }

         // createTime is printed as given, without parsing or formatting.
         contents.orderCreateTime = "下单时间:" + contents.orderModel.orderDetailBizDTO.createTime;
         contents.orderPrintTime = "打印时间:" + TimeUtils.msTime2Full(System.currentTimeMillis());
         // Only the flag is set here; the pickup code and token are not copied into contents, and
         // the flag is never cleared.
         if (contents.orderModel.orderDetailDeliveryDTO != null && contents.orderModel.orderDetailDeliveryDTO.orderThirdPLInfoDTO != null
            )
          {
            if (!TextUtils.isEmpty(contents.orderModel.orderDetailDeliveryDTO.orderThirdPLInfoDTO.pickUpCode)
               && !TextUtils.isEmpty(contents.orderModel.orderDetailDeliveryDTO.orderThirdPLInfoDTO.token)) {
               contents.printBocidaInfo = true;
            }
         }
      }
   }

   /**
    * Groups the OrderModel goods by store category in first-seen order, with "其他" as the fallback
    * key; unlike sortCommodityByType, no gift bucket is added. Returns null when the goods list is
    * missing.
    */
   public static Map<String, List<GoodsListBean>> sortOrderCommodityByType(OrderModel orderModel) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1977249588")) {
         return (Map)ipChange.ipc$dispatch("1977249588", new Object[]{orderModel});
      } else if (orderModel != null && orderModel.orderDetailGoodsDTO != null && orderModel.orderDetailGoodsDTO.goodsList != null) {
         List<GoodsListBean> products = orderModel.orderDetailGoodsDTO.goodsList;
         Map<String, List<GoodsListBean>> map = new LinkedHashMap<>();

         for (GoodsListBean goodsListBean : products) {
            String tes;
            if (goodsListBean.ext != null && goodsListBean.ext.storeAttr != null && goodsListBean.ext.storeAttr.categoryName != null) {
               tes = goodsListBean.ext.storeAttr.categoryName;
            } else {
               tes = "其他";
            }

            if (map.containsKey(tes)) {
               map.get(tes).add(goodsListBean);
            } else {
               List<GoodsListBean> productItems = new ArrayList<>();
               productItems.add(goodsListBean);
               map.put(tes, productItems);
            }
         }

         return map;
      } else {
         return null;
      }
   }

   /**
    * Picks the weight text for an OrderModel item and appends "g", with the same five-character
    * limit as getCommodityWeight.
    */
   public static String getOrderCommodityWeight(GoodsListBean goodsListBean) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-677038162")) {
         return (String)ipChange.ipc$dispatch("-677038162", new Object[]{goodsListBean});
      } else {
         StringBuilder builder = new StringBuilder();
         // Only the exact text "true" selects totalWeight; anything else, including null, uses
         // fixWeight. A null value appends the text "null".
         if ("true".equals(goodsListBean.weightCanUpdate)) {
            builder.append(goodsListBean.totalWeight);
         } else {
            builder.append(goodsListBean.fixWeight);
         }

         if (builder.length() > 5) {
            builder.replace(0, builder.length(), "99999");
         }

         builder.append("g");
         return builder.toString();
      }
   }

   /**
    * Builds the printed name for an OrderModel item. Example: labels medical-insurance and
    * combine, name N, details A and B give "【医保】【组合】N-[A/B]". Unlike getCommodityNameAndProperty,
    * no cold-chain tag is added.
    */
   public static String getOrderCommodityNameAndProperty(GoodsListBean goodsListBean) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1127379895")) {
         return (String)ipChange.ipc$dispatch("1127379895", new Object[]{goodsListBean});
      } else {
         StringBuilder builder = new StringBuilder();
         if (goodsListBean.typeLabelList != null && goodsListBean.typeLabelList.size() > 0) {
            // The insurance prefix is added at most once, even if several labels match, because
            // the loop stops at the first match.
            for (ColorLabelDTO colorLabel : goodsListBean.typeLabelList) {
               if (TextUtils.equals(colorLabel.label, "医保")) {
                  builder.append("【医保】");
                  break;
               }
            }

            // The combo prefix depends only on the type of the first label.
            if ("combine".equals(goodsListBean.typeLabelList.get(0).type)) {
               builder.append("【组合】");
            }
         }

         builder.append(goodsListBean.name);
         if (goodsListBean.ext != null && goodsListBean.ext.propertyLabel != null && goodsListBean.ext.propertyLabel.size() > 0) {
            builder.append("-[");
            boolean hasDetail = false;

            for (int i = 0; i < goodsListBean.ext.propertyLabel.size(); i++) {
               PropertyLabelDTO propertyLabel = goodsListBean.ext.propertyLabel.get(i);
               if (!TextUtils.isEmpty(propertyLabel.detail)) {
                  if (hasDetail) {
                     builder.append("/");
                  }
                  builder.append(propertyLabel.detail);
                  hasDetail = true;
               }
            }

            builder.append("]");
         }

         return builder.toString();
      }
   }

   /**
    * Builds contents.orderCommoditys for the OrderModel path: category groups in map order,
    * virtual items expanded into their sub items, combo items followed by their part lines. Sets
    * hasCommodity, and writes the list only when at least one category exists.
    */
   public static void getProductsList(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "371002146")) {
         ipChange.ipc$dispatch("371002146", new Object[]{control, contents});
      } else {
         Map<String, List<GoodsListBean>> commodityMap = sortOrderCommodityByType(contents.orderModel);
         if (commodityMap != null && commodityMap.size() > 0) {
            contents.hasCommodity = true;
            List<GoodsListBean> list = new ArrayList<>();
            int count = 0;

            for (Entry<String, List<GoodsListBean>> entry : commodityMap.entrySet()) {
               String typeName = entry.getKey();
               List<GoodsListBean> products = entry.getValue();
               String title = "";
               // Here the header has no item count, unlike getProducts. Example: "<Fruit>".
               if (control.getCommodityType()) {
                  title = "<" + typeName + ">";
               }

               for (int j = 0; j < products.size(); j++) {
                  GoodsListBean product = products.get(j);
                  if (j == 0 && control.getCommodityType()) {
                     product.hasType = true;
                     product.commodityType = title;
                  } else {
                     product.hasType = false;
                     product.commodityType = "";
                  }

                  if (product.isVirtualGoods) {
                     // A virtual item is printed as its sub items, each as a main line of its own
                     Gson gson = new Gson();

                     // Each sub item is copied into a new GoodsListBean through a JSON round trip,
                     // so fields whose JSON names match are carried over; the lines below then set
                     // or override the display fields.
                     for (SubGoodsItemDTO smi : product.subGoodsItemList) {
                        String s = gson.toJson(smi);
                        GoodsListBean gList = gson.fromJson(s, GoodsListBean.class);
                        // Every sub item takes its own serial number from the running count shared
                        // with normal items.
                        gList.serialNumber = ++count;
                        gList.showName = smi.name;
                        gList.showCount = getCommodityCount(smi.number);
                        // weightFlag is compared as text here; only "2" turns weight off.
                        gList.isWeight = control.getCommodityWeightStatus() && !"2".equals(smi.weightFlag);
                        gList.showWeight = smi.weight + "g";
                        gList.showCode = control.getCommodityBarCodeStatus();
                        gList.showBarCode = control.getCommodityBarCodeType() == 1;
                        gList.showID = false;
                        gList.showCustomID = control.getCommodityCustomID();
                        gList.showShelfNum = control.getCommodityShelfNum();
                        gList.isMainItems = true;
                        gList.ext = new ExtBean();
                        gList.ext.storeAttr = new StoreAttrBean();
                        gList.ext.storeAttr.upcCode = smi.upcCode;
                        gList.ext.storeAttr.skuId = smi.skuId;
                        gList.ext.storeAttr.customId = smi.customId;
                        gList.ext.storeAttr.shelfPosition = smi.shelfPosition;
                        gList.ext.storeAttr.categoryName = smi.categoryName;
                        gList.ext.propertyLabel = smi.propertyLabelList;
                        gList.ext.extCode = smi.customId;
                        gList.printingPrice = smi.origPrice;
                        list.add(gList);
                     }
                  } else {
                     // A normal item gets one serial number; its part lines below get none.
                     product.serialNumber = ++count;
                     product.showName = getOrderCommodityNameAndProperty(product);
                     product.showCount = getCommodityCount(product.number);
                     product.isWeight = control.getCommodityWeightStatus() && !"2".equals(product.weightFlag);
                     product.showWeight = getOrderCommodityWeight(product);
                     // Every sub item whose first type label is "gift" writes the attached-gift
                     // fields, and the loop does not stop, so with several gift sub items the last
                     // one is printed.
                     if (product.subGoodsItemList != null && product.subGoodsItemList.size() > 0) {
                        for (int i = 0; i < product.subGoodsItemList.size(); i++) {
                           if (product.subGoodsItemList.get(i).typeLabelList != null && product.subGoodsItemList.get(i).typeLabelList.size() > 0
                              && "gift".equals(product.subGoodsItemList.get(i).typeLabelList.get(0).type)) {
                              product.NM_Name = "[赠品]" + product.subGoodsItemList.get(i).name;
                              // The gift's number must be an integer string, because
                              // Integer.parseInt throws otherwise.
                              product.NM_Number = getNMGiftCount(Integer.parseInt(product.subGoodsItemList.get(i).number));
                              product.NM_Price = product.subGoodsItemList.get(i).origPrice;
                              product.isNMGift = true;
                           }
                        }
                     }

                     product.showCode = control.getCommodityBarCodeStatus();
                     product.showBarCode = control.getCommodityBarCodeType() == 1;
                     product.showID = false;
                     product.showCustomID = control.getCommodityCustomID();
                     product.showShelfNum = control.getCommodityShelfNum();
                     product.isMainItems = true;
                     list.add(product);
                     // Part lines are added only when the first type label is "combine" and sub
                     // items exist; they follow the parent line.
                     if (product.typeLabelList != null
                        && product.typeLabelList.size() > 0
                        && "combine".equals(product.typeLabelList.get(0).type)
                        && product.subGoodsItemList != null
                        && product.subGoodsItemList.size() > 0) {
                        for (int i = 0; i < product.subGoodsItemList.size(); i++) {
                           GoodsListBean pd = new GoodsListBean();
                           SubGoodsItemDTO cg = product.subGoodsItemList.get(i);
                           pd.hasType = false;
                           pd.commodityType = "";
                           pd.showName = cg.name;
                           pd.isMainItems = false;
                           // Same display as the OrderInfo path. Example: 2 per set and 3 ordered
                           // give "【2×3】".
                           pd.showCount = "【" + cg.number + "×" + product.number + "】";
                           pd.showCode = control.getCommodityBarCodeStatus();
                           pd.ext = new ExtBean();
                           pd.ext.storeAttr = new StoreAttrBean();
                           pd.showBarCode = control.getCommodityBarCodeType() == 1;
                           pd.ext.storeAttr.upcCode = cg.upcCode;
                           pd.ext.storeAttr.skuId = cg.skuId;
                           pd.showCustomID = control.getCommodityCustomID();
                           pd.ext.storeAttr.customId = cg.customId;
                           pd.isWeight = control.getCommodityWeightStatus() && !TextUtils.isEmpty(cg.weight);
                           if (pd.isWeight) {
                              pd.showWeight = cg.weight + "g";
                           }

                           list.add(pd);
                        }
                     }
                  }
               }
            }

            // The list holds both main lines and part lines; isMainItems tells them apart.
            contents.orderCommoditys = list;
         } else {
            contents.hasCommodity = false;
         }
      }
   }

   /**
    * Sets the optional custom closing text and the end line of an OrderModel receipt;
    * orderDetailBizDTO must be non-null.
    */
   public static void getOrderEndInfo(PrintStyleControl control, ReceiptContents contents) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1469171159")) {
         ipChange.ipc$dispatch("-1469171159", new Object[]{control, contents});
      } else {
         // As in getEndInfo, the custom text fields are only ever set here, never cleared.
         if (control.getReceiptCustomStatus() && !TextUtils.isEmpty(control.getReceiptCustomContent())) {
            contents.congratulations = control.getReceiptCustomContent();
            contents.hasCongratulations = true;
         }

         // The label is fixed here and does not depend on order origin. Example: orderIndex 7
         // gives the label followed by "#7完".
         contents.receiptEnd = "淘宝闪购#" + contents.orderModel.orderDetailBizDTO.orderIndex + "完";
      }
   }
}
