/*
 * First of two crop steps. It shows the image passed under imageCameraLogo in a crop view, and a
 * tap on the success view crops it into a new file in the app's files directory. The outcome comes
 * back through a CropIwaResultReceiver that is registered in onStart and unregistered in onStop. A
 * successful crop launches CropSquareActivity with the source URI and this crop's URI. When that
 * step returns RESULT_OK with data, the data is passed on unchanged as this activity's result.
 */
package com.valravel.ebai.niceuilib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.io.File;

public class CropRectangleActivity extends Activity
                                             implements CropIwaResultReceiver.Listener {

    /**
     * Checked at the top of every method in this class: when the runtime supports a method's key,
     * the call is dispatched through this hook and the local body does not run.
     */
    private static transient IpChange $ipChange;
    private CropIwaView cropView;
    private CropIwaResultReceiver resultReceiver;
    private TextView successView;
    /**
     * Source image URI from the launching intent, kept so the square step can crop the same image.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1248656799")) {
            change.ipc$dispatch("-1248656799", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectangle_crop);

        cropView = (CropIwaView) findViewById(R.id.item_crop_image);
        // Read once at creation and passed straight to the crop view. Nothing here checks it for
        // null.
        imageUri = getIntent().getParcelableExtra("imageCameraLogo");
        cropView.setImageUri(imageUri);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1287222834")) {
                    change.ipc$dispatch("1287222834", new Object[]{this, v});
                    return;
                }
                finish();
            }
        });
        successView = (TextView) findViewById(R.id.item_success);
        successView.setOnClickListener(new View.OnClickListener() {

            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-722881007")) {
                    change.ipc$dispatch("-722881007", new Object[]{this, v});
                    return;
                }
                // The view is disabled before cropping so a second tap cannot start another crop
                // while this one runs. onCropSuccess and onCropFailed turn it back on.
                successView.setEnabled(false);
                successView.setClickable(false);
                Toast.makeText(CropRectangleActivity.this, "裁切中,请稍等", Toast.LENGTH_SHORT).show();
                // The crop writes to a fresh URI from createNewEmptyFile. Its outcome is not
                // returned here; it arrives through resultReceiver's listener callbacks.
                cropView.crop(new CropIwaSaveConfig.Builder(createNewEmptyFile()).setCompressFormat(
                    Bitmap.CompressFormat.PNG).setQuality(100 /* Hint for quality compression */)
                    .build());
            }
        });
    }

    @Override
    protected void onStart() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "834737657")) {
            change.ipc$dispatch("834737657", new Object[]{this});
            return;
        }
        super.onStart();
        // A new receiver is built on every start and released in onStop, so the listener is
        // attached only while the activity is started.
        resultReceiver = new CropIwaResultReceiver();
        resultReceiver.setListener(this);
        resultReceiver.register(this);
    }

    public Uri createNewEmptyFile() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1720107712")) {
            return (Uri) change.ipc$dispatch("-1720107712", new Object[]{this});
        }
        // The name is the current time in milliseconds plus ".jpg", under the app's private files
        // directory. Uri.fromFile only builds the URI; no file is created here.
        String fileName = System.currentTimeMillis() + ".jpg";
        return Uri.fromFile(new File(getApplication().getFilesDir(), fileName));
    }

    @Override
    public void onCropSuccess(Uri croppedUri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1878501727")) {
            change.ipc$dispatch("1878501727", new Object[]{this, croppedUri});
            return;
        }
        Toast.makeText(this, "裁切成功", Toast.LENGTH_SHORT).show();
        // Re-enabled before leaving so the user can crop again if they come back from the square
        // step without finishing it.
        successView.setEnabled(true);
        successView.setClickable(true);
        // The original URI goes under imageCameraLogo so the square step crops the same image, and
        // this crop goes under imageCameraLogorectangle. Request code 1010 is not checked in
        // onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("imageCameraLogo", imageUri);
        intent.setClass(this, CropSquareActivity.class);
        intent.putExtra("imageCameraLogorectangle", croppedUri);
        startActivityForResult(intent, 1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "102916832")) {
            change.ipc$dispatch("102916832", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data is forwarded and closes this screen. A cancel or a null
        // intent leaves this screen open for another attempt.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1484296883")) {
            change.ipc$dispatch("-1484296883", new Object[]{this});
            return;
        }
        super.onStop();
        // Pairs with the register call in onStart. It assumes onStart has already set
        // resultReceiver.
        resultReceiver.unregister(this);
    }

    @Override
    public void onCropFailed(Throwable e) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1911748045")) {
            change.ipc$dispatch("-1911748045", new Object[]{this, e});
            return;
        }
        Toast.makeText(this, "裁切失败，请重试", Toast.LENGTH_SHORT).show();
        // Failure only restores the button; the image and crop view stay as they were, so the user
        // can retry at once.
        successView.setEnabled(true);
        successView.setClickable(true);
    }
}
