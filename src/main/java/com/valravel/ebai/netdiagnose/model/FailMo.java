/*
 * Failure record for a diagnosis step. Each toJSONObj call builds a new JSON object from the
 * diagnosis name, the failure message and an arbitrary result value.
 */
package com.valravel.ebai.netdiagnose.model;

import com.valravel.ebai.netdiagnose.definition.TransformToJSON;

import org.json.JSONException;
import org.json.JSONObject;

public class FailMo implements TransformToJSON {

  private String diagnoseFailMsg;

  private String diagnoseName;

  private String nodeName;

  private Object result;

  public String getDiagnoseFailMsg() {
    return diagnoseFailMsg;
  }

  public String getDiagnoseName() {
    return diagnoseName;
  }

  public String getNodeName() {
    return nodeName;
  }

  public Object getResult() {
    return result;
  }

  public void setDiagnoseFailMsg(String diagnoseFailMsg) {
    this.diagnoseFailMsg = diagnoseFailMsg;
  }

  public void setDiagnoseName(String diagnoseName) {
    this.diagnoseName = diagnoseName;
  }

  public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }

  public void setResult(Object result) {
    this.result = result;
  }

  /**
   * nodeName is held here but is not written to the JSON.
   */
  public JSONObject toJSONObj(){
    JSONObject jsonObject = new JSONObject();
    try {
      // org.json removes a key whose value is null, so unset fields are left out rather than
      // written as null.
      jsonObject.put("diagnoseName",diagnoseName);
      jsonObject.put("diagnoseFailMsg",diagnoseFailMsg);
      jsonObject.put("result",result);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject;
  }
}
