/*
 * Shows a loading placeholder for the emoticon panel. On construction the view inflates its layout
 * into itself and fills a vertical seven-column RecyclerView grid with 35 placeholder cells. The
 * adapter creates each cell through EmoticonItemLoadHolder.create and binds no data, so every cell
 * shows only the im_item_emoticon_loading layout.
 */
package me.ele.im.limoo.activity.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class EmojiLoadingView extends FrameLayout {
    private static transient IpChange $ipChange;

    private RecyclerView emoticonList;

    public EmojiLoadingView(@NonNull Context context) {
        // Passes null attributes so both constructors end in init.
        this(context, null);
    }

    public EmojiLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-670849126")) {
            $ipChange.ipc$dispatch("-670849126", new Object[]{this, context});
            return;
        }
        // Attaches the inflated layout to this FrameLayout, so the findViewById below searches
        // inside it.
        View.inflate(context, R.layout.im_panel_emoticon_loading, this);
        emoticonList = findViewById(R.id.emoticon_loading_list);
        // Seven columns, vertical scrolling, not reversed; with 35 items this fills five complete
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(
                context,
                7,
                RecyclerView.VERTICAL,
                false
        );
        emoticonList.setLayoutManager(layoutManager);
        emoticonList.setAdapter(new EmoticonAdapter(getContext()));
    }


    /**
     * A static nested class; it holds no reference to the enclosing view.
     */
    public static class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static transient IpChange $ipChange;

        private Context mContext;

        public EmoticonAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (AndroidInstantRuntime.support($ipChange, "1031776451")) {
                return (RecyclerView.ViewHolder) $ipChange.ipc$dispatch("1031776451", new Object[]{this, parent, viewType});
            }
            return EmoticonItemLoadHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (AndroidInstantRuntime.support($ipChange, "1056231059")) {
                $ipChange.ipc$dispatch("1056231059", new Object[]{this, holder, position});
                return;
            }
        }

        @Override
        public int getItemCount() {
            if (AndroidInstantRuntime.support($ipChange, "-1141115226")) {
                return (Integer) $ipChange.ipc$dispatch("-1141115226", new Object[]{this});
            }
            // 5 行 x 7 列占位
            return 35;
        }
    }

    public static class EmoticonItemLoadHolder extends RecyclerView.ViewHolder {
        private static transient IpChange $ipChange;

        @NonNull
        static EmoticonItemLoadHolder create(ViewGroup parent) {
            if (AndroidInstantRuntime.support($ipChange, "-2102421082")) {
                return (EmoticonItemLoadHolder) $ipChange.ipc$dispatch("-2102421082", new Object[]{parent});
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds
            // the view itself.
            View view = inflater.inflate(R.layout.im_item_emoticon_loading, parent, false);
            return new EmoticonItemLoadHolder(view);
        }

        EmoticonItemLoadHolder(View itemView) {
            super(itemView);
        }

    }
}
