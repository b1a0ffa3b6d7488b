/*
 * Serializable holder for the app-upgrade part of a new-version check, with every field kept as a
 * plain string or string array.
 */
package com.valravel.ebai.update.model;

import java.io.Serializable;

public class CheckNewVersionApp implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String force_update;
	public String url;
	public String filesize;
	public String[] remind_message;
	public String tag;
	public String md5;
	public String upgrade_version_code;
	public String is_fallback;
}
