/*
 * Keeps two things in static fields: the listener that receives an upload's result, and the crop
 * settings with the upload way. A screen sets them before the picker view reads them.
 */
package com.baidu.lbs.widget.photo;

public class NetPhotoPickDataHolder {

    public interface ImageNetPickCallback {
        void onPickSuccess(String url, String newUrl, String errMsg);

        void onPickFail(String msg);
    }

    public static void setImageNetPickCallback(ImageNetPickCallback imageNetPickCallback) {
        NetPhotoPickDataHolder.imageNetPickCallback = imageNetPickCallback;
    }

    public static ImageNetPickCallback getImageNetPickCallback() {
        return imageNetPickCallback;
    }

    private static ImageNetPickCallback imageNetPickCallback;

    public static CropData getData() {
        return cropData;
    }

    private static CropData cropData;

    /**
     * Each call replaces cropData, but the values land in CropData's static fields, so every
     * CropData instance and the static getters report the latest call.
     */
    public static void setCropData(int width, int height, String uploadWay) {
        cropData = new CropData();
        cropData.setData(width, height, uploadWay);
    }

    public static class CropData {
       /**
        * Compared against getWay to choose between the dish and commodity upload endpoints.
        */
       public static final String UPLOAD_WAY_DISH = "upload_way_dish";
       public static final String UPLOAD_WAY_COMMODITY = "upload_way_commodity";

       static int width;
       static int height;
       static String way;

        public static int getWidth() {
            return width;
        }

        public static int getHeight() {
            return height;
        }

        public static String getWay() {
            return way;
        }

        static void setData(int width, int height, String way) {
            CropData.width = width;
            CropData.height = height;
            CropData.way = way;
        }
    }
}
