package me.ele.im.base.entity;

/**
 * One terminal (app and role) that a leave-info message is shown on, read from its JSON.
 */
public class MultiTerminalProtocol {
    public int role;
    public String appName;
}
