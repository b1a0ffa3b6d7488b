/*
 * Sends a video file as a multipart POST and turns the HTTP reply into a VideoUploadCallback
 * result. The request runs asynchronously, and both outcomes first hide the activity's loading
 * indicator on the UI thread. The body is parsed into VideoResponseModel. Success means a
 * non-empty data string, after which the external cache's Video directory is deleted; any other
 * outcome, including exceptions, goes to onUploadFailed.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VideoUploadInterface {
	private static transient IpChange $ipChange;

	/**
	 * With a null file nothing is sent and the callback is never invoked. Otherwise the result
	 * arrives later on the HTTP client's callback thread, not the caller's thread.
	 */
	public static void uploadVideoFile(
			final Context context, String level,
			File file, final VideoRecorder.VideoUploadCallback callback
	) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1074839284")) {
			ipChange.ipc$dispatch("1074839284", new Object[]{context, level, file, callback});
			return;
		} else if (file != null) {
			long uploadStart = SystemClock.uptimeMillis();
			Log.w("videoCompress: ", "uploadVideoFile 上传文件：" + file.toString());
			RequestBody requestBody = RequestBody.create(MediaType.parse("video/*"), file);
			RequestBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), requestBody).addFormDataPart("sellerId", VideoUtils.getSellerId()).build();
			Request request = new Request.Builder().url(VideoUtils.getUploadUrl()).post(multipartBody).build();
			// A new client is built for each upload, with 60-second connect, write and read
			// timeouts. A timeout ends in onFailure.
			new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
				private static transient IpChange $ipChange;

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "-1785167818")) {
						ipChange.ipc$dispatch("-1785167818", new Object[]{this, call, response});
						return;
					}
					// The loading indicator is hidden before the body is examined, so it is
					// dismissed on every response, good or bad.
					VideoUploadInterface.hideLoadingOnUiThread(context);
					if (response == null || response.body() == null) {
						Log.w("videoCompress: ", "uploadVideoFile 上传失败：response为空");
						callback.onUploadFailed("上传失败，response为空");
					} else {
						try {
							// The body can be read only once. An IOException raised here is caught
							// below and reported as a failure.
							String jSONString = response.body().string();
							if (!TextUtils.isEmpty(jSONString)) {
								// Malformed JSON makes Gson throw, and the Throwable handler below
								// reports the exception message.
								VideoResponseModel verifyVideoResponseModel = new Gson().fromJson(jSONString, VideoResponseModel.class);
								if (verifyVideoResponseModel != null && verifyVideoResponseModel.getSuccess()) {
									String data = verifyVideoResponseModel.getData();
									if (!TextUtils.isEmpty(data)) {
										Log.w("videoCompress: ", "uploadVideoFile 上传成功：");
										callback.onUploadFinish(data);
										// After success is reported, the external cache's Video
										// subdirectory is deleted, removing local copies under it.
										EditPhotoUtils.deleteFile(new File(AppUtils.getApplicationContext().getExternalCacheDir(), "/Video"));
										Trackers.timingBuilder("videoUpload", 1L).extra("uploadSpendTime", ((SystemClock.uptimeMillis() - uploadStart) / 1000) + "秒").module("VideoRecorder").log();
										return;
									}
								}
							}
							// This is reached when the body is empty, the model is null, success
							// is false, or data is empty.
							Log.w("videoCompress: ", "uploadVideoFile 上传失败：responseData为空");
							callback.onUploadFailed("上传失败，responseData为空");
							return;
						} catch (Throwable e) {
							// Any throwable is reported with its message, which may be null.
							Log.w("videoCompress: ", "uploadVideoFile 上传失败：e.getMessage()=" + e.getMessage());
							e.printStackTrace();
							callback.onUploadFailed(e.getMessage());
							return;
						}
					}
				}

				@Override
				public void onFailure(Call call, IOException iOException) {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "-1281395365")) {
						ipChange.ipc$dispatch("-1281395365", new Object[]{this, call, iOException});
						return;
					}
					// This covers network and timeout errors. The callback gets the IOException's
					// message.
					VideoUploadInterface.hideLoadingOnUiThread(context);
					Log.w("videoCompress: ", "uploadVideoFile 上传失败：e.getMessage()=" + iOException.getMessage());
					callback.onUploadFailed(iOException.getMessage());
				}
			});
		}
	}

	/**
	 * The hide is posted to the UI thread because it is called from HTTP callback threads.
	 * Contexts that are not a BaseActivity are ignored.
	 */
	private static void hideLoadingOnUiThread(final Context activity) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2067728170")) {
			ipChange.ipc$dispatch("-2067728170", new Object[]{activity});
			return;
		}
		UiThreadUtil.runOnUiThread(new Runnable() {
			private static transient IpChange $ipChange;

			@Override
			public void run() {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "-588048727")) {
					ipChange.ipc$dispatch("-588048727", new Object[]{this});
				} else if (activity instanceof BaseActivity) {
					((BaseActivity) activity).hideLoading();
				}
			}
		});
	}

}
