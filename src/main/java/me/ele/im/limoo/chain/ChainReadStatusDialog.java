/*
 * Shows, in a dialog-styled activity anchored to the bottom of the screen, which members have and
 * have not read one message. onCreate places two ReadStatusFragment pages, one for read and one
 * for unread, in one container. It then takes an AIMMsgReadStatus from the intent and passes it to
 * setReadStatus, which sorts user ids into two MemberInfo lists using one of two rules picked by
 * ChainReadManager and gives each list to its page's adapter. Tab clicks call setTabIndex to show
 * one page and hide the other, and updateReadTab to restyle the two tab labels.
 */
package me.ele.im.limoo.chain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dingpaas.aim.AIMMsgReadStatus;
import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.internal.Utils;

public class ChainReadStatusDialog extends AppCompatActivity implements View.OnClickListener {

    /**
     * Checked at the top of every method in this class: when AndroidInstantRuntime.support accepts
     * it for the method's key, the call is forwarded through ipc$dispatch and the method's own
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * The intent carries a Bundle extra under KEY_BUNDLE, which holds the serialized
     * AIMMsgReadStatus under KEY_DATA.
     */
    public static final String KEY_BUNDLE = "bundle";
    public static final String KEY_DATA = "data";
    private TextView mRead;
    private TextView mUnRead;
    private ReadStatusFragment mReadStatusFragment;
    private ReadStatusFragment mUnReadStatusFragment;
    /**
     * Read once when the activity is constructed; any id equal to it is left out of both lists, so
     * the current user never appears.
     */
    private String mUserId = EIMClient.getCurrentUserId();
    /**
     * Cleared and refilled in place by each setReadStatus call. The same list object is handed to
     * the read page's adapter, so whatever this list holds is what that page shows.
     */
    private List<MemberInfo> readMemberList = new ArrayList<>();
    private List<MemberInfo> unReadMemberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1363510099")) {
            change.ipc$dispatch("-1363510099", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Touching outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.im_layout_read_status);
        setTitle("");
        mRead = (TextView) findViewById(R.id.tv_read);
        mRead.setOnClickListener(this);
        mUnRead = (TextView) findViewById(R.id.tv_unread);
        mUnRead.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // Both pages are built fresh on every onCreate and carry their read or unread status in
        // their arguments.
        mReadStatusFragment = new ReadStatusFragment();
        Bundle readBundle = new Bundle();
        readBundle.putInt(ReadStatusFragment.KEY_READ_STATUS, ReadStatusFragment.READ_STATUS_READ);
        mReadStatusFragment.setArguments(readBundle);
        mUnReadStatusFragment = new ReadStatusFragment();
        Bundle unReadBundle = new Bundle();
        unReadBundle.putInt(ReadStatusFragment.KEY_READ_STATUS, ReadStatusFragment.READ_STAUS_UNREAD);
        mUnReadStatusFragment.setArguments(unReadBundle);
        FragmentTransaction addTransaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the FragmentManager brings back the old pages. They are
        // removed here so that only the two new instances sit in the container.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof ReadStatusFragment) {
                addTransaction.remove(restored);
            }
        }
        // Both pages share one container and start out visible; setTabIndex later decides which
        // one is shown. commitAllowingStateLoss lets the commit go through even if state has
        // already been saved.
        addTransaction.add(R.id.fl_container, mReadStatusFragment)
            .add(R.id.fl_container, mUnReadStatusFragment).commitAllowingStateLoss();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
            if (bundle != null) {
                // If either the extra or the bundle is missing, setReadStatus is never called, so
                // both lists stay empty and the tab labels keep their layout text.
                AIMMsgReadStatus readStatus = (AIMMsgReadStatus) bundle.getSerializable(KEY_DATA);
                // A commit runs later, not right away, so this usually fills the adapters before
                // the pages build their views. onCreateView then reads the adapter count to decide
                // the hint.
                setReadStatus(readStatus);
            }
        }
        // The window takes the full screen width, is 320dp tall and sits at the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 320.0F));
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-850670602")) {
            change.ipc$dispatch("-850670602", new Object[]{this});
            return;
        }
        super.onResume();
        // performClick goes through onClick, so each resume, including a return from the
        // background, switches to the read page and restyles the tabs.
        mRead.performClick();
    }

    /**
     * Index 0 shows the read page and any other value shows the unread page. Both pages are hidden
     * first, so exactly one is visible after the commit.
     */
    public void setTabIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "222520282")) {
            change.ipc$dispatch("222520282", new Object[]{this, index});
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(mReadStatusFragment).hide(mUnReadStatusFragment);
        if (index == 0) {
            transaction.show(mReadStatusFragment);
        } else {
            transaction.show(mUnReadStatusFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * readStatus must be non-null, because both parsers call its getters directly.
     */
    public void setReadStatus(AIMMsgReadStatus readStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "396124360")) {
            change.ipc$dispatch("396124360", new Object[]{this, readStatus});
            return;
        }
        // Clearing first means a repeated call replaces the earlier result instead of adding to
        // it.
        readMemberList.clear();
        unReadMemberList.clear();
        if (ChainReadManager.INT().isEleme()) {
            parseDataInEleme(readStatus);
        } else {
            parseDataInB(readStatus);
        }
        // The counts are taken after filtering, so ids that are skipped or that MemberManager
        // cannot resolve are not counted.
        mRead.setText(String.format(getResources().getString(R.string.im_read_status_dialog_left_tab_title), readMemberList.size()));
        mUnRead.setText(String.format(getResources().getString(R.string.im_read_status_dialog_right_tab_title), unReadMemberList.size()));
        mReadStatusFragment.setData(readMemberList);
        mUnReadStatusFragment.setData(unReadMemberList);
    }

    /**
     * ChainReadManager.isEleme() 为 true 时的数据解析规则
     */
    private void parseDataInEleme(AIMMsgReadStatus readStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-912204808")) {
            change.ipc$dispatch("-912204808", new Object[]{this, readStatus});
            return;
        }
        // Set when any non-empty read id, other than the current user's, starts with "3". Such ids
        // are not listed one by one; a single role entry stands in for all of them.
        boolean isAShop = false;
        ArrayList<DPSUserId> readList = readStatus.getReadUids();
        if (readList != null) {
            for (DPSUserId dpsUserId : readList) {
                if (!dpsUserId.getUid().equals(mUserId) && !TextUtils.isEmpty(dpsUserId.uid)) {
                    if (dpsUserId.uid.startsWith("3")) {
                        isAShop = true;
                    } else {
                        MemberInfo memberInfo = getMember(dpsUserId.uid);
                        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                            readMemberList.add(memberInfo);
                        }
                    }
                }
            }
        }
        // Adds role "30" from MemberManager; if that is missing, it tries role "36"; if both are
        // missing, nothing is added.
        if (isAShop) {
            MemberInfo handService = MemberManager.INT().getRoleInfo("30");
            if (handService != null) {
                readMemberList.add(handService);
            } else {
                MemberInfo utility = MemberManager.INT().getRoleInfo("36");
                if (utility != null) {
                    readMemberList.add(utility);
                }
            }
        }
        // Example: the read ids are "3a" and "12", and the unread ids are "30b", "31c" and "45".
        // Because of "3a", isAShop is true, so the read list is member 12 plus the role entry, and
        // the unread list holds only 45. Without "3a", the unread list would be 30b and 45.
        ArrayList<DPSUserId> unReadList = readStatus.getUnreadUids();
        if (unReadList != null) {
            if (isAShop) {
//                已读列表中有 3 开头的成员，未读列表中跳过所有 3 开头的成员
                for (DPSUserId dpsUserId : unReadList) {
                    if (!dpsUserId.getUid().equals(mUserId) && !TextUtils.isEmpty(dpsUserId.uid)) {
                        if (!dpsUserId.uid.startsWith("3")) {
                            MemberInfo memberInfo = getMember(dpsUserId.uid);
                            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                                unReadMemberList.add(memberInfo);
                            }
                        }
                    }
                }
            } else {
//                已读列表中没有 3 开头的成员，未读列表中 3 开头的只保留 30 开头的
                for (DPSUserId dpsUserId : unReadList) {
                    if (!dpsUserId.getUid().equals(mUserId) && !TextUtils.isEmpty(dpsUserId.uid)) {
                        if (dpsUserId.uid.startsWith("3")) {
                            if (dpsUserId.uid.startsWith("30")) {
                                MemberInfo memberInfo = getMember(dpsUserId.uid);
                                if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                                    unReadMemberList.add(memberInfo);
                                }
                            }
                        } else {
                            MemberInfo memberInfo = getMember(dpsUserId.uid);
                            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                                unReadMemberList.add(memberInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * ChainReadManager.isEleme() 为 false 时的数据解析规则
     */
    private void parseDataInB(AIMMsgReadStatus readStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-825206492")) {
            change.ipc$dispatch("-825206492", new Object[]{this, readStatus});
            return;
        }
        // Both lists use the same filter: skip the current user and any id starting with "3", with
        // no role entry put in their place.
        ArrayList<DPSUserId> readList = readStatus.getReadUids();
        if (readList != null) {
            for (DPSUserId dpsUserId : readList) {
                String userId = dpsUserId.getUid();
                if (!userId.equals(mUserId) && !userId.startsWith("3")) {
                    MemberInfo memberInfo = getMember(dpsUserId.uid);
                    if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                        readMemberList.add(memberInfo);
                    }
                }
            }
        }
        ArrayList<DPSUserId> unReadList = readStatus.getUnreadUids();
        if (unReadList != null) {
            for (DPSUserId dpsUserId : unReadList) {
                String userId = dpsUserId.getUid();
                if (!userId.equals(mUserId) && !userId.startsWith("3")) {
                    MemberInfo memberInfo = getMember(dpsUserId.uid);
                    if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                        unReadMemberList.add(memberInfo);
                    }
                }
            }
        }
    }

    /**
     * Looks the id up in MemberManager. Callers drop a null result, and also drop an entry whose
     * id is empty.
     */
    private MemberInfo getMember(String userId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "111469515")) {
            return (MemberInfo) change.ipc$dispatch("111469515", new Object[]{this, userId});
        }
        return MemberManager.INT().getMember(userId);
    }

    @Override
    public void onClick(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1320676589")) {
            change.ipc$dispatch("-1320676589", new Object[]{this, view});
            return;
        }
        // Each tab click updates both the visible page and the label styling, so the two always
        // match.
        if (view.getId() == R.id.tv_read) {
            setTabIndex(0);
            updateReadTab(true);
        } else if (view.getId() == R.id.tv_unread) {
            setTabIndex(1);
            updateReadTab(false);
        } else if (view.getId() == R.id.iv_close) {
            this.finish();
        }
    }

    /**
     * Marks one label as selected and gives it the first colour, while the other label is
     * deselected and gets the second colour.
     */
    private void updateReadTab(boolean isRead) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "888653122")) {
            change.ipc$dispatch("888653122", new Object[]{this, isRead});
            return;
        }
        if (isRead) {
            mRead.setTextColor(Color.parseColor("#1989FA"));
            mRead.setSelected(true);
            mUnRead.setSelected(false);
            mUnRead.setTextColor(Color.parseColor("#606266"));
        } else {
            mRead.setTextColor(Color.parseColor("#606266"));
            mRead.setSelected(false);
            mUnRead.setSelected(true);
            mUnRead.setTextColor(Color.parseColor("#1989FA"));
        }
    }

    /**
     * One page of the dialog: a vertical list of members plus a hint text, with mReadStatus
     * deciding which hint text it uses.
     */
    public static class ReadStatusFragment extends Fragment {

        private static transient IpChange $ipChange;
        public static final String KEY_READ_STATUS = "read_status";
        public static final int READ_STATUS_READ = 1;
        public static final int READ_STAUS_UNREAD = 2;
        /**
         * Stays READ_STATUS_READ when there are no arguments or the key is absent.
         */
        private int mReadStatus = READ_STATUS_READ;
        /**
         * Created together with the fragment, so setData works even before the view exists;
         * onCreateView attaches it to the list.
         */
        private ReadStatusAdapter adapter = new ReadStatusAdapter();
        private TextView tvHint;

        @Override
        public void setArguments(Bundle args) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1332621662")) {
                change.ipc$dispatch("1332621662", new Object[]{this, args});
                return;
            }
            super.setArguments(args);
            if (args != null) {
                mReadStatus = args.getInt(KEY_READ_STATUS, READ_STATUS_READ);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-810207713")) {
                return (View) change.ipc$dispatch("-810207713", new Object[]{this, inflater, container, savedInstanceState});
            }
            View view = inflater.inflate(R.layout.im_fragment_read_status, container, false);
            RecyclerView rvListView = (RecyclerView) view.findViewById(R.id.rv_list);
            tvHint = (TextView) view.findViewById(R.id.tv_hint);
            if (mReadStatus == READ_STATUS_READ) {
                tvHint.setText(getResources().getString(R.string.im_read_status_unread_hint));
            } else {
                tvHint.setText(getResources().getString(R.string.im_read_status_read_hint));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvListView.setLayoutManager(layoutManager);
            rvListView.setAdapter(adapter);
            // Hint visibility is decided only here, from the adapter's count at the time the view
            // is created.
            if (adapter.getItemCount() == 0) {
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            return view;
        }

        /**
         * Hands the list to the adapter and redraws every row.
         */
        public void setData(List<MemberInfo> memberInfos) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-377873211")) {
                change.ipc$dispatch("-377873211", new Object[]{this, memberInfos});
                return;
            }
            adapter.setData(memberInfos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds MemberInfo entries to rows that show an avatar and a label.
     */
    public static class ReadStatusAdapter extends RecyclerView.Adapter<ReadStatusViewHolder> {

        private static transient IpChange $ipChange;
        private List<MemberInfo> mMemberInfoList = new ArrayList<>();

        /**
         * Keeps a reference to the given list rather than a copy, so later changes the caller
         * makes to that list show up after the next notify.
         */
        public void setData(List<MemberInfo> memberInfoList) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "157763440")) {
                change.ipc$dispatch("157763440", new Object[]{this, memberInfoList});
                return;
            }
            if (mMemberInfoList == null) {
                mMemberInfoList = new ArrayList<>();
            }
            this.mMemberInfoList = memberInfoList;
        }

        @Override
        public ReadStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1788138472")) {
                return (ReadStatusViewHolder) change.ipc$dispatch("-1788138472", new Object[]{this, parent, viewType});
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_read_status, parent, false);
            return new ReadStatusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ReadStatusViewHolder holder, int position) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-582714850")) {
                change.ipc$dispatch("-582714850", new Object[]{this, holder, position});
                return;
            }
            MemberInfo memberInfo = mMemberInfoList.get(position);
            // The avatar is loaded at the app's profile image quality, and the member's role id is
            // passed along with it.
            AppUtils.getImageLoader().loadImage(memberInfo.avatar, holder.ivProfile, AppUtils.getProfileQuality(), memberInfo.roleType.roleId());
            // The label is the role name followed by the member name inside full-width
            // parentheses.
            holder.tvContent.setText(String.format("%s（%s）", memberInfo.getRoleName(), memberInfo.name));
        }

        @Override
        public int getItemCount() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "566268076")) {
                return ((Integer) change.ipc$dispatch("566268076", new Object[]{this})).intValue();
            }
            return mMemberInfoList.size();
        }
    }

    /**
     * Looks up the avatar and label views once per row so binding does not search the layout
     * again.
     */
    public static class ReadStatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivProfile;
        public TextView tvContent;

        public ReadStatusViewHolder(View itemView) {
            super(itemView);
            ivProfile = (ImageView) itemView.findViewById(R.id.iv_profile);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
