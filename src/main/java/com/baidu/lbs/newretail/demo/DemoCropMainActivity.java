/*
 * Shows an image in a CropIwaView and crops it into a PNG in the app cache directory when the save
 * text is tapped. onCreate sets the content layout and looks up both views. It then loads the
 * image from the Uri parsed out of the ImagePtaht string and registers the click listener that
 * starts the crop. Robust can replace onCreate and the listener with hot-patched code.
 */
package com.baidu.lbs.newretail.demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import com.valravel.ebai.niceuilib.crop.CropIwaSaveConfig;
import com.valravel.ebai.niceuilib.crop.CropIwaView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DemoCropMainActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    CropIwaView cropIwaImageView;
    /**
     * The same string serves as the intent extra key and as the address the image is loaded from.
     */
    private String ImagePtaht = "https://cdn.example/pb/df9d377b10ce778c4938b3c7e2c63a229a";
    private Bitmap mBitmap;
    TextView save_crop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2947, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2947, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903101);
        this.cropIwaImageView = (CropIwaView) findViewById(2131689942);
        this.save_crop = (TextView) findViewById(2131689941);
        getIntent().getParcelableExtra(this.ImagePtaht);
        // This Uri is loaded into the view. The crop is saved to a file in the app's
        // cache directory, since the source cannot be written.
        final Uri parse = Uri.parse(this.ImagePtaht);
        this.cropIwaImageView.setImageUri(parse);
        // Each tap calls crop again with a config that points at the same crop.png name in
        // getCacheDir().
        this.save_crop.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2946, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2946, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The output format is set on the builder before build(), so the config
                    // carries both the file target and PNG.
                    DemoCropMainActivity.this.cropIwaImageView.crop(new CropIwaSaveConfig.Builder(Uri.fromFile(new File(DemoCropMainActivity.this.getCacheDir(), "crop.png"))).setCompressFormat(Bitmap.CompressFormat.PNG).build());
                }
            }
        });
    }
}
