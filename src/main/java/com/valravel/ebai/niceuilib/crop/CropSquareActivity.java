/*
 * Second crop step. It crops the image from imageCameraLogo into a new file when the success view
 * is tapped, then hands back both crop paths. The result receiver is registered in onCreate and
 * unregistered in onDestroy, so it stays attached across stop and restart. On success it packs the
 * rectangle crop's path, when one was passed, and this crop's path, in that order, into a JSON
 * array under imageCameraLogosquareSuccess. It then sets RESULT_OK and finishes. On failure it
 * only re-enables the success view.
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
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//正方形裁切界面
public class CropSquareActivity extends Activity
                                       implements
                                       CropIwaResultReceiver.Listener {

    /**
     * Same per-method dispatch hook as in the rectangle step: a supported key routes the call away
     * from the local body.
     */
    private static transient IpChange $ipChange;
    private CropIwaView cropView;
    private CropIwaResultReceiver resultReceiver;
    private TextView successView;
    /**
     * Paths returned to the caller. The list is emptied and refilled on each success.
     */
    private List<String> resultPaths = new ArrayList<>();
    /**
     * Path of the crop made by the rectangle step. When this is null, only this step's own path is
     * returned.
     */
    private Uri rectangleUri;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1693205215")) {
            change.ipc$dispatch("1693205215", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_crop);

        cropView = (CropIwaView) findViewById(R.id.item_crop_image);
        imageUri = getIntent().getParcelableExtra("imageCameraLogo");
        rectangleUri = getIntent().getParcelableExtra("imageCameraLogorectangle");
        // Registered here rather than in onStart, and released in onDestroy, so the listener lives
        // as long as the activity.
        resultReceiver = new CropIwaResultReceiver();
        resultReceiver.setListener(this);
        resultReceiver.register(this);
        cropView.setImageUri(imageUri);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2004335244")) {
                    change.ipc$dispatch("-2004335244", new Object[]{this, v});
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
                if (AndroidInstantRuntime.support(change, "280528211")) {
                    change.ipc$dispatch("280528211", new Object[]{this, v});
                    return;
                }
                Toast.makeText(CropSquareActivity.this, "裁切中,请稍等", Toast.LENGTH_SHORT).show();
                // Disabled until a callback arrives. Only onCropFailed re-enables it, because
                // success finishes the activity.
                successView.setEnabled(false);
                successView.setClickable(false);
                cropView.crop(new CropIwaSaveConfig.Builder(createNewEmptyFile()).setCompressFormat(
                    Bitmap.CompressFormat.PNG).setQuality(100 /* Hint for quality compression */)
                    .build());
            }
        });
    }

    public Uri createNewEmptyFile() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "269226754")) {
            return (Uri) change.ipc$dispatch("269226754", new Object[]{this});
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        return Uri.fromFile(new File(getApplication().getFilesDir(), fileName));
    }

    @Override
    public void onCropSuccess(Uri croppedUri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-212881375")) {
            change.ipc$dispatch("-212881375", new Object[]{this, croppedUri});
            return;
        }
        Toast.makeText(this, "裁切成功", Toast.LENGTH_SHORT).show();
        // Every success starts from an empty list, so paths from an earlier call are not carried
        // over.
        if (null != resultPaths) {
            resultPaths.clear();
        } else {
            resultPaths = new ArrayList<>();
        }
        // The rectangle path goes first. With both crops the JSON looks like [rectPath,
        // squarePath]; with rectangleUri null it holds one path.
        if (null != rectangleUri) {
            resultPaths.add(rectangleUri.getPath());
        }
        resultPaths.add(croppedUri.getPath());
        Intent intent = new Intent();
        // Gson turns the list into a JSON string array, which the caller must parse back. The
        // rectangle step forwards this intent as is.
        intent.putExtra("imageCameraLogosquareSuccess", new Gson().toJson(resultPaths));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-357661217")) {
            change.ipc$dispatch("-357661217", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Pairs with the register call in onCreate.
        resultReceiver.unregister(this);
    }

    @Override
    public void onCropFailed(Throwable e) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "784823345")) {
            change.ipc$dispatch("784823345", new Object[]{this, e});
            return;
        }
        Toast.makeText(this, "裁切失败，请重试", Toast.LENGTH_SHORT).show();
        // No retry happens automatically; the user taps again, which crops to a new file.
        successView.setEnabled(true);
        successView.setClickable(true);
    }
}
