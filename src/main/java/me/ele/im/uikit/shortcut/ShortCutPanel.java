/*
 * Drives a horizontal RecyclerView of shortcut buttons next to a chat input bar through a
 * ShortCutAdapter that setupInputFunction builds on its first call. The set, insert, delete and
 * at-role methods return early while that adapter is null; the ones that change data forward to
 * the adapter and then call notifyDataSetChanged. Visibility methods switch the RecyclerView
 * between VISIBLE and GONE, and setSilence keeps onEnableInputBar from changing it.
 * onMemberChanged refreshes members on an io thread and, back on the main thread, rebuilds the
 * @-mention entries through updateMemberNames; destory cancels that refresh. Each method first
 * offers the call to the IpChange hook and skips its own body when the hook handles it.
 */
package me.ele.im.uikit.shortcut;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.text.TextAtModel;

public class ShortCutPanel {
    /**
     * Hook checked at the top of every method: when AndroidInstantRuntime.support accepts the
     * given id, the call goes to ipc$dispatch with this and the arguments, and the method body is
     * skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Stays null until setupInputFunction runs, and the data methods do nothing until then.
     */
    private ShortCutAdapter mShortCutAdapter;
    private RecyclerView rvFunction;
    private Context mContext;
    // 禁用
    private boolean beSilence = false;
    
    private String conversationId;

    /**
     * Set by setupInputFunction; updateMemberNames and onMemberChanged return early while it is
     * null.
     */
    private MemberManager mMemberManager;
    /**
     * When false, updateMemberNames leaves the adapter's @ list untouched.
     */
    private boolean mBeShowAt;

    /**
     * Only stores its arguments. setupInputFunction attaches the adapter and layout manager later
     * and calls the RecyclerView without a null check.
     */
    public ShortCutPanel(Context context, RecyclerView recyclerView,String conversationId) {
        rvFunction = recyclerView;
        this.mContext = context;
      this.conversationId=conversationId;
    }

    /**
     * Reports whether a RecyclerView is missing, not whether the adapter has items.
     */
    public boolean isEmpty() {
      
      if (AndroidInstantRuntime.support($ipChange,"628841741")){
        return (boolean)$ipChange.ipc$dispatch("628841741",new Object[]{this});
      }
      return rvFunction == null;
    }

    /**
     * While true, onEnableInputBar keeps the current visibility; hide, hideIfEmpty and
     * setupInputFunction ignore this flag.
     */
    public void setSilence(boolean silence) {

      if (AndroidInstantRuntime.support($ipChange,"-1912764523")){
          $ipChange.ipc$dispatch("-1912764523",new Object[]{this,silence});
          return;
        }
        this.beSilence = silence;
    }

    // 没有数据时 隐藏
    public void hideIfEmpty() {
      if (AndroidInstantRuntime.support($ipChange,"1942885726")){
        $ipChange.ipc$dispatch("1942885726",new Object[]{this});
        return;
      }
        // Hides when there is no adapter or it has zero items; a non-empty adapter leaves
        // visibility unchanged, so this call never shows the panel.
        if (mShortCutAdapter != null
                && mShortCutAdapter.getItemCount() > 0) {
        } else {
            if (rvFunction != null) {
                rvFunction.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides whatever the item count or silence flag.
     */
    public void hide() {
      if (AndroidInstantRuntime.support($ipChange,"2070688668")){
        $ipChange.ipc$dispatch("2070688668",new Object[]{this});
        return;
      }
      if (rvFunction != null) {
        rvFunction.setVisibility(View.GONE);
      }
    }


    public void onEnableInputBar() {
      
      if (AndroidInstantRuntime.support($ipChange,"-749489037")){
          $ipChange.ipc$dispatch("-749489037",new Object[]{this});
          return;
        }
        // Silence takes priority, so a silenced panel keeps its current visibility even when the
        // input bar is enabled again.
        if (beSilence) {
            return;
        }
        if (rvFunction == null) {
            return;
        }
        // Shows the panel whenever an adapter exists, even one with zero items; before
        // setupInputFunction it stays hidden.
        if (mShortCutAdapter != null) {
            rvFunction.setVisibility(View.VISIBLE);
        }
        else {
            rvFunction.setVisibility(View.GONE);
        }
    }


    public void delCouponShortCutData() {
      
      if (AndroidInstantRuntime.support($ipChange,"1833058987")){
          $ipChange.ipc$dispatch("1833058987",new Object[]{this});
          return;
        }
        if (mShortCutAdapter == null) {
            return;
        }
        // The whole list is redrawn after the adapter drops its coupon entries.
        mShortCutAdapter.delCouponShortCutData();
        mShortCutAdapter.notifyDataSetChanged();
    }

    public void delGroupActivityShortCutData() {
      
      if (AndroidInstantRuntime.support($ipChange,"286731083")){
          $ipChange.ipc$dispatch("286731083",new Object[]{this});
          return;
        }
        if (mShortCutAdapter == null) {
            return;
        }
        // Same pattern as the coupon delete: the adapter removes the entries, then the full list
        // is refreshed.
        mShortCutAdapter.delGroupActivityShortCutData();
        mShortCutAdapter.notifyDataSetChanged();
    }

    public void insertShortCutData(List<ShortCutBean> shortCutBeanList) {
      
      if (AndroidInstantRuntime.support($ipChange,"1094695014")){
          $ipChange.ipc$dispatch("1094695014",new Object[]{this,shortCutBeanList});
          return;
        }
        if (mShortCutAdapter == null) {
            return;
        }
        // Adds to the adapter's current entries, while setShortCutData below replaces them.
        mShortCutAdapter.insertShortCutData(shortCutBeanList);
        mShortCutAdapter.notifyDataSetChanged();
    }

    public void setShortCutData(List<ShortCutBean> shortCutBeanList) {
      
      if (AndroidInstantRuntime.support($ipChange,"1061866603")){
          $ipChange.ipc$dispatch("1061866603",new Object[]{this,shortCutBeanList});
          return;
        }
        if (mShortCutAdapter == null) {
            return;
        }
        mShortCutAdapter.setShortCutData(shortCutBeanList);
        mShortCutAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the member manager and @ flag on every call. The adapter, horizontal
     * LinearLayoutManager and at-click listener are built only on the first call, so later calls
     * cannot change messageController, the module names or the listener.
     */
    public void setupInputFunction(MessageController messageController,
                                   MemberManager memberManager,
                                   boolean showOpenBtn,
                                   boolean beShowAt,
                                   OnSendAtTextListener atTextListener,
                                   String moduleName,
                                   String subModuleName) {
      
      if (AndroidInstantRuntime.support($ipChange,"109558264")){
          $ipChange.ipc$dispatch("109558264",new Object[]{this,messageController,memberManager,showOpenBtn,beShowAt,atTextListener,moduleName,subModuleName});
          return;
        }
      mMemberManager = memberManager;
      mBeShowAt = beShowAt;
        if (mShortCutAdapter == null) {
            mShortCutAdapter = new ShortCutAdapter(mContext, messageController, moduleName, subModuleName);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvFunction.setLayoutManager(layoutManager);
            rvFunction.setAdapter(mShortCutAdapter);
            mShortCutAdapter.setOnAtClickListener(atTextListener);
        }
        // With showOpenBtn set the panel starts hidden; otherwise it is shown at once.
        if (!showOpenBtn) {
            if (rvFunction != null) {
                rvFunction.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (rvFunction != null) {
                rvFunction.setVisibility(View.GONE);
            }
        }
    }

      /**
       * Rebuilds the adapter's @-mention list. It needs the new at-panel switch on, mBeShowAt true
       * and a member manager, and otherwise leaves the list as it was.
       */
      public void updateMemberNames() {
        
        if (AndroidInstantRuntime.support($ipChange,"-1250014457")){
            $ipChange.ipc$dispatch("-1250014457",new Object[]{this});
            return;
        }
        if (!LimooSwitchManager.beUseNewAtPanel()) {
          return;
        }
        if (!mBeShowAt) {
          return;
        }
        if (mMemberManager == null) {
          return;
        }
        //大群
        if (MemberManager.INT().isLargeGroup()) {
          // Large groups list fixed targets instead of each member. A fans group offers only the
          // owner entry, and only to users who are not the owner. Other large groups get the
          // generic group-member entry when isOpenAtMember allows it, plus one entry per non-null
          // robot.
          List<TextAtModel> memberNameList = new ArrayList<>();
          if (MemberManager.INT().isFansGroup()) {
            //粉丝群，无艾特所有人,只保留艾特粉主入口
            if (!MemberManager.INT().isOwner()) {
              memberNameList.add(new TextAtModel(TextAtModel.OWNER, new EIMUserId(MemberManager.INT().getOwnerId(), "eleme")));
            }
          } else {
            if (isOpenAtMember()) {
              // The null user id makes this the entry that TextAtModel.isAtOther recognises.
              memberNameList.add(new TextAtModel(TextAtModel.OTHER, null));
            }
            List<MemberInfo> robotList = mMemberManager.getRobotsMembers();
            if (robotList != null && robotList.size() > 0) {
              for (MemberInfo item : robotList) {
                if (item == null) {
                  continue;
                }
                TextAtModel robot = new TextAtModel(item.name, new EIMUserId(item.id, item.domain));
                memberNameList.add(robot);
              }
            }
          }
          mShortCutAdapter.setAtBeanData(memberNameList);
          mShortCutAdapter.notifyDataSetChanged();
        } else {
          // Smaller groups get one entry per distinct role name among the other members.
          List<MemberInfo> dataList = mMemberManager.getMemberListWithoutMine();
          if (dataList == null) {
            return;
          }

          // Keyed by role name, so a later member with the same role replaces an earlier one, and
          // members without a role share the empty key. Example: two members with role R plus one
          // with no role give two keys, and only the last R member survives.
          Map<String, MemberInfo> temp = new HashMap<>();
          for (MemberInfo item : dataList) {
            if (item == null) {
              // A null member ends the method here, and the adapter keeps its previous list.
              return;
            }
            String roleName = item.roleType != null ? item.roleType.roleName() : "";
            temp.put(roleName, item);
          }
          List<TextAtModel> memberNameList = new ArrayList<>(temp.size());
          for (MemberInfo item : temp.values()) {
            if (item == null) {
              return;
            }
            // Drops the empty-role key built above, so only members with a non-empty role name
            // become entries.
            if (item.roleType != null && !TextUtils.isEmpty(item.roleType.roleName())) {
              TextAtModel model = new TextAtModel(item.roleType.roleName(), new EIMUserId(item.id, item.domain));
              memberNameList.add(model);
            }
          }
          // An empty result still replaces the adapter's list, which clears earlier entries.
          if (CollectionUtils.isEmpty(memberNameList)) {
            mShortCutAdapter.setAtBeanData(new ArrayList<TextAtModel>());
          } else {
            mShortCutAdapter.setAtBeanData(memberNameList);
          }
          mShortCutAdapter.notifyDataSetChanged();
        }
      }

      /**
       * Reads new_at_member_switch, which decides whether large non-fans groups get the generic
       * group-member entry.
       */
      private boolean isOpenAtMember() {
        
        if (AndroidInstantRuntime.support($ipChange,"257590753")){
          return (boolean)$ipChange.ipc$dispatch("257590753", new Object[]{this});
        }
        return LimooSwitchManager.getInstance().getSwitchValue("new_at_member_switch") ;
      }

    /**
     * Subscription of the latest onMemberChanged refresh, captured in doOnSubscribe so destory can
     * cancel it. Each refresh overwrites it, and only the newest one is kept.
     */
    private Disposable memberDisposable;

    /**
     * 刷新群成员信息
     */
    public void onMemberChanged() {
      if (AndroidInstantRuntime.support($ipChange, "-512489935")) {
        $ipChange.ipc$dispatch("-512489935", new Object[]{this});
        return;
      }
      if (mMemberManager == null){
        return;
      }
      // The refresh runs on Schedulers.io and results arrive on the main thread, where the adapter
      // is touched. The delivered list is not used, because updateMemberNames reads the manager
      // again.
      mMemberManager.refreshMemberInfos()
              .doOnSubscribe(new Consumer<Disposable>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Disposable disposable) throws Exception {
                  
                  if (AndroidInstantRuntime.support($ipChange,"899285221")){
                    $ipChange.ipc$dispatch("899285221",new Object[]{this,disposable});
                    return;
                  }
                  memberDisposable = disposable;
                }
              })
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      new Consumer<ArrayList<MemberInfo>>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(ArrayList<MemberInfo> memberInfos) throws Exception {
                          
                          if (AndroidInstantRuntime.support($ipChange,"233593505")){
                            $ipChange.ipc$dispatch("233593505",new Object[]{this,memberInfos});
                            return;
                          }
                          updateMemberNames();
                        }
                      },
                      new Consumer<Throwable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(Throwable throwable) throws Exception {
                          
                          if (AndroidInstantRuntime.support($ipChange,"-1481674515")){
                            $ipChange.ipc$dispatch("-1481674515",new Object[]{this,throwable});
                            return;
                          }
                          // On failure the stack trace is printed and the error is reported with
                          // an empty tag; the @ list stays as it was.
                          throwable.printStackTrace();
                          EIMLogManager.getInstance()
                                  .reportIMError("", throwable);
                        }
                      });
    }

    /**
     * Cancels the pending member refresh so its callback no longer reaches this panel; the
     * RecyclerView and adapter are left as they are.
     */
    public void destory() {
      
      if (AndroidInstantRuntime.support($ipChange,"1597947032")){
        $ipChange.ipc$dispatch("1597947032",new Object[]{this});
        return;
      }
      if (memberDisposable != null && !memberDisposable.isDisposed()){
        memberDisposable.dispose();
      }
    }

    /**
     * Unlike the data setters, this does not call notifyDataSetChanged itself.
     */
    public void showAtRole(String role) {
      
      if (AndroidInstantRuntime.support($ipChange,"548149954")){
        $ipChange.ipc$dispatch("548149954",new Object[]{this,role});
        return;
      }
      if (mShortCutAdapter != null){
        mShortCutAdapter.showAtRole(role);
      }
    }
}
