/*
 * Listener contract for the show and hide events that BaseVisibilityFragment dispatches.
 */
package com.valravel.ebai.baselib.fragment;

public interface FragmentVisibilityLifeCycle
{
    void onVisible();

    void onInvisible();
}
