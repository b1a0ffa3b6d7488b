/*
 * Carries the outcome of an open check together with the online flag, plus a list of ReasonList
 * entries giving reasons and proposed remedies. Both flags are plain strings set and read through
 * accessors, with no validation or link between them. ReasonList is a nested type of its own,
 * separate from the one in CheckOnlineMo.
 */
package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import java.io.Serializable;
import java.util.List;

public class CheckOpenMo implements Serializable {

	/**
	 * Held as a String rather than a boolean and never parsed, so callers read its text.
	 */
	private String ableOpen;
	private String ableOnline;

	public String getAbleOpen() {
		return ableOpen;
	}

	public void setAbleOpen(String ableOpen) {
		this.ableOpen = ableOpen;
	}

	public String getAbleOnline() {
		return ableOnline;
	}

	public void setAbleOnline(String ableOnline) {
		this.ableOnline = ableOnline;
	}

	/**
	 * Null until setReasonList is called, and the getter hands back the stored reference, not a
	 * copy.
	 */
	private List<ReasonList> reasonList;

	public List<ReasonList> getReasonList() {
		return reasonList;
	}

	public void setReasonList(List<ReasonList> reasonList) {
		this.reasonList = reasonList;
	}

	/**
	 * Same field layout as the ReasonList in CheckOnlineMo, but a distinct type, so instances
	 * can't be passed between the two.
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

		/**
		 * needHelper is a primitive, so it reads false unless set.
		 */
		public boolean getNeedHelper() {
			return needHelper;
		}

		public void setNeedHelper(boolean needHelper) {
			this.needHelper = needHelper;
		}
	}

}
