/*
 * Lets a user record a video with the camera app or pick one from the gallery, then checks it and
 * uploads it, reporting the outcome through VideoUploadCallback. openCameraRecordVideo and
 * openAlbum store the duration, size and URL limits in static fields, check permissions, and then
 * run startRecordingVideo or openAlbumSelectVideo. Those two start an activity for result and
 * register a result callback on the hosting activity, which hands the returned URI to handleVideo
 * on a cached pool thread. handleVideo copies the video to a local file, rejects it on duration or
 * size, compresses it when it exceeds the configured size, and passes the final file to
 * VideoUploadInterface.uploadVideoFile. The context is cast to BasePermissionActivity, Activity,
 * ActivityResultCallbackRegistry and BaseActivity along the way, so it must be an activity that is
 * all of these.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.utils.MediaStoreHelper;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.videocompress.VideoCompress;
import com.facebook.react.bridge.UiThreadUtil;

import java.io.File;

public class VideoRecorder {
	/**
	 * When this is set and AndroidInstantRuntime.support accepts a method's key, that method hands
	 * its arguments to ipc$dispatch and skips its own body; every method and callback below
	 * follows this same pattern with its own key.
	 */
	private static transient IpChange $ipChange;
	/**
	 * Receives the result of a record or pick flow: onUploadFinish gets the non-empty data string
	 * from the server reply, and onUploadFailed gets a message. Both can be called from background
	 * threads, either the pool thread running handleVideo or the HTTP client's thread.
	 */
	public interface VideoUploadCallback {
		public abstract void onUploadFailed(String message);

		public abstract void onUploadFinish(String data);
	}

	/**
	 * These request codes are used to launch the activities and to match results in the registered
	 * callbacks. REQUEST_PERMISSIONS is passed to the permission request.
	 */
	private static final int REQUEST_PICK_VIDEO = 2032;
	public static final int REQUEST_PERMISSIONS = 2030;
	public static final int REQUEST_VIDEO_CAPTURE = 2031;
	/**
	 * A hard cap of 150 MiB, which is 157,286,400 bytes, checked before any compression whatever
	 * maxSizeMb is.
	 */
	private static final long MAX_VIDEO_BYTES = 150 * 1024 * 1024L;
	/**
	 * Shared static state, set by openCameraRecordVideo or openAlbum and read later by the
	 * tracking calls and by handleVideo and its async callbacks. A later call overwrites the
	 * values used by a flow still in progress. If startRecordingVideo or openAlbumSelectVideo is
	 * called directly, it uses whatever values were stored last.
	 */
	private static int maxDuration;
	private static long maxSizeMb;
	private  static String uploadUrl;

	/**
	 * Stores the limits, then records at once if CAMERA and WRITE_EXTERNAL_STORAGE are granted.
	 * Otherwise it requests them and shows the permission dialog, and recording starts from the
	 * permission callback. maxInputDuration is in seconds and maxInputMb in MiB. A null context
	 * skips everything without calling back; a context that is not a BasePermissionActivity makes
	 * the cast throw.
	 */
	public static void openCameraRecordVideo(
			Context context,
			int maxInputDuration,
			int maxInputMb,
			String inputUrl,
			VideoUploadCallback callback
	) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2037443372")) {
			ipChange.ipc$dispatch("2037443372", new Object[]{context, new Integer(maxInputDuration), new Integer(maxInputMb), inputUrl, callback});
			return;
		}
		maxDuration = maxInputDuration;
		maxSizeMb = maxInputMb;
		uploadUrl = inputUrl;
		BasePermissionActivity basePermissionActivity = (BasePermissionActivity) context;
		if (basePermissionActivity != null) {
			if (!basePermissionActivity.isGranted(new String[]{"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE"})) {
				basePermissionActivity.requestPermissions(REQUEST_PERMISSIONS,new ManageGetPhotoFromCameraOrAlbum.CallBack() {
					private static transient IpChange $ipChange;

					@Override
					public void onPermissionCallback() {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "539190478")) {
							ipChange.ipc$dispatch("539190478", new Object[]{this});
						} else {
							Log.w("videoCompress: ", "startRecordingVideo");
							startRecordingVideo(context, callback);
						}
					}
				  },"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE");
				basePermissionActivity.permissionDialog("P_CAMERA");
			} else {
				Log.w("videoCompress: ", "startRecordingVideo");
				startRecordingVideo(context, callback);
			}
		}
	}

	/**
	 * Same flow as openCameraRecordVideo, but it checks storage read and write permissions and
	 * ends in openAlbumSelectVideo.
	 */
	public static void openAlbum(
			Context context,
			int maxInputDuration,
			int maxInputMb,
			String inputUrl,
			VideoUploadCallback callback
	) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1082734678")) {
			ipChange.ipc$dispatch("1082734678", new Object[]{context, new Integer(maxInputDuration), new Integer(maxInputMb), inputUrl, callback});
			return;
		}
		maxDuration = maxInputDuration;
		maxSizeMb = maxInputMb;
		uploadUrl = inputUrl;
		BasePermissionActivity basePermissionActivity = (BasePermissionActivity) context;
		if (basePermissionActivity != null) {
			if (!basePermissionActivity.isGranted(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
				basePermissionActivity.requestPermissions(REQUEST_PERMISSIONS, new ManageGetPhotoFromCameraOrAlbum.CallBack() {
					private static transient IpChange $ipChange;

					@Override
					public void onPermissionCallback() {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "570210285")) {
							ipChange.ipc$dispatch("570210285", new Object[]{this});
							return;
						}
						Log.w("videoCompress: ", "openAlbumSelectVideo");
						VideoRecorder.openAlbumSelectVideo(context, callback);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
				basePermissionActivity.permissionDialog("WRITE_EXTERNAL_STORAGE");
			} else {
				Log.w("videoCompress: ", "openAlbumSelectVideo");
				openAlbumSelectVideo(context, callback);
			}
		}
	}

	/**
	 * Launches the system video capture activity with the duration limit and an output URI, then
	 * registers a handler for REQUEST_VIDEO_CAPTURE results. On an unsupported device it reports
	 * failure without starting any activity.
	 */
	public static void startRecordingVideo(Context context, final VideoUploadCallback callback) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2028601357")) {
			ipChange.ipc$dispatch("-2028601357", new Object[]{context, callback});
			return;
		}
		Trackers.timingBuilder("videoOpenRecord", 1L).extra("max_Duration", maxDuration).extra("max_Size", maxSizeMb).extra("upload_Url", uploadUrl).module("VideoRecorder").log();
		if (!VideoUtils.isSupportVideoRecorder(context)) {
			callback.onUploadFailed("该设备不支持相机录制");
			return;
		}
		// This creates a media-store entry for the recording. If it returns null, the capture is
		// still launched, and the failure is only reported once a successful result comes back.
		Uri mVideoUri = MediaStoreHelper.getMediaUri4Item(context,MediaStoreHelper.getFileName4Type(MediaStoreHelper.MediaType.VIDEO),MediaStoreHelper.MediaType.VIDEO);
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// The duration limit is in seconds, matching the maxDuration * 1000 millisecond check in
		// handleVideo. A quality value of 1 asks for high quality.
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
		// Read and write grants let the camera app write the output URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		((Activity) context).startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
		((ActivityResultCallbackRegistry) context).register(new ActivityResultCallbackRegistry.CallbackOnce(){
			  private static transient IpChange $ipChange;
			  
				// Returns true for every REQUEST_VIDEO_CAPTURE result, including a cancelled one,
				// which fires no callback at all. It returns false for other request codes.
				@Override
				public boolean handleResult(int requestCode, int resultCode, Intent data) {
					 IpChange ipChange = $ipChange;
					  boolean handled = true;
					  if(AndroidInstantRuntime.support(ipChange, "-1302136197")) {
					    return ((Boolean)ipChange.ipc$dispatch("-1302136197", new Object[]{this, new Integer(requestCode), new Integer(resultCode), data})).booleanValue();
					  } else if(requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
						  if(mVideoUri != null) {
							  // Copying and compressing can be slow, so handleVideo runs on a
							  // cached pool thread rather than the thread delivering the result.
							  ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
								  processVideo(context,mVideoUri,callback);
							  });
						  }else{
							  callback.onUploadFailed("录制视频未成功写入媒体库");
						  }
					  }
					  if (requestCode != REQUEST_VIDEO_CAPTURE) {
						  handled = false;
					  }
					  return handled;
				}

				// A plain forwarder to handleVideo, kept so the lambda above has a static target
				// inside the anonymous class.
				private static void processVideo(Context context,Uri mVideoUri,final VideoUploadCallback callback){
					handleVideo(context, mVideoUri, callback);
				}
		});

	}

	/**
	 * First tries ACTION_PICK for video, then falls back to ACTION_GET_CONTENT. If nothing
	 * resolves, it shows a toast and returns without calling the callback. Otherwise it starts the
	 * picker and registers a handler for REQUEST_PICK_VIDEO.
	 */
	public static void openAlbumSelectVideo(Context context,final VideoUploadCallback callback) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1118346799")) {
			ipChange.ipc$dispatch("1118346799", new Object[]{context, callback});
			return;
		}
		Trackers.timingBuilder("videoOpenAlbum", 1L).extra("max_Duration", maxDuration).extra("max_Size", maxSizeMb).extra("upload_Url", uploadUrl).module("VideoRecorder").log();
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("video/*");
		ComponentName componentName = intent.resolveActivity(packageManager);
		// Fall back to a document picker when no gallery app handles PICK
		if (componentName == null) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("video/*");
			componentName = intent.resolveActivity(packageManager);
		}
		// Neither intent resolved, so the user only sees a toast and the callback is never
		// invoked.
		if (componentName == null) {
			Toast.makeText(context, "暂无可支持的APP", Toast.LENGTH_SHORT).show();
			return;
		}
		// The chosen intent is resolved once more before launch. The failure callback in the else
		// branch is used only if this lookup returns null.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			((Activity) context).startActivityForResult(intent, REQUEST_PICK_VIDEO);
			((ActivityResultCallbackRegistry) context).register(new ActivityResultCallbackRegistry.CallbackOnce() {
				private static transient IpChange $ipChange;

				@Override
				public boolean handleResult(int requestCode, int resultCode, Intent data) {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "1968137178")) {
						return ((Boolean) ipChange.ipc$dispatch("1968137178", new Object[]{this, new Integer(requestCode), new Integer(resultCode), data})).booleanValue();
					} else if (requestCode == REQUEST_PICK_VIDEO && resultCode == Activity.RESULT_OK) {
						// The picked video's URI comes from the result intent. A successful result
						// without a URI is reported as a failure.
						Uri uri = data.getData();
						if (uri != null) {
							ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
								processVideo(context, uri, callback);
							});
						} else {
							callback.onUploadFailed("相册选择视频为空");
						}
					}
					// As in the capture handler, the result is claimed only when its request code
					// matches, and a cancelled pick produces no callback.
					return requestCode != REQUEST_PICK_VIDEO ? false : true;
				}

				private static void processVideo(Context context, Uri uri, VideoUploadCallback callback) {
					handleVideo(context, uri, callback);
				}
			});
			return;
		}
	else

	{
		callback.onUploadFailed("该设备不支持选择视频文件");
	}
}

	/**
	 * Validates one video URI and either uploads it directly or compresses it first. It runs on a
	 * background pool thread. A loading indicator is shown first; every failure path here hides
	 * it, and on upload paths it is hidden by VideoUploadInterface when the request ends.
	 */
	public static void handleVideo(final Context context, final Uri uri, final VideoUploadCallback callback) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "303299395")) {
			ipChange.ipc$dispatch("303299395", new Object[]{context, uri, callback});
			return;
		}
		Log.w("videoCompress: ", "handleVideo 文件Uri：" + uri);
		BaseActivity baseActivity = (BaseActivity) context;
		baseActivity.showLoading();
		// The content is copied into a local file first, so that size, duration and compression
		// all work on a real path.
		File saveFile = VideoUtils.saveVideoToFile(context, uri);
		if (saveFile == null) {
			baseActivity.hideLoading();
			callback.onUploadFailed("视频文件写入本地失败");
			return;
		}
		FileInfoModel fileInfoModel = VideoUtils.getFileInfo(context, saveFile);
		if (fileInfoModel == null) {
			baseActivity.hideLoading();
			callback.onUploadFailed("无法获取视频文件信息");
			return;
		}
		// Sizes are logged as whole MiB and durations as whole seconds, both by integer division.
		// For example, 31,457,280 bytes logs as "30M" and 45,900 ms logs as "45秒".
		Trackers.timingBuilder("videoDeal", 1L).extra("videoSize", (fileInfoModel.size / (1024 * 1024)) + "M")
				.extra("videoDuration", (fileInfoModel.duration / 1000) + "秒").tag("manufacturer", Build.MANUFACTURER).tag("model", Build.MODEL).module("VideoRecorder").log();
		Log.w("videoCompress: ", "handleVideo 文件大小：" + (fileInfoModel.size / (1024 * 1024)) + "M 文件时长：" + (fileInfoModel.duration / 1000) + "秒");
		// Allow 500 ms of tolerance over the configured maximum duration
		if (fileInfoModel.duration > (maxDuration * 1000) + 500) {
			// This is reached when the duration, in milliseconds, is over maxDuration * 1000 +
			// 500. With maxDuration 60 the limit is 60,500 ms, so a 60,400 ms clip passes and a
			// 60,600 ms clip fails.
			baseActivity.hideLoading();
			callback.onUploadFailed("视频时长不能超过：" + maxDuration + "秒");
		} else if (fileInfoModel.size > MAX_VIDEO_BYTES) {
			// Anything above MAX_VIDEO_BYTES is rejected outright. This test comes before the
			// configured cap, so a maxSizeMb above 150 never lets a larger file through.
			baseActivity.hideLoading();
			callback.onUploadFailed("视频超过最大限制,请重新选择");
		} else if (fileInfoModel.size > maxSizeMb * 1024 * 1024L) {
			// This branch runs for files over the configured cap but within the hard cap. With
			// maxSizeMb 20, a 50 MiB file (52,428,800 bytes, over 20,971,520) is compressed, while
			// an 18 MiB file skips to the direct upload at the end. The toast is posted to the UI
			// thread because this code runs on a pool thread.
			UiThreadUtil.runOnUiThread(new Runnable() {
				private static transient IpChange $ipChange;

				@Override
				public void run() {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "-2036715038")) {
						ipChange.ipc$dispatch("-2036715038", new Object[]{this});
						return;
					}
					AlertMessage.showShort("压缩视频中，请稍等");
				}
			});
			// Uptime is used as the clock for the compression timing in the logs and tracking, so
			// it is not affected by wall-clock changes.
			final long compressStart = SystemClock.uptimeMillis();
			Log.w("videoCompress: ", "compressStart 当前时间：" + compressStart);
			// The timestamp in the name keeps each compression output in its own file inside the
			// video directory.
			File dest = new File(VideoUtils.getVideoFilePath(),"VID_" + System.currentTimeMillis() + ".mp4");
			final String path = dest.getAbsolutePath();
			VideoCompress.compressVideoLow(saveFile.getPath(), path, new VideoCompress.CompressListener() {
				private static transient IpChange $ipChange;

				// Start and progress events are ignored apart from the dispatch check. Only
				// onSuccess and onFail affect the flow.
				@Override
				public void onStart() {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "-1925496277")) {
						ipChange.ipc$dispatch("-1925496277", new Object[]{this});
					}
				}

				@Override
				public void onSuccess() {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "1621483754")) {
						ipChange.ipc$dispatch("1621483754", new Object[]{this});
						return;
					}
					File videoCompressFile = new File(path);
					Log.w("videoCompress: ", "compressEndOnSuccess 文件大小：" + (videoCompressFile.length() / (1024 * 1024)) + "M" + " 压缩耗时：" + ((SystemClock.uptimeMillis() - compressStart) / 1000) + "ms");
					// Compression does not guarantee the configured cap. If the output is still
					// larger, the flow fails with the limit in the message and nothing is
					// uploaded.
					if (videoCompressFile.length() > maxSizeMb * 1024 * 1024L) {
						((BaseActivity) context).hideLoading();
						Log.w("videoCompress: ", "视频不能大于：" + (videoCompressFile.length() / (1024 * 1024)) + "M" + " 压缩耗时：" + ((SystemClock.uptimeMillis() - compressStart) / 1000) + "ms");
						callback.onUploadFailed("压缩后，视频不能大于" + maxSizeMb + "M");
						return;
					}
					UiThreadUtil.runOnUiThread(new Runnable() {
						private static transient IpChange $ipChange;

						@Override
						public void run() {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "1840426608")) {
								ipChange.ipc$dispatch("1840426608", new Object[]{this});
								return;
							}
							AlertMessage.showShort("上传视频中，请稍等");
						}
					});
					// The compressed file is uploaded rather than the original copy. The loading
					// indicator stays up until the upload request finishes.
					VideoUploadInterface.uploadVideoFile(context, uploadUrl, videoCompressFile, callback);
					Trackers.timingBuilder("videoCompress", 1L).extra("filePath", videoCompressFile.toString())
							.extra("videoCompressSize", (videoCompressFile.length() / (1024 * 1024)) + "M")
							.extra("compressSpendTime", ((SystemClock.uptimeMillis() - compressStart) / 1000) + "秒").module("VideoRecorder").log();
				}

				@Override
				public void onProgress(float percent) {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "594120944")) {
						ipChange.ipc$dispatch("594120944", new Object[]{this, new Float(percent)});
					}
				}

				@Override
				public void onFail() {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "1718255167")) {
						ipChange.ipc$dispatch("1718255167", new Object[]{this});
						return;
					}
					// A failed compression is tracked with value 0, unlike 1 on success. The
					// loading indicator is hidden before the failure is reported.
					File videoCompressFile = new File(path);
					Trackers.timingBuilder("videoCompress", 0L).extra("filePath", videoCompressFile.toString())
							.extra("spendTime", ((SystemClock.uptimeMillis() - compressStart) / 1000) + "秒").module("VideoRecorder").log();
					Log.w("videoCompress: ", "compressEndOnError 压缩失败： 压缩耗时：" + ((SystemClock.uptimeMillis() - compressStart) / 1000) + "ms");
					((BaseActivity) context).hideLoading();
					callback.onUploadFailed("视频压缩失败，请重试");
				}
			});
		} else {
			Log.w("videoCompress: ", "compressUpload：");
			// The file is within the configured cap, so the local copy is uploaded unchanged.
			VideoUploadInterface.uploadVideoFile(context, uploadUrl, saveFile, callback);
		}
	}
}
