/*
 * Shows a title with an arrow; tapping it drops a list popup below the container, together with a
 * dimming background. Choosing a row writes the position into the adapter's selectedPos and state
 * flags, reports the item to the listener and dismisses the popup. The dismiss handler then puts
 * the selected item's name in the title and turns the arrow back down. Rows appear only after
 * setItem supplies data, and setSelectItem can preset the choice. The selector and its adapter
 * share selectedPos and state directly.
 */
package me.ele.kiwimobile.components.selector;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class SingleSelector extends FrameLayout {

    TextView name;
    ImageView image;
    OnItemSelectedLisener lisener;
    LinearLayout container;
    SingleSelectorAdapter adapter;
    FixedPopupWindow popupWindow;
    ListView listView;
    LinearLayout layout_2;
    View background;

    public SingleSelector(Context context) {
        super(context);
        initView();
    }

    public SingleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SingleSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kiwi_single_selector, this);

        name = (TextView) findViewById(R.id.name);
        image = (ImageView) findViewById(R.id.image);
        container = (LinearLayout) findViewById(R.id.container);

        // popupWindow is built after this listener is attached and stays null if no inflater is
        // found, so the null check makes taps do nothing in that case.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (background != null) {
                        background.setVisibility(View.VISIBLE);
                    }
                    popupWindow.showAsDropDown(container);
                    // 点击之后改变小箭头图片改为向上
                    image.setImageResource(R.drawable.kiwi_base_icon_up_arrow_line);
                    // mutate() gives this drawable its own state, so tinting it does not change
                    // other users of the same arrow resource.
                    Drawable wrapDrawable = DrawableCompat.wrap(image.getDrawable()).mutate();
                    DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(SingleSelector.this.getContext(),R.color.kiwiMainNapos));
                    name.setTextColor(ContextCompat.getColor(SingleSelector.this.getContext(),R.color.kiwiMainNapos));
                    image.setImageDrawable(wrapDrawable);
                }
            }
        });
        initPopupWindow();
    }

    private void initPopupWindow() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // 引入窗口配置文件
            layout_2 = (LinearLayout) inflater.inflate(R.layout.kiwi_single_selector_popwindow, null);
            // The dimming background is shown with the popup and hidden on dismiss, and tapping it
            // closes the popup.
            background = layout_2.findViewById(R.id.background);
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            listView = (ListView) layout_2.findViewById(R.id.list);
            adapter = new SingleSelectorAdapter(getContext());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //改变状态
                    adapter.selectedPos = position;
                    for (int i = 0; i < adapter.state.size(); i++) {
                        if (position == i) {
                            adapter.state.set(i, true);
                        } else {
                            adapter.state.set(i, false);
                        }
                    }
                    adapter.notifyDataSetInvalidated();
                    if (lisener != null) {
                        lisener.onClick(adapter.getSelectedItem());
                    }
                    // Dismissing triggers the dismiss listener, which writes the chosen name into
                    // the title.
                    popupWindow.dismiss();
                }
            });

            // 创建PopupWindow对象
            popupWindow = new FixedPopupWindow(layout_2, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置可触摸
            popupWindow.setTouchable(true);
            // 设置点击窗口外可消失
            popupWindow.setOutsideTouchable(true);
            //监听popwindow消失
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // Runs on every dismissal, whether it comes from a row, the dimming background or
                // an outside touch, so the title and arrow are restored in one place.
                @Override
                public void onDismiss() {
                    // 改变小箭头图片
                    image.setImageResource(R.drawable.kiwi_base_icon_down_arrow_line);

                    Drawable wrapDrawable = DrawableCompat.wrap(image.getDrawable()).mutate();
                    DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(SingleSelector.this.getContext(),R.color.kiwiMainNapos));
                    image.setImageDrawable(wrapDrawable);
                    //设置标题带选中名字
                    if (adapter.getSelectedItem() != null) {
                        name.setText(adapter.getSelectedItem().getName());
                    } else {
                        name.setText("");
                    }
                    name.setTextColor(ContextCompat.getColor(SingleSelector.this.getContext(),R.color.kiwiMainNapos));
                    layout_2.findViewById(R.id.background).setVisibility(View.GONE);
                }
            });
            // A background drawable is set so that the outside-touch dismissal configured above
            // takes effect.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    public void setOnItemSelectedLisener(OnItemSelectedLisener lisener) {
        this.lisener = lisener;
    }

    public interface OnItemSelectedLisener {
        void onClick(NaposItem NaposItem);
    }

    /**
     * 设置与显示数据
     */
    public void setItem(List<NaposItem> list) {
        // Null lists are ignored here, and the adapter also ignores empty ones, so the earlier
        // items stay in place.
        if (list != null && adapter != null) {
            adapter.setItem(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 默认选中第i项,i从0开始
     */
    public void setSelectItem(int position) {
        // When items are set, position must be below the number of state flags, or state.set throws. With
        // no items the placeholder title is shown.
        adapter.selectedPos = position;
        // With no items the state list is empty, so only selectedPos is stored. getSelectedItem
        // uses it once items arrive, but setItem resets every flag to false.
        if (!adapter.state.isEmpty()) {
            for (int j = 0; j < adapter.state.size(); j++) {
                adapter.state.set(j, false);
            }
            adapter.state.set(position, true);
        }
        if (adapter.getSelectedItem() != null) {
            setTitle(adapter.getSelectedItem().getName());
        } else {
            setTitle("暂无");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        // A null title is ignored, and the current text stays.
        if (title != null && name != null) {
            name.setText(title);
        }
    }

    /***
     * 返回当前选择的item
     */
    public NaposItem getSelectedItem() {
        // Reads the adapter's selectedPos, so it returns null when there are no items.
        return adapter.getSelectedItem();
    }

}
