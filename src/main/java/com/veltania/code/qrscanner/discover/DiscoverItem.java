/*
 * Holds one Discover grid entry: icon and name resource ids, the address to open, an analytics
 * type tag and an optional price.
 */
package com.veltania.code.qrscanner.discover;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class DiscoverItem {
    @DrawableRes
    public int iconRes;
    @StringRes
    public int nameRes;
    /**
     * Null when the four-argument constructor is used; the adapter then hides the price label.
     */
    public String price;
    public String url;
    public String type;


    public DiscoverItem(int iconRedId, int nameRedId, String url, String type) {
        this.iconRes = iconRedId;
        this.nameRes = nameRedId;
        this.url = url;
        this.type = type;
    }

    public DiscoverItem(int iconRedId, int nameRedId, String price, String url, String type) {
        this.iconRes = iconRedId;
        this.nameRes = nameRedId;
        this.url = url;
        this.price = price;
        this.type = type;
    }
}
