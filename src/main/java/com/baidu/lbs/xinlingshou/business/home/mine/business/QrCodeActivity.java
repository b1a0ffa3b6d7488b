/*
 * Shows a store QR code on one screen and lets the user save it as a PNG in the shared Pictures
 * folder. onCreate injects the route extras, then initQrCode appends the model's query parameters
 * to its URL and calls refreshQrCode, which writes to the views, so they must already be inflated
 * by then. A remote switch picks the path: either createQRImage and addLogo draw the code locally,
 * or Glide downloads one of two server images, each cached in its own field. The tab listener sets
 * mCurTab and redraws. Saving checks storage permissions, writes a timestamped file and registers
 * it with the media store.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.alipay.android.phone.wallet.minizxing.BitMatrix;
import com.alipay.android.phone.wallet.minizxing.EncodeHintType;
import com.alipay.android.phone.wallet.minizxing.QRCodeWriter;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.widget.TitleTopItemWrapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.util.AlertMessage;
import com.taobao.orange.OrangeConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

@Route(path = "/mine/qrcode")
public class QrCodeActivity extends BaseTitleActivity implements View.OnClickListener {

	public static final int REQUEST_CODE_ELE = 0;
	public static final int RESULT_CODE_BAIDU = 1;

	@Autowired(name = "baiduSign", required = true)
	public String mBaiduSign;

	@Autowired(name = "baiduUrl", required = true)
	public String mBaiduUrl;

	@Autowired(name = "elmSign", required = true)
	public String mElmSign;

	@Autowired(name = "eleUrl", required = true)
	public String mEleUrl;

	@Autowired(name = "model", required = true)
	public AttributeMo attributeModel;

	private static SharedPrefManager mSharedPrefManager;
	private ImageView mImgQrCode;
	private ImageView mImgLoading;
	private TextView mTvLoading;
	private Button mBtnSave;

	private TitleTopItemWrapView mViewTitleTopTab;

	private AttributeMo.ShopGroupAttributeList model;

	private Bitmap shareBitmap = null;
	/**
	 * Cache of the tab 0 download; it stays null until Glide delivers, and once set, later
	 * refreshes reuse it without loading again.
	 */
	private Bitmap EleShareBitmap = null;
	private Bitmap BdShareBitmap = null;

	/**
	 * Either 0 or 1; it picks the branch in refreshQrCode and lets late download callbacks tell
	 * whether their tab is still the current one.
	 */
	private int mCurTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection comes first so the extras are already set when initTitle and initQrCode read
		// them.
		ERouter.getInstance().inject(this);
		super.onCreate(savedInstanceState);
		initQrCode();
	}

	public void initQrCode() {
		// With no model, the screen stays in its loading state, save stays disabled, and
		// refreshQrCode is not called from here.
		if (attributeModel == null || attributeModel.getShopGroupAttributeList() == null)
			return;
		model = attributeModel.getShopGroupAttributeList();
		String qrCodeUrl = model.getShopQRCodeUrl().getUrl();
		Map<String, String> attributes = model.getShopQRCodeUrlParameter();

		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			qrCodeUrl = String.format("%s&%s=%s", qrCodeUrl, entry.getKey(), entry.getValue());
		}
		System.out.println("Key = " + qrCodeUrl);
		// refreshQrCode and requestSuccAndSavePhoto read the URL back from the model, so this
		// write is what makes the drawn code include the parameters.
		model.getShopQRCodeUrl().setUrl(qrCodeUrl);
		refreshQrCode();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected String getMidText() {
		return "店铺二维码";
	}

	@Override
	protected View createContentView() {
		View root = View.inflate(this, R.layout.layout_activity_qr_code, null);
		initUi(root);
		return root;
	}

	private void initUi(View root) {
		mImgQrCode = (ImageView) root.findViewById(R.id.img_qr_code);
		mImgLoading = (ImageView) root.findViewById(R.id.img_loading);
		mTvLoading = (TextView) root.findViewById(R.id.tv_loading);
		mBtnSave = (Button) root.findViewById(R.id.btn_save);
		mBtnSave.setOnClickListener(this);
		// Save stays disabled until one of the display paths in refreshQrCode turns it on.
		mBtnSave.setEnabled(false);

		mViewTitleTopTab = (TitleTopItemWrapView) root.findViewById(R.id.view_title_top_tab);
		initTitle();
	}

	private void initTitle() {
		String[] titles;
		titles = new String[]{getString(R.string.tab_title_elm)};
		mViewTitleTopTab.setTitle(titles);
		mViewTitleTopTab.setOnTitleSelectedListener(mTitleSelectListener);
		// The tab bar shows only when both signs are non-empty and neither is "0"; for example,
		// mElmSign "1" with mBaiduSign "0" hides it.
		if (DataUtils.isEmpty(mElmSign) || DataUtils.isEmpty(mBaiduSign)) {
			mViewTitleTopTab.setVisibility(View.GONE);
		} else if (!DataUtils.isEmpty(mElmSign) && !DataUtils.isEmpty(mBaiduSign)) {
			if ("0".equals(mElmSign) || "0".equals(mBaiduSign)) {
				mViewTitleTopTab.setVisibility(View.GONE);
			} else {
				mViewTitleTopTab.setVisibility(View.VISIBLE);
			}
		}
		// A "1" in mElmSign wins and picks tab 0; otherwise a "1" in mBaiduSign picks tab 1;
		// otherwise the default 0 stays. With both "1", the result is 0.
		if (!DataUtils.isEmpty(mElmSign) && "1".equals(mElmSign)) {
			mCurTab = 0;
		} else if (!DataUtils.isEmpty(mBaiduSign) && "1".equals(mBaiduSign)) {
			mCurTab = 1;
		}
		mViewTitleTopTab.setCurPage(mCurTab);
	}

	public void refreshQrCode() {
		// Any value other than 0 or 1 matches no case and leaves the views unchanged.
		switch (mCurTab) {
			case 0:
				// 开关为 "1" 时本地生成二维码，否则加载服务端返回的二维码图片
				if ("1".equals(OrangeConfig.getInstance().getConfig("config_ut_host", "qr_code_switch", "0"))) {
					// Draws a 400 by 400 pixel code; createQRImage returns null for an empty URL
					// or a failed encode.
					Bitmap bitmap = createQRImage(model.getShopQRCodeUrl().getUrl(), 400, 400);
					mImgQrCode.setImageBitmap(bitmap);
					mBtnSave.setEnabled(true);
					mBtnSave.setBackgroundResource(R.drawable.bg_blue_qr_code);
					mImgQrCode.setVisibility(View.VISIBLE);
					mImgLoading.setVisibility(View.GONE);
					mTvLoading.setVisibility(View.GONE);
				} else {
					// Loads the tab 0 image only when it is not yet cached, and starts the tab 1
					// download at the same time so a later tab switch can show it without waiting.
					if (EleShareBitmap == null && !DataUtils.isEmpty(mEleUrl)) {
						Glide.with(this)
								.load(mEleUrl)
								.asBitmap()
								.placeholder(R.drawable.api_authorize)
								.error(R.drawable.qrcode_load_failure)
								.into(new SimpleTarget<Bitmap>() {
									@Override
									public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
										EleShareBitmap = resource;
										// The download may finish after the user has moved to tab
										// 1; the bitmap is still cached, but the view and
										// shareBitmap are left as they are.
										if (mCurTab != 0) {
											return;
										}
										mBtnSave.setEnabled(true);
										mBtnSave.setBackgroundResource(R.drawable.bg_blue_qr_code);
										shareBitmap = resource;
										mImgQrCode.setVisibility(View.VISIBLE);
										mImgLoading.setVisibility(View.GONE);
										mTvLoading.setVisibility(View.GONE);
										mImgQrCode.setImageBitmap(resource);
									}
								});
						if (BdShareBitmap == null && !DataUtils.isEmpty(mBaiduUrl)) {
							Glide.with(this)
									.load(mBaiduUrl)
									.asBitmap()
									.into(new SimpleTarget<Bitmap>() {
										@Override
										public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
											BdShareBitmap = resource;
										}
									});
						}
					} else {
						// This branch runs when the image is cached or mEleUrl is empty; in the
						// empty case both the view and shareBitmap get null, so the save path
						// writes nothing.
						mImgQrCode.setVisibility(View.VISIBLE);
						mImgLoading.setVisibility(View.GONE);
						mTvLoading.setVisibility(View.GONE);
						mImgQrCode.setImageBitmap(EleShareBitmap);
						shareBitmap = EleShareBitmap;
					}
				}
				break;

			case 1:
				// Mirrors the tab 0 branch with the roles of the two URLs and caches swapped.
				if (BdShareBitmap == null && !DataUtils.isEmpty(mBaiduUrl)) {
					Glide.with(this)
							.load(mBaiduUrl)
							.asBitmap()
							.placeholder(R.drawable.qrcode_loading)
							.error(R.drawable.qrcode_load_failure)
							.into(new SimpleTarget<Bitmap>() {
								@Override
								public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
									BdShareBitmap = resource;
									// A late result for tab 1 only fills the cache if the user has
									// already switched to tab 0.
									if (mCurTab != 1) {
										return;
									}
									mBtnSave.setEnabled(true);
									mBtnSave.setBackgroundResource(R.drawable.bg_blue_qr_code);
									shareBitmap = resource;
									mImgQrCode.setVisibility(View.VISIBLE);
									mImgLoading.setVisibility(View.GONE);
									mTvLoading.setVisibility(View.GONE);
									mImgQrCode.setImageBitmap(resource);
								}
							});
					if (EleShareBitmap == null && !DataUtils.isEmpty(mEleUrl)) {
						Glide.with(this)
								.load(mEleUrl)
								.asBitmap()
								.into(new SimpleTarget<Bitmap>() {
									@Override
									public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
										EleShareBitmap = resource;
									}
								});
					}
				} else {
					mImgQrCode.setVisibility(View.VISIBLE);
					mImgLoading.setVisibility(View.GONE);
					mTvLoading.setVisibility(View.GONE);
					mImgQrCode.setImageBitmap(BdShareBitmap);
					shareBitmap = BdShareBitmap;
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save:
				// Both the read and write storage permissions must be held before a save runs.
				final boolean granted = isGranted(Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (!granted) {
					// Without the permissions, saving waits for the permission callback instead of
					// running now.
					requestPermissions(66, new ManageGetPhotoFromCameraOrAlbum.CallBack() {
						@Override
						public void onPermissionCallback() {
							requestSuccAndSavePhoto();
						}
					}, Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
					permissionDialog("WRITE_EXTERNAL_STORAGE");
				} else {
					requestSuccAndSavePhoto();
				}
				break;
		}
	}

	private void requestSuccAndSavePhoto() {
		// This is the same remote switch refreshQrCode uses: when it is on, a new code is drawn
		// from the model URL instead of reusing the one on screen; when it is off, a null
		// shareBitmap means nothing is saved.
		if ("1".equals(OrangeConfig.getInstance().getConfig("config_ut_host", "qr_code_switch", "0"))) {
			Bitmap bitmap = createQRImage(model.getShopQRCodeUrl().getUrl(), 400, 400);
			// "HH" is a 24-hour clock, so a morning and an evening save get different names.
			// Two saves in the same second write to the same file.
			String nowDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
			// A null bitmap throws at compress inside saveBitmap, which is caught there and shows
			// the failure message.
			saveBitmap(bitmap, "EbaiQRCode_" + nowDate + ".png");
		} else {
			if (shareBitmap != null) {
				String nowDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
				saveBitmap(shareBitmap, "EbaiQRCode_" + nowDate + ".png");
			}
		}
	}

	public void setTab(int page) {
		// Only pages 0 and 1 are passed on; any other value is ignored.
		if (page < 2 && page > -1) {
			mViewTitleTopTab.setCurPage(page);
		}
	}

	private void saveBitmap(Bitmap bitmap, String filename) {
		final File folder = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/com.baidu.lbs.xinlingshou/cache" +
						"/eleme/xinlingshou/qrcode");
		if (!folder.exists()) {
			// The result of mkdirs is not checked, so a folder that cannot be made shows up as an
			// exception from FileOutputStream, caught below.
			folder.mkdirs();
		}
		final File file = new File(folder, filename);
		try {
			final FileOutputStream out = new FileOutputStream(file);
			// The stream is always closed, and the gallery is notified whatever compress returns.
			// PNG is lossless, so 90 has no effect.
			try {
				if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
					out.flush();
				}
			} finally {
				out.close();
			}
			// The gallery is notified only when opening, writing and closing the stream all finish
			// without an exception.
			notifyGalleryNewPic(file);
		} catch (Exception e) {
			AlertMessage.showLong(this, R.string.save_qrcode_failure);
			e.printStackTrace();
		}
	}

	public void notifyGalleryNewPic(File imageFile) {
		// Adds a media store row with the file's MIME type and absolute path, then broadcasts a
		// scan request so gallery apps list the file; the success message is shown after both.
		ContentValues localContentValues = new ContentValues(3);
		localContentValues.put("title", "");
		localContentValues.put("mime_type", "image/png");
		String filePath = imageFile.getAbsolutePath();
		localContentValues.put(
				"_data", filePath);
		getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
		Intent localIntent = new Intent(
				"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		localIntent.setData(Uri.fromFile(imageFile));
		sendBroadcast(localIntent);
		AlertMessage.show("保存成功");
	}

	public Bitmap createQRImage(String url, final int width, final int height) {
		try {
			// A null or empty URL returns null before any encoding is tried.
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint makes any non-ASCII characters in the URL encode as UTF-8 bytes.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
			// This is a row-major buffer where pixel (x, y) sits at y*width+x; at 400 wide, (3, 2)
			// maps to index 803. Set modules become opaque black and the rest opaque white.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bm.setPixels(pixels, 0, width, 0, 0, width, height);
			//绘制logo bitmap
			Bitmap logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ele_logo_qr_code);
			// If the logo fails to decode, addLogo returns the plain code unchanged.
			bm = addLogo(bm, logoBitmap);
			return bm;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null for a null or zero-sized source, and the source unchanged for a null or
	 * zero-sized logo; otherwise it returns a new bitmap with the logo centred on a copy.
	 */
	private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
		if (srcBitmap == null) {
			return null;
		}

		if (logoBitmap == null) {
			return srcBitmap;
		}

		int srcWidth = srcBitmap.getWidth();
		int srcHeight = srcBitmap.getHeight();
		int logoWidth = logoBitmap.getWidth();
		int logoHeight = logoBitmap.getHeight();

		if (srcWidth == 0 || srcHeight == 0) {
			return null;
		}

		if (logoWidth == 0 || logoHeight == 0) {
			return srcBitmap;
		}

		//logo大小为二维码整体大小的1/5
		float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(srcBitmap, 0, 0, null);
			// Scaling about the centre keeps the centred logo centred: with the numbers above, the
			// logo is drawn from 150 and maps to 200 + (150 - 200) * 0.8 = 160, so it spans 160 to
			// 240, which is 80 pixels.
			canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
			canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			// Any drawing failure makes the method return null instead of a partly drawn bitmap.
			bitmap = null;
			e.getStackTrace();
		}

		return bitmap;
	}

	private TitleTopItemWrapView.OnTitleSelectedListener mTitleSelectListener = new TitleTopItemWrapView.OnTitleSelectedListener() {
		@Override
		public void onTitleSelected(int position) {
			// mCurTab must be updated before refreshQrCode, because it picks the branch there and
			// pending download callbacks compare against it.
			mCurTab = position;
			setTab(mCurTab);
			refreshQrCode();
		}
	};
}
