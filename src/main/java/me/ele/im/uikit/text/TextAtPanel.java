/*
 * Shows a horizontal strip of mention buttons and turns a tap into a list of mention targets for
 * an OnSendAtTextListener. The owner creates the panel with a MemberManager, places it with
 * attachToParent and fills it through setNames. The inner TextAtAdapter holds the names and binds
 * one TextAtRecyclerViewItem per entry. The isRobots flag passed with the names decides, at tap
 * time, whether the tapped entry is sent alone or expanded into every member sharing that role
 * name. Most methods first hand the call to $ipChange when AndroidInstantRuntime.support accepts
 * the method's key, and then skip their own body.
 */
package me.ele.im.uikit.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.user.EIMUserId;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.drawable.BorderDrawable;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.widget.SpaceItemDecoration;

public class TextAtPanel extends FrameLayout {

    /**
     * Static hook read by each dispatch check; while it is null, support rejects the key and the
     * method body runs normally.
     */
    private static transient IpChange $ipChange;
    private OnSendAtTextListener listener;
    private RecyclerView recyclerView;
    private TextAtAdapter recyclerViewAdapter;
    /**
     * Set by setNames and read only when an item is tapped, not at bind time, so it always applies
     * to the list that was set last.
     */
    private boolean isRobots = false;
    private MemberManager memberManager;

    /**
     * Only this constructor runs setup, so only panels built this way have the list and adapter
     * that setNames and the tap handling rely on.
     */
    public TextAtPanel(Context context, MemberManager memberManager) {
        super(context);
        this.memberManager = memberManager;
        setup(context);
    }

    public TextAtPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAtPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextAtPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setup(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2116764500")) {
            change.ipc$dispatch("-2116764500", new Object[]{this, context});
            return;
        }
        // Both colors are read through the application context: the first is the panel fill and
        // the second is the half-dp border line drawn by BorderDrawable.
        int pageColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_page_bg);
        int lineColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_divided_line);
        ViewCompat.setBackground(this, new BorderDrawable(Utils.dp2pxFloat(context, 0.5f), lineColor, pageColor));
        // The layout is inflated into this FrameLayout itself, so panel_at_recyclerview is a
        // descendant and can be looked up right after.
        inflate(context, R.layout.im_panel_at, this);
        recyclerView = (RecyclerView) findViewById(R.id.panel_at_recyclerview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));
        // Horizontal and not reversed, so names run left to right with the decoration's spacing of
        // 8 between them.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerViewAdapter = new TextAtAdapter();
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    public void setListener(OnSendAtTextListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "658520426")) {
            change.ipc$dispatch("658520426", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
    }

    /**
     * Replaces the adapter's list by reference and redraws all items. The flag is stored after the
     * redraw, which is harmless because it is only read on tap.
     */
    public void setNames(List<TextAtModel> atNames, boolean isRobots) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-763399432")) {
            change.ipc$dispatch("-763399432", new Object[]{this, atNames, isRobots});
            return;
        }
        recyclerViewAdapter.updateList(atNames);
        this.isRobots = isRobots;
    }

    /**
     * Moves the panel into the given parent as a full-width strip 40dp tall.
     */
    public void attachToParent(FrameLayout parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "55005066")) {
            change.ipc$dispatch("55005066", new Object[]{this, parent});
            return;
        }
        int height = Utils.dp2px(getContext(), 40.0f);
        // A view can have only one parent, so the panel is first removed from its current parent;
        // without this, addView throws IllegalStateException. Any exception is printed and
        // swallowed, which leaves the panel unattached.
        ViewGroup parentView = (ViewGroup) getParent();
        try {
            if (parentView != null) {
                parentView.removeView(this);
            }
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the panel from whatever parent holds it, and does nothing when it is not attached.
     */
    public void detachFromParent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2064333802")) {
            change.ipc$dispatch("2064333802", new Object[]{this});
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            try {
                parent.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is a non-static inner class, so its click handlers can read the panel's listener and
     * isRobots fields.
     */
    public class TextAtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static transient IpChange $ipChange;
        /**
         * Held by reference from updateList. It is null before the first call, and getItemCount
         * then reports zero items.
         */
        private List<TextAtModel> names;

        TextAtAdapter() {
        }

        public void updateList(List<TextAtModel> names) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1082453392")) {
                change.ipc$dispatch("-1082453392", new Object[]{this, names});
                return;
            }
            this.names = names;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2058006928")) {
                return (RecyclerView.ViewHolder) change.ipc$dispatch("-2058006928", new Object[]{this, parent, viewType});
            }
            return TextAtRecyclerViewItem.create(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-916297658")) {
                change.ipc$dispatch("-916297658", new Object[]{this, holder, position});
                return;
            }
            // Guards against a null list or a position outside it; a holder skipped this way keeps
            // its previous text and click listener.
            if (names != null && position < names.size() && position >= 0) {
                TextAtRecyclerViewItem viewHolder = (TextAtRecyclerViewItem) holder;
                viewHolder.bindData(names.get(position).getAtNameString());
                // A fresh listener is set on every bind. When tapped, it reads the holder's
                // current adapter position instead of the bound position, because items may have
                // moved since binding.
                viewHolder.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1165780778")) {
                            change.ipc$dispatch("1165780778", new Object[]{this, v});
                            return;
                        }
                        if (listener != null) {
                            int position = holder.getAdapterPosition();
                            // NO_POSITION means the holder was removed or the list is mid-update,
                            // so the tap is dropped.
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Robot entries are sent as a one-item list holding exactly the tapped
                            // model; a null model sends nothing.
                            if (isRobots) {
                                TextAtModel model = names.get(position);
                                if (model != null) {
                                    List<TextAtModel> list = new ArrayList<>();
                                    list.add(model);
                                    listener.onSendAtText(list);
                                    return;
                                }
                                return;
                            }
                            // Role entries are expanded to members, and nothing is sent when the
                            // shared member list is null or empty.
                            if (MemberManager.INT().getMemberList() != null && MemberManager.INT().getMemberList().size() != 0) {
                                final TextAtModel clickData = names.get(position);
                                // No scheduler is given, so the chain runs synchronously on the
                                // tapping thread. The filter keeps members whose role name equals
                                // the tapped name, map turns each one into a model, and toList
                                // delivers them in one callback. Example: tapping a name shared by
                                // two members sends a list of two models, each with the role name
                                // plus that member's id and domain. When no member matches, an
                                // empty list is sent.
                                Observable.fromIterable(MemberManager.INT().getMemberList()).filter(new Predicate<MemberInfo>() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public boolean test(MemberInfo memberInfo) throws Exception {
                                        IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "-828778861")) {
                                            return (Boolean) change.ipc$dispatch("-828778861", new Object[]{this, memberInfo});
                                        }
                                        // A null member, null role or null tapped model fails the
                                        // filter instead of throwing.
                                        return (memberInfo == null || memberInfo.roleType == null || clickData == null || !memberInfo.roleType.roleName().equals(clickData.getName())) ? false : true;
                                    }
                                }).map(new Function<MemberInfo, TextAtModel>() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public TextAtModel apply(MemberInfo memberInfo) throws Exception {
                                        String name;
                                        IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "-1656547930")) {
                                            return (TextAtModel) change.ipc$dispatch("-1656547930", new Object[]{this, memberInfo});
                                        }
                                        if (memberInfo == null) {
                                            return new TextAtModel();
                                        }
                                        EIMUserId userId = new EIMUserId(memberInfo.id, memberInfo.domain);
                                        // A missing role maps to an empty name rather than
                                        // throwing.
                                        if (memberInfo.roleType != null) {
                                            name = memberInfo.roleType.roleName();
                                        } else {
                                            name = "";
                                        }
                                        return new TextAtModel(name, userId);
                                    }
                                }).toList().subscribe(new Consumer<List<TextAtModel>>() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void accept(List<TextAtModel> textAtModels) throws Exception {
                                        IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "-1230478795")) {
                                            change.ipc$dispatch("-1230478795", new Object[]{this, textAtModels});
                                            return;
                                        }
                                        // Reads the listener field at delivery time; because the
                                        // chain is synchronous, this is the same listener that was
                                        // checked for null above.
                                        listener.onSendAtText(textAtModels);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1474208557")) {
                return (Integer) change.ipc$dispatch("-1474208557", new Object[]{this});
            }
            return names != null ? names.size() : 0;
        }
    }
}
