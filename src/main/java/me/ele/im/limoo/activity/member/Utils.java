/*
 * Builds and handles the rows of the member picker. EIMGroupMember records are turned into
 * GroupMember rows with a pinyin sort key, an index letter and a rank. Those rows can then be
 * sorted, filtered, labelled and converted into TextAtModel mentions. The sort and the letter list
 * read the nickNamePinyin, letter and limit fields that transformToGroupMemberExCurUid fills in.
 * The all-members row is a GroupMember with a null eimUserId and a nickname starting with
 * ALL_PEOPLE or SINGLE_ALL_PEOPLE; isAllMember, findName and transformToTextAtModel all rely on
 * that shape. moveToPosition scrolls a RecyclerView so that a row reaches the top.
 */
package me.ele.im.limoo.activity.member;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.pinyin.PinyinHelper;

public class Utils {
    private static transient IpChange $ipChange;
    /**
     * isAllMember matches these by startsWith, so a label with a count suffix such as ALL_PEOPLE +
     * "(12)" still matches.
     */
    public static String ALL_PEOPLE = "所有人";
    public static String SINGLE_ALL_PEOPLE = "以下所有成员";

    /**
     * True only when the member has a non-empty nickName, a null eimUserId and a nickname starting
     * with either prefix. A real member whose name starts with the same text is not matched,
     * because it carries an eimUserId.
     */
    public static boolean isAllMember(GroupMember groupMember) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "569710804") ? ((Boolean) ipChange.ipc$dispatch("569710804", new Object[]{groupMember})).booleanValue() : (groupMember == null || TextUtils.isEmpty(groupMember.nickName)) ? false : groupMember.eimUserId == null && (groupMember.nickName.startsWith(ALL_PEOPLE) || groupMember.nickName.startsWith(SINGLE_ALL_PEOPLE));
    }

    /**
     * Builds the all-members row, and its label carries the member count, so 12 members give label +
     * "(12)". For a null or empty list the member is returned without its nickname or user id
     * being set.
     */
    public static GroupMember createAllMember(String label, List<GroupMember> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1745103819")) {
            return (GroupMember) ipChange.ipc$dispatch("1745103819", new Object[]{label, list});
        }
        GroupMember groupMember = new GroupMember();
        if (CollectionUtils.isEmpty(list)) {
            return groupMember;
        }
        groupMember.nickName = label + "(" + list.size() + ")";
        // The null eimUserId is what isAllMember and transformToTextAtModel use to recognise this
        // row.
        groupMember.eimUserId = null;
        return groupMember;
    }

    /**
     * A null or empty query returns the given list itself, not a copy. Otherwise a new list holds
     * the members whose nickName contains the query, matched case-sensitively. Rows without
     * eimUserId, such as the all-members row, are dropped. For example, the query "an" keeps
     * "Zhang" but not "ANNA".
     */
    public static List<GroupMember> findName(List<GroupMember> list, String query) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2142026630")) {
            return (List) ipChange.ipc$dispatch("2142026630", new Object[]{list, query});
        } else if (TextUtils.isEmpty(query)) {
            return list;
        } else {
            List<GroupMember> arrayList = new ArrayList<>();
            if (CollectionUtils.isEmpty(list)) {
                return arrayList;
            }
            for (GroupMember groupMember : list) {
                if (!(groupMember == null || TextUtils.isEmpty(groupMember.nickName) || groupMember.eimUserId == null || !groupMember.nickName.contains(query))) {
                    arrayList.add(groupMember);
                }
            }
            return arrayList;
        }
    }

    /**
     * Scrolls so that position ends up at the top. isRetry marks a retry. Once it is true, a target
     * still below the visible range is left alone, so the delayed call runs at most once per
     * request.
     */
    public static void moveToPosition(RecyclerView recyclerView, final int position, boolean isRetry) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "583940179")) {
            ipChange.ipc$dispatch("583940179", new Object[]{recyclerView, Integer.valueOf(position), Boolean.valueOf(isRetry)});
        } else if (recyclerView != null) {
            // The layout positions of the first and last attached children bound the visible
            // range; the branches below compare position with them.
            int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            // Target above the visible range: a plain jump, with no alignment step afterwards.
            if (position < firstPosition) {
                recyclerView.scrollToPosition(position);
            } else if (position <= lastPosition) {
                // Target visible: its child index is its offset from the first position, e.g.
                // position 12 with firstPosition 9 is child 3, and scrolling by that child's top
                // moves it to the top edge.
                int childIndex = position - firstPosition;
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(childIndex).getTop());
                }
            } else if (!isRetry) {
                // Target is below the visible range: jump there first, then align it once laid out
                recyclerView.scrollToPosition(position);
                // After 100 ms the retry runs with isRetry true. By then the target is expected to fall
                // inside the visible range and take the smooth-scroll branch.
                recyclerView.postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1806529634")) {
                            ipChange.ipc$dispatch("1806529634", new Object[]{this});
                            return;
                        }
                        // The captured recyclerView and final position are reused; the visible
                        // range is read again on this call, since layout has run after the jump.
                        Utils.moveToPosition(recyclerView, position, true);
                    }
                }, 100);
            }
        }
    }

    /**
     * Sorts in place by rank first, then by nickNamePinyin. Every element needs a non-null limit
     * and a non-null nickNamePinyin, unless it is the isXiaoE member, because both values are
     * dereferenced. A null or empty list is left untouched.
     */
    public static void sortByLimitAndPinyin(List<GroupMember> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1953106017")) {
            ipChange.ipc$dispatch("1953106017", new Object[]{list});
        } else if (!CollectionUtils.isEmpty(list)) {
            Collections.sort(list, new Comparator<GroupMember>() {
                private static transient IpChange $ipChange;

                @Override
                public int compare(GroupMember groupMember, GroupMember groupMember2) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "583968604")) {
                        return ((Integer) ipChange.ipc$dispatch("583968604", new Object[]{this, groupMember, groupMember2})).intValue();
                    }
                    int compareLimit = Utils.compareLimit(groupMember.limit.getValue(), groupMember2.limit.getValue());
                    if (compareLimit != 0) {
                        return compareLimit;
                    }
                    String firstPinyin = groupMember.nickNamePinyin;
                    String secondPinyin = groupMember2.nickNamePinyin;
                    // The robot sorts ahead of other members of the same rank
                    if (groupMember.isXiaoE()) {
                        // These keys come before others such as "an" or "ba", and before the "~"
                        // keys given to names that do not start with a letter.
                        firstPinyin = "aaaaaaaa";
                    }
                    if (groupMember2.isXiaoE()) {
                        secondPinyin = "aaaaaaaa";
                    }
                    return Utils.comparePinyin(firstPinyin, secondPinyin);
                }
            });
        }
    }

    /**
     * Orders limit values ascending after mapping -1 to 3. For example, -1 against 0 becomes 3
     * against 0 and returns a positive result, so the -1 member goes later.
     */
    private static int compareLimit(int left, int right) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1810926407")) {
            return ((Integer) ipChange.ipc$dispatch("1810926407", new Object[]{Integer.valueOf(left), Integer.valueOf(right)})).intValue();
        }
        // A limit of -1 sorts after the other ranks
        if (left == -1) {
            left = 3;
        }
        if (right == -1) {
            right = 3;
        }
        return Integer.compare(left, right);
    }

    /**
     * Case-sensitive String.compareTo by UTF-16 code unit. The lowercase first letters and the "~"
     * prefix (which sorts above 'z') set by transformToGroupMemberExCurUid therefore decide the
     * order.
     */
    private static int comparePinyin(String left, String right) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "939713113") ? ((Integer) ipChange.ipc$dispatch("939713113", new Object[]{left, right})).intValue() : left.compareTo(right);
    }

    /**
     * Converts rows to mention models, keeping their order and skipping nulls. A row without
     * eimUserId becomes createAllAtModel() only if isAllMember accepts it, and is dropped
     * otherwise. A row with a user id gets a new EIMUserId built from uid and domain, with
     * nickName as its text.
     */
    public static List<TextAtModel> transformToTextAtModel(List<GroupMember> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-312579218")) {
            return (List) ipChange.ipc$dispatch("-312579218", new Object[]{list});
        }
        List<TextAtModel> arrayList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        for (GroupMember groupMember : list) {
            if (groupMember != null) {
                if (groupMember.eimUserId == null) {
                    if (isAllMember(groupMember)) {
                        arrayList.add(TextAtModel.createAllAtModel());
                    }
                } else {
                    arrayList.add(new TextAtModel(groupMember.nickName, new EIMUserId(groupMember.eimUserId.uid, groupMember.eimUserId.domain)));
                }
            }
        }
        return arrayList;
    }

    /**
     * Collects index letters in first-seen order without duplicates, so the letters B, A, B give
     * [B, A]. The result follows the input order, not alphabetical order. Only NORMAL, non-isXiaoE
     * members with a letter count. The list itself must not be null, since it is iterated
     * directly.
     */
    public static List<String> getLettersFromMember(List<GroupMember> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2047024071")) {
            return (List) ipChange.ipc$dispatch("2047024071", new Object[]{list});
        }
        List<String> arrayList = new ArrayList<>();
        for (GroupMember groupMember : list) {
            if (!(groupMember == null || TextUtils.isEmpty(groupMember.letter) || groupMember.limit != EIMGroupMemberTypeEnum.NORMAL || groupMember.isXiaoE() || arrayList.contains(groupMember.letter))) {
                arrayList.add(groupMember.letter);
            }
        }
        return arrayList;
    }

    /**
     * Returns true only when the first member whose uid equals the given uid is MANAGER or OWNER. Later
     * entries with the same uid are never looked at. An empty uid, or a null or empty list, gives
     * false.
     */
    public static boolean isManager(List<EIMGroupMember> list, String uid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "648589500")) {
            return ((Boolean) ipChange.ipc$dispatch("648589500", new Object[]{list, uid})).booleanValue();
        }
        if (!TextUtils.isEmpty(uid)) {
            if (!(list == null || list.size() == 0)) {
                for (EIMGroupMember eIMGroupMember : list) {
                    if (eIMGroupMember != null && eIMGroupMember.getEIMUserId() != null && uid.equals(eIMGroupMember.getEIMUserId().uid)) {
                        if (eIMGroupMember.getLimit() != EIMGroupMemberTypeEnum.MANAGER) {
                            if (eIMGroupMember.getLimit() != EIMGroupMemberTypeEnum.OWNER) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Builds GroupMembers from EIMGroupMembers, leaving out entries that are null, lack a user id,
     * or belong to curUid. curUid must be non-null whenever the list has entries, since equals
     * is called on it.
     */
    public static List<GroupMember> transformToGroupMemberExCurUid(Context context, List<EIMGroupMember> list, String curUid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "702654073")) {
            return (List) ipChange.ipc$dispatch("702654073", new Object[]{context, list, curUid});
        }
        List<GroupMember> arrayList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        // A single PinyinHelper from the context converts every nickname in the loop.
        PinyinHelper pinyinHelper = PinyinHelper.getInstance(context);
        for (EIMGroupMember eIMGroupMember : list) {
            if (!(eIMGroupMember == null || eIMGroupMember.getEIMUserId() == null || curUid.equals(eIMGroupMember.getEIMUserId().uid))) {
                GroupMember groupMember = new GroupMember();
                groupMember.groupId = eIMGroupMember.getGroupId();
                groupMember.eimUserId = eIMGroupMember.getEIMUserId();
                groupMember.nickName = eIMGroupMember.getNickName();
                // The first character of the converted name picks one of three cases below; an
                // empty result goes to "#".
                String pinyin = pinyinHelper.toPinyin(eIMGroupMember.getNickName(), "");
                // Names not starting with a Latin letter go under "#" and sort last via the "~" prefix
                if (TextUtils.isEmpty(pinyin)) {
                    groupMember.letter = "#";
                    pinyin = "~";
                } else {
                    char charAt = pinyin.charAt(0);
                    // The flags record whether the key starts with an A–Z or an a–z letter; null
                    // means it does not.
                    Object upperCaseStart = (charAt < 'A' || charAt > 'Z') ? null : 1;
                    Object lowerCaseStart = (charAt < 'a' || charAt > 'z') ? null : 1;
                    // Neither: a key "3abc" becomes "~3abc" with the letter "#", so it sorts after
                    // all letter keys.
                    if (upperCaseStart == null && lowerCaseStart == null) {
                        pinyin = "~" + pinyin;
                        groupMember.letter = "#";
                    } else if (upperCaseStart != null) {
                        // Uppercase start: a key "Bob" keeps the letter "B" and becomes "bob", so
                        // it sorts among the lowercase keys.
                        groupMember.letter = pinyin.substring(0, 1);
                        pinyin = firstCharToLower(pinyin);
                    } else {
                        // Lowercase start: a key "li" keeps its case and gets the letter "L".
                        groupMember.letter = pinyin.substring(0, 1).toUpperCase();
                    }
                }
                groupMember.nickNamePinyin = pinyin;
                groupMember.avatar = eIMGroupMember.getAvatar();
                // sortByLimitAndPinyin, getLettersFromMember and UTTrackUtils.getMemberExt read
                // this limit field.
                groupMember.limit = eIMGroupMember.getDDMemberRoleType();
                arrayList.add(groupMember);
            }
        }
        return arrayList;
    }

    /**
     * Lowercases only the first character, so "Zhang" becomes "zhang" and "ABC" becomes "aBC".
     * Null or empty input is returned unchanged.
     */
    private static String firstCharToLower(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1515980532")) {
            return (String) ipChange.ipc$dispatch("-1515980532", new Object[]{text});
        } else if (TextUtils.isEmpty(text)) {
            return text;
        } else {
            String lowerCase = text.substring(0, 1).toLowerCase();
            if (text.length() == 1) {
                return lowerCase;
            }
            return lowerCase + text.substring(1);
        }
    }
}
