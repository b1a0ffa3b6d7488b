package me.ele.im.limoo.danger;

/**
 * Words that trigger a warning before a message is sent, and the warning text.
 */
public class DangerWordGroup {
    public java.util.List<String> words;
    public String Prompt;
}
