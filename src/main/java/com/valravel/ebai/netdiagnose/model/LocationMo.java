/*
 * Location diagnosis result that adds longitude, latitude, address and an integer result code to
 * the base JSON through addParams.
 */
package com.valravel.ebai.netdiagnose.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMo  extends BaseDiagnoseMo{

  /**
   * Both coordinates stay -1 until they are set, and that -1 is written to the JSON as is.
   */
  private double locLng = -1;
  private double locLat = -1;
  private String address;
  private int result;

  @Override
  public void addParams(JSONObject diagnoseResult) throws JSONException {
    diagnoseResult.put("locLng", locLng);
    diagnoseResult.put("locLat", locLat);
    // A null address drops the key, because org.json removes any key that is put with a null
    // value.
    diagnoseResult.put("address", address);
    diagnoseResult.put("result", result);
  }

  public String getAddress() {
    return address;
  }

  public double getLocLat() {
    return locLat;
  }

  public double getLocLng() {
    return locLng;
  }

  public int getResult() {
    return result;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setLocLat(double locLat) {
    this.locLat = locLat;
  }

  public void setLocLng(double locLng) {
    this.locLng = locLng;
  }

  public void setResult(int result) {
    this.result = result;
  }
}
