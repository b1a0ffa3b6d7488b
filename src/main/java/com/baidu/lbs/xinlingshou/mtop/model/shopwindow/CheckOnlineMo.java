/*
 * Carries the outcome of an online check: a text flag stored in ableOnline and a list of
 * ReasonList entries that give the reasons and proposed remedies. The class has no logic beyond
 * plain getters and setters, so it holds whatever it is given.
 */
package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import java.io.Serializable;
import java.util.List;

public class CheckOnlineMo implements Serializable {
	/**
	 * Kept as a String rather than a boolean and never parsed here, so callers decide how to read
	 * its text.
	 */
	private String ableOnline;

	public String getAbleOnline() {
		return ableOnline;
	}

	public void setAbleOnline(String ableOnline) {
		this.ableOnline = ableOnline;
	}

	/**
	 * Stays null until setReasonList is called, and the getter returns the same list reference, so
	 * a caller's edits change this object's state.
	 */
	private List<ReasonList> reasonList;

	public List<ReasonList> getReasonList() {
		return reasonList;
	}

	public void setReasonList(List<ReasonList> reasonList) {
		this.reasonList = reasonList;
	}

	/**
	 * Each entry pairs an app-side path and proposal with PC-side counterparts, plus title and
	 * detail text; needHelper defaults to false when it is never set.
	 */
	public static class ReasonList {
		/**
		 * 路径地址
		 */
		private String appPath;
		/**
		 * 方案
		 */
		private String appProposal;
		/**
		 * 原因
		 */
		private String detail;
		/**
		 * PC路径地址
		 */
		private String pcPath;
		/**
		 * PC方案
		 */
		private String pcProposal;
		/**
		 * 原因
		 */
		private String title;

		/**
		 * 是否需要帮助
		 */
		private boolean needHelper;

		public String getAppPath() {
			return appPath;
		}

		public void setAppPath(String appPath) {
			this.appPath = appPath;
		}

		public String getAppProposal() {
			return appProposal;
		}

		public void setAppProposal(String appProposal) {
			this.appProposal = appProposal;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public String getPcPath() {
			return pcPath;
		}

		public void setPcPath(String pcPath) {
			this.pcPath = pcPath;
		}

		public String getPcProposal() {
			return pcProposal;
		}

		public void setPcProposal(String pcProposal) {
			this.pcProposal = pcProposal;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public boolean getNeedHelper() {
			return needHelper;
		}

		public void setNeedHelper(boolean needHelper) {
			this.needHelper = needHelper;
		}
	}
}
