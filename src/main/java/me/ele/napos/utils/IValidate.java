/*
 * Contract for objects that check their own state and report validity.
 */
package me.ele.napos.utils;

public interface IValidate {

    boolean validate();
}
