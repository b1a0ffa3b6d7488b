/*
 * Extra data for one PartRefundProduct: a list of PartRefundProduct$PropertyLabel name and detail
 * pairs, with a final link to the product passed to the constructor.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class PartRefundProduct$EXT implements Serializable {
        
        public List<PartRefundProduct$PropertyLabel> property_label;
        
        final PartRefundProduct partRefundProduct;
        
        public PartRefundProduct$EXT(PartRefundProduct partRefundProduct) {
            this.partRefundProduct = partRefundProduct;
        }
    }
