/*
 * Value object for one @-mention target: a display name, the inserted text built as @ plus the
 * name plus TextPanelController.TEXT_END_FLAG, and an optional EIMUserId. A null user id marks the
 * pseudo targets: the all-people entry made by createAllAtModel and the group-member entry checked
 * by isAtOther. equals matches all-people models by name and null ids, and all other models by
 * atName and user id.
 */
package me.ele.im.uikit.text;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.user.EIMUserId;

/**
 * @ 一个人的model
 */

public class TextAtModel {
  private static transient IpChange $ipChange;
  //所有人
  public static String ALL_PEOPLE="所有人";
  //商家
  public static String OWNER="商家";
  //群成员
  public static String OTHER="群成员";
  private String name;
  private String atName;
  private EIMUserId userId;
  /**
   * Only setExpro writes this, and only to true.
   */
  private boolean beExpro = false;

  public TextAtModel(String name, EIMUserId userId) {
    this.name = name;
    // atName is fixed at construction: a null name gives @null plus the end flag. The no-argument
    // constructor leaves name and atName null, and the getters turn those into empty strings.
    this.atName = "@" + name + TextPanelController.TEXT_END_FLAG;
    this.userId = userId;
  }

  public static boolean isAtOther(TextAtModel textAtModel) {
    if (AndroidInstantRuntime.support($ipChange, "1892528679")) {
      return (boolean) $ipChange.ipc$dispatch("1892528679", new Object[]{textAtModel});
    }
    if (textAtModel == null) {
      return false;
    }
    // Needs both the group-member name and a null id, so a real user with that name is not treated
    // as the group entry.
    return OTHER.equals(textAtModel.name) && textAtModel.userId == null;
  }

  public TextAtModel() {
  }

  public String getName() {
    
    if (AndroidInstantRuntime.support($ipChange,"1697940995")){
      return (String)$ipChange.ipc$dispatch("1697940995",new Object[]{this});
    }
    return name == null ? "" : name;
  }

  public String getAtNameString() {
    
    if (AndroidInstantRuntime.support($ipChange,"-1249698937")){
      return (String)$ipChange.ipc$dispatch("-1249698937",new Object[]{this});
    }
    return atName == null ? "" : atName;
  }

  public String getId() {
    
    if (AndroidInstantRuntime.support($ipChange, "453089235")) {
      return (String) $ipChange.ipc$dispatch("453089235", new Object[]{this});
    }
    if (userId == null) {
      return "";
    }
    // Returns an empty string when there is no user id or its uid is null.
    return userId.uid != null ? userId.uid : "";
  }

  public EIMUserId getUserId() {
    
    if (AndroidInstantRuntime.support($ipChange,"1322136909")){
      return (EIMUserId)$ipChange.ipc$dispatch("1322136909",new Object[]{this});
    }
    // Never returns null, because a missing id becomes a new empty EIMUserId; isAllAtModel
    // therefore checks getRawUerId.
    return userId == null ? new EIMUserId() : userId;
  }

  public EIMUserId getRawUerId() {
    
    if (AndroidInstantRuntime.support($ipChange,"-1041419426")){
      return (EIMUserId)$ipChange.ipc$dispatch("-1041419426",new Object[]{this});
    }
    return userId;
  }


  @Override
  public boolean equals(Object o) {
    
    if (AndroidInstantRuntime.support($ipChange,"-1988185747")){
      return (boolean)$ipChange.ipc$dispatch("-1988185747",new Object[]{this,o});
    }
    if (!(o instanceof TextAtModel)) {
      return false;
    }
    TextAtModel model = (TextAtModel) o;
    // Only the argument is checked for the all-people case. Two all-people models are equal when
    // both ids are null and the names match; any other pair needs a non-null atName and user id on
    // the argument, with both values matching.
    if (isAllAtModel(model)) {
      return model.userId == null && userId == null && model.getName().equals(this.name);
    } else if (model.atName != null && model.userId != null &&
            model.atName.equals(this.atName) && model.userId.equals(this.userId)) {
      return true;
    }
    return false;
  }


  public static boolean isAllAtModel(TextAtModel model) {
    
    if (AndroidInstantRuntime.support($ipChange,"1499141801")){
      return (boolean)$ipChange.ipc$dispatch("1499141801",new Object[]{model});
    }
    if (model == null) {
      return false;
    }

    return model.getRawUerId() == null && ALL_PEOPLE.equals(model.getName());
  }

  public static TextAtModel createAllAtModel(){
    if (AndroidInstantRuntime.support($ipChange, "-143348141")) {
      return (TextAtModel) $ipChange.ipc$dispatch("-143348141", new Object[0]);
    }
    // Built with a null id, which isAllAtModel and equals rely on to spot the all-people entry.
    return new TextAtModel(ALL_PEOPLE,null);
  }

  public boolean isExpro() {
    if (AndroidInstantRuntime.support($ipChange, "-1521126702")) {
      return (boolean) $ipChange.ipc$dispatch("-1521126702", new Object[]{this});
    }
    return beExpro;
  }

  public void setExpro() {
    if (AndroidInstantRuntime.support($ipChange, "-1526017964")) {
      $ipChange.ipc$dispatch("-1526017964", new Object[]{this});
      return;
    }
    beExpro = true;
  }
}
