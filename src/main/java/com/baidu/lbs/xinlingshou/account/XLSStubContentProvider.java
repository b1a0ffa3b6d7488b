/*
 * Content provider that keeps no data: queries, inserts and type lookups return null, and updates
 * and deletes report zero rows changed. Its CONTENT_URI is the address XLSSyncAdapter notifies
 * after each sync.
 */
package com.baidu.lbs.xinlingshou.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;

public class XLSStubContentProvider extends ContentProvider {
	public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;


	public static final String AUTHORITY = "com.baidu.lbs.xinlingshou.account.provider";
	public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
	public static final String TABLE_NAME = "data";
	/**
	 * Joins CONTENT_URI_BASE and TABLE_NAME with a slash, giving a single path segment under the
	 * provider authority.
	 */
	public static final Uri CONTENT_URI = Uri.parse( CONTENT_URI_BASE + "/" + TABLE_NAME );

	@Override
	public boolean onCreate() {
		// Returning true reports the provider as loaded, since there is nothing to open.
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

}
