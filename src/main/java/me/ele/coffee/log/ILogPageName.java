/*
 * Lets a page report its current page name and URL.
 */
package me.ele.coffee.log;

public interface ILogPageName {
    String curPageName();
    String curUrl();
}
