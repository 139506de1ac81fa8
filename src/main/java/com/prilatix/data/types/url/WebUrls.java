/*
 * Turns each SoapObject under the item's Urls property into a WebUrl, in order, and exposes the
 * resulting live list through getUrls. A null item throws before any parsing happens.
 */
package com.prilatix.data.types.url;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class WebUrls implements Serializable {
    private static final long serialVersionUID = 7742892000083351423L;

    private ArrayList<WebUrl> urls = new ArrayList<WebUrl>();

    public WebUrls(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as web urls");
        }

        ArrayList<SoapObject> urlsObj = KSoapUtil.getSoapProperties(item, "Urls");
        for (SoapObject curUrl : urlsObj) {
            WebUrl url = new WebUrl(curUrl);
            urls.add(url);
        }
    }

    public ArrayList<WebUrl> getUrls() {
        return urls;
    }
}
