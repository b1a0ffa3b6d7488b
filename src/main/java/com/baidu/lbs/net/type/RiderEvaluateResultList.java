package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One page of the shop's reviews of its riders, with the total count of reviews.
 */
public class RiderEvaluateResultList implements Serializable {
    public int total;
    public RiderEvaluateInfo[] list;
}
