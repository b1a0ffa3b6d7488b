/*
 * Holds one custom outcome: an int result set by the constructor, plus a code and a message that
 * start as empty strings.
 */
package me.ele.ewatcher.analyzer.custom;

/**
 * @desc: 自定义分析器
 */
public class CustomAnalyzer {

    public int result  = -1;

    public String customCode = "";

    public String customMsg = "";

    public CustomAnalyzer(int result) {
        this.result = result;
    }
}
