/*
 * Draws up to five member avatars with status dots into a LinearLayout and sends exposure tracking
 * for the members. The view is held by a WeakReference given to the constructor. setup must run
 * next: it stores the activity and image loader and creates one NavBarMemberIconsProvider. That
 * provider calls onMembersUpdate to rebuild the row and calls onUTData once for tracking.
 * updateMemberIcons pushes a new list through the provider, and destory empties the row and tears
 * the provider down.
 */
package me.ele.im.uikit.menu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMemberStatusListener;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.internal.Utils;

public class NavBarMemberIconsViewController {
    private static transient /* synthetic */ IpChange $ipChange;
    private WeakReference<Activity> activityRef;
    private List<MemberInfo> cacheMemberInfoList = new ArrayList();
    private NavBarMemberIconsProvider dataProvider;
    private EIMImageLoaderAdapter imageLoader;
    private WeakReference<LinearLayout> iconViewRef;
    private NavBarMemberIconsProvider.OnMembersUpdateListener onMembersUpdateListener = new NavBarMemberIconsProvider.OnMembersUpdateListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onMembersUpdate(List<MemberInfo> memberInfoList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-22841453")) {
                ipChange.ipc$dispatch("-22841453", new Object[]{this, memberInfoList});
                return;
            }
            // The row is rebuilt from scratch each time. It is emptied, then the first five
            // entries of the already sorted list are added, so with eight members only the five
            // highest roles appear. Entries that addItem rejects still count toward the five.
            NavBarMemberIconsViewController.this.clearItems();
            if (memberInfoList != null) {
                for (int i = 0; i < memberInfoList.size() && i < 5; i++) {
                    NavBarMemberIconsViewController.this.addItem((MemberInfo) memberInfoList.get(i));
                }
            }
        }

        public void onUTData(List<MemberInfo> memberInfos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1845632978")) {
                ipChange.ipc$dispatch("-1845632978", new Object[]{this, memberInfos});
            } else if (memberInfos != null && memberInfos.size() != 0) {
                try {
                    // The same map is reused for every event, with limoo_biztype_ext overwritten
                    // before each member's event.
                    Map<String, String> trackInfo = EIMUTManager.getDefaultMap(EIMConvManager.getInstance().getCid());
                    String title = String.format("%s.%s.%s", new Object[]{"bx24059", "cx81715", "dx89011"});
                    if (NavBarMemberIconsViewController.this.iconViewRef != null) {
                        // The first event covers the row as a whole.
                        EIMUTManager.getInstance().trackExposureView(NavBarMemberIconsViewController.this.iconViewRef.get(), "IM", "Expo_IM_role", title, trackInfo);
                    }
                    int listSize = memberInfos.size();
                    for (int index = 0; index < listSize; index++) {
                        MemberInfo memberInfo = (MemberInfo) memberInfos.get(index);
                        if (memberInfo != null) {
                            String roleName = "";
                            if (memberInfo.roleType != null) {
                                roleName = memberInfo.roleType.roleName();
                            }
                            // Each member gets its own control id with a 1-based position, so the
                            // third member is tracked as dx89011_3.
                            String ctrl = "dx89011_" + (index + 1);
                            trackInfo.put("limoo_biztype_ext", roleName);
                            String title2 = String.format("%s.%s.%s", new Object[]{"bx24059", "cx81715", ctrl});
                            if (NavBarMemberIconsViewController.this.iconViewRef != null) {
                                EIMUTManager.getInstance().trackExposureView(NavBarMemberIconsViewController.this.iconViewRef.get(), "IM", "Expo_IM_role", title2, trackInfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure anywhere stops the remaining events and is only printed.
                    e.printStackTrace();
                }
            }
        }
    };

    NavBarMemberIconsViewController(LinearLayout iconView) {
        // Only a weak reference is kept, so the controller does not keep the view alive.
        this.iconViewRef = new WeakReference(iconView);
    }

    void setup(Activity activity, Intent intent, MemberManager memberManager, EIMemberStatusListener statusListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1589908177")) {
            ipChange.ipc$dispatch("-1589908177", new Object[]{this, activity, intent, memberManager, statusListener});
            return;
        }
        this.activityRef = new WeakReference(activity);
        // The loader is looked up as a named service on the activity. If the activity does not
        // provide it, the result is null and addItem skips avatar loading.
        this.imageLoader = (EIMImageLoaderAdapter) activity.getSystemService("me.ele.im.service.IMAGE_LOADER");
        // The provider is created only once, so later setup calls only replace the activity and
        // loader. Its constructor calls back into onMembersUpdate straight away, which is why
        // activityRef and imageLoader must be set before this line.
        if (this.dataProvider == null) {
            this.dataProvider = new NavBarMemberIconsProvider(intent, memberManager, statusListener, this.onMembersUpdateListener);
        }
    }

    void destory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "996536068")) {
            ipChange.ipc$dispatch("996536068", new Object[]{this});
            return;
        }
        // After this, iconViewRef is null, so addItem and clearItems do nothing.
        this.activityRef = null;
        this.imageLoader = null;
        if (this.iconViewRef != null) {
            ((LinearLayout) this.iconViewRef.get()).destroyDrawingCache();
            ((LinearLayout) this.iconViewRef.get()).removeAllViews();
            this.iconViewRef = null;
        }
        if (this.dataProvider != null) {
            // The provider drops its update listener, so no further onMembersUpdate calls come
            // from it.
            this.dataProvider.destory();
        }
    }

    private void addItem(MemberInfo memberInfo) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "2129249243")) {
            // Members with an empty or missing id are skipped.
            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                String headUrl = memberInfo.avatar;
                MemberInfo.MemberStatus status = memberInfo.status;
                if (this.iconViewRef != null) {
                    // The row is passed as parent only for layout parameters and the view is not
                    // attached yet. It is added at the end, after the dot and avatar are set.
                    View view = LayoutInflater.from(this.activityRef.get()).inflate(R.layout.im_item_nav_icon, this.iconViewRef.get(), false);
                    ImageView avatarView = (ImageView) view.findViewById(R.id.im_nav_icon);
                    ImageView dotView = (ImageView) view.findViewById(R.id.im_nav_icon_dot);
                    if (status != null) {
                        switch (status) {
                            case ONLINE:
                                // BUSY reuses the offline drawable, while OFFLINE uses
                                // INVISIBLE, which hides the dot but keeps its space. A
                                // null status leaves the layout default.
                                dotView.setVisibility(View.VISIBLE);
                                dotView.setImageResource(R.drawable.im_member_status_online);
                                break;
                            case BUSY:
                                dotView.setVisibility(View.VISIBLE);
                                dotView.setImageResource(R.drawable.im_member_status_offline);
                                break;
                            case OFFLINE:
                                dotView.setVisibility(View.INVISIBLE);
                                break;
                        }
                    }
                    // Requests a square avatar of 28dp, which is 84px at density 3. A null roleType
                    // skips avatar loading.
                    int pxSize = Utils.dp2px(this.activityRef.get(), 28.0f);
                    EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(pxSize, pxSize);
                    if (this.imageLoader != null && memberInfo.roleType != null) {
                        EIMImageLoaderAdapter eIMImageLoaderAdapter = this.imageLoader;
                        eIMImageLoaderAdapter.loadImage(headUrl, avatarView, quality, memberInfo.roleType.roleId());
                    }
                    if (this.iconViewRef != null) {
                        ((LinearLayout) this.iconViewRef.get()).addView(view);
                    }
                }
            }
        } else {
            ipChange.ipc$dispatch("2129249243", new Object[]{this, memberInfo});
        }
    }

    public void updateMemberIcons(List<MemberInfo> memberInfoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "818097234")) {
            ipChange.ipc$dispatch("818097234", new Object[]{this, memberInfoList});
        } else if (this.dataProvider != null) {
            // Going through the provider sorts the list and applies statuses before the row is
            // rebuilt. Before setup, dataProvider is null and the call is ignored.
            this.dataProvider.updateMembers(memberInfoList);
        }
    }

    private void clearItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1180274401")) {
            ipChange.ipc$dispatch("-1180274401", new Object[]{this});
        } else if (this.iconViewRef != null) {
            ((LinearLayout) this.iconViewRef.get()).removeAllViews();
        }
    }
}
