/*
 * Shows a list of path strings inside a frame inflated from a layout and reports the tapped entry
 * through a callback. setData hands a new list to the inner adapter and refreshes the rows. A
 * click looks up that row's string in the same adapter and passes it to the listener set with
 * setListener, if there is one. The listener is read on each click, so it may be set or replaced
 * at any time.
 */
package me.ele.im.uikit.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class SelectPhotoPathPopView extends FrameLayout {

    /**
     * Null until setListener is called; clicks made before then are ignored.
     */
    private onPathSelect mSelectListner;
    private ListView mPathListView;
    private Adapter mAdapter;

    public void setListener(onPathSelect listener) {
        mSelectListner = listener;
    }

    public SelectPhotoPathPopView(Context context) {
        super(context);
        inflate(context, R.layout.im_activity_select_image_path_view, this);
        mPathListView = (ListView) this.findViewById(R.id.path_list);
        mAdapter = new Adapter(context);
        mPathListView.setAdapter(mAdapter);
        mPathListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mAdapter.getItem(position);
                if (mSelectListner != null) {
                    mSelectListner.onClick(path);
                }
            }
        });
    }

    /**
     * The adapter keeps the list by reference and does not copy it; passing null empties the list
     * view.
     */
    public void setData(List<String> pathList) {
        mAdapter.setData(pathList);
        mAdapter.notifyDataSetChanged();
    }

    public class Adapter extends BaseAdapter {
        private List<String> mData;
        protected LayoutInflater mInflater;

        public Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setData(List<String> data) {
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getItem(int position) {
            // The empty-string fallback applies only when mData is null, and in that case getCount
            // returns 0, so no row asks for it.
            return mData == null ? "" : mData.get(position);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their ViewHolder as a tag, so findViewById runs only when a row
            // is first inflated.
            if (contentView == null) {
                holder = new ViewHolder();
                contentView = mInflater.inflate(R.layout.im_activity_select_image_path_view_item, null);
                holder.mTvPath = (TextView) contentView.findViewById(R.id.tv_path);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            String pathItem = getItem(position);
            holder.mTvPath.setText(pathItem);
            return contentView;
        }
    }

    public static class ViewHolder {
        public TextView mTvPath;
    }

    public interface onPathSelect {
        void onClick(String path);
    }

}
