/*
 * Builds a report group from a SOAP element: the title is read as text, and each child of Items
 * becomes a ReportItem, kept in the order given.
 */
package com.prilatix.data.types.report;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group of report items.
 */
public class ReportGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Starts as an empty list and is never reassigned, so a group with no item children still
     * returns a list, not null; getItems hands out this same list, not a copy.
     */
    private ArrayList<ReportItem> items = new ArrayList<>();

    public ReportGroup(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as report group");
        }
        title = KSoapUtil.getString(item, "Title");
        for (SoapObject child : KSoapUtil.getSoapProperties(item, "Items")) {
            items.add(new ReportItem(child));
        }
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ReportItem> getItems() {
        return items;
    }
}
