/*
 * Static holder that lets one place register a callback for network photo picks and store crop
 * settings that another part can read back later. Both values live in static fields, so the last
 * setter call wins for the whole process. The getters return null until something is set.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

public class NetPhotoPickDataHolder {

    private static ImageNetPickCallback imageNetPickCallback;


    public static void setImageNetPickCallback(ImageNetPickCallback callback){
        imageNetPickCallback = callback;
    }

    public static ImageNetPickCallback getImageNetPickCallback(){
        return imageNetPickCallback;
    }

    public static interface ImageNetPickCallback{

        public void onPickSuccess(String originUrl,String cropUrl,String way);

        public void onPickFail(String errMsg);
    }


    /**
     * Its fields are static, so every CropData instance reads the same width, height and way.
     */
    public static class CropData{

        static int width;
        static int height;
        static String way;

        static void setData(int w,int h,String wy){
            height  = h;
            width = w;
            way = wy;
        }

        public static int getWidth() {
            return width;
        }

        public static int getHeight() {
            return height;
        }

        public static String getWay() {
            return way;
        }
    }

    private static CropData cropData;

    public static CropData getData(){
        return cropData;
    }

    public static void setCropData(int w,int h,String way){
        cropData = new CropData();
        cropData.setData(w,h,way);
    }

}
