/*
 * Prepares local photos and uploads them, reporting results through one of two callback
 * interfaces. Each photo is first shrunk and re-encoded over its own file. setData sends a single
 * photo and passes the server's url and newurl to a ManagerUploadCallback. setListData and
 * setListDataForAppeal send one request per ImageItem and collect each successful response into
 * H5ImagList as a ';'-joined record. Both batch methods share netNum and H5ImagList: every
 * finished, failed or skipped item goes through checkAllRequestEnd, which hands the collected
 * records to onUploadEnd once the count reaches the list size.
 */
package com.baidu.lbs.newretail.common_manager;

import android.graphics.Bitmap;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.BeanCommonUploadPic;
import com.baidu.lbs.util.ImageUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoCaptureHelper;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Holds one single-photo callback and one list callback at a time. A later call replaces the
 * stored callback, and the notify methods read the field only when an event fires, so a request
 * still in flight reports to the newest callback.
 */
public class ManagerUploadPhoto {
    /**
     * Set by the Robust hot-patch library when a patch for this class is loaded. Every
     * PatchProxy.isSupport check in the class reads it; while it has no matching patch, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one ';'-joined string per successful list upload, in the order the responses arrive.
     * A new list is started when each list batch begins.
     */
    List<String> H5ImagList = new ArrayList<>();
    /**
     * Receiver for setData events; it may be null, which every notify method checks before calling
     * it.
     */
    private ManagerUploadCallback managerUploadPhoto;
    private ManagerUploadListCallback managerUploadListCallback;
    /**
     * Number of items in the current batch that have finished, whether uploaded, failed or
     * skipped. It is reset to 0 when a batch starts and compared with the list size in
     * checkAllRequestEnd. One counter serves whichever batch started last.
     */
    private int netNum;

    public void setData(String path, ManagerUploadCallback managerUploadPhoto) {
        // When a Robust patch covers this method, accessDispatch runs the patched body and the
        // original steps below are skipped; the same guard opens every method in the class.
        if (PatchProxy.isSupport(new Object[]{path, managerUploadPhoto}, this,
                      changeQuickRedirect, false, 2308,
                      new Class[]{String.class, ManagerUploadCallback.class},
                      Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, managerUploadPhoto},
                         this, changeQuickRedirect, false, 2308,
                         new Class[]{String.class, ManagerUploadCallback.class},
                         Void.TYPE);
            return;
        }
        // Stored before the request is issued, so the responses below find it when they call the
        // notify methods.
        this.managerUploadPhoto = managerUploadPhoto;
        // Decodes a reduced bitmap, turns it by the rotation read from the file, then writes the
        // result back over the same path at quality 80. The upload therefore sends the upright,
        // recompressed image, and the original file on disk is replaced.
        Bitmap bitmap = ImageUtil.compressBitmapByPath(DuApp.getAppContext(),
                                                       path);
        final File file = new File(path);
        Bitmap b = PhotoCaptureHelper.rotateBitmap(bitmap, PhotoCaptureHelper.readPictureDegree(path));
        ImageUtil.compressBmpToFile(b, file, 80);
        bitmap.recycle();
        // Sends type 0; the list upload passes each item's own type instead.
        NetInterface.commenUploadImage(file, 0,
                                       new RemoteCallback<BeanCommonUploadPic>() {
                 public static ChangeQuickRedirect changeQuickRedirect;

                 @Override public void onSuccess(BeanCommonUploadPic net) {
                     if (PatchProxy.isSupport(new Object[]{net}, this,
                                                   changeQuickRedirect, false,
                                                   2301,
                                                   new Class[]{BeanCommonUploadPic.class},
                                                   Void.TYPE)) {
                         PatchProxy.accessDispatch(new Object[]{net}, this,
                                changeQuickRedirect, false, 2301,
                                new Class[]{BeanCommonUploadPic.class},
                                Void.TYPE);
                         return;
                     }
                     // Forwards the response's url and newurl unchanged to the single-photo
                     // callback.
                     notifyUploadSuccess(net.getUrl(), net.getNewurl());
                 }

                 @Override public void onFail(String msg, Throwable error) {
                     if (PatchProxy.isSupport(new Object[]{msg, error}, this,
                                                   changeQuickRedirect, false,
                                                   2302,
                                                   new Class[]{String.class, Throwable.class},
                                                   Void.TYPE)) {
                         PatchProxy.accessDispatch(new Object[]{msg, error},
                                this, changeQuickRedirect, false, 2302,
                                new Class[]{String.class, Throwable.class},
                                Void.TYPE);
                         return;
                     }
                     notifyUploadFail();
                 }
             });
        // onUploadStart is raised only after the request has been handed to NetInterface.
        notifyUploadStart();
    }

    public void setListData(
        final List<ImageItem> list, ManagerUploadListCallback callback) {
        if (PatchProxy.isSupport(new Object[]{list, callback}, this,
                      changeQuickRedirect, false, 2309,
                      new Class[]{List.class, ManagerUploadListCallback.class},
                      Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, callback}, this,
                         changeQuickRedirect, false, 2309,
                         new Class[]{List.class, ManagerUploadListCallback.class},
                         Void.TYPE);
            return;
        }
        managerUploadListCallback = callback;
        // For a null or empty list the callback is still stored, but neither onUploadStart nor
        // onUploadEnd fires, because checkAllRequestEnd is never reached.
        if (list == null || list.size() == 0) {
            return;
        }
        // Resetting the counter and starting a fresh record list lets the completion check compare
        // against this batch's size.
        netNum = 0;
        H5ImagList = new ArrayList<>();
        notifyUploadListStart();
        // All requests are issued in this loop without waiting for one another. Responses can
        // therefore complete in any order, and records are appended in arrival order rather than
        // list order.
        for (int i = 0; i < list.size(); i++) {
            ImageItem imageItem = list.get(i);
            Bitmap bitmap = ImageUtil.compressBitmapByPath(DuApp.getAppContext(),
                    imageItem.getImagePath());
            final File file = new File(imageItem.getImagePath());
            Bitmap b =
                PhotoCaptureHelper.rotateBitmap(bitmap, PhotoCaptureHelper.readPictureDegree(imageItem.getImagePath()));
            // An item that cannot be prepared is counted as finished and skipped; the remaining
            // items still upload.
            if(b == null){
                // Counting the skipped item keeps the total reachable. For example, with 3 items
                // where the second cannot be prepared, netNum becomes 1 here, and the two
                // responses raise it to 3. That equals the size, so onUploadEnd fires with at most
                // 2 records.
                checkAllRequestEnd(list);
                continue;
            }
            // Overwrites the item's file with the rotated image at quality 80 before it is
            // uploaded.
            ImageUtil.compressBmpToFile(b, file, 80);
            b.recycle();
            bitmap.recycle();
            // Copied to a final local so the per-item type goes with this item's request.
            final int type = imageItem.getType();
            NetInterface.commenUploadImage(file, type,
                    new RemoteCallback<BeanCommonUploadPic>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Left empty; this callback does its work in the overload that also
                        // receives the request tag and the raw response string.
                        @Override
                        public void onSuccess(BeanCommonUploadPic net) {
                        }

                        @Override
                        public void onSuccess(final Object requestTag, String
                                responseString, final BeanCommonUploadPic net) {
                            if (PatchProxy.isSupport(new Object[]{requestTag,
                                responseString, net}, this, changeQuickRedirect,
                                false, 2303,
                                new Class[]{Object.class, String.class,
                                BeanCommonUploadPic.class}, Void.TYPE)) {
                                PatchProxy
                                    .accessDispatch(
                                        new Object[]{requestTag,
                                            responseString, net}, this,
                                        changeQuickRedirect, false,
                                        2303, new Class[]{Object.class,
                                            String.class,
                                            BeanCommonUploadPic.class},
                                        Void.TYPE);
                                return;
                            }
                            // Null fields become empty strings, so every record keeps four
                            // ';'-separated fields. For example, tag T with only url "u" present
                            // gives "T;u;;".
                            String url = net.getUrl() == null ? "" : net
                                .getUrl();
                            String ele_photo_url = net.getEle_photo_url() == null
                                ? "" : net.getEle_photo_url();
                            final String urlWithWaterPrint = net
                                .getUrlWithWaterPrint() == null ? "" : net
                                .getUrlWithWaterPrint();
                            // 格式: 请求标签;url;ele_photo_url;带水印url
                            H5ImagList.add(
                                requestTag + ";" + url + ";"
                                    + ele_photo_url + ";"
                                    + urlWithWaterPrint);
                            // Each success counts toward completion after its record has been
                            // added.
                            checkAllRequestEnd(list);
                        }

                        @Override
                        public void onFail(String msg, Throwable error) {

                            if (PatchProxy.isSupport(new Object[]{msg, error},
                                    this, changeQuickRedirect, false, 2304,
                                    new Class[]{String.class, Throwable
                                            .class},
                                    Void.TYPE)) {
                                PatchProxy.accessDispatch(
                                        new Object[]{msg, error}, this,
                                        changeQuickRedirect, false, 2304,
                                        new Class[]{String.class, Throwable
                                                .class},
                                        Void.TYPE);
                                return;
                            }
                            // A failure adds no record but still counts. The length of the list
                            // passed to onUploadEnd therefore shows how many items succeeded: 4
                            // items with 1 failure give 3 records.
                            checkAllRequestEnd(list);
                        }
                    });

        }
    }

    /**
     * 申诉图片上传
     */
    public void setListDataForAppeal(
            final List<ImageItem> list, final ManagerUploadListCallback callback) {
        if (PatchProxy.isSupport(new Object[]{list, callback}, this,
                changeQuickRedirect, false, 2310,
                new Class[]{List.class, ManagerUploadListCallback.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, callback}, this,
                    changeQuickRedirect, false, 2310,
                    new Class[]{List.class, ManagerUploadListCallback.class},
                    Void.TYPE);
            return;
        }

        // Same rules as setListData: the callback is stored even when the early return below skips
        // every event.
        this.managerUploadListCallback = callback;
        if (list == null || list.size() == 0) {
            return;
        }
        netNum = 0;
        H5ImagList = new ArrayList<>();
        notifyUploadListStart();
        // Each item is only recompressed at quality 80, without rotation, and sent through
        // appealUploadPic, which takes no type.
        for (int i = 0; i < list.size(); i++) {
            ImageItem imageItem = list.get(i);
            Bitmap bitmap = ImageUtil.compressBitmapByPath(DuApp.getAppContext(),
                    imageItem.getImagePath());
            final File file = new File(imageItem.getImagePath());
            ImageUtil.compressBmpToFile(bitmap, file, 80);
            bitmap.recycle();

            // This callback has three outcomes: success, a failure reported by the server, and a
            // failure of the call itself. Each outcome calls checkAllRequestEnd once, so every
            // item is counted exactly once.
            NetInterface.appealUploadPic(file, new NetCallback<BeanCommonUploadPic>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int code, String message, BeanCommonUploadPic netObject) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), message, netObject}, this,
                            changeQuickRedirect, false, 2305,
                            new Class[]{int.class, String.class,
                                    BeanCommonUploadPic.class}, Void.TYPE)) {
                        PatchProxy
                                .accessDispatch(
                                        new Object[]{new Integer(code), message, netObject}, this,
                                        changeQuickRedirect, false,
                                        2305, new Class[]{int.class, String.class,
                                                BeanCommonUploadPic.class},
                                        Void.TYPE);
                        return;
                    }
                    // Records from this method have a different layout from setListData's:
                    // ele_photo url and key, then ele_safe_photo url and key, with no request tag.
                    // Whoever reads onUploadEnd's list must know which batch method produced it.
                    H5ImagList.add(
                            netObject.getEle_photo().getUrl() + ";"
                                    + netObject.getEle_photo().getKey() + ";"
                                    + netObject.getEle_safe_photo().getUrl() + ";"
                                    + netObject.getEle_safe_photo().getKey());
                    checkAllRequestEnd(list);

                }

                @Override
                public void onRequestFailure(int code, String message, BeanCommonUploadPic netObject) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), message, netObject}, this,
                            changeQuickRedirect, false, 2306,
                            new Class[]{int.class, String.class,
                                    BeanCommonUploadPic.class}, Void.TYPE)) {
                        PatchProxy
                                .accessDispatch(
                                        new Object[]{new Integer(code), message, netObject}, this,
                                        changeQuickRedirect, false,
                                        2306, new Class[]{int.class, String.class,
                                                BeanCommonUploadPic.class},
                                        Void.TYPE);
                        return;
                    }
                    // Lets the base NetCallback handle the server failure first, then counts the
                    // item as finished.
                    super.onRequestFailure(code, message, netObject);
                    checkAllRequestEnd(list);
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this,
                            changeQuickRedirect, false, 2307,
                            new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy
                                .accessDispatch(
                                        new Object[]{call, e}, this,
                                        changeQuickRedirect, false,
                                        2307, new Class[]{Call.class, IOException.class},
                                        Void.TYPE);
                        return;
                    }
                    // A failed call also counts, so a network error cannot keep the batch from
                    // completing.
                    super.onCallFailure(call, e);
                    checkAllRequestEnd(list);
                }
            });
        }
    }


    // 所有请求结束后回调上传结果
    final void checkAllRequestEnd(List<ImageItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this,
                      changeQuickRedirect, false, 2311, new Class[]{List.class},
                      Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this,
                         changeQuickRedirect, false, 2311,
                         new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Completion is reached by count, not by success. With 2 items where one fails, netNum
        // goes 1 then 2, which equals the size, so onUploadEnd fires with 1 record. Because the
        // test is equality, it fires once per batch when each item reports exactly once.
        netNum++;
        // list.size() is read on each call, so the list must not change size while its batch is
        // running.
        if (netNum == list.size()) {
            // The live list is passed, not a copy; each new batch starts a fresh list.
            notifyUploadListSuccess(H5ImagList);
        }
    }



    /**
     * Sends the single-photo start event; nothing happens when no ManagerUploadCallback is set.
     */
    private void notifyUploadStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                      false, 2312, new Class[0], Void.TYPE)) {
            PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect,
                         false, 2312, new Class[0], Void.TYPE);
            return;
        }
        if (null != managerUploadPhoto) {
            managerUploadPhoto.onUploadStart();
        }
    }

    /**
     * Reached only from setData's success handler, with the url and newurl taken from the
     * response.
     */
    final void notifyUploadSuccess(String url, String newurl) {
        if (PatchProxy.isSupport(new Object[]{url, newurl}, this,
                      changeQuickRedirect, false, 2313,
                      new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, newurl}, this,
                         changeQuickRedirect, false, 2313,
                         new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (null != managerUploadPhoto) {
            managerUploadPhoto.onUploadSuccess(url, newurl);
        }
    }

    /**
     * Reached only from setData's failure handler; no error details are passed on to the callback.
     */
    final void notifyUploadFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                      false, 2314, new Class[0], Void.TYPE)) {
            PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect,
                         false, 2314, new Class[0], Void.TYPE);
            return;
        }
        if (null != managerUploadPhoto) {
            managerUploadPhoto.onUploadFail();
        }
    }

    /**
     * Fires once per non-empty batch, before any item is prepared or sent.
     */
    private void notifyUploadListStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                      false, 2315, new Class[0], Void.TYPE)) {
            PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect,
                         false, 2315, new Class[0], Void.TYPE);
            return;
        }
        if (null != managerUploadListCallback) {
            managerUploadListCallback.onUploadStart();
        }
    }

    /**
     * Receives H5ImagList itself, so the callback sees the batch's collected records directly.
     */
    private void notifyUploadListSuccess(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect,
                      false, 2316, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy
                .accessDispatch(new Object[]{list}, this, changeQuickRedirect,
                         false, 2316, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (null != managerUploadListCallback) {
            managerUploadListCallback.onUploadEnd(list);
        }
    }

    /**
     * Events for setData: onUploadStart, then onUploadSuccess or onUploadFail for that request.
     */
    public interface ManagerUploadCallback {

        void onUploadStart();

        void onUploadSuccess(String url, String newurl);

        void onUploadFail();

    }

    /**
     * Events for both batch methods: onUploadStart when a non-empty batch begins, and onUploadEnd
     * with the records once every item has been counted. The records' layout depends on which
     * batch method ran.
     */
    public interface ManagerUploadListCallback {

        void onUploadStart();

        void onUploadEnd(List<String> list);

    }

}
