package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One review of a rider's delivery, as the review list hands it on.
 */
public class RiderEvaluateInfo implements Serializable {
}
