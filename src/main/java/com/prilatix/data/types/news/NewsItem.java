package com.prilatix.data.types.news;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One entry of News' Items. No caller reads a field of it.
 */
public class NewsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public NewsItem(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as news item");
        }
    }
}
