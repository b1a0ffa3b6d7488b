/*
 * Decides whether pull-to-refresh applies to a page fragment and forwards color, background and
 * refresh-state commands to that fragment's refresh layout. Availability comes from the fragment's
 * page model: pages whose type is in a fixed exclusion set never refresh, and otherwise the soft
 * and hard refresh flags decide. Every public command first fetches the layout, which exists only
 * when the fragment also implements IPullRefreshHandler. The command is ignored, returning false,
 * unless soft refresh is enabled.
 */
package com.taobao.pha.core.phacontainer;

import com.taobao.pha.core.model.PageModel;
import com.taobao.pha.core.phacontainer.pullrefresh.IPullRefreshLayout;
import com.taobao.pha.core.ui.view.IPageView;

import java.util.HashSet;
import java.util.Set;

public class PullRefreshDelegate {

  /**
   * Page types for which enableSoftRefresh and enableRefreshOld both return false; filled once by
   * the static block and only read afterwards.
   */
  private static final Set<String> excludedTypes = new HashSet<String>();
  IPageFragment mPullRefreshFragment;

  static {
    excludedTypes.add("live_video");
    excludedTypes.add("short_video");
  }

  PullRefreshDelegate(IPageFragment pullRefreshFragment) {
    mPullRefreshFragment = pullRefreshFragment;
  }

  private static boolean isPullRefreshAllowed(PageModel pageModel) {
    // A null type is not in the set, so it counts as allowed.
    return !excludedTypes.contains(pageModel._type);
  }

  boolean enableSoftRefresh() {

    PageModel pageModel = getPageModel();
    if (pageModel == null) {
      return false;
    }
    return isPullRefreshAllowed(pageModel) && pageModel.isEnableSoftPullRefresh();

  }

  private IPullRefreshLayout getPullRefreshLayout() {
    if (mPullRefreshFragment instanceof IPullRefreshHandler) {
      return ((IPullRefreshHandler) mPullRefreshFragment).getPullRefreshLayout();
    } else {
      return null;
    }
  }

  private IPageView getPageView() {
    return mPullRefreshFragment.getPageView();
  }

  boolean enableRefreshOld() {
    PageModel pageModel = getPageModel();
    if (pageModel == null) {
      return false;
    }

    return isPullRefreshAllowed(pageModel) && pageModel.isEnableHardPullRefresh();
  }

  /**
   * True when there is no page model, or when only the hard pull refresh is enabled.
   */
  boolean isRefreshOld() {
    PageModel pageModel = getPageModel();
    if (pageModel == null) {
      return true;
    }

    return !pageModel.isEnableSoftPullRefresh() && pageModel.isEnableHardPullRefresh();
  }

  /**
   * True if either mode is on, so a page with only the hard flag set passes here but is still
   * rejected by the public layout commands.
   */
  boolean enablePullRefresh() {
    return enableSoftRefresh() || enableRefreshOld();
  }

  private PageModel getPageModel() {
    return mPullRefreshFragment.getPageModel();
  }

  public boolean setColorScheme(String colorScheme) {
    IPullRefreshLayout pullRefreshLayout = this.getPullRefreshLayout();
    if (!isLayoutUsable(pullRefreshLayout)) return false;

    // Any other value, including null, selects NORMAL, so this branch never returns false.
    if ("light".equals(colorScheme)) {
      pullRefreshLayout
          .setColorScheme(IPullRefreshLayout.ColorScheme.LIGHT);
    } else if ("dark".equals(colorScheme)) {
      pullRefreshLayout
          .setColorScheme(IPullRefreshLayout.ColorScheme.DARK);
    } else {
      pullRefreshLayout
          .setColorScheme(IPullRefreshLayout.ColorScheme.NORMAL);
    }
    return true;
  }

  public boolean setBackgroundColor(int backgroundColor) {
    IPullRefreshLayout pullRefreshLayout = this.getPullRefreshLayout();
    if (!isLayoutUsable(pullRefreshLayout)) return false;

    pullRefreshLayout.setBackgroundColor(backgroundColor);
    return true;
  }

  public boolean startPullRefresh() {
    IPullRefreshLayout pullRefreshLayout = this.getPullRefreshLayout();
    if (!isLayoutUsable(pullRefreshLayout)) return false;

    pullRefreshLayout.setAutoRefreshing(true);
    return true;
  }

  public boolean stopPullRefresh() {
    IPullRefreshLayout pullRefreshLayout = this.getPullRefreshLayout();
    if (!isLayoutUsable(pullRefreshLayout)) return false;

    pullRefreshLayout.setRefreshing(false);
    return true;
  }

  /**
   * Needs both a layout and soft refresh, so the hard-only mode accepted by enableRefreshOld is
   * not enough here.
   */
  private boolean isLayoutUsable(IPullRefreshLayout pullRefreshLayout) {
    return !(pullRefreshLayout == null
        || !enableSoftRefresh());
  }
}
