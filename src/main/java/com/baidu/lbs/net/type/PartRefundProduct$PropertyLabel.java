/*
 * A name and detail string pair kept in PartRefundProduct$EXT.property_label; PartRefundProductNew
 * and PartRefundToDisPlay also use it as their attribute type.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class PartRefundProduct$PropertyLabel implements Serializable {
        
        public String name;
        public String detail;
        
        final PartRefundProduct partRefundProduct;
        
        public PartRefundProduct$PropertyLabel(PartRefundProduct partRefundProduct) {
            this.partRefundProduct = partRefundProduct;
        }
    }
