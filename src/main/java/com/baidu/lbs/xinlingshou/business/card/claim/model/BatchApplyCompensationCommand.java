/*
 * Serializable carrier for three public strings: a description, a compensation reason and a
 * reverse order id.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.model;

import java.io.Serializable;

public class BatchApplyCompensationCommand implements Serializable {
    public String description;
    public String compensationReason;
    public String reverseOrderId;
    }
