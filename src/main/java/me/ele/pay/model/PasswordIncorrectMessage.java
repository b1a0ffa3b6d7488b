/*
 * Immutable holder for a wrong-password prompt: the message text, a reset link and a leave flag,
 * all set only through the constructors.
 */
package me.ele.pay.model;

/**
 * 密码错误提示信息
 */
public class PasswordIncorrectMessage {

    private String message;
    private String resetLink;
    private boolean leave;

    public String getMessage() {
        return message;
    }

    public String getResetLink() {
        return resetLink;
    }

    public boolean isLeave() {
        return leave;
    }

    /**
     * Leaves leave at its default of false.
     */
    public PasswordIncorrectMessage(String message, String resetLink) {
        this.message = message;
        this.resetLink = resetLink;
    }

    public PasswordIncorrectMessage(String message, String resetLink, boolean leave) {
        this.message = message;
        this.resetLink = resetLink;
        this.leave = leave;
    }
}
