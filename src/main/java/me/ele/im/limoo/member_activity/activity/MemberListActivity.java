/*
 * Shows the members of a group conversation as a list with a letter sidebar. onCreate resolves the
 * conversation id and builds an image loader from class names in the intent. fetchMemberList then
 * asks the conversation service for all members and gets every outcome back on the UI thread. On
 * success, each member is converted to a GroupMember with a pinyin sort key and an index letter
 * and stored in GroupMemberManager; the title and adapter are refreshed from it, and only then is
 * the sidebar wired. The sidebar scrolls the list to a letter, and scrolling the list reports the
 * top row's letter back to the sidebar.
 */
package me.ele.im.limoo.member_activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.Utils;
import me.ele.im.limoo.member_activity.GroupMemberManager;
import me.ele.im.limoo.member_activity.MemberAdapter;
import me.ele.im.limoo.member_activity.bean.GroupMember;
import me.ele.im.limoo.member_activity.sidebar.SideBarLayout;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.pinyin.PinyinHelper;

/**
 * 群聊中的成员列表界面；
 */
public class MemberListActivity extends AppCompatActivity {

    private static final String TAG = "MemberListActivity";

    private Toolbar toolbar;
    private TextView titleView;
    private RecyclerView memberListView;
    private SideBarLayout sideBarLayout;
    private MemberAdapter memberAdapter;
    private ProgressBar loadingView;
    private TextView errorTipView;
    private EIMClassLoader classLoader;
    private EIMImageLoaderAdapter imageLoader;
    private GroupMemberManager groupMemberManager;
    private String conversationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_member_list);
        Intent intent = getIntent();
        conversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        if (TextUtils.isEmpty(conversationId)) {
            // Falls back to the conversation the SDK currently holds. If neither gives an id, the
            // screen closes before any view is looked up, so later methods can rely on a non-empty
            // id.
            conversationId = EIMConvManager.getInstance().getCid();
            if (TextUtils.isEmpty(conversationId)) {
                finish();
                return;
            }
        }
        Bundle data = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        // The class loader has to exist first, because the image loader adapter is instantiated
        // through it.
        classLoader = setupClassLoader(intent);
        imageLoader = setupImageLoaderAdapter(intent, data, classLoader);
        toolbar = findViewById(R.id.toolbar);
        memberListView = findViewById(R.id.member_list);
        sideBarLayout = findViewById(R.id.sidebarLayout);
        loadingView = findViewById(R.id.loading_view);
        errorTipView = findViewById(R.id.error_tip);
        groupMemberManager = new GroupMemberManager();
        setupToolbar();
        setupMemberList();
    }

    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.im_ic_location_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // updateTitleView depends on titleView being assigned here.
        titleView = (TextView) toolbar.findViewById(R.id.title);
    }

    public void setupMemberList() {
        memberListView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new MemberAdapter(imageLoader);
        memberListView.setAdapter(memberAdapter);
        // The adapter is created and attached before the fetch because notifyUIUpdate writes
        // straight into memberAdapter.
        fetchMemberList();
    }

    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    public void showErrorTip() {
        errorTipView.setVisibility(View.VISIBLE);
    }

    public void fetchMemberList() {
        showLoadingView();
        listAllMembersByConversationId(conversationId, false, new EIMCallback<List<EIMGroupMember>>() {
            @Override
            public void onResult(List<EIMGroupMember> eimGroupMembers) {
                // A null or empty list stands for a failed request and for a group with no members
                // alike. Either way the error tip is shown and the activity finishes at once.
                if (CollectionUtils.isEmpty(eimGroupMembers)) {
                    EIMLogUtil.e(TAG, "加载成员列表失败");
                    hideLoadingView();
                    showErrorTip();
                    finish();
                } else {
                    hideLoadingView();
                    List<GroupMember> groupMembers = transformToGroupMember(eimGroupMembers);
                    notifyMemberUpdate(groupMembers);
                    // The sidebar is wired only after the adapter holds data, since both of its
                    // listeners read letters and positions from the adapter.
                    setupSidebar();
                }
            }
        });
    }

    /**
     * Reports every outcome through callback on the UI thread. It passes the member list on
     * success, and null for an empty id, a service failure or a SDKNotInitException, so the caller
     * cannot tell these cases apart.
     */
    public void listAllMembersByConversationId(String conversationId, boolean noCache, final EIMCallback<List<EIMGroupMember>> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            runOnUiThread(null, callback);
            return;
        }
        try {
            String userId = EIMUserManager.INT().getCurrentUserId();
            EIMClient.getConversationService().listAllMembers(userId, conversationId, noCache).setCallback(new EIMRequestCallback<List<EIMGroupMember>>() {
                @Override
                public void onSuccess(List<EIMGroupMember> eimGroupMembers) {
                    runOnUiThread(eimGroupMembers, callback);
                }

                @Override
                public void onFailed(String code, String reason) {
                    runOnUiThread(null, callback);
                }
            });
        } catch (SDKNotInitException e) {
            runOnUiThread(null, callback);
            e.printStackTrace();
        }
    }

    /**
     * Overloads Activity.runOnUiThread(Runnable) to post callback.onResult with the given list,
     * which may be null.
     */
    public void runOnUiThread(final List<EIMGroupMember> groupMembers, final EIMCallback<List<EIMGroupMember>> callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(groupMembers);
            }
        });
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input. A pinyin that is
     * empty or starts with a non-ASCII-letter is prefixed with '~' and gets letter "#". '~'
     * compares above every ASCII letter, so these keys order after the lettered ones.
     */
    public List<GroupMember> transformToGroupMember(List<EIMGroupMember> eimGroupMembers) {
        List<GroupMember> groupMembers = new ArrayList<>();
        if (CollectionUtils.isEmpty(eimGroupMembers)) {
            return groupMembers;
        }
        PinyinHelper pinyinHelper = PinyinHelper.getInstance(this);
        for (EIMGroupMember eimGroupMember : eimGroupMembers) {
            if (null != eimGroupMember) {
                GroupMember groupMember = new GroupMember();
                groupMember.groupId = eimGroupMember.getGroupId();
                groupMember.eimUserId = eimGroupMember.getEIMUserId();
                groupMember.nickName = eimGroupMember.getNickName();
                String nickNamePinyin = pinyinHelper.toPinyin(eimGroupMember.getNickName(), "");
                if (TextUtils.isEmpty(nickNamePinyin)) {
                    // An empty conversion gets the key "~" alone.
                    nickNamePinyin = "~";
                    groupMember.letter = "#";
                } else {
                    // Examples: a pinyin "Zhang" gives letter "Z" and key "zhang", "li" gives
                    // letter "L" and key "li", and "3abc" gives letter "#" and key "~3abc".
                    char firstChar = nickNamePinyin.charAt(0);
                    boolean isUpper = firstChar >= 'A' && firstChar <= 'Z';
                    boolean isLower = firstChar >= 'a' && firstChar <= 'z';
                    if (!isUpper && !isLower) {
                        nickNamePinyin = "~" + nickNamePinyin;
                        groupMember.letter = "#";
                    } else {
                        if (isUpper) {
                            groupMember.letter = nickNamePinyin.substring(0, 1);
                            // Only the first character is lowered, so keys that begin with the
                            // same letter compare alike whatever its case.
                            nickNamePinyin = firstCharToLower(nickNamePinyin);
                        } else {
                            groupMember.letter = nickNamePinyin.substring(0, 1).toUpperCase();
                        }
                    }
                }
                groupMember.nickNamePinyin = nickNamePinyin;
                Log.i(TAG, String.format("user nickName is %s，pinyin is %s", groupMember.nickName, groupMember.nickNamePinyin));
                groupMember.avatar = eimGroupMember.getAvatar();
                groupMember.limit = eimGroupMember.getDDMemberRoleType();
                groupMembers.add(groupMember);
            }
        }
        return groupMembers;
    }

    /**
     * Lower-cases only the first character: "Wang" becomes "wang" and "AB" becomes "aB". Null or
     * empty input is returned unchanged.
     */
    public String firstCharToLower(String target) {
        if (TextUtils.isEmpty(target)) {
            return target;
        }
        String iHead = target.substring(0, 1).toLowerCase();
        if (target.length() == 1) {
            return iHead;
        }
        String iTail = target.substring(1);
        return iHead + iTail;
    }

    /**
     * Merges the list into the manager with ADD_MEMBER, then redraws from the manager's list
     * rather than from this argument.
     */
    public void notifyMemberUpdate(List<GroupMember> groupMembers) {
        if (CollectionUtils.isEmpty(groupMembers)) {
            return;
        }
        if (null != groupMemberManager) {
            groupMemberManager.refreshMemberList(groupMembers, GroupMemberManager.RefreshMemberListTypeEnum.ADD_MEMBER);
        }
        notifyUIUpdate();
    }

    public void notifyUIUpdate() {
        if (null == groupMemberManager) {
            return;
        }
        // The title count and the adapter rows both come from the manager's list. An empty list
        // there leaves both untouched.
        List<GroupMember> memberList = groupMemberManager.getMemberList();
        if (CollectionUtils.isEmpty(memberList)) {
            return;
        }
        updateTitleView(memberList.size());
        memberAdapter.updateDataAndRefreshUI(memberList);
    }

    public void updateTitleView(int listSize) {
        // For example, 12 members shows 群成员(12).
        titleView.setText(String.format("群成员(%s)", listSize));
    }

    public void setupSidebar() {
        sideBarLayout.setVisibility(View.VISIBLE);
        sideBarLayout.setOnUpdateExternalComponentListener(new SideBarLayout.OnUpdateExternalComponentListener() {
            @Override
            public void onUpdate(String firstLetter) {
                // -1 means no row has that letter, and the list stays where it is.
                int position = memberAdapter.getFirstPositionOfLetter(firstLetter);
                if (position != -1) {
                    moveToPosition(memberListView, position, false);
                }
            }
        });
        memberListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The sidebar is told only when the top row's non-empty letter differs from the last
            // one sent. "↑" is the starting value for that comparison.
            private String preLetter = "↑";

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    String currentLetter = memberAdapter.getLetterInPosition(firstVisibleItemPosition);
                    if (!TextUtils.isEmpty(currentLetter) && !StringUtils.equals(currentLetter, preLetter)) {
                        sideBarLayout.updateSideBar(currentLetter);
                        preLetter = currentLetter;
                    }
                }
            }
        });
    }

    /**
     * Chooses by the range of laid-out children. A target above the first child is jumped to with
     * scrollToPosition. A target within the range is smooth-scrolled until its top meets the
     * list's top. A target below the last child is jumped to, which only brings it into view, and
     * is then retried once after 100 ms; isRetried stops any further retry.
     */
    public void moveToPosition(RecyclerView recyclerView, int pos, boolean isRetried) {
        if (null == recyclerView) {
            return;
        }
        View firstChild = recyclerView.getChildAt(0);
        int firstItemPosition = recyclerView.getChildLayoutPosition(firstChild);
        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        int lastItemPosition = recyclerView.getChildLayoutPosition(lastChild);
        if (pos < firstItemPosition) {
            recyclerView.scrollToPosition(pos);
        } else if (pos <= lastItemPosition) {
            // Example: with rows 10 to 20 on screen and pos 14, movePosition is 4, and scrolling
            // by child 4's top aligns row 14 with the top.
            int movePosition = pos - firstItemPosition;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                View child = recyclerView.getChildAt(movePosition);
                int top = child.getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            if (isRetried) {
                return;
            }
            recyclerView.scrollToPosition(pos);
            // once the target is laid out, retry a single time to align it
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveToPosition(recyclerView, pos, true);
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Instantiates the class named by the CLASS_LOADER extra through reflection. Any failure,
     * including a missing extra, an unknown class or a wrong type, falls back to a loader that
     * uses Class.forName and returns null for an empty name.
     */
    public EIMClassLoader setupClassLoader(Intent intent) {
        String classLoader = intent.getStringExtra("me.ele.im.extra.CLASS_LOADER");
        try {
            return (EIMClassLoader) Class.forName(classLoader).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return new EIMClassLoader() {

                @Override
                public Class<?> loadClass(Bundle bundle, String className) throws Exception {
                    if (!TextUtils.isEmpty(className)) {
                        return Class.forName(className);
                    }
                    return null;
                }
            };
        }
    }

    /**
     * Always returns a non-null wrapper around the adapter named by the IMAGE_LOADER_ADAPTER
     * extra. If that adapter could not be created, the wrapper only rewrites the URL and loads
     * nothing.
     */
    public EIMImageLoaderAdapter setupImageLoaderAdapter(Intent intent, Bundle bundle, EIMClassLoader classLoader) {
        String imageLoaderAdapterClass = intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER");
        EIMImageLoaderAdapter imageLoaderAdapter = null;
        try {
            imageLoaderAdapter = (EIMImageLoaderAdapter) classLoader.loadClass(bundle, imageLoaderAdapterClass).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the hash mode in Utils before any hash is converted to a URL.
        Utils.setsNewImageHashEnable(EIMAPI.enableNewHash());
        final EIMImageLoaderAdapter finalImageLoader = imageLoaderAdapter;
        imageLoaderAdapter = new EIMImageLoaderAdapter() {
            @Override
            public void loadImage(String url, ImageView target, Quality quality, int placeHolder) {
                // A null quality defaults to 80 by 80.
                if (quality == null) {
                    quality = new Quality(80, 80);
                }
                // A value that is not a file, http or https URL is treated as an image hash and
                // converted to a URL sized from quality. Empty values pass through unchanged.
                if (!TextUtils.isEmpty(url) && !url.startsWith("file:") && !url.startsWith("http:") && !url.startsWith("https:")) {
                    String newUrl = Utils.getUrlFromHash(url, quality.width, quality.height);
                    EIMLogUtil.d(TAG, "loadImage url: " + url + " -> " + newUrl);
                    url = newUrl;
                }

                if (finalImageLoader != null) {
                    finalImageLoader.loadImage(url, target, quality, placeHolder);
                }
            }
        };
        return imageLoaderAdapter;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }


}
