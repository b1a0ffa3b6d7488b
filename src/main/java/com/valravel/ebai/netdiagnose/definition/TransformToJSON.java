package com.valravel.ebai.netdiagnose.definition;

import org.json.JSONObject;

/** A diagnosis result that is reported as JSON under its node name. */
public interface TransformToJSON {
    String getNodeName();

    JSONObject toJSONObj();
}
