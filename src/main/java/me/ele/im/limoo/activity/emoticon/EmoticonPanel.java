/*
 * A bottom panel view that shows an emoji grid, a loading state or an error state with a reload
 * button, and passes taps on emojis and on the delete icon to an OnEmoticonListener. init inflates
 * the layout and sets up two seven-column grids, one for all emojis and one for recently used
 * ones; setData fills both and loads a cover logo. The three show methods switch which of the
 * content, loading and error layouts is visible, and the reload button moves to loading and asks
 * EmojiLoader to fetch again. attachToParent sizes the panel to a fixed height, records that
 * height in KeyboardHelper and moves the panel into a given FrameLayout.
 */
package me.ele.im.limoo.activity.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;
import java.util.Map;

import me.ele.im.base.emoji.ChatEmoji;
import me.ele.im.base.emoji.EmojiMananger;
import me.ele.im.base.emoji.EmoticonConverter;
import me.ele.im.base.emoji.network.EmojiLoader;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.drawable.BorderDrawable;
import me.ele.im.uikit.internal.Utils;

public class EmoticonPanel extends FrameLayout implements View.OnClickListener {

    /**
     * Panel height in dp; attachToParent converts it to pixels for both the layout height and
     * KeyboardHelper.emoticonPanelHeight.
     */
    public static final int dpHeight = 240;
    private static transient /* synthetic */ IpChange $ipChange;
    private View ivDelete;
    private RecyclerView emoticonList;
    private RecyclerView emoticonRecentlyList;
    private TextView tvRecently;
    /**
     * Created on the first non-empty recent list and then reused, so later refreshes only swap its
     * data.
     */
    private EmoticonAdapter emoticonRecentAdapter;
    /**
     * Must be set before any emoji or the delete icon is tapped, because both click paths call it
     * without a null check.
     */
    private OnEmoticonListener onEmoticonListener;
    private View mEmojiView;

    private View mEmojiBottomView;

    private View mErrorView;

    private View mLoadingView;

    private ImageView mErrorTipView;

    private View mReLoadBtn;

    private ImageView mLogoImageView;

    /**
     * Taken from the context as a named system service in init; refreshLogo skips its work when
     * this is null.
     */
    private EIMImageLoaderAdapter imageLoader;

    public EmoticonPanel(Context context) {
        this(context, null);
    }

    public EmoticonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(final Context context) {
        // When the runtime reports support for this id, the call is forwarded with its arguments
        // and the body is skipped; the same guard opens every method below.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-311799705")) {
            ipChange.ipc$dispatch("-311799705", new Object[]{this, context});
            return;
        }

        int bgColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_page_bg);
        int lineColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_divided_line);

        // Background drawable built from the page background color and the divider line color.
        ViewCompat.setBackground(this, new BorderDrawable(0, lineColor, bgColor));

        // Inflates the panel layout with this view as root, so the findViewById calls below search
        // the inflated children.
        inflate(context, R.layout.im_panel_emoticon, this);
        ivDelete = findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);
        emoticonList = (RecyclerView) findViewById(R.id.emoticon_list);
        emoticonRecentlyList = (RecyclerView) findViewById(R.id.emoticon_recently_list);
        tvRecently = (TextView) findViewById(R.id.tv_recently);

        // Separate managers are needed because a GridLayoutManager can belong to only one
        // RecyclerView; both lay out seven emojis per row.
        final GridLayoutManager manager1 = new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false);
        final GridLayoutManager manager2 = new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false);

        emoticonList.setLayoutManager(manager1);
        emoticonRecentlyList.setLayoutManager(manager2);

        mLogoImageView = (ImageView) findViewById(R.id.iv_default_icon);
        imageLoader = (EIMImageLoaderAdapter) context.getSystemService("me.ele.im.service.IMAGE_LOADER");

        mEmojiView = findViewById(R.id.icon_content_layout);

        mEmojiBottomView = findViewById(R.id.emoji_bottom_bar);

        mErrorView = findViewById(R.id.error_layout);
        mErrorTipView = (ImageView) findViewById(R.id.im_error_tip);

        mReLoadBtn = findViewById(R.id.btn_reload_emoji);
        // Reload shows the loading state first and then starts a new fetch; the loading state
        // stays until showEmojiView or showErrorView is called again.
        mReLoadBtn.setOnClickListener(new OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"-1420516075")){
                    ipChange.ipc$dispatch("-1420516075",new Object[]{this,v});
                    return;
                }

                EmoticonPanel.this.showLoadingView();
                EmojiLoader.INT().load();
            }
        });

        // Looked up after the reload listener is set, which works because that listener reads it
        // only when clicked, after init has returned.
        mLoadingView = findViewById(R.id.loading_layout);
    }

    public void showErrorView() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"2032453769")){
            ipChange.ipc$dispatch("2032453769",new Object[]{this});
            return;
        }

        // Hides the grid, bottom bar and loading layouts, so only the error layout with its reload
        // button remains.
        mEmojiView.setVisibility(View.GONE);
        mEmojiBottomView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);

        //获取错误提示兜底图
        String tip = "https://img.alicdn.com/imgextra/i1/O1CN01bYd8SC1DGbZaotUCy_!!6000000000189-2-tps-360-288.png";
        // The tip image is fetched again each time the error view is shown, at 360 by 280 quality.
        EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(360, 280);
        imageLoader.loadImage(tip, mErrorTipView, quality, 0);
    }

    public void showEmojiView() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"663763083")){
            ipChange.ipc$dispatch("663763083",new Object[]{this});
            return;
        }

        // Shows the grid and its bottom bar and hides the error and loading layouts; after any of
        // the three show methods exactly one state is visible.
        mEmojiView.setVisibility(View.VISIBLE);
        mEmojiBottomView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1909671275")){
            ipChange.ipc$dispatch("-1909671275",new Object[]{this});
            return;
        }

        mEmojiView.setVisibility(View.GONE);
        mEmojiBottomView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter for the full list on every call, while the recent list reuses its
     * adapter through refreshRecently; the cover logo is reloaded as well.
     */
    public void setData(List<ChatEmoji> all, List<ChatEmoji> recentlyEmoji) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1808582385")){
            ipChange.ipc$dispatch("-1808582385",new Object[]{this,all,recentlyEmoji});
            return;
        }

        // The type label given here is used only as the business type in click tracking.
        emoticonList.setAdapter(new EmoticonAdapter(getContext(), all, "全部"));
        refreshRecently(recentlyEmoji);
        refreshLogo();
    }

    public void refreshRecently(List<ChatEmoji> recentlyEmoji) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1356645575")){
            ipChange.ipc$dispatch("1356645575",new Object[]{this,recentlyEmoji});
            return;
        }

        // A null or empty list hides both the recent label and its grid, so no empty section
        // remains on screen.
        if (null != recentlyEmoji && !recentlyEmoji.isEmpty()) {
            tvRecently.setVisibility(VISIBLE);
            emoticonRecentlyList.setVisibility(VISIBLE);

            // The first non-empty list creates the adapter; later calls hand the new list to it
            // and redraw every item.
            if (this.emoticonRecentAdapter == null) {
                this.emoticonRecentAdapter = new EmoticonAdapter(getContext(), recentlyEmoji, "最近");
                emoticonRecentlyList.setAdapter(emoticonRecentAdapter);
            } else {
                emoticonRecentAdapter.setData(recentlyEmoji);
                emoticonRecentAdapter.notifyDataSetChanged();
            }
        } else {
            tvRecently.setVisibility(GONE);
            emoticonRecentlyList.setVisibility(GONE);
        }
    }

    private void refreshLogo() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-929644301")){
            ipChange.ipc$dispatch("-929644301",new Object[]{this});
            return;
        }

        //设置默认logo
        if (imageLoader == null || mLogoImageView == null) {
            return;
        }

        String coverUrl = EmojiMananger.INT().getEmojiCover();
        // With no cover URL the logo view keeps whatever image the layout gives it.
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }

        EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(100, 100);
        imageLoader.loadImage(coverUrl, mLogoImageView, quality, 0);
    }

    /**
     * attach this panel to FrameLayout parent
     */
    public void attachToParent(FrameLayout parent) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1730835690")){
            ipChange.ipc$dispatch("1730835690",new Object[]{this,parent});
            return;
        }

        // The pixel height is stored in a static KeyboardHelper field so other code can read it;
        // if dp2px multiplies by screen density, 240 dp at density 3 gives 720 px.
        KeyboardHelper.emoticonPanelHeight = Utils.dp2px(getContext(), dpHeight);
        final int lp = KeyboardHelper.emoticonPanelHeight;
        ViewGroup vgParent = (ViewGroup) this.getParent();
        try {
            // A view can have only one parent, so the panel is removed from its current one before
            // being added; attaching to the same parent again simply re-adds it.
            if (null != vgParent) {
                vgParent.removeView(this);
            }
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void detachFromParent() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1067296438")){
            ipChange.ipc$dispatch("-1067296438",new Object[]{this});
            return;
        }

        ViewGroup parent = (ViewGroup) this.getParent();
        // Does nothing when the panel is not attached.
        if (null != parent) {
            parent.removeView(this);
        }
    }

    @Override
    public void onClick(View view) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1686269310")){
            ipChange.ipc$dispatch("-1686269310",new Object[]{this,view});
            return;
        }

        // Only the delete icon registers this class as its click listener; emoji taps are handled
        // inside EmoticonAdapter.
        if (view.getId() == R.id.iv_delete) {
            onEmoticonListener.onDeleteEmoticon();
        }
    }

    public void setOnEmoticonListener(OnEmoticonListener onEmoticonListener) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1913006371")){
            ipChange.ipc$dispatch("1913006371",new Object[]{this,onEmoticonListener});
            return;
        }

        this.onEmoticonListener = onEmoticonListener;
    }

    public void updateButtonBg(boolean notNeedEmoji) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"193153379")){
            ipChange.ipc$dispatch("193153379",new Object[]{this,notNeedEmoji});
            return;
        }

        // Marks the delete icon selected exactly when notNeedEmoji is false.
        ivDelete.setSelected(!notNeedEmoji);
    }

    /**
     * Callbacks to the host: the adapter calls onSelectEmoticon on an emoji tap, and onClick calls
     * onDeleteEmoticon for the delete icon.
     */
    public interface OnEmoticonListener {
        void onSelectEmoticon(ChatEmoji e);

        void onDeleteEmoticon();

        void onSendEmoticon();
    }

    /**
     * Non-static inner class so item clicks can reach the panel's onEmoticonListener; it keeps the
     * list object it is given, so changes to that list appear on the next redraw.
     */
    public class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ChatEmoji> chatEmojis;
        private Context mContext;
        private String mType;//"最近" 或者 "全部"

        private static transient IpChange $ipChange;

        
        public EmoticonAdapter(Context context) {
            mContext = context;
        }

        public EmoticonAdapter(Context context, List<ChatEmoji> chatEmojis, String type) {
            mContext = context;
            this.chatEmojis = chatEmojis;
            this.mType = type;
        }

        public void setData(List<ChatEmoji> data) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"1147014595")){
                ipChange.ipc$dispatch("1147014595",new Object[]{this,data});
                return;
            }

            this.chatEmojis = data;
        }

        private ChatEmoji getChatEmoji(int index) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"300427468")){
                return (ChatEmoji)ipChange.ipc$dispatch("300427468",new Object[]{this,index});
            }

            // Returns null for a missing list or an index at or past the end, and onBindViewHolder
            // then leaves that row untouched.
            if (this.chatEmojis != null && index < this.chatEmojis.size()) {
                return chatEmojis.get(index);
            } else {
                return null;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-540634410")){
                return (RecyclerView.ViewHolder)ipChange.ipc$dispatch("-540634410",new Object[]{this,parent,viewType});
            }

            return EmoticonItemViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"1489923360")){
                ipChange.ipc$dispatch("1489923360",new Object[]{this,holder,position});
                return;
            }

            final ChatEmoji emoji = getChatEmoji(position);
            if (emoji == null) {
                return;
            }

            // The bitmap is looked up by icon name; when none is found the image is cleared so a
            // recycled holder does not keep showing its previous emoji.
            final Bitmap emojiBitmap = EmoticonConverter.getBotMapInfo(emoji.iconName);
            if (emojiBitmap != null) {
                ((EmoticonItemViewHolder) holder).iv_emoticon.setImageBitmap(emojiBitmap);
            } else {
                ((EmoticonItemViewHolder) holder).iv_emoticon.setImageDrawable(null);
            }

            ((EmoticonItemViewHolder) holder).iv_emoticon.setOnClickListener(new OnClickListener() {

                private static transient IpChange $ipChange;
                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange,"1951006352")){
                        ipChange.ipc$dispatch("1951006352",new Object[]{this,view});
                        return;
                    }

                    // The listener is replaced on each bind and captures this position's emoji;
                    // the host is notified before the click is tracked.
                    EmoticonPanel.this.onEmoticonListener.onSelectEmoticon(emoji);
                    UTClickEmoticon(view, emoji, mType);
                }
            });
        }

        private void UTClickEmoticon(View view, ChatEmoji emoji, String biztype) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-805563694")){
                ipChange.ipc$dispatch("-805563694",new Object[]{this,view,emoji,biztype});
                return;
            }

            // Tracking is skipped when the view or emoji is missing, the emoji has no name, or its
            // index is -1.
            if (emoji == null || view == null || TextUtils.isEmpty(emoji.emojiName) || -1 == emoji.index) {
                return;
            }

            // The type, index and name are added to the map from getCurCidDataMap before the click
            // event is sent with that map.
            Map cidDataMap = EIMUTManager.getCurCidDataMap();
            cidDataMap.put("limoo_biztype_ext", biztype);
            cidDataMap.put("limoo_emoji_id", emoji.index + "");
            cidDataMap.put("limoo_emoji_name", emoji.emojiName);
            // The three segments are joined with dots into a single id string.
            EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_emojiboard",
                    String.format("%s.%s.%s", "bx24059", "cx89267", "dx88483"), cidDataMap);
        }

        @Override
        public int getItemCount() {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1545174983")){
                return (int)ipChange.ipc$dispatch("-1545174983",new Object[]{this});
            }

            // A null list counts as zero rows.
            return chatEmojis == null ? 0 : chatEmojis.size();
        }
    }

    /**
     * Holds the single ImageView of one grid cell.
     */
    public static class EmoticonItemViewHolder extends RecyclerView.ViewHolder {
        private static transient IpChange $ipChange;
        private final ImageView iv_emoticon;

        static EmoticonItemViewHolder create(ViewGroup parent) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1146408578")){
                return (EmoticonItemViewHolder)ipChange.ipc$dispatch("-1146408578",new Object[]{parent});
            }

            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the item view to the grid itself.
            return new EmoticonItemViewHolder(inflater.inflate(R.layout.im_item_emoticon, parent, false));
        }

        EmoticonItemViewHolder(View itemView) {
            super(itemView);
            iv_emoticon = (ImageView) itemView.findViewById(R.id.iv_emoticon);
        }
    }
}
