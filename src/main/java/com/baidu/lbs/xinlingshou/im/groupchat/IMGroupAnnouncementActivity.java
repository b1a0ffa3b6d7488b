/*
 * Shows a group chat's announcements in a list that pages on pull-up. initReceivedData stores the
 * conversation id from the intent extra "conversationId". onCreate sets up the list and adapter
 * and asks for page 0. Each pull-up raises pageIndex and asks MtopService.pageGroupAnnouncement
 * for the next page of 10. The callback replaces the adapter's rows for page 0 or appends them for
 * later pages, then turns pull-up on or off by comparing the row count with the server's total.
 */
package com.baidu.lbs.xinlingshou.im.groupchat;

import android.os.Bundle;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.im.groupchat.adapter.IMGroupAnnoAdapter;
import com.baidu.lbs.xinlingshou.im.model.IMGetGroupAnnoModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallbackV2;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 聊天详情公告
 *
 */
public class IMGroupAnnouncementActivity extends BaseTitleActivity {

  /**
   * Hook checked at the top of each method: when AndroidInstantRuntime.support accepts the
   * method's id, the call is passed to $ipChange with this and the arguments, and the method's own
   * body is skipped.
   */
  private static transient IpChange $ipChange;

  private PullToRefreshRecyclerView announcementList;
  private IMGroupAnnoAdapter mAdapter;

  private String conversationId;


  /**
   * Zero-based page number sent to the server. It goes up by one before each pull-up request and
   * is never lowered, so an empty page is not asked for again.
   */
  private int pageIndex = 0;

  @Override
  protected View createContentView() {
    if (AndroidInstantRuntime.support($ipChange, "676368487")) {
      return (View) $ipChange.ipc$dispatch("676368487", new Object[]{this});
    }
    View v = View.inflate(this, R.layout.activity_im_group_announcement, null);
    return v;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (AndroidInstantRuntime.support($ipChange, "1864988044")) {
      $ipChange
          .ipc$dispatch("1864988044", new Object[]{this, savedInstanceState});
      return;
    }
    super.onCreate(savedInstanceState);

    announcementList = findViewById(R.id.rv_announcement);
    mAdapter = new IMGroupAnnoAdapter(mContext);
    announcementList.setAdapter(mAdapter);
    // Pull-down is off, which is why onRefresh below has nothing to do; only pull-up paging is
    // used.
    announcementList.setAllowRefresh(false);
    announcementList.setAllowLoad(true);
    // The first page is requested before the listeners are attached, and it needs conversationId,
    // which initReceivedData fills.
    loadInitialData();
    initRefreshListener();
  }

  @Override
  protected void initReceivedData() {
    if (AndroidInstantRuntime.support($ipChange, "1582434728")) {
      $ipChange.ipc$dispatch("1582434728", new Object[]{this});
      return;
    }
    super.initReceivedData();
    conversationId = getIntent().getStringExtra("conversationId");
  }

  private void initRefreshListener() {
    if (AndroidInstantRuntime.support($ipChange, "-1021775745")) {
      $ipChange.ipc$dispatch("-1021775745", new Object[]{this});
      return;
    }
    announcementList.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (AndroidInstantRuntime.support($ipChange, "-1059975624")) {
          $ipChange
              .ipc$dispatch("-1059975624", new Object[]{this, pullToRefreshLayout});
        }
      }

      @Override
      public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (AndroidInstantRuntime.support($ipChange, "2077285436")) {
          $ipChange
              .ipc$dispatch("2077285436", new Object[]{this, pullToRefreshLayout});
          return;
        }

        // The page number is raised before the request so getData asks for the next page. The
        // footer is closed straight away, not when the answer arrives.
        pageIndex++;
        getData();
        announcementList.refreshFinish(5);
      }
    });
  }

  private void loadInitialData() {
    if (AndroidInstantRuntime.support($ipChange, "-1957222199")) {
      $ipChange.ipc$dispatch("-1957222199", new Object[]{this});
      return;
    }
    getData();
  }

  public void getData() {
    if (AndroidInstantRuntime.support($ipChange, "-1967237849")) {
      $ipChange.ipc$dispatch("-1967237849", new Object[]{this});
      return;
    }
    // Page size is fixed at 10, and pageIndex is read at call time, so the field's current value
    // decides which page is fetched; code and msg of the answer are not looked at.
    MtopService.pageGroupAnnouncement(conversationId, pageIndex, 10,
        new MtopDataListCallbackV2<IMGetGroupAnnoModel>() {
          private static transient IpChange $ipChange;

          @Override
          public void onRequestComplete(String code, String msg,
              List<IMGetGroupAnnoModel> list, int total) {
            if (AndroidInstantRuntime.support($ipChange, "-1131417038")) {
              $ipChange
                  .ipc$dispatch("-1131417038",
                      new Object[]{this, code, msg, list, total});
              return;
            }

            // An empty or null list leaves the rows untouched and does not close the footer; only
            // the pull-up check below still runs.
            if (list != null && list.size() > 0) {
              announcementList.refreshFinish(5);
              if (pageIndex == 0) {
                // 拉去到第一页时，重新刷新列表
                mAdapter.clearData();
                mAdapter.addData(list);
                announcementList.getPullableRecyclerView()
                    .notifyNetState(1);
              } else {
                // 默认加在当前消息的底部
                mAdapter.addData(list);
                announcementList.getPullableRecyclerView()
                    .notifyNetState(1);
              }
            }
            // 根据当前页面的列表的数量跟总数比照，决定当前的上拉控件是否应该被隐藏
            if (mAdapter.getItemCount() < total) {
              announcementList.setAllowLoad(true);
            } else {
              announcementList.setAllowLoad(false);
            }
          }
        });
  }


  @Override
  protected String getMidText() {
    if (AndroidInstantRuntime.support($ipChange, "-1762898820")) {
      return (String) $ipChange.ipc$dispatch("-1762898820", new Object[]{this});
    }
    // Title bar text, meaning group announcement.
    return "群公告";
  }

}
