package com.valravel.ebai.login.behavior;

/** Told when the soft keyboard shows or hides, with its height. */
public interface SoftKeyBoardListener {
    void keyBoardVisable(int height);

    void keyBoardInvisable(int height);
}
