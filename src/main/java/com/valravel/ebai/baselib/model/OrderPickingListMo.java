/*
 * Holds one picking-list order as a plain serializable data graph. At the top are order-level
 * strings, then a list of OperationOrderDetailDTOSBean line entries, and under each line a list of
 * IngredientDTO records. No method does more than read or write its own field, so there is no call
 * order, validation or derived value, and whatever fills the object decides which fields stay
 * null. Every class in the graph implements Serializable, which Java serialization needs for the
 * nested elements as well as the root. None declares serialVersionUID, so the runtime derives one
 * from the class shape and any field change alters the serialized form.
 */
package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Amounts, prices, times and identifiers are all kept as strings here, so any parsing or
 * formatting happens wherever they are read, and an unset field is null rather than zero or empty.
 */
public class OrderPickingListMo implements Serializable {
    /**
     * Kept apart from expectEndTime below: the two are set and read independently, and nothing in
     * this class copies one into the other.
     */
    private String expectEndTimeForReceipt;

    public String getExpectEndTimeForReceipt() {
        return expectEndTimeForReceipt;
    }

    public void setExpectEndTimeForReceipt(String expectEndTimeForReceipt) {
        this.expectEndTimeForReceipt = expectEndTimeForReceipt;
    }

    /**
     * stallCode : string
     * orderRemarks : string
     * storeName : string
     * expectEndTime : string
     * expectTimeRange : string
     * fulfillType : string
     * id : string
     * lastPrintTime : string
     * parentOrderId : string
     * seialNo : string
     * totalAmount : string
     * totalPrice : string
     * operationOrderDetailDTOS : [{"alscOrderId":"string","auctionId":"string","jobNo":"string","serialNo":"string","stallCode":"string",
     * "stallName":"string","supplyPrice":"string"}]
     */


    private String stallCode;
    private String orderRemarks;
    private String storeName;
    private String expectEndTime;
    private String expectTimeRange;
    private String fulfillType;
    private String id;
    private String lastPrintTime;
    private String parentOrderId;
    private String seialNo;
    private String totalAmount;
    private String totalPrice;
    /**
     * The getter and setter pass this list reference straight through, so changes made to the
     * returned list show up in this order, and a list that was never set stays null rather than
     * empty.
     */
    private List<OperationOrderDetailDTOSBean> operationOrderDetailDTOS;

    public String getStallCode() {
        return stallCode;
    }

    public void setStallCode(String stallCode) {
        this.stallCode = stallCode;
    }

    public String getOrderRemarks() {
        return orderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        this.orderRemarks = orderRemarks;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getExpectEndTime() {
        return expectEndTime;
    }

    public void setExpectEndTime(String expectEndTime) {
        this.expectEndTime = expectEndTime;
    }

    public String getExpectTimeRange() {
        return expectTimeRange;
    }

    public void setExpectTimeRange(String expectTimeRange) {
        this.expectTimeRange = expectTimeRange;
    }

    public String getFulfillType() {
        return fulfillType;
    }

    public void setFulfillType(String fulfillType) {
        this.fulfillType = fulfillType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastPrintTime() {
        return lastPrintTime;
    }

    public void setLastPrintTime(String lastPrintTime) {
        this.lastPrintTime = lastPrintTime;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    /**
     * The order-level seialNo and the line-level serialNo in the nested class are distinct fields
     * with different names, so setting one never fills the other.
     */
    public String getSeialNo() {
        return seialNo;
    }

    public void setSeialNo(String seialNo) {
        this.seialNo = seialNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<OperationOrderDetailDTOSBean> getOperationOrderDetailDTOS() {
        return operationOrderDetailDTOS;
    }

    public void setOperationOrderDetailDTOS(List<OperationOrderDetailDTOSBean> operationOrderDetailDTOS) {
        this.operationOrderDetailDTOS = operationOrderDetailDTOS;
    }

    /**
     * One line of the order. stallCode, fulfillType and expectTimeRange repeat names from the
     * enclosing order but are separate fields, so a line can carry values that differ from its
     * order's.
     */
    public static class OperationOrderDetailDTOSBean implements Serializable {
        /**
         * alscOrderId : string
         * auctionId : string
         * jobNo : string
         * serialNo : string
         * stallCode : string
         * stallName : string
         * supplyPrice : string
         */
        private List<IngredientDTO> ingredientList;
        private String fulfillType;
        private String packageTime;
        private String alscOrderId;
        private String auctionId;
        private String auctionTile;
        private String buyAmountSale;
        /**
         * The only numeric field at this level. Unlike the string fields it cannot be null and
         * reads 0.0 when never set, so a zero here does not tell an unset price from a real zero.
         * supplyPrice below keeps a price as text alongside it.
         */
        private double currentAuctionSupplyPrice;
        private String expectTimeRange;
        private String jobNo;

        /**
         * As with the order's detail list, the reference is returned and stored as is, so edits
         * through it change this line and an unset list reads null.
         */
        public List<IngredientDTO> getIngredientList() {
            return ingredientList;
        }

        public void setIngredientList(List<IngredientDTO> ingredientList) {
            this.ingredientList = ingredientList;
        }

        public String getFulfillType() {
            return fulfillType;
        }

        public void setFulfillType(String fulfillType) {
            this.fulfillType = fulfillType;
        }

        public String getPackageTime() {
            return packageTime;
        }

        public void setPackageTime(String packageTime) {
            this.packageTime = packageTime;
        }

        public String getAlscOrderId() {
            return alscOrderId;
        }

        public void setAlscOrderId(String alscOrderId) {
            this.alscOrderId = alscOrderId;
        }

        public String getAuctionId() {
            return auctionId;
        }

        public void setAuctionId(String auctionId) {
            this.auctionId = auctionId;
        }

        public String getAuctionTile() {
            return auctionTile;
        }

        public void setAuctionTile(String auctionTile) {
            this.auctionTile = auctionTile;
        }

        public String getBuyAmountSale() {
            return buyAmountSale;
        }

        public void setBuyAmountSale(String buyAmountSale) {
            this.buyAmountSale = buyAmountSale;
        }

        public double getCurrentAuctionSupplyPrice() {
            return currentAuctionSupplyPrice;
        }

        public void setCurrentAuctionSupplyPrice(double currentAuctionSupplyPrice) {
            this.currentAuctionSupplyPrice = currentAuctionSupplyPrice;
        }

        public String getExpectTimeRange() {
            return expectTimeRange;
        }

        public void setExpectTimeRange(String expectTimeRange) {
            this.expectTimeRange = expectTimeRange;
        }

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        /**
         * A second group of fields declared after the first group's accessors; Java gives
         * declaration order no meaning for these getters and setters, so the split has no effect.
         */
        private String serialNo;
        private String specialSolve;
        private String stallCode;
        private String stallName;
        private String supplyPrice;

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getSpecialSolve() {
            return specialSolve;
        }

        public void setSpecialSolve(String specialSolve) {
            this.specialSolve = specialSolve;
        }

        public String getStallCode() {
            return stallCode;
        }

        public void setStallCode(String stallCode) {
            this.stallCode = stallCode;
        }

        public String getStallName() {
            return stallName;
        }

        public void setStallName(String stallName) {
            this.stallName = stallName;
        }

        public String getSupplyPrice() {
            return supplyPrice;
        }

        public void setSupplyPrice(String supplyPrice) {
            this.supplyPrice = supplyPrice;
        }

        /**
         * A component record under a detail line. buyQuantity is a primitive int, so it reads 0
         * when unset, while the three string fields read null.
         */
        public static class IngredientDTO implements Serializable {
            private String auctionTile;
            private String auctionId;
            private String skuId;
            private int buyQuantity;

            public String getAuctionTile() {
                return auctionTile;
            }

            public void setAuctionTile(String auctionTile) {
                this.auctionTile = auctionTile;
            }

            public String getAuctionId() {
                return auctionId;
            }

            public void setAuctionId(String auctionId) {
                this.auctionId = auctionId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public int getBuyQuantity() {
                return buyQuantity;
            }

            public void setBuyQuantity(int buyQuantity) {
                this.buyQuantity = buyQuantity;
            }
        }
    }
}
