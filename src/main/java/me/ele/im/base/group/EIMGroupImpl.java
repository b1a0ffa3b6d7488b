/*
 * Holds a group's id and a user id and answers EIMGroup queries from them. Each method except the
 * constructor first asks AndroidInstantRuntime.support whether the static $ipChange handler
 * accepts that method's key. If it does, the call goes to ipc$dispatch with the receiver and
 * arguments, and that result is returned; otherwise the plain body runs. In the plain bodies only
 * getId and getEimUserId read state, while the name, ext, member, type, time and count getters
 * return null or 0.
 */
package me.ele.im.base.group;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import me.ele.im.base.entity.EIMGroupMember;

public class EIMGroupImpl implements EIMGroup {
    /**
     * Static, so one handler set here redirects the methods of every EIMGroupImpl instance at
     * once.
     */
    private static transient IpChange $ipChange;
    /**
     * Package-private, so classes in me.ele.im.base.group can read or set it directly, bypassing
     * the null-to-empty mapping in getId.
     */
    String groupId;
    /**
     * Written only through setEimUserId, so it stays null until that is called.
     */
    private String eimUserId;

    /**
     * Stores the id as given, null included; getId turns a null id into an empty string.
     */
    public EIMGroupImpl(String id) {
        this.groupId = id;
    }

    @Override
    public String getEimUserId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1187673779")) {
          return (String)
              change
                  .ipc$dispatch("1187673779", new Object[] {this});
        }
        return eimUserId;
    }

    public void setEimUserId(String eimUserId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "492943907")) {
          change
              .ipc$dispatch("492943907", new Object[] {this, eimUserId});
          // Returning here leaves the field untouched when the handler took the call, so the
          // handler alone decides what happens to the value.
          return;
        }
        this.eimUserId = eimUserId;
    }

    @Override
    public String getId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "965689101")) {
          return (String)
              change
                  .ipc$dispatch("965689101", new Object[] {this});
        }
        // Callers get an empty string rather than null when no id was given, e.g. new
        // EIMGroupImpl(null).getId() yields "".
        return groupId == null ? "" : groupId;
    }

    @Override
    public String getName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "385173181")) {
          return (String)
              change
                  .ipc$dispatch("385173181", new Object[] {this});
        }
        // No name is stored on this object, so without a handler the result is null.
        return null;
    }

    @Override
    public String getLocalExt(String eimUserId, String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-845920940")) {
          return (String)
              change
                  .ipc$dispatch(
                      "-845920940",
                      new Object[] {this, eimUserId, key});
        }
        // The eimUserId and key arguments only reach the handler; the plain body ignores them and
        // the eimUserId field alike.
        return null;
    }

    @Override
    public String getRemoteExt(String eimUserId, String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "699272875")) {
          return (String)
              change
                  .ipc$dispatch(
                      "699272875",
                      new Object[] {this, eimUserId, key});
        }
        return null;
    }

    @Override
    public String getRemotePrivateExt(String eimUserId, String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1323678686")) {
          return (String)
              change
                  .ipc$dispatch(
                      "-1323678686",
                      new Object[] {this, eimUserId, key});
        }
        return null;
    }

    @Override
    public List<EIMGroupMember> getMemberList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1806847217")) {
          return (List<EIMGroupMember>)
              change
                  .ipc$dispatch("1806847217", new Object[] {this});
        }
        // Without a handler the result is null rather than an empty list, so callers must check
        // before iterating.
        return null;
    }

    @Override
    public int getType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "855266599")) {
          // Casting the dispatched Object to int unboxes it, so a null result from the handler
          // would throw NullPointerException here.
          return (int)
              change
                  .ipc$dispatch("855266599", new Object[] {this});
        }
        return 0;
    }

    @Override
    public long getCreateTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "688429401")) {
          return (long)
              change
                  .ipc$dispatch("688429401", new Object[] {this});
        }
        return 0;
    }

    @Override
    public long getUpdateTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1240928492")) {
          return (long)
              change
                  .ipc$dispatch("1240928492", new Object[] {this});
        }
        return 0;
    }

    @Override
    public int getMemeberCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1408291663")) {
          return (int)
              change
                  .ipc$dispatch("-1408291663", new Object[] {this});
        }
        // Returns 0 without a handler, independently of getMemberList, which returns null in the
        // same case.
        return 0;
    }
}
