/*
 * Shows a read-only list of shop arrangement details that a caller hands over through the
 * launching Intent. start packs the list under the "Arranges" extra. onCreate then runs
 * initVariable, which reads that extra back into list, and loadData, which writes a count tip into
 * tv and feeds the list to the adapter. loadData dereferences tv and adapter, which only
 * createContentView assigns, so the content view must exist before loadData runs.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter.ShopArrangeAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class ActivityShopArrange extends BaseTitleActivity {

    /**
     * Every method first asks PatchProxy.isSupport with this field and its own id; when that
     * returns true, accessDispatch handles the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView rv;
    private ShopArrangeAdapter adapter;
    private ArrayList<ShopArrange.Detail> list;
    /**
     * start writes the extra under this key and initVariable reads it back; if the keys differed,
     * list would arrive as null and the screen would stay empty.
     */
    private static final String ARRANGES = "Arranges";
    private TextView tv;

    public static void start(Activity activity, ArrayList<ShopArrange.Detail> list) {
        if (PatchProxy.isSupport(new Object[]{activity, list}, null, changeQuickRedirect, true, 4143, new Class[]{Activity.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, list}, null, changeQuickRedirect, true, 4143, new Class[]{Activity.class, ArrayList.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ActivityShopArrange.class);
        // An ArrayList goes in as a Serializable extra, which is why initVariable reads it back
        // with getSerializableExtra and a cast.
        intent.putExtra(ARRANGES, list);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4144, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4144, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // list must be filled before loadData reads it, so initVariable runs first.
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4145, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4145, new Class[0], View.class);
        }
        // The layout holds both the tip TextView and the RecyclerView; the edit screen inflates
        // the same layout.
        View v = View.inflate(this, R.layout.qlf_base_rv, null);
        tv = (TextView) v.findViewById(R.id.tv);
        rv = (RecyclerView) v.findViewById(R.id.rv);
        adapter = new ShopArrangeAdapter(this);
        rv.setAdapter(adapter);
        return v;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4146, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4146, new Class[0], String.class);
        }
        return ResUtil.getStringRes(R.string.qlf_title_shop_arrange);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4147, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4147, new Class[0], Void.TYPE);
            return;
        }
        // A null Intent or a missing extra leaves list null, which loadData handles the same way
        // as an empty list.
        list = getIntent() == null ? null : (ArrayList<ShopArrange.Detail>) getIntent().getSerializableExtra(ARRANGES);
    }

    private void initView(Bundle savedInstanceState) {
    }

    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4148, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4148, new Class[0], Void.TYPE);
            return;
        }
        // A null or empty list returns early, leaving the tip text and the adapter as
        // createContentView left them.
        if (CollectionUtil.isEmpty(list)) return;
        // The tip string is formatted with the item count; for example, three details pass 3 as
        // the format argument.
        tv.setText(ResUtil.getStringRes(R.string.qlf_arrange_edit_tip, list.size()));
        adapter.updateDataSetChanged(list);
    }
}
