/*
 * Shows a panel that lists the currently selected group members, each row with a nickname, an
 * avatar and a remove control, under a header that gives the count. The caller passes the list to
 * setSelectItems, which binds the inner adapter and refreshes the header. Removing a row changes
 * that same list, calls the listener's onChange, updates the count and hides the panel once the
 * list is empty. The OK button only forwards to the listener's onOkClick, and the down tip hides
 * the panel.
 */
package me.ele.im.limoo.activity.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.utils.Utils;
import me.ele.im.uikit.EIMImageLoaderAdapter;

public class EditSelectItemView extends FrameLayout {

    private TextView topTip;
    private ListView mList;
    private MyAdapter myAdapter;
    private onDataChangeListener changeListener;
    private EIMImageLoaderAdapter imageLoader;

    public EditSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with attachToRoot set to true, so its views become children of
        // this frame and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.at_member_edit_select_layout, this, true);

        topTip = (TextView) findViewById(R.id.tv_select_tip);

        findViewById(R.id.down_tip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.onOkClick();
                }
            }
        });

        mList = (ListView) findViewById(R.id.select_member_list);
        // The adapter is attached to the list only in setSelectItems, so the list shows nothing
        // until that method is called.
        myAdapter = new MyAdapter(context);
    }

    public void hideView() {
        // The exit animation is set before the view goes GONE so that it plays on hide; show sets
        // the enter animation in the same way.
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_exit));
        setVisibility(View.GONE);
    }

    public void setOnDataChanger(onDataChangeListener listener) {
        this.changeListener = listener;
    }

    public void setImageLoader(EIMImageLoaderAdapter adapter) {
        this.imageLoader = adapter;
    }

    /**
     * The adapter keeps this list itself rather than a copy, so rows removed in the panel are also
     * removed from the caller's list.
     */
    public void setSelectItems(List<GroupMember> items) {
        myAdapter.setSelectItems(items);
        mList.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        setTopTip(myAdapter.getCount());
    }

    public void show() {
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_enter));
        setVisibility(View.VISIBLE);
        if (myAdapter != null) {
            setTopTip(myAdapter.getCount());
            myAdapter.notifyDataSetChanged();
        }
    }

    private void setTopTip(int count) {
        if (topTip != null) {
            String topformat = "已选择(%d):";
            // For three selected members the header reads 已选择(3):.
            String showText = String.format(topformat, count);
            topTip.setText(showText);
        }
    }

    /**
     * Runs after each removal: the listener hears of the change first, then the header count is
     * updated, and an empty list closes the panel.
     */
    private void onRefreshView() {
        if (changeListener != null) {
            changeListener.onChange();
        }
        setTopTip(myAdapter.getCount());
        if (myAdapter.getCount() == 0) {
            hideView();
        }
    }

    public static class ViewHolder {
        public TextView nicknameView;
        public ImageView avatarView;
        public TextView actionView;
    }

    public interface onDataChangeListener {
        void onChange();

        void onOkClick();
    }

    public class MyAdapter extends BaseAdapter {

        protected LayoutInflater mInflater;

        private List<GroupMember> mSelects = new ArrayList<GroupMember>();

        public MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setSelectItems(List<GroupMember> selectItems) {
            this.mSelects = selectItems;
        }

        private void removeItem(int position) {
            // A position beyond the current size is ignored, so a stale tag does nothing instead
            // of throwing.
            if (mSelects == null || position >= mSelects.size()) {
                return;
            }
            mSelects.remove(position);
            onRefreshView();
        }

        @Override
        public int getCount() {
            return mSelects.size();
        }

        @Override
        public GroupMember getItem(int position) {
            if (position >= mSelects.size()) {
                return null;
            }
            return mSelects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.at_im_member_edit_item_view, null);

                holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
                holder.actionView = (TextView) convertView.findViewById(R.id.action_view);
                // The listener is attached once per inflated row and reads the position from the
                // button's tag, so a recycled row removes whichever item it currently shows.
                holder.actionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // the tag holds the row position, set in getView
                            int position = (Integer) v.getTag();
                            removeItem(position);
                            // onRefreshView only updates the listener and the header, so the rows
                            // themselves are redrawn here after the removal.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GroupMember userInfo = getItem(position);
            // getItem returns null for a position past the end, and in that case the row is
            // returned without rebinding.
            if (userInfo == null) {
                return convertView;
            }

            holder.nicknameView.setText(userInfo.nickName);
            if (EditSelectItemView.this.imageLoader != null) {
                // The avatar is requested at 40dp, converted to pixels, for both width and height,
                // and only when an image loader has been set.
                int avatarSize = Utils.dp2px(holder.avatarView.getContext(), 40.0F);
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(avatarSize, avatarSize);
                EditSelectItemView.this.imageLoader.loadImage(userInfo.avatar, holder.avatarView, quality, 1);
            }
            // The position tag is refreshed on every bind because a recycled row can move to a
            // different position.
            holder.actionView.setTag(position);
            return convertView;
        }
    }
}
