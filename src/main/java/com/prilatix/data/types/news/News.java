package com.prilatix.data.types.news;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class News implements Serializable {
	private static final long serialVersionUID = -4053014665309767805L;
	
	private ArrayList<NewsItem> items = new ArrayList<NewsItem>();
	
	private int lastId;

	/**
	 * Creates news object from API response.
	 * 
	 * @param newsItem
	 */
	public News(SoapObject newsItem) {
		if (newsItem == null)
			throw new RuntimeException("Invalid item as news");
		
		ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(newsItem,
				"Items");
		for (SoapObject item : items) {
			this.items.add(new NewsItem(item));
		}
		
		this.lastId = KSoapUtil.getInt(newsItem, "LastId");
	}

	/**
	 * @return the items
	 */
	public ArrayList<NewsItem> getItems() {
		return items;
	}
	
	/**
	 * @return the lastId
	 */
	public int getLastId() {
		return lastId;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(ArrayList<NewsItem> items) {
		this.items = items;
	}
	
	/**
	 * @param lastId the lastId to set
	 */
	public void setLastId(int lastId) {
		this.lastId = lastId;
	}
}
