/*
 * Shows one page of panel buttons as a grid. initData takes the slice [start, min(size, end)) of a
 * shared button list, sets each column to a quarter of the screen width less 10dp, and gives that
 * slice to a GroupAdapter. The adapter inflates each cell, loads its icon through the loader
 * passed to setCallBack, and handles touches itself. A press shows a mask view, a cancel hides it,
 * and a release hides it and sends the position, view and item to the listener passed to
 * setOnClickListener. That listener has to be set before any cell is released.
 */
package me.ele.im.limoo.activity.extension;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.utils.Utils;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.EIMImageLoaderAdapter;

public class ExtensionPanelViewPagerItemView extends FrameLayout {

    private int mItemWidth;

    private GridView mGroupGridView;

    private Intent mConfig;

    private EIMImageLoaderAdapter imageLoader;

    private ExtensionPanelViewPager.OnClickListener mListener;


    public ExtensionPanelViewPagerItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.im_panel_extension_grid_layout, this, true);
        mGroupGridView = (GridView) findViewById(R.id.gridView);
    }

    public void setCallBack(EIMImageLoaderAdapter imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnClickListener(ExtensionPanelViewPager.OnClickListener listener) {
        this.mListener = listener;
    }

    public void initData(ArrayList<PanelBtnItem> list, int start, int end) {
        // subList is a view backed by the caller's list, not a copy. For example, with 10 items,
        // start 8 and end 16, this page shows items 8 and 9. A start greater than the list size
        // makes subList throw.
        List<PanelBtnItem> btnItems = list.subList(start, Math.min(list.size(), end));
        // Integer division truncates. If getScreenWidth returns 1080 and dip2px(10) returns 30,
        // each column is (1080 - 30) / 4 = 262 px wide.
        mItemWidth = (DimenUtil.getScreenWidth() - DimenUtil.dip2px(10)) / 4;
        mGroupGridView.setColumnWidth(mItemWidth);
        GroupAdapter adapter = new GroupAdapter(getContext(), btnItems);
        mGroupGridView.setAdapter(adapter);
    }

    public void setConfig(Intent config) {
        this.mConfig = config;
    }

    public class GroupAdapter extends BaseAdapter {
        private List<PanelBtnItem> mDatas;
        protected LayoutInflater mInflater;

        public GroupAdapter(Context context, List<PanelBtnItem> datas) {
            this.mDatas = datas;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public PanelBtnItem getItem(int position) {
            if (mDatas == null || position >= mDatas.size()) {
                return null;
            }
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * The position is an index within this page's slice, not within the full button list.
         */
        private void onItemClick(View view, int position) {
            PanelBtnItem item = getItem(position);
            if (item == null) {
                return;
            }
            mListener.onClick(position, view, item);
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            return initGridView(position, convertView, parent);
        }

        private View initGridView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            View convert = convertView;
            if (convert == null) {
                holder = new ViewHolder();
                // The cell is inflated without a parent, so the root's XML layout params are
                // dropped. The square AbsListView params set further down replace them.
                convert = mInflater.inflate(R.layout.im_panel_extension_grid_item_layout, null);
                holder.imageView = (ImageView) convert.findViewById(R.id.iv_icon);
                holder.textView = (TextView) convert.findViewById(R.id.tv_title);
                holder.clickMaskView = convert.findViewById(R.id.click_mask);

                // Returning true claims the whole gesture for the cell, so the grid's own item
                // click never runs. The click is raised here on ACTION_UP instead.
                convert.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();//屏幕触发事件
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                holder.clickMaskView.setVisibility(View.VISIBLE);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                holder.clickMaskView.setVisibility(View.GONE);
                                break;
                            case MotionEvent.ACTION_UP:
                                holder.clickMaskView.setVisibility(View.GONE);
                                // This reads holder.position rather than the captured position
                                // because a recycled cell's listener outlives its first bind.
                                // Every bind refreshes holder.position.
                                onItemClick(holder.clickMaskView, holder.position);
                                break;

                        }
                        //true表示子View消费事件，点击事件在当前View被触发
                        //false表示当前View不消费事件，由父布局的拦截器生效，从而将父布局的onTouch事件调用
                        return true;
                    }
                });
                convert.setTag(holder);
            } else {
                holder = (ViewHolder) convert.getTag();
            }
            holder.position = position;
            PanelBtnItem item = getItem(position);
            if (item == null) {
                // A position past the slice gets the cell back unbound.
                return convert;
            }
            holder.textView.setText(item.title);
            if (imageLoader != null) {
                // The icon is requested at a 60dp square.
                int loadPx = Utils.dp2px(convert.getContext(), 60);
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(loadPx, loadPx);
                imageLoader.loadImage(item.icon, holder.imageView, quality, 0);
            }
            try {
                // Each cell is forced to a mItemWidth square, which matches the column width set
                // in initData.
                convert.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));
            } catch (Exception e) {
                // ignored
            }
            return convert;
        }
    }

    /**
     * Caches a cell's subviews and the position it was last bound to. It is stored as the cell's
     * tag.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public View clickMaskView;
        public int position;
    }
}
