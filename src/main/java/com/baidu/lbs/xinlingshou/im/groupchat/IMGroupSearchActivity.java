/*
 * Searches the messages of one group conversation by keyword and keeps a per-shop keyword history.
 * An empty search box shows the history panel. Any non-empty text, from typing or the search
 * button, switches to the result panel and fetches results 20 at a time from LIMManager, and each
 * response moves offset forward for pull-up paging. Group members are fetched once into
 * memberInfoMap so result rows can be given names and avatars. The history is a comma-joined
 * string of up to 10 keywords in SharedPrefManager under a key ending with the shop's eleId;
 * without a shop eleId nothing is read or written.
 */
package com.baidu.lbs.xinlingshou.im.groupchat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.im.groupchat.adapter.IMGroupHistoryAdapter;
import com.baidu.lbs.xinlingshou.im.groupchat.adapter.IMGroupSearchResultAdapter;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.flow.layout.AutoLineFeedLayoutManager;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.data.SharedPrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.limoo.LIMManager;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.LIMCallback;
import me.ele.im.uikit.search.EIMSearchResult;

/**
 * 聊天记录中搜索群聊消息
 */
public class IMGroupSearchActivity extends BaseTitleActivity {

  /**
   * Hook checked at the top of the methods that test it: when AndroidInstantRuntime.support
   * accepts the method's id, the call goes to $ipChange and the method's own body is skipped.
   */
  private static transient IpChange $ipChange;

  /**
   * Read from the intent extra "conversationId" and used both for the member list and for every
   * search request.
   */
  private String conversationId;
  /**
   * Keyword of the last non-empty search; pull-up reuses it so that more pages come from the same
   * query.
   */
  private String currentKeyword;

  private long lastActionTime = 0;
  /**
   * Keywords shown in the history panel, newest first. It is null until stored history is read or
   * a first keyword is saved.
   */
  private ArrayList<String> historyKeywords;
  /**
   * Maps a user id to a map holding "name" and "avatar". It stays null until a non-empty member
   * list arrives, and it is handed to the result adapter with every page.
   */
  private Map<String, Object> memberInfoMap;
  private SharedPrefManager sharedPrefManager;

  private IMGroupSearchTitleBar titleBar;

  private RelativeLayout historyContent;
  private TextView historyTitle;
  private TextView clearHistoryButton;
  private RecyclerView historyList;
  private IMGroupHistoryAdapter historyAdapter;

  private LinearLayout searchResultContent;
  private TextView searchResultTitle;
  private PullToRefreshRecyclerView searchResultList;
  private IMGroupSearchResultAdapter searchResultAdapter;

  /**
   * offset is the index of the next message to ask for and is set from each answer. totalCount is
   * the match count from the latest first-page answer and limits pull-up.
   */
  private int offset, totalCount;

  @Override
  protected View createContentView() {
    if (AndroidInstantRuntime.support($ipChange, "919858952")) {
      return (View) $ipChange.ipc$dispatch("919858952", new Object[]{this});
    }
    View v = View.inflate(this, R.layout.activity_im_group_search, null);
    return v;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (AndroidInstantRuntime.support($ipChange, "-56490707")) {
      $ipChange
          .ipc$dispatch("-56490707", new Object[]{this, savedInstanceState});
      return;
    }
    super.onCreate(savedInstanceState);
    setStatusBar(Color.parseColor("#f5f7fa"));
    mTitle.setBackgroundColor(Color.parseColor("#f5f7fa"));
    mTitle.getmDividerView().setVisibility(View.GONE);

    titleBar = findViewById(R.id.im_group_search_title_bar);
    historyContent = findViewById(R.id.rv_history_content);
    historyList = findViewById(R.id.rv_history);
    clearHistoryButton = findViewById(R.id.tv_imGroupSearch_clean);
    historyTitle = findViewById(R.id.tv_imGroupSearch_history);
    historyList.setLayoutManager(new AutoLineFeedLayoutManager());
    historyAdapter = new IMGroupHistoryAdapter(this);
    historyList.setAdapter(historyAdapter);

    searchResultContent = findViewById(R.id.rv_searchResult_content);
    searchResultTitle = findViewById(R.id.tv_searchResult_title);
    searchResultList = findViewById(R.id.rv_searchResult);
    searchResultAdapter = new IMGroupSearchResultAdapter(this);
    searchResultList.setAdapter(searchResultAdapter);
    searchResultList.setAllowRefresh(false);
    searchResultList.setAllowLoad(true);
    searchResultList.setOnRefreshListener(refreshListener);
    // The empty view is installed here so that loadConversation can later cast the list's empty
    // view back to IMGroupSearchEmptyView and set its text.
    IMGroupSearchEmptyView emptyView = new IMGroupSearchEmptyView(mContext);
    searchResultList.getPullableRecyclerView().customizeEmptyView(emptyView);

    // The screen opens on the history panel; the result panel is shown only once a non-empty
    // keyword is searched.
    historyContent.setVisibility(View.VISIBLE);
    searchResultContent.setVisibility(View.GONE);
    initListeners();
    loadHistoryAndMembers();
  }

  @Override
  protected void initReceivedData() {
    if (AndroidInstantRuntime.support($ipChange, "-1116277593")) {
      $ipChange.ipc$dispatch("-1116277593", new Object[]{this});
      return;
    }
    super.initReceivedData();
    conversationId = getIntent().getStringExtra("conversationId");
  }

  private void initListeners() {
    if (AndroidInstantRuntime.support($ipChange, "1160852222")) {
      $ipChange.ipc$dispatch("1160852222", new Object[]{this});
      return;
    }
    titleBar.setTextChangeListener(textChangeListener);
    titleBar.setOnSearchClick(new IMGroupSearchTitleBar.OnSearchClick() {

      private static transient IpChange $ipChange;

      @Override
      public void onSearchClick(String inputText) {
        if (AndroidInstantRuntime.support($ipChange, "-1473218626")) {
          $ipChange.ipc$dispatch("-1473218626", new Object[]{this, inputText});
          return;
        }
        // The search button starts a new query from the first result. Only a non-empty keyword is
        // written to history; an empty one just brings the history panel back.
        offset = 0;
        searchMsgInConversation(inputText, offset);
        if (!TextUtils.isEmpty(inputText)) {
          historySearch(inputText);
        }
      }
    });

    historyAdapter.setOnHistoryClickListener(new IMGroupHistoryAdapter.OnHistoryClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick(String inputText) {
        if (AndroidInstantRuntime.support($ipChange, "1019546487")) {
          $ipChange.ipc$dispatch("1019546487", new Object[]{this, inputText});
          return;
        }
        // Putting the keyword into the title bar is all this does; no search or history update is
        // started from here directly.
        titleBar.setSearchKey(inputText);
      }
    });

    clearHistoryButton.setOnClickListener(new View.OnClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "-135574364")) {
          $ipChange.ipc$dispatch("-135574364", new Object[]{this, v});
          return;
        }
        // The list is emptied in place and the stored string is blanked, and loadHistoryAndMembers
        // and historySearch both treat a blank string as no history.
        historyKeywords.clear();
        historyAdapter.setData(historyKeywords);

        clearHistoryButton.setVisibility(View.GONE);
        historyTitle.setVisibility(View.GONE);

        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance()
            .getShopInfoDetail();
        if (shopInfoDetail != null && !TextUtils
            .isEmpty(shopInfoDetail.eleId)) {
          SharedPrefManager.getInstance()
              .putString(
                  "im_group_search_history"
                      + shopInfoDetail.eleId,
                  "");
        }
      }
    });
  }

  private void loadHistoryAndMembers() {
    if (AndroidInstantRuntime.support($ipChange, "-2101706040")) {
      $ipChange.ipc$dispatch("-2101706040", new Object[]{this});
      return;
    }
    offset = 0;
    ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance()
        .getShopInfoDetail();
    if (shopInfoDetail != null && !TextUtils
        .isEmpty(shopInfoDetail.eleId)) {
      // The stored format is keywords joined by commas, so "cake,milk" becomes a list of two
      // entries.
      String historyStr = SharedPrefManager.getInstance()
          .getString(
              "im_group_search_history"
                  + shopInfoDetail.eleId,
              "");
      if (!TextUtils.isEmpty(historyStr)) {
        historyKeywords = new ArrayList<>(
            Arrays.asList(historyStr.split(","))
        );
        if (historyKeywords != null && historyKeywords.size() > 0) {
          clearHistoryButton.setVisibility(View.VISIBLE);
          historyTitle.setVisibility(View.VISIBLE);
          historyAdapter.setData(historyKeywords);
        }
      }
    }
    // Members are fetched apart from the history. The result is moved to the UI thread before
    // memberInfoMap is replaced, because the search callbacks read that field there.
    LIMManager
        .listAllMembersByConversationId(EbaiIMManager.getEimRoleUserId(),
            conversationId, 1,
            new EIMCallback<List<EIMGroupMember>>() {

              private static transient IpChange $ipChange;

              @Override
              public void onResult(List<EIMGroupMember> eimGroupMembers) {
                if (AndroidInstantRuntime.support($ipChange, "-766375930")) {
                  $ipChange
                      .ipc$dispatch("-766375930", new Object[]{this, eimGroupMembers});
                  return;
                }
                runOnUiThread(new Runnable() {

                  private static transient IpChange $ipChange;

                  @Override
                  public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-1871868837")) {
                      $ipChange.ipc$dispatch("-1871868837", new Object[]{this});
                      return;
                    }
                    // A null or empty list keeps the previous map. Otherwise a fresh map is built,
                    // and where a user id repeats, the last member's name and avatar are kept.
                    if (eimGroupMembers != null && eimGroupMembers.size() > 0) {
                      memberInfoMap = new HashMap<>();
                      for (int i = 0; i < eimGroupMembers.size(); i++) {
                        EIMGroupMember member = eimGroupMembers.get(i);
                        Map<String, String> memberInfo = new HashMap<>();
                        memberInfo.put("name", member.getNickName());
                        memberInfo.put("avatar", member.getAvatar());
                        memberInfoMap.put(member.getUserId(), memberInfo);
                      }
                    }
                  }
                });
              }

            });
  }

  private IMGroupSearchTitleBar.OnTextChangeListener textChangeListener = new IMGroupSearchTitleBar.OnTextChangeListener() {

    private static transient IpChange $ipChange;

    @Override
    public void onTextChange(String key) {
      if (AndroidInstantRuntime.support($ipChange, "464613792")) {
        $ipChange.ipc$dispatch("464613792", new Object[]{this, key});
        return;
      }
      // Each edit restarts paging at the first result; clearing the text returns to the history
      // panel without a request.
      offset = 0;
      searchMsgInConversation(key, offset);
    }

  };

  /**
   * The offset parameter is not read: loadConversation uses the offset field, so callers set that
   * field first, and both callers reset it to 0.
   */
  public void searchMsgInConversation(String keyword, int offset) {
    if (AndroidInstantRuntime.support($ipChange, "-2053844814")) {
      $ipChange.ipc$dispatch("-2053844814",
          new Object[]{this, keyword, Integer.valueOf(offset)});
      return;
    }
    if (!TextUtils.isEmpty(keyword)) {
      historyContent.setVisibility(View.GONE);
      searchResultContent.setVisibility(View.VISIBLE);
      currentKeyword = keyword;
      loadConversation(keyword);
    } else {
      historyContent.setVisibility(View.VISIBLE);
      searchResultContent.setVisibility(View.GONE);
    }
  }

  public void loadConversation(String keyword) {
    if (AndroidInstantRuntime.support($ipChange, "-410749629")) {
      $ipChange
          .ipc$dispatch("-410749629", new Object[]{this, keyword});
      return;
    }
    // The offset at send time is kept so the callback can tell a first page (0) from a later one
    // even if the field changes before the answer arrives. Each page asks for 20 results.
    final int requestOffset = offset;
    LIMManager
        .searchMsgInConversation(EbaiIMManager.getEimRoleUserId(),
            conversationId, keyword, offset, 20,
            new LIMCallback<EIMSearchResult>() {

              private static transient IpChange $ipChange;

              @Override
              public void onResult(EIMSearchResult eimSearchResult) {
                if (AndroidInstantRuntime.support($ipChange, "-1851423956")) {
                  $ipChange
                      .ipc$dispatch("-1851423956", new Object[]{this, eimSearchResult});
                  return;
                }
                runOnUiThread(new Runnable() {

                  private static transient IpChange $ipChange;

                  @Override
                  public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "626147100")) {
                      $ipChange.ipc$dispatch("626147100", new Object[]{this});
                      return;
                    }
                    if (eimSearchResult != null) {
                      searchResultList.refreshFinish(5);
                      List<EIMMessage> eimMessageList = eimSearchResult
                          .getMessageList();

                      // First page: the match count is taken from this answer and shown in the
                      // title. The rows are then replaced, or, if there are none, the empty view
                      // gets a message naming the keyword.
                      if (requestOffset == 0) {
                        totalCount = eimSearchResult.getTotalCount();
                        searchResultTitle
                            .setText(totalCount + "条相关聊天记录");
                        if (eimMessageList != null
                            && eimMessageList.size() > 0) {
                          searchResultAdapter
                              .setData(eimMessageList, memberInfoMap, keyword);
                          searchResultList.getPullableRecyclerView()
                              .notifyNetState(1);
                        } else {
                          // This cast holds only because onCreate installed an
                          // IMGroupSearchEmptyView as the list's empty view.
                          IMGroupSearchEmptyView emptyView = (IMGroupSearchEmptyView) searchResultList
                              .getPullableRecyclerView().getmNetStateView()
                              .getmEmptyView();
                          emptyView.setEmptySearchText("找不到关于" + keyword + "的聊天记录");
                          searchResultList.getPullableRecyclerView()
                              .notifyNetState(0);
                        }
                      } else {
                        // Later page: rows are appended, and an empty later page changes nothing
                        // on screen.
                        if (eimMessageList != null
                            && eimMessageList.size() > 0) {
                          searchResultAdapter
                              .addData(eimMessageList, memberInfoMap, keyword);
                          searchResultList.getPullableRecyclerView()
                              .notifyNetState(1);
                        }
                      }

                      // The next offset adds the number of rows this answer returned. Example with
                      // 45 matches: answers of 20, 20 and 5 move offset to 20, 40 and 45. At 20
                      // and 40 rows the adapter is below 45, so pull-up stays on; at 45 rows it
                      // turns off.
                      offset = requestOffset + (eimMessageList != null ? eimMessageList.size() : 0);

                      if (searchResultAdapter.getItemCount() < totalCount) {
                        searchResultList.setAllowLoad(true);
                      } else {
                        searchResultList.setAllowLoad(false);
                      }
                    } else {
                      // A null result resets paging to the start and switches the list's state.
                      offset = 0;
                      searchResultList.getPullableRecyclerView()
                          .notifyNetState(0);
                    }
                  }
                });
              }

              @Override
              public void onError(int errorCode, String errorDetail) {
                if (AndroidInstantRuntime.support($ipChange, "390463996")) {
                  $ipChange.ipc$dispatch("390463996",
                      new Object[]{this, Integer.valueOf(errorCode), errorDetail});
                  return;
                }
                // On failure the footer is closed, and only a first-page failure switches the
                // list's state, so rows and offset from earlier pages stay for another pull-up.
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    searchResultList.refreshFinish(5);
                    if (requestOffset == 0) {
                      searchResultList.getPullableRecyclerView()
                          .notifyNetState(0);
                    }
                  }
                });
              }

            });
  }

  private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

    private static transient IpChange $ipChange;

    // Pull-down is turned off in onCreate, so onRefresh has no body of its own.
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
      if (AndroidInstantRuntime.support($ipChange, "267139615")) {
        $ipChange
            .ipc$dispatch("267139615", new Object[]{this, pullToRefreshLayout});
      }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      if (AndroidInstantRuntime.support($ipChange, "268184885")) {
        $ipChange
            .ipc$dispatch("268184885", new Object[]{this, pullToRefreshLayout});
        return;
      }
      // Fetches the next page of the current keyword, starting from the offset the last answer
      // left.
      loadConversation(currentKeyword);
    }

  };

  public void historySearch(String keyword) {
    if (AndroidInstantRuntime.support($ipChange, "-1306053866")) {
      $ipChange.ipc$dispatch("-1306053866", new Object[]{this, keyword});
      return;
    }
    ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance()
        .getShopInfoDetail();
    if (shopInfoDetail != null && !TextUtils
        .isEmpty(shopInfoDetail.eleId)) {
      String historyStr = SharedPrefManager.getInstance()
          .getString(
              "im_group_search_history"
                  + shopInfoDetail.eleId,
              "");
      if (!TextUtils.isEmpty(historyStr)) {
        ArrayList<String> historyList = new ArrayList<String>(
            Arrays.asList(historyStr.split(","))
        );
        // Move-to-front with a cap: stored "a,b,c" with keyword "b" gives "b,a,c". A new keyword
        // on a full list of 10 goes first and the last entry is dropped. remove drops only the
        // first matching entry.
        if (historyList.contains(keyword)) {
          historyList.remove(keyword);
        }
        historyList.add(0, keyword);
        if (historyList.size() > 10) {
          historyList.remove(historyList.size() - 1);
        }
        String strCache = TextUtils.join(",", historyList);
        SharedPrefManager.getInstance().putString(
            "im_group_search_history"
                + shopInfoDetail.eleId,
            strCache);
        historyKeywords = historyList;
        historyAdapter.setData(historyKeywords);
      } else {
        // The first entry is stored on its own and shown as the only history entry.
        SharedPrefManager.getInstance().putString(
            "im_group_search_history"
                + shopInfoDetail.eleId,
            keyword);
        historyKeywords = new ArrayList<>();
        historyKeywords.add(keyword);
        historyAdapter.setData(historyKeywords);
        // Saving the first keyword also turns on the history title and clear button, as
        // loadHistoryAndMembers does when it finds stored history.
        clearHistoryButton.setVisibility(View.VISIBLE);
        historyTitle.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected String getMidText() {
    if (AndroidInstantRuntime.support($ipChange, "610589725")) {
      return (String) $ipChange.ipc$dispatch("610589725", new Object[]{this});
    }
    // Title bar text, meaning search group chat records.
    return "搜索群聊记录";
  }
}
