/*
 * Declares an empty class with no fields or methods.
 */
package me.ele.napos.utils;

public class DataBindingMethodUtils {
}
