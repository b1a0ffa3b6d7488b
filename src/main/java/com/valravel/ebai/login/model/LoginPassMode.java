package com.valravel.ebai.login.model;

/** Which of the two sign-in tabs the user signed in with. */
public enum LoginPassMode {
    FIRST_MODE, SECOND_MODE
}
