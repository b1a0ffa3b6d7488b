package com.valravel.ebai.look.dbimp;

import java.util.HashMap;

/** A store that EBLook writes each log entry to. */
public interface IEBLookToDB {
    void paramsToDB(HashMap<String, Object> params);
}
