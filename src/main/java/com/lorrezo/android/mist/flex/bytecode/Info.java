package com.lorrezo.android.mist.flex.bytecode;

/**
 * The head of a binary template: value-list indices of its controller, state, data and extra, and
 * its notification and action pairs.
 */
class Info {
    int controller;
    int state;
    int data;
    Pair[] notifications;
    Pair[] actions;
    int extra;
}
