package com.alibaba.ut.abtest.event;

/**
 * The kinds of events the experiment SDK hands to its listeners: a user change (LoginUser) and
 * new experiment data (ExperimentData).
 */
public enum EventType {
    User,
    ExperimentData
}
