/*
 * Shows who has and has not read a message, in an activity laid out as a 320 dp bottom panel that
 * closes on an outside touch. onCreate builds one ReadStatusFragment per status in a shared
 * container. It then reads an AIMMsgReadStatus from the launching intent and calls setReadStatus,
 * which resolves user ids to members, fills both lists and hands them to the fragments' adapters.
 * Tapping a tab hides both fragments, shows one and recolors the tabs. onResume selects the read
 * tab each time.
 */
package me.ele.im.uikit.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dingpaas.aim.AIMMsgReadStatus;
import com.alibaba.dingpaas.base.DPSUserId;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.EIMClient;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.utils.DrawableBuilder;

public class ReadStatusDialog extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key of the serializable AIMMsgReadStatus inside the bundle stored under KEY_BUNDLE in the
     * launching intent.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_BUNDLE = "bundle";

    private TextView mRead;
    private TextView mUnRead;

    private ReadStatusFragment mReadStatusFragment;
    private ReadStatusFragment mUnReadStatusFragment;

    /**
     * Read once at construction; setReadStatus leaves this user out of both lists.
     */
    private String mUserId;

    /**
     * These lists are handed by reference to the fragments' adapters, so clearing and refilling
     * them in setReadStatus changes the adapters' data directly.
     */
    private List<MemberInfo> readMemberList;
    private List<MemberInfo> unReadMemberList;


    public ReadStatusDialog() {
        mUserId = EIMClient.getCurrentUserId();

        readMemberList = new ArrayList<>();
        unReadMemberList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(true);

        setContentView(R.layout.im_layout_read_status);
        setTitle("");

        mRead = findViewById(R.id.tv_read);
        mRead.setOnClickListener(this);
        mUnRead = findViewById(R.id.tv_unread);
        mUnRead.setOnClickListener(this);

        // Must run after mRead and mUnRead are looked up, since it sets their backgrounds.
        setTabViewStyle();

        findViewById(R.id.iv_close).setOnClickListener(this);

        // Each fragment's adapter exists from its constructor, so setReadStatus below can give it
        // data before the fragment has a view.
        mReadStatusFragment = new ReadStatusFragment();
        Bundle read = new Bundle();
        read.putInt(ReadStatusFragment.KEY_READ_STATUS, ReadStatusFragment.READ_STATUS_READ);
        mReadStatusFragment.setArguments(read);

        mUnReadStatusFragment = new ReadStatusFragment();
        Bundle unRead = new Bundle();
        unRead.putInt(ReadStatusFragment.KEY_READ_STATUS, ReadStatusFragment.READ_STAUS_UNREAD);
        mUnReadStatusFragment.setArguments(unRead);

        FragmentTransaction addTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager restores the earlier fragments; removing them
        // keeps the container from holding them alongside the two new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof ReadStatusFragment) {
                addTransaction.remove(restored);
            }
        }
        // commitAllowingStateLoss schedules the transaction instead of running it at once, so the
        // fragments may have no views yet when setReadStatus is called.
        addTransaction
                .add(R.id.fl_container, mReadStatusFragment)
                .add(R.id.fl_container, mUnReadStatusFragment)
                .commitAllowingStateLoss();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getBundleExtra(KEY_BUNDLE);
            if (data != null) {
                // The bundle is expected to hold a non-null status, since setReadStatus reads from
                // it without a check.
                AIMMsgReadStatus status = (AIMMsgReadStatus) data.getSerializable(KEY_DATA);
                setReadStatus(status);
            }
        }

        // Applied after setContentView so the window becomes a full-width panel 320 dp tall,
        // pinned to the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, me.ele.im.uikit.internal.Utils.dp2px(this, 320));
        getWindow().setGravity(Gravity.BOTTOM);
    }


    private void setTabViewStyle() {
        String currentTheme = BrandColorManager.getInstance().getBrandColor();
        // With this brand color the tabs keep their layout backgrounds. Any other color gets
        // rounded left and right selectors whose look follows the selected flag set in
        // updateReadTab.
        if ("#FF6200".equals(currentTheme)) {
            return;
        } else {
            StateListDrawable leftTabDrawable = DrawableBuilder.createRoundedSelector("CORNOR_PLACE_LEFT", "#FFFFFF", "#E4E7ED", "#E6F1FC", "#A3D0FD");
            mRead.setBackground(leftTabDrawable);
            StateListDrawable rightTabDrawable = DrawableBuilder.createRoundedSelector("CORNOR_PLACE_RIGHT", "#FFFFFF", "#E4E7ED", "#E6F1FC", "#A3D0FD");
            mUnRead.setBackground(rightTabDrawable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Simulates a tap so onClick shows the read fragment and styles the tabs; every resume
        // resets to the read tab.
        mRead.performClick();
    }

    public void setTabIndex(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(mReadStatusFragment).hide(mUnReadStatusFragment);
        // Index 0 shows the read list; any other value shows the unread list.
        if (index == 0) {
            transaction.show(mReadStatusFragment);
        } else {
            transaction.show(mUnReadStatusFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void setReadStatus(AIMMsgReadStatus status) {
        readMemberList.clear();
        unReadMemberList.clear();

        // Each id is skipped if it is the current user, then looked up in MemberManager, and kept
        // only if a member with a non-empty id comes back. For example, five read ids where one is
        // the current user and one is unknown give a read count of 3.
        ArrayList<DPSUserId> readStatus = status.getReadUids();
        if (readStatus != null) {
            for (DPSUserId userId : readStatus) {
                if (!userId.getUid().equals(mUserId)) {
                    MemberInfo member = getMember(userId.uid);
                    if (member != null && !TextUtils.isEmpty(member.id)) {
                        readMemberList.add(member);
                    }
                }
            }
        }
        ArrayList<DPSUserId> unReadStatus = status.getUnreadUids();
        if (unReadStatus != null) {
            for (DPSUserId userId : unReadStatus) {
                if (!userId.getUid().equals(mUserId)) {
                    MemberInfo member = getMember(userId.uid);
                    if (member != null && !TextUtils.isEmpty(member.id)) {
                        unReadMemberList.add(member);
                    }
                }
            }
        }

        // The tab titles are format strings filled with the filtered counts, not the raw id
        // counts.
        mRead.setText(String.format(getResources().getString(R.string.im_read_status_dialog_left_tab_title), readMemberList.size()));
        mUnRead.setText(String.format(getResources().getString(R.string.im_read_status_dialog_right_tab_title), unReadMemberList.size()));
        mReadStatusFragment.setData(readMemberList);
        mUnReadStatusFragment.setData(unReadMemberList);
    }

    private MemberInfo getMember(String userId) {
        return MemberManager.INT().getMember(userId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_read) {
            setTabIndex(0);
            updateReadTab(true);
        } else if (v.getId() == R.id.tv_unread) {
            setTabIndex(1);
            updateReadTab(false);
        } else if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    /**
     * The chosen tab gets the parsed brand color and the selected state; the other gets a fixed
     * grey and loses selection.
     */
    private void updateReadTab(boolean isReadChecked) {
        int brandColor = BrandColorManager.getInstance().getParsedBrandColor();
        int unCheckBrandColor = Color.parseColor("#606266");
        if (isReadChecked) {
            mRead.setTextColor(brandColor);
            mRead.setSelected(true);
            mUnRead.setSelected(false);
            mUnRead.setTextColor(unCheckBrandColor);

        } else {
            mRead.setTextColor(unCheckBrandColor);
            mRead.setSelected(false);
            mUnRead.setSelected(true);
            mUnRead.setTextColor(brandColor);

        }
    }

    public static class ReadStatusFragment extends Fragment {
        private TextView tvHint;
        private ReadStatusAdapter adapter;

        public static final String KEY_READ_STATUS = "read_status";

        public static final int READ_STATUS_READ = 1;
        public static final int READ_STAUS_UNREAD = 2;

        /**
         * Stays READ_STATUS_READ when no arguments, or no status key, are given.
         */
        private int mReadStatus = READ_STATUS_READ;

        public ReadStatusFragment() {
            adapter = new ReadStatusAdapter();
        }

        @Override
        public void setArguments(@Nullable Bundle args) {
            super.setArguments(args);
            if (args != null) {
                mReadStatus = args.getInt(KEY_READ_STATUS, READ_STATUS_READ);
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View contentView = inflater.inflate(R.layout.im_fragment_read_status, container, false);
            RecyclerView rv = contentView.findViewById(R.id.rv_list);
            tvHint = contentView.findViewById(R.id.tv_hint);

            if (mReadStatus == READ_STATUS_READ) {
                tvHint.setText(getResources().getString(R.string.im_read_status_unread_hint));
            } else {
                tvHint.setText(getResources().getString(R.string.im_read_status_read_hint));

            }

            // Takes its context from container, so this expects a non-null container.
            LinearLayoutManager manager = new LinearLayoutManager(container.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
            // Hint visibility is decided only here, from the item count when the view is created;
            // later setData calls do not change it.
            if (adapter.getItemCount() == 0) {
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            return contentView;
        }

        /**
         * Can run before onCreateView; the adapter keeps the list and displays it once attached to
         * the RecyclerView.
         */
        public void setData(List<MemberInfo> data) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    public static class ReadStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivProfile;
        public TextView tvContent;

        public ReadStatusViewHolder(View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.iv_profile);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public static class ReadStatusAdapter extends RecyclerView.Adapter<ReadStatusViewHolder> {
        private List<MemberInfo> mMemberInfoList;

        public ReadStatusAdapter() {
            mMemberInfoList = new ArrayList<>();
        }

        public void setData(List<MemberInfo> datas) {
            if (mMemberInfoList == null) {
                mMemberInfoList = new ArrayList<>();
            }
            // The given list is kept by reference, not copied, so later changes by the caller show
            // up on the next redraw.
            mMemberInfoList = datas;
        }

        @NonNull
        @Override
        public ReadStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_read_status, parent, false);
            return new ReadStatusViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ReadStatusViewHolder holder, int position) {
            MemberInfo memberInfo = mMemberInfoList.get(position);
            // The avatar is loaded with the profile image quality and the member's role id.
            AppUtils.getImageLoader().loadImage(memberInfo.avatar, holder.ivProfile, AppUtils.getProfileQuality(), memberInfo.roleType.roleId());
            String name = null;
            // The label prefers the role description and falls back to the role name. For example,
            // role name "Rider" with member name X gives "Rider（X）", using full-width parentheses.
            if (!TextUtils.isEmpty(memberInfo.getUserRoleDesc())) {
                name = memberInfo.getUserRoleDesc();
            } else {
                name = memberInfo.getRoleName();
            }

            String contentValue = String.format("%s（%s）", name, memberInfo.name);
            holder.tvContent.setText(contentValue);
        }

        @Override
        public int getItemCount() {
            return mMemberInfoList.size();
        }
    }

}
