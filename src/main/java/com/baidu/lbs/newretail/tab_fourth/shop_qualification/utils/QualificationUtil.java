/*
 * Helpers for qualification entries and their review state. getName and getType search the list
 * returned by a QualificationType's getLevel() for the first child whose type number equals the
 * given value, then return that child's name or the child itself. getColor, getDrawable and
 * getStateAfterEdit map a QualificationConst.State, together with the canEdit flag, to a text
 * color, an optional icon, and the state an entry moves to after editing. Colors and drawables
 * come from resources through ResUtil, and each method first offers its call to PatchProxy.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils;

import android.graphics.drawable.Drawable;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

public final class QualificationUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QualificationUtil() {
    }

    /**
     * Returns "" both when the parent is null or has an empty list and when no child matches, so
     * the local body never returns null. If several children share a type, the first in iteration
     * order wins.
     */
    public static String getName(int type, QualificationType qualificationType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), qualificationType}, (Object)null, changeQuickRedirect, true, 4353, new Class[]{Integer.TYPE, QualificationType.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{new Integer(type), qualificationType}, (Object)null, changeQuickRedirect, true, 4353, new Class[]{Integer.TYPE, QualificationType.class}, String.class);
        } else {
            if (qualificationType != null && !CollectionUtil.isEmpty(qualificationType.getLevel())) {
                Iterator iterator = qualificationType.getLevel().iterator();

                QualificationType data;
                // The loop checks hasNext at the top of each pass, so running out of children
                // returns "". It stops at the first child whose getType() equals type.
                do {
                    if (!iterator.hasNext()) {
                        return "";
                    }

                    data = (QualificationType)iterator.next();
                } while(data.getType().intValue() != type);

                return data.getName();
            } else {
                return "";
            }
        }
    }

    /**
     * Runs the same search as getName but returns the matching child, or null when there is no
     * parent, no children or no match.
     */
    public static QualificationType getType(int id, QualificationType qualificationType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), qualificationType}, (Object)null, changeQuickRedirect, true, 4354, new Class[]{Integer.TYPE, QualificationType.class}, QualificationType.class)) {
            return (QualificationType)PatchProxy.accessDispatch(new Object[]{new Integer(id), qualificationType}, (Object)null, changeQuickRedirect, true, 4354, new Class[]{Integer.TYPE, QualificationType.class}, QualificationType.class);
        } else {
            if (qualificationType != null && !CollectionUtil.isEmpty(qualificationType.getLevel())) {
                Iterator iterator = qualificationType.getLevel().iterator();

                QualificationType data;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    data = (QualificationType)iterator.next();
                } while(data.getType().intValue() != id);

                return data;
            } else {
                return null;
            }
        }
    }

    /**
     * A refuse state always gets one fixed color, loaded gets another and pass a third. unLoad
     * picks between two colors by canEdit. A null or any other state returns 0. Because equals is
     * called on the constants, a null state falls through to 0 without an exception. For example,
     * getColor(false, unLoad) returns the second unLoad color.
     */
    public static int getColor(boolean canEdit, QualificationConst.State state) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte)(canEdit?1:0)), state}, (Object)null, changeQuickRedirect, true, 4355, new Class[]{Boolean.TYPE, QualificationConst.State.class}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{new Byte((byte)(canEdit?1:0)), state}, (Object)null, changeQuickRedirect, true, 4355, new Class[]{Boolean.TYPE, QualificationConst.State.class}, Integer.TYPE)).intValue();
        } else if (QualificationConst.State.refuse.equals(state)) {
            return ResUtil.getColor(2131558549);
        } else if (QualificationConst.State.unLoad.equals(state)) {
            return canEdit?ResUtil.getColor(2131558562):ResUtil.getColor(2131558558);
        } else if (QualificationConst.State.loaded.equals(state)) {
            return ResUtil.getColor(2131558557);
        } else {
            return QualificationConst.State.pass.equals(state)?ResUtil.getColor(2131558569):0;
        }
    }

    /**
     * refuse, loaded and pass always get the same drawable. unLoad gets it only when canEdit is
     * true. For example, getDrawable(false, unLoad) returns null, as does any null or other state.
     */
    public static Drawable getDrawable(boolean canEdit, QualificationConst.State state) {
        return (Drawable)(PatchProxy.isSupport(new Object[]{new Byte((byte)(canEdit?1:0)), state}, (Object)null, changeQuickRedirect, true, 4356, new Class[]{Boolean.TYPE, QualificationConst.State.class}, Drawable.class)?(Drawable)PatchProxy.accessDispatch(new Object[]{new Byte((byte)(canEdit?1:0)), state}, (Object)null, changeQuickRedirect, true, 4356, new Class[]{Boolean.TYPE, QualificationConst.State.class}, Drawable.class):(!QualificationConst.State.refuse.equals(state) && !QualificationConst.State.loaded.equals(state) && !QualificationConst.State.pass.equals(state)?(QualificationConst.State.unLoad.equals(state) && canEdit?ResUtil.getDrawable(2130837839):null):ResUtil.getDrawable(2130837839)));
    }

    /**
     * Every state, including null, maps to loaded except one case: pass with canEdit false stays
     * pass. For example, getStateAfterEdit(true, pass) returns loaded, and
     * getStateAfterEdit(false, refuse) also returns loaded.
     */
    public static QualificationConst.State getStateAfterEdit(boolean canEdit, QualificationConst.State state) {
        return (QualificationConst.State)(PatchProxy.isSupport(new Object[]{new Byte((byte)(canEdit?1:0)), state}, (Object)null, changeQuickRedirect, true, 4357, new Class[]{Boolean.TYPE, QualificationConst.State.class}, QualificationConst.State.class)?(QualificationConst.State)PatchProxy.accessDispatch(new Object[]{new Byte((byte)(canEdit?1:0)), state}, (Object)null, changeQuickRedirect, true, 4357, new Class[]{Boolean.TYPE, QualificationConst.State.class}, QualificationConst.State.class):(!QualificationConst.State.refuse.equals(state) && !QualificationConst.State.unLoad.equals(state) && !QualificationConst.State.loaded.equals(state)?(QualificationConst.State.pass.equals(state)?(canEdit?QualificationConst.State.loaded:QualificationConst.State.pass):QualificationConst.State.loaded):QualificationConst.State.loaded));
    }
}
