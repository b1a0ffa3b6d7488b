package com.valravel.ebai.look.crash;

/** Says whether a caught crash is uploaded. */
public interface IEBLookException {
    boolean isUpload();
}
