/*
 * Top-level summary of a diagnosis run, made of a start time, a cost and a map from names to host
 * sets, which toJSONObj turns into JSON. The node name is always the fixed string index rather
 * than a stored field.
 */
package com.valravel.ebai.netdiagnose.model;

import com.valravel.ebai.netdiagnose.definition.TransformToJSON;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexMo implements TransformToJSON{

  private long diagnoseTime;
  private long diagnoseEndTime;
  private Map<String, Set<String>> hosts;
  private long cost;

  public long getCost() {
    return cost;
  }

  public long getDiagnoseEndTime() {
    return diagnoseEndTime;
  }

  public long getDiagnoseTime() {
    return diagnoseTime;
  }

  public Map<String, Set<String>> getHosts() {
    return hosts;
  }

  @Override
  public String getNodeName() {
    return "index";
  }

  public void setCost(long cost) {
    this.cost = cost;
  }

  public void setDiagnoseEndTime(long diagnoseEndTime) {
    this.diagnoseEndTime = diagnoseEndTime;
  }

  public void setDiagnoseTime(long diagnoseTime) {
    this.diagnoseTime = diagnoseTime;
  }

  public void setHosts(Map<String, Set<String>> hosts) {
    this.hosts = hosts;
  }

  @Override
  public JSONObject toJSONObj() {
    JSONObject indexObj = new JSONObject();
    try {
      // A null or empty map writes a fixed diagnoseMsg in place of the hosts key. diagnoseTime and
      // cost are written in either case.
      if (hosts != null && hosts.size() > 0) {
        JSONArray jsonArray = new JSONArray();
        JSONObject bizDiagnoseHostsObject;
        // Each key becomes its own one-entry object, in the map's iteration order. For example,
        // keys a and b give hosts as [{a: hostsOfA}, {b: hostsOfB}].
        Iterator<String> biz = hosts.keySet().iterator();
        while (biz.hasNext()) {
          bizDiagnoseHostsObject = new JSONObject();
          String bizName = biz.next();
          bizDiagnoseHostsObject.put(bizName, hosts.get(bizName));
          jsonArray.put(bizDiagnoseHostsObject);
        }
        indexObj.put("hosts", jsonArray);
      } else {
        indexObj.put("diagnoseMsg", "指定域名集合为空");
      }
      // diagnoseEndTime is not written. Only the start time and the cost appear in the JSON.
      indexObj.put("diagnoseTime", diagnoseTime);
      indexObj.put("cost", cost);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return indexObj;
  }
}
