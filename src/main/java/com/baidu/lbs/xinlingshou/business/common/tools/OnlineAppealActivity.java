/*
 * Lets a user file an online appeal made of a written statement plus uploaded images, then submits
 * it through MtopService. Picked images come back through onActivityResult and are handed to the
 * presenter for upload. The presenter reports the uploaded set through showForePhotoView, which
 * refreshes the photo grid and rebuilds appealFiles. appealFiles is a comma-joined list of object
 * keys, also trimmed by the grid's delete callback. Submitting requires both non-empty text and a
 * non-empty appealFiles, and a successful request shows a dialog whose button closes the screen.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterOnlineAppealEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.map.assembly.utils.ToastUtil;

import mtopsdk.mtop.domain.MtopResponse;

import org.apache.commons.lang3.StringUtils;

public class OnlineAppealActivity extends BaseTitleActivity implements PresenterOnlineAppealEdit.UI, View.OnClickListener {
    /**
     * Request code for returning picked images, also given to the photo grid as its id so its
     * launch and onActivityResult agree.
     */
    public static final int SHOP_FORE_PHOTO_REQUEST_CODE = 9;
    private EditText etOnlineAppeal;
    private TextView tvOnlineSubmit;
    private ItemTvRvLayout onlinePhotoLayout;
    private PresenterOnlineAppealEdit presenter;
    /**
     * Comma-joined object keys of the uploaded images, sent as the appeal's files; empty means
     * nothing uploaded, which blocks submission.
     */
    private String appealFiles = "";
    List onlineList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }
    /**
     * The presenter is created after super.onCreate, where the content view and grid already
     * exist, so its callbacks can touch them.
     */
    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterOnlineAppealEdit(this);

    }
    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_online_appeal, null);
        etOnlineAppeal = (EditText) contentView.findViewById(R.id.et_online_appeal);
        tvOnlineSubmit = (TextView) contentView.findViewById(R.id.tv_online_submit);
        tvOnlineSubmit.setOnClickListener(this);
        onlinePhotoLayout = (ItemTvRvLayout) contentView.findViewById(R.id.online_photo);
        onlinePhotoLayout.getRvContent().setCanSeeBigImage(true);
        onlinePhotoLayout.getRvContent().setViewPhotoCombinationId(SHOP_FORE_PHOTO_REQUEST_CODE);
        // Deleting an image removes its object key from appealFiles. For example, "a,b,c" minus
        // "b" becomes "a,c". On an empty appealFiles the split gives one empty entry and the join
        // gives "" again. Only the first matching key is removed.
        onlinePhotoLayout.getRvContent().setXListener(new ViewPhotoCombination.XListener() {
            @Override
            public void onDelete(BeanImageCanAdd bean) {
                List<String> keys = new ArrayList<>(Arrays.asList(appealFiles.split(",")));
                keys.remove(bean.getObjectKey());
                appealFiles = StringUtils.join(keys, ",");
            }
        });
        // The grid starts from the empty onlineList. Real entries arrive later through
        // showForePhotoView.
        onlinePhotoLayout.getRvContent().setDataCanEdit(onlineList, 3, 6);
        onlinePhotoLayout.getRvContent().updateDataEdit(onlineList);
        return contentView;
    }
    /**
     * Accepts only a RESULT_OK reply to SHOP_FORE_PHOTO_REQUEST_CODE carrying data. The
     * "imagelist" extra is parsed as a JSON list of ImageItem, and a null or empty list ends the
     * method before anything is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        super.onActivityResult(requestCode, resultCode, datas);
        if (requestCode == SHOP_FORE_PHOTO_REQUEST_CODE) {
            if (Activity.RESULT_OK == resultCode) {
                if (datas != null) {
                    List<ImageItem> imageItems = new Gson().fromJson(datas.getStringExtra("imagelist"), new TypeToken<List<ImageItem>>() {
                    }.getType());
                    if (CollectionUtil.isEmpty(imageItems)) return;
                    // Each item gets type (index << 3) | 2, so indexes 0, 1 and 2 get 2, 10 and
                    // 18. The list is then passed to the presenter for upload.
                    for (int i = 0, type = 0; i < imageItems.size(); i++, type++) {
                        imageItems.get(i).setType((type << 3) | 2);
                    }
                    presenter.uploadPhotos(MtopService.TYPE_SHOP_OTHER, imageItems, true);
                }
            }
        }
    }
    @Override
    public void showMessage(String message) {
    }
    @Override
    public void showMessageDialog(int type, String message) {
    }
    /**
     * Replaces the grid contents with the uploaded list and rebuilds appealFiles from every item's
     * object key in list order, overwriting any earlier value rather than appending.
     */
    @Override
    public void showForePhotoView(List<BeanImageCanAdd> list) {
        onlinePhotoLayout.getRvContent().updateDataEdit(list);
        List<String> objectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            objectList.add(list.get(i).getObjectKey());
        }
        appealFiles = StringUtils.join(objectList, ",");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The check shows a toast and stops when either the statement or appealFiles is empty, so
        // no request is sent without both.
        if (viewId == R.id.tv_online_submit){
            if (TextUtils.isEmpty(etOnlineAppeal.getText().toString()) || TextUtils.isEmpty(appealFiles)){
                ToastUtil.showToastLong(mContext, "请填写举证信息，并且上传图片");
                return;
            }
            MtopService.applyOnline(etOnlineAppeal.getText().toString(), appealFiles, new MtopDataCallback<OnlineStatusInfo>(){
                @Override
                public void onCallError(int method, MtopResponse response, String errMsg, Object o) {
                    super.onCallError(method, response, errMsg, o);
                }

                @Override
                public void onRequestComplete(String bizErrCode, String msg, OnlineStatusInfo onlineApplyInfo) {
                    ComDialog comDialog = new ComDialog(mContext);
                    comDialog.setTitleText("提示");
                    comDialog.getContentView().setText("上线申诉提交成功");
                    comDialog.getCancelView().setVisibility(View.GONE);
                    comDialog.getOkView().setText("我知道了");
                    comDialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_0088FF));
                    // Confirming the success dialog finishes the activity, returning to the
                    // previous screen.
                    comDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    comDialog.show();

                }
            });
        }
    }
    @Override
    protected String getMidText() {
        return "上线申诉";
    }

}
