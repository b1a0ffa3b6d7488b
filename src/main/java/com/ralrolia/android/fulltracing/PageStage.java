/*
 * String labels for the stages of a page load, kept as constants so each stage is recorded under
 * one fixed name.
 */
package com.ralrolia.android.fulltracing;

public class PageStage {
    // pageload
    public static final String BEFORE_LOAD = "Pageload_Before";
    public static final String CLICK_TO_ENTER = "Pageload_ClickToEnter";
    public static final String PAGE_INIT = "Pageload_PageInit";
    public static final String PRE_ROUTE = "Pageload_Pre_Route";
    public static final String NETWORK = "Pageload_Network";
    public static final String RENDER = "Pageload_Render";
    public static final String FIRST_SCREEN = "Pageload_FirstScreen";
    public static final String INTERACTIVE = "Pageload_Interactive";

    /**
     * Marks the hand-off from activity to fragment during page init; unlike the others, the value
     * contains -> after its prefix.
     */
    public static final String PAGE_INIT_ACT2FRAG = "Pageload_Activity->Fragment";

}
