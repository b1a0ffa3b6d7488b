/*
 * Turns decision items read from an Intent into toolbar and navigation entries for the chat
 * activity. decide() caches an item list per position in a static map shared by all callers, then
 * runs handleDecide(). handleDecide() resolves each item's "appDecide" type against the current
 * member list and sends the assembled JSONArray through LmagexUtil.sendAppDecideToMist under
 * "toolbar". decide() may then run handleSilenceDecide() for the "navigation" position, using the
 * status that getSilenceCommand() parses from the activity's last commands. The cache lasts until
 * clear(), so handleDecide() can be re-run later, for example when members join.
 */
package me.ele.im.lmagex.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.model.Command;
import me.ele.im.base.utils.model.CommandParam;
import me.ele.im.lmagex.activity.EIMActivity;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.text.TextAtModel;

/**
 * 应用决策工具
 */
public class AppDecideUtils {

    //按展示位置缓存的决策项
    private final static HashMap<String, ArrayList> decideItems = new HashMap<>();

    /**
     * Drops every cached position. Afterwards handleDecide() does nothing and
     * handleSilenceDecide() finds no navigation items until decide() stores items again.
     */
    public static void clear() {
        decideItems.clear();
    }

    /**
     * Requires a live activity, a non-empty "position" param and a non-empty "items" list;
     * otherwise nothing is cached or sent. A later call with the same position replaces the
     * earlier list.
     */
    public static void decide(EIMActivity activity, Intent intent) {
        if (activity != null && !activity.isFinishing() && intent != null) {
            String position = IMUtils.getStringFromParams(intent, "position");
            ArrayList appDecideItems = IMUtils.getArrayListFromParams(intent, "items");
            if (!TextUtils.isEmpty(position) && appDecideItems != null && !appDecideItems.isEmpty()) {
                decideItems.put(position, appDecideItems);
                handleDecide(activity);
                // The silence pass runs only after the toolbar pass, and only when the activity's
                // last commands carry an operate value; -1 means none was found.
                int isClosed = getSilenceCommand(activity.mLastCommands);
                if (isClosed != -1) {
                    handleSilenceDecide(activity, isClosed);
                }
            }
        }
    }

    /**
     * Rebuilds the entries for every cached position on each call. It does nothing unless the
     * activity is not finishing, the current user id is non-empty, something is cached, input is
     * not disabled (InternalGroupAdapter disables it on dismissal or kick-out) and the member list
     * is non-empty. Any Throwable ends the pass silently, so one bad item can stop the remaining
     * positions from being sent.
     */
    public static void handleDecide(EIMActivity activity) {
        try {
            List<MemberInfo> members = MemberManager.INT().getMemberList();
            String userId = EIMUserManager.INT().getCurrentUserId();
            if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(userId) && !decideItems.isEmpty()
                    && !activity.mIsDisableInput && members != null && members.size() > 0) {
                boolean showAtUser = LmagexUtil.isShowAtUser(activity);
                // This count excludes robots; the shoper, knighter and user builders use it to
                // suppress entries when it is 2 or less.
                int personCount = MemberManager.INT().getMemberCountExcludeRobot();

                for (Map.Entry<String, ArrayList> entry : decideItems.entrySet()) {

                    String decidePosition = entry.getKey();
                    ArrayList datas = entry.getValue();
                    if (datas != null && datas.size() > 0) {
                        JSONArray sendDatas = new JSONArray();
                        boolean robotsAdded = false;
                        // Each item is cast to JSONObject, so an item of another type throws and
                        // aborts the whole pass through the outer catch.
                        for (ListIterator i = datas.listIterator(); i.hasNext(); ) {
                            JSONObject itemJson = (JSONObject) i.next();
                            JSONObject options = itemJson != null ? itemJson.getJSONObject("options") : null;
                            String appDecide = options != null ? options.getString("appDecide") : null;
                            HashMap decideMap = parseDecideMap(options, "list");
                            //按决策类型组装数据
                            if (appDecide != null && decideMap != null && decideMap.size() > 0) {
                                // Maps the appDecide string to a builder case. An unrecognized
                                // string leaves -1, which matches no case below, so that item adds
                                // nothing.
                                byte index = -1;
                                switch (appDecide) {
                                    case "at_all":
                                        index = 3;
                                        break;
                                    case "at_groupMember":
                                        index = 4;
                                        break;
                                    case "at_knighter":
                                        index = 1;
                                        break;
                                    case "at_shoper":
                                        index = 0;
                                        break;
                                    case "at_user":
                                        index = 2;
                                }

                                switch (index) {
                                    case 0:
                                        // Example: the current user id starts with "20", a member
                                        // "30123" is present and personCount is 3, so the "shoper"
                                        // entry is added with that member's uid and domain. With
                                        // personCount 2, nothing is added.
                                        JSONObject shoper = (JSONObject) buildShoperDecide(decideMap, members, personCount, userId);
                                        if (shoper != null) {
                                            sendDatas.add(shoper);
                                        }
                                        break;
                                    case 1:
                                        JSONObject lsp = (JSONObject) buildKnighterDecide(decideMap, members, personCount, userId);
                                        if (lsp != null) {
                                            sendDatas.add(lsp);
                                        }
                                        break;
                                    case 2:
                                        JSONObject kh = (JSONObject) buildUserDecide(decideMap, showAtUser, members, personCount, userId);
                                        if (kh != null) {
                                            sendDatas.add(kh);
                                        }
                                        break;
                                    case 3:
                                        // at_all needs no member lookup: the "all" entry gets a
                                        // new actionData whose msgContent is
                                        // TextAtModel.ALL_PEOPLE, replacing any actionData it had.
                                        JSONObject all = (JSONObject) decideMap.get("all");
                                        if (all != null) {
                                            JSONObject allActionData = new JSONObject();
                                            allActionData.put("msgContent", TextAtModel.ALL_PEOPLE);
                                            all.put("actionData", allActionData);
                                            sendDatas.add(all);
                                        }
                                        break;
                                    case 4:
                                        // The groupMember entry is offered only in large groups.
                                        if (activity.isLargeGroup) {
                                            JSONObject other = getGroupMemberDecide(decideMap);
                                            if (other != null) {
                                                sendDatas.add(other);
                                            }
                                        }
                                }
                            }

                            // Robot entries are appended at most once per position, right after
                            // the first item is processed, and only for large groups that are not
                            // fans groups. Items [A, B] therefore give A's entry, then the robots,
                            // then B's entry.
                            List<MemberInfo> bots = MemberManager.INT().getRobotsMembers();
                            if (!robotsAdded && activity.isLargeGroup && !MemberManager.INT().isFansGroup()) {
                                robotsAdded = true;
                                if (bots != null && bots.size() > 0) {
                                    for (MemberInfo bot : bots) {
                                        // Robots without an id or a name are skipped. Each kept
                                        // robot becomes an actionType 5 entry whose actionData
                                        // carries the name as msgContent, plus the uid and domain.
                                        if (bot == null || TextUtils.isEmpty(bot.id) || TextUtils.isEmpty(bot.name)) {
                                            continue;
                                        }

                                        JSONObject worker = new JSONObject();
                                        worker.put("icon", "");
                                        worker.put("title", bot.name);
                                        worker.put("actionType", 5);
                                        JSONObject actionData = new JSONObject();
                                        actionData.put("msgContent", bot.name);
                                        actionData.put("uid", bot.id);
                                        actionData.put("domain", bot.domain);
                                        worker.put("actionData", actionData);
                                        sendDatas.add(worker);
                                    }
                                }
                            }
                        }

                        if (sendDatas.size() > 0) {
                            // Every cached position's result is sent under "toolbar"; a position
                            // whose items all resolve to nothing sends nothing.
                            LmagexUtil.sendAppDecideToMist(activity, "toolbar", sendDatas);
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }

    }

    /**
     * Uses only the "navigation" position and only its "session_status" items. isClosed 1 picks
     * the "open" entry, and any other value (0 from getSilenceCommand) picks "mute". Skipped when
     * the activity is finishing or mIsConversationClosed is set.
     */
    public static void handleSilenceDecide(EIMActivity activity, int isClosed) {
        if (activity != null && !activity.isFinishing() && !activity.mIsConversationClosed) {
            ArrayList datas = decideItems.get("navigation");
            if (datas != null && datas.size() > 0) {
                JSONArray sendDatas = new JSONArray();
                for (ListIterator i = datas.listIterator(); i.hasNext(); ) {
                    JSONObject itemJson = (JSONObject) i.next();
                    JSONObject options = itemJson != null ? itemJson.getJSONObject("options") : null;
                    String appDecide = options != null ? options.getString("appDecide") : null;
                    HashMap decideMap = parseDecideMap(options, "list");
                    if (appDecide != null && decideMap != null && decideMap.size() > 0 && "session_status".equals(appDecide)) {
                        if (isClosed == 1) {
                            if (decideMap.get("open") != null) {
                                sendDatas.add(decideMap.get("open"));
                            }
                        } else if (decideMap.get("mute") != null) {
                            sendDatas.add(decideMap.get("mute"));
                        }
                    }
                }

                if (sendDatas.size() > 0) {
                    LmagexUtil.sendAppDecideToMist(activity, "navigation", sendDatas);
                }
            }
        }
    }

    /**
     * Returns the "groupMember" entry with actionData set to msgContent TextAtModel.OTHER, or null
     * when the list has no such decideType.
     */
    private static JSONObject getGroupMemberDecide(HashMap<String, JSONObject> decideMap) {
        JSONObject lsp = decideMap.get("groupMember");
        if (lsp != null) {
            JSONObject actionData = new JSONObject();
            actionData.put("msgContent", TextAtModel.OTHER);
            lsp.put("actionData", actionData);
            return lsp;
        } else {
            return null;
        }
    }

    /**
     * Skipped when the current user id is null or starts with "10". Otherwise it looks up the
     * first member with a "10" id, and there is no invite fallback, so no such member means no
     * entry. A personCount of 2 or less suppresses the entry unless showAtUser is true.
     */
    private static JSONObject buildUserDecide(HashMap<String, JSONObject> decideMap, boolean showAtUser, List<MemberInfo> members, int personCount, String userId) {
        if (userId != null && !userId.startsWith("10")) {
            MemberInfo knighter = findMemberByPrefix(members, "10");
            if (knighter == null) {
                return null;
            } else if (personCount <= 2 && !showAtUser) {
                return null;
            } else {
                JSONObject lsp = (JSONObject) decideMap.get("user");
                JSONObject lspActionData = lsp != null ? lsp.getJSONObject("actionData") : null;
                if (lsp != null && lspActionData != null) {
                    lspActionData.put("uid", knighter.id);
                    lspActionData.put("domain", knighter.domain);
                    return lsp;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Skipped when the current user id is null or starts with "30". If a "30" member exists, it
     * returns the "shoper" entry with that member's uid and domain, but only when personCount
     * exceeds 2. If none exists, it returns the "inivteShoper" entry unchanged, which may be null.
     */
    private static JSONObject buildShoperDecide(HashMap<String, JSONObject> decideMap, List<MemberInfo> members, int personCount, String userId) {
        if (userId != null && !userId.startsWith("30")) {
            MemberInfo shoper = findMemberByPrefix(members, "30");
            JSONObject lsp;
            JSONObject lspActionData;
            if (shoper != null) {
                if (personCount <= 2) {
                    return null;
                } else {
                    lsp = (JSONObject) decideMap.get("shoper");
                    lspActionData = lsp != null ? lsp.getJSONObject("actionData") : null;
                    if (lsp != null && lspActionData != null) {
                        lspActionData.put("uid", shoper.id);
                        lspActionData.put("domain", shoper.domain);
                        return lsp;
                    } else {
                        return null;
                    }
                }
            } else {
                lsp = (JSONObject) decideMap.get("inivteShoper");
                return lsp;
            }
        } else {
            return null;
        }
    }

    /**
     * Mirrors buildShoperDecide, using prefix "20", the "knighter" entry and the "inviteKnighter"
     * fallback.
     */
    private static JSONObject buildKnighterDecide(HashMap<String, JSONObject> decideMap, List<MemberInfo> members, int personCount, String userId) {
        if (userId != null && !userId.startsWith("20")) {

            MemberInfo lsp = findMemberByPrefix(members, "20");
            JSONObject knighter;
            JSONObject knighterActionData;
            if (lsp != null) {
                if (personCount <= 2) {
                    return null;
                }

                knighter = (JSONObject) decideMap.get("knighter");
                knighterActionData = knighter != null ? knighter.getJSONObject("actionData") : null;
                if (knighter != null && knighterActionData != null) {
                    knighterActionData.put("uid", lsp.id);
                    knighterActionData.put("domain", lsp.domain);
                    return knighter;
                } else {
                    return null;
                }
            } else {
                knighter = (JSONObject) decideMap.get("inviteKnighter");
                return knighter;
            }
        } else {
            return null;
        }
    }

    /**
     * Indexes the array under mapKey by each element's decideType; elements without one are
     * dropped, and a repeated decideType keeps the last element. Returns null for a missing or
     * empty array or on any error. It can return an empty map when no element has a decideType,
     * which callers reject through their size() > 0 checks.
     */
    private static HashMap<String, JSONObject> parseDecideMap(JSONObject options, String mapKey) {
        try {
            if (options != null && !TextUtils.isEmpty(mapKey)) {
                JSONArray lspInviteArray = options.getJSONArray(mapKey);
                if (lspInviteArray != null && lspInviteArray.size() > 0) {
                    HashMap<String, JSONObject> decideMap = new HashMap();

                    for (int i = 0; i < lspInviteArray.size(); ++i) {
                        JSONObject itemDecide = lspInviteArray.getJSONObject(i);
                        if (itemDecide != null && !TextUtils.isEmpty(itemDecide.getString("decideType"))) {
                            decideMap.put(itemDecide.getString("decideType"), itemDecide);
                        }
                    }

                    return decideMap;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Counts members whose id starts with roleCode, with no minimum length; for example, ids
     * "301", "3022" and "20" with "30" give 2. An exception during iteration returns the count
     * reached so far.
     */
    public static int getMemberCountIncludeRole(List<MemberInfo> members, String roleCode) {
        if (members != null && members.size() > 0 && !TextUtils.isEmpty(roleCode)) {
            int roleCount = 0;
            try {
                Iterator iterator = members.iterator();

                while (iterator.hasNext()) {
                    MemberInfo member = (MemberInfo) iterator.next();
                    if (member != null && member.id != null && member.id.startsWith(roleCode)) {
                        ++roleCount;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return roleCount;
        } else {
            return 0;
        }
    }

    /**
     * Returns the first member whose id starts with prefix and is longer than 3 characters, or
     * null when none match. With prefix "30", the id "301" is passed over and "30123" matches.
     */
    private static MemberInfo findMemberByPrefix(List<MemberInfo> members, String prefix) {
        if (members != null && members.size() > 0 && !TextUtils.isEmpty(prefix)) {
            Iterator iterator = members.iterator();

            MemberInfo member;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                member = (MemberInfo) iterator.next();
            } while (member == null || member.id == null || !member.id.startsWith(prefix) || member.id.length() <= 3);

            return member;
        } else {
            return null;
        }
    }

    /**
     * Parses commandsData as a JSON list of Command, reads each schema URI's "params" query value
     * as a CommandParam, and stops at the first non-empty operate. Returns 1 when that operate is
     * "1", 0 for any other operate, and -1 when the input is empty, cannot be parsed or has no
     * operate.
     */
    public static int getSilenceCommand(String commandsData) {
        int isClosed = -1;
        try {
            if (!TextUtils.isEmpty(commandsData)) {
                String type = "";
                List<Command> commands = (List) GsonUtils.singleton().fromJson(commandsData, (new TypeToken<List<Command>>() {
                }).getType());
                if (!CollectionUtils.isEmpty(commands)) {
                    Iterator iterator = commands.iterator();

                    while (iterator.hasNext()) {
                        Command command = (Command) iterator.next();
                        if (command != null && command.getSchema() != null) {
                            // A command whose schema or params fail to parse is logged, and the
                            // next command is tried.
                            try {
                                String paramsStr = Uri.parse(command.getSchema()).getQueryParameter("params");
                                CommandParam commandParam = (CommandParam) GsonUtils.singleton().fromJson(paramsStr, CommandParam.class);
                                if (commandParam != null && !TextUtils.isEmpty(commandParam.getOperate())) {
                                    type = commandParam.getOperate();
                                    break;
                                }
                            } catch (Throwable e) {
                                EIMLogUtil.e(EIMManager.TAG, e.getMessage());
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(type)) {
                    if ("1".equals(type)) {
                        isClosed = 1;
                    } else {
                        isClosed = 0;
                    }
                }
            }
        } catch (Throwable e) {
            EIMLogUtil.e(EIMManager.TAG, e.getMessage());
        }

        return isClosed;
    }
}
