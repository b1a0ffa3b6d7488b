/*
 * Binds an incoming image message row. It first resets the image view's size and scale type, since
 * rows are recycled. A valid message gets its original dimensions and image loaded, and a tap
 * opens a preview. The preview is either a swipeable slide of all the conversation's images or a
 * single-image preview through the IM service. An invalid message gets a fixed 200dp placeholder
 * that cannot be tapped. Both paths end by refreshing the nickname and avatar.
 */
package me.ele.im.uikit.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.lmagex.utils.LmagexUtil;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.model.ImageMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.picture.SelectPictureActivity;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.BubbleImageView;

public class LeftImageMessageViewHolder extends BaseMessageViewHolder {

    private final BubbleImageView imageView;
    private final AvatarView avatar;
    private final TextView nickname;

    public static LeftImageMessageViewHolder create(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_image_left, parent, false);
        return new LeftImageMessageViewHolder(root);
    }

    private LeftImageMessageViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        imageView = itemView.findViewById(R.id.image);
        nickname = itemView.findViewById(R.id.nickname);
        // Builds the download manager from the base class once for each holder, from the row's
        // context.
        fileDownloadManager = new FileDownloadManager(itemView.getContext());
    }

    @Override
    void bindData(final Message baseMessage) {
        // Must run before binding, because a recycled row would otherwise keep the previous
        // image's layout size and scale type.
        restoreInitState(imageView);
        final ImageMessage message = (ImageMessage) baseMessage;

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);
            }
        });

        if (message.isValid()) {
            // Gives the bubble the image's original size, and loadImage is passed the same width
            // and height.
            imageView.setImageOriginWidth(message.getWidth());
            imageView.setImageOriginHeight(message.getHeight());
            loadImage(message, imageView, message.getWidth(), message.getHeight());
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The "Photo_slide" switch is read on every tap, so changing it takes effect
                    // without rebinding.
                    boolean photoSlideSwitch = LimooSwitchManager.getInstance().getSwitchValue("Photo_slide");
                    Context context = v.getContext();

                    if (photoSlideSwitch && context instanceof BaseIMActivity) {
                        startPhotoSlide(v, message);
                    } else {
                        // Resolves the preview URL asynchronously; on failure the tap has no
                        // visible effect.
                        getPreviewImageUrl(message, new EIMRequestCallback<String>() {
                            @Override
                            public void onSuccess(String previewUrl) {
                                imServiceRef.get().previewImage(previewUrl, message.getWidth(), message.getHeight());
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {

                            }
                        });
                    }
                    // Tracking runs after either branch is started, whether or not a preview
                    // opens.
                    UTTrackMessage(message, v, true);
                }

            });
        } else {// 如果消息不合理,那么为消息创建一个固定大小
            // Square placeholder of 200dp; for example, at density 2.0 each side is 400px.
            int size = me.ele.im.base.utils.Utils.dp2px(context, 200.0F);
            int widthSize = size;
            int heightSize = size;

            imageView.setImageOriginWidth(widthSize);
            imageView.setImageOriginHeight(heightSize);

            // Loads a null source at thumbnail quality, and the tap handler is cleared so a
            // recycled row keeps no old handler.
            imageLoader.loadImage(null, imageView,
                    new EIMImageLoaderAdapter.Quality(widthSize, heightSize),
                    EIMImageLoaderAdapter.THUMBNAIL);

            imageView.setOnClickListener(null);
        }
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);
    }


    /**
     * 将ImageView的宽,高,以及ScaleType恢复到默认状态
     *
     * @param imageView 要恢复初始状态的ImageView
     */
    private void restoreInitState(ImageView imageView) {
        // Edits the existing LayoutParams in place, which relies on the view having been inflated
        // with a parent so the params are present.
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        imageView.setLayoutParams(imageParams);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Opens a swipeable preview of every image URL the MessageController holds, starting at this
     * message's image. Any missing piece ends it silently, and any exception is only printed. The
     * context must be an Activity, since its intent supplies the two loader-adapter extras.
     */
    public void startPhotoSlide(View v, ImageMessage message) {
        if (v == null || message == null) {
            return;
        }
        try {
            Context context = v.getContext();
            MessageController mMessageController = LmagexUtil.getMessageController(context);
            if (mMessageController == null) {
                return;
            }

            List<String> images = mMessageController.getImageUrls();
            if (images == null || images.size() == 0) {
                return;
            }

            String currentMessageUrl = message.getUrl();
            if (TextUtils.isEmpty(currentMessageUrl)) {
                return;
            }

            int pos = -1;
            // The loop has no break, so with duplicate URLs the last match wins; for example, with
            // images [a, b, a] and current a, pos is 2.
            for (int i = 0; i < images.size(); i++) {
                String imageUrl = images.get(i);
                if (currentMessageUrl.equals(imageUrl)) {
                    pos = i;
                }
            }

            // If the URL is not among the controller's images, no preview opens.
            if (pos != -1) {
                Intent intent = new Intent();
                intent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", ((Activity) context).getIntent().getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
                intent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", ((Activity) context).getIntent().getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
                SelectPictureActivity.startPreview((Activity) context, intent, pos, images);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean forceUpdate) {
        // Avatar is refreshed first, then the name text, then visibility; the chain-read manager
        // call still comes last so it can hide the name.
        if (forceUpdate || !isEmptyMember(message)) {
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
        if (!isDealWithNickName(message, nickname)) {
            nickname.setText(Utils.subString(message.getShowRoleName() + (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-") + message.getOtherShowName(), MAX_NAME_LEN, true));
        }

        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }
        ChainReadManager.INT().hideNickName(nickname);

    }

    @Override
    protected View getMainView() {
        return imageView;
    }
}
