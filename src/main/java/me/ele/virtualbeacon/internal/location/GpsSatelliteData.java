/*
 * Holds one satellite snapshot as four parallel lists of SNR, azimuth, elevation and PRN, plus a
 * count that stays at INIT_COUNT (-1) until a finished snapshot sets it.
 */
package me.ele.virtualbeacon.internal.location;

import java.util.ArrayList;
import java.util.List;

public class GpsSatelliteData {
   public static final int INIT_COUNT = -1;

   private int count = INIT_COUNT;
   private List<Float> satelliteSnrList = new ArrayList<>();
   private List<Float> satelliteAzimuthList = new ArrayList<>(); 
   private List<Float> satelliteElevationList = new ArrayList<>();
   private List<Long> satellitePrnList = new ArrayList<>();

   public int getCount() {
      return count;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public List<Float> getSatelliteSnrList() {
      return satelliteSnrList;
   }

   /**
    * Despite the set prefix, each of these setters appends one value rather than replacing the
    * list, and the getters return the live lists.
    */
   public void setSatelliteSnrList(float snr) {
      this.satelliteSnrList.add(snr);
   }

   public List<Float> getSatelliteAzimuthList() {
      return satelliteAzimuthList;
   }

   public List<Float> getSatelliteElevationList() {
      return satelliteElevationList;
   }

   public List<Long> getSatellitePrnList() {
      return satellitePrnList;
   }

   public void setSatelliteAzimuthList(float azimuth) {
      this.satelliteAzimuthList.add(azimuth);
   }

   public void setSatelliteElevationList(float elevation) {
      this.satelliteElevationList.add(elevation);
   }

   public void setSatellitePrnList(long prn) {
      this.satellitePrnList.add(prn);
   }
}
