package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The shop's contract with the platform; overtime_agreement holds the promised ready time and
 * whether the ready-time dialog is shown (display 1).
 */
public class ContractInfo implements Serializable {
    public OverTimeAgreement overtime_agreement;

    public static class OverTimeAgreement implements Serializable {
        public String ready_time;
        public int display;
    }
}
