/*
 * Handles the keyboard's search action on the certificate field of PersonInfoCheckActivity,
 * comparing the whole typed text with the expected number whatever its length. On a match it
 * returns the entity with RESULT_OK, hides the keyboard and closes the screen. Otherwise it shows
 * the same error text and background that the activity's text watcher uses.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonInfoEditorActionListener implements TextView.OnEditorActionListener
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final PersonInfoCheckActivity activity;

    PersonInfoEditorActionListener(PersonInfoCheckActivity personInfoCheckActivity) {
        this.activity = personInfoCheckActivity;
    }

    @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 4381, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
          return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 4381, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
      }
      // Other actions, or an entity with no expected number, fall through to return false, so the
      // default editor handling runs.
      if (actionId == EditorInfo.IME_ACTION_SEARCH && activity.bean.getTypeNumber() != null) {
          if (activity.et_edit.getText().toString().equals(activity.bean.getTypeNumber())) {
              Intent intent = new Intent();
              intent.putExtra(PersonInfoCheckActivity.PERSON_QUALIFICATION_ENTITY, activity.bean);
              activity.setResult(Activity.RESULT_OK, intent);
              activity.dismissInputMethod();
              activity.finishWithAnim();
            // Returning false leaves the action unconsumed; the activity is already finishing at
            // this point.
            return false;
          } else {
              activity.tv_error_msg.setText("您输入的证件号码有误");
              activity.et_edit.setBackgroundResource(2130838295);
              // Returning true consumes the action. hasInputWrong is not set here, so the watcher
              // still clears this error once the text becomes shorter than the expected number.
              return true;
          }
      }
      return false;
  }
}
