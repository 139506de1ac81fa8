/*
 * Holds the saved queries for one database. The constructor reads DatabaseName, then builds one
 * SqlQueryBookmark for each object under the Bookmarks element.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SqlQueryBookmarks implements Serializable {
	private static final long serialVersionUID = 4603578829962159822L;

	public ArrayList<SqlQueryBookmark> Bookmarks;
	public String DatabaseName;

	public SqlQueryBookmarks(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql query bookmarks");
		}

		// The list is created before the loop, so it is non-null even when no bookmarks are read.
		Bookmarks = new ArrayList<SqlQueryBookmark>();

		DatabaseName = KSoapUtil.getString(item, "DatabaseName");

		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "Bookmarks")) {
			Bookmarks.add(new SqlQueryBookmark(soap));
		}
	}
}
