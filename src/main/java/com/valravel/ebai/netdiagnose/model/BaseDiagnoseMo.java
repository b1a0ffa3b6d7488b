/*
 * Abstract diagnosis record that holds timing, node and message fields and serializes itself into
 * a JSON object kept as a field. Subclasses add their own keys in addParams, which toJSONObj calls
 * after it writes startTime and cost.
 */
package com.valravel.ebai.netdiagnose.model;

import com.valravel.ebai.netdiagnose.definition.TransformToJSON;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDiagnoseMo implements TransformToJSON {

  /**
   * Every toJSONObj call reuses this object, so later calls overwrite the same keys and return the
   * same instance.
   */
  protected JSONObject diagnoseResult = new JSONObject();

  private long cost;
  private String nodeName;
  private long startTime;
  private long endTime;
  private String diagnoseMsg;
  private String diagnoseName;

  public long getCost() {
    return cost;
  }

  public String getDiagnoseMsg() {
    return diagnoseMsg;
  }

  public String getDiagnoseName() {
    return diagnoseName;
  }

  public long getEndTime() {
    return endTime;
  }

  public String getNodeName() {
    return nodeName;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setCost(long cost) {
    this.cost = cost;
  }

  public void setDiagnoseMsg(String diagnoseMsg) {
    this.diagnoseMsg = diagnoseMsg;
  }

  public void setDiagnoseName(String diagnoseName) {
    this.diagnoseName = diagnoseName;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public abstract void addParams(JSONObject diagnoseResult) throws JSONException;

  @Override
  public JSONObject toJSONObj() {
    try {
      diagnoseResult.put("startTime", startTime);
      diagnoseResult.put("cost", cost);
      // Runs after the base keys, so a subclass key named startTime or cost replaces them. A
      // JSONException is printed and the partly filled object is still returned.
      addParams(diagnoseResult);
    }catch (JSONException e){
      e.printStackTrace();
    }
    return diagnoseResult;
  }
}
