// Stand-in for the mPaaS scan kit: the base of what a scan engine recognises.
package com.alipay.mobile.bqcscanservice;

import java.io.Serializable;

public class BQCScanResult implements Serializable {
}
