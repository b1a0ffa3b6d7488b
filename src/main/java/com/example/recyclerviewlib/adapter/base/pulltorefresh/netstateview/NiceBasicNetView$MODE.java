/*
 * Names the two layouts that NiceBasicNetView can inflate.
 */
package com.example.recyclerviewlib.adapter.base.pulltorefresh.netstateview;

public enum NiceBasicNetView$MODE
{
    FIXED, UNFIXED
}
