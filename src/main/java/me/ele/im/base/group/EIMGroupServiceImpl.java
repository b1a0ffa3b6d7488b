/*
 * Exposes group operations as EIMGroupService: creating, dismissing, quitting and modifying
 * groups, querying groups and members, adding or removing members, and registering listeners. Each
 * method checks AndroidInstantRuntime.support for its own key on the static $ipChange handler.
 * When the key is supported, the method passes the receiver and every argument to ipc$dispatch,
 * and the future-returning methods hand back that result cast to InvocationFuture. Without a
 * handler those methods return null and the two listener methods do nothing, so callers must
 * null-check a future before using it.
 */
package me.ele.im.base.group;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import me.ele.im.base.EIMGroupListener;
import me.ele.im.base.EIMState;
import me.ele.im.base.InvocationFuture;
import me.ele.im.base.constant.EIMGroupStateEnum;
import me.ele.im.base.constant.EIMGroupTypeEnum;
import me.ele.im.base.entity.EIMGroupMember;

public class EIMGroupServiceImpl implements EIMGroupService {
    /**
     * Static, so one handler serves every service instance, and each method looks up its own key
     * on it.
     */
    private static transient IpChange $ipChange;

    private EIMState mState;

    /**
     * The state reference is kept as given; a null state is not rejected.
     */
    public EIMGroupServiceImpl(EIMState state) {
        this.mState = state;
    }
    @Override
    public InvocationFuture<EIMGroup> createGroup(
      String name,
      String avatar,
      String ext,
      EIMGroupTypeEnum type,
      List<EIMGroupMember> members) {
      IpChange change = $ipChange;
      // The array keeps the declared parameter order after the receiver, so a handler finds name
      // at index 1, type at index 4 and members at index 5.
      if (AndroidInstantRuntime.support(change, "-1362282822")) {
        // The raw InvocationFuture cast drops the generic argument, so whether the future really
        // carries an EIMGroup is not checked here and only shows where its value is used.
        return (InvocationFuture)
            change
                .ipc$dispatch(
                    "-1362282822",
                    new Object[] {this, name, avatar, ext, type, members});
      }
      // Without a handler the caller gets null rather than a failed future, so anything attached
      // to the result must first check for null.
      return null;
    }

    @Override
    public InvocationFuture<Void> dismissGroup(String groupId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "165065317")) {
        return (InvocationFuture)
            change
                .ipc$dispatch("165065317", new Object[] {this, groupId});
      }
      return null;
    }

    @Override
    public InvocationFuture<Void> quitGroup(String groupId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "547672186")) {
        return (InvocationFuture)
            change
                .ipc$dispatch("547672186", new Object[] {this, groupId});
      }
      return null;
    }

    @Override
    public InvocationFuture<Void> modifyGroupInfo(
      String groupId,
      String name,
      String avatar,
      EIMGroupStateEnum state,
      String ext) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-126285990")) {
        // Five values follow the receiver in the order groupId, name, avatar, state, ext, matching
        // the parameter list; the state enum is passed through unchanged.
        return (InvocationFuture)
            change
                .ipc$dispatch(
                    "-126285990",
                    new Object[] {this, groupId, name, avatar, state, ext});
      }
      return null;
    }

    @Override
    public InvocationFuture<EIMGroup> queryGroupInfo(String groupId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1855946901")) {
        return (InvocationFuture)
            change
                .ipc$dispatch("1855946901", new Object[] {this, groupId});
      }
      return null;
    }

    @Override
    public InvocationFuture<List<EIMGroup>> queryGroupList() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-832551205")) {
        // Only the receiver is passed, since the list query takes no arguments.
        return (InvocationFuture)
            change
                .ipc$dispatch("-832551205", new Object[] {this});
      }
      return null;
    }

    @Override
    public InvocationFuture<List<EIMGroupMember>> queryMemberList(String groupId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-281482070")) {
        return (InvocationFuture)
            change
                .ipc$dispatch("-281482070", new Object[] {this, groupId});
      }
      return null;
    }

    @Override
    public InvocationFuture<EIMGroupMember> queryMemberInfo(String groupId, String userId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1876317348")) {
        // groupId comes before userId in the array, matching the parameter order the handler must
        // read.
        return (InvocationFuture)
            change
                .ipc$dispatch(
                    "1876317348",
                    new Object[] {this, groupId, userId});
      }
      return null;
    }

    @Override
    public InvocationFuture<Void> addMembers(String groupId, List<EIMGroupMember> members) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1043493907")) {
        // The array holds a reference to the caller's members list itself, so the handler works on
        // that same list object.
        return (InvocationFuture)
            change
                .ipc$dispatch(
                    "1043493907", new Object[] {this, groupId, members});
      }
      return null;
    }

    @Override
    public InvocationFuture<Void> removeMembers(String groupId, List<EIMGroupMember> members) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-390099962")) {
        return (InvocationFuture)
            change
                .ipc$dispatch(
                    "-390099962",
                    new Object[] {this, groupId, members});
      }
      return null;
    }

    @Override
    public void addGroupListener(EIMGroupListener listener) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-993553695")) {
        // No return follows the dispatch because nothing comes after it; without a handler the
        // listener is not recorded anywhere in this class.
        change
            .ipc$dispatch("-993553695", new Object[] {this, listener});
      }
    }

    @Override
    public void removeGroupListener(EIMGroupListener listener) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1307406030")) {
        // Like addGroupListener, this has no effect unless a handler accepts the key.
        change
            .ipc$dispatch("1307406030", new Object[] {this, listener});
      }
    }
}
