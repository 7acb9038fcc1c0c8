/*
 * Builds three fixed, ordered lists of Discover entries: stores, categories and recommended
 * products. Each entry pairs an icon resource, a name resource, a web address and a type tag. A
 * static initializer fills the lists once, when the class is first used, so every reader shares
 * the same list instances. The Discover screen hands each list to its own grid adapter, which
 * copies the entries.
 */
package com.veltania.code.qrscanner.discover;

import com.veltania.qr.code.scanner.reader.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCatalog {
    /**
     * Addresses opened from the stores grid; the store entries in the initializer refer to these
     * constants rather than repeating the strings.
     */
    public static final String AMAZON_URL = "https://www.amazon.com";
    public static final String EBAY_URL = "https://www.ebay.com";
    public static final String BESTBUY_URL = "https://www.bestbuy.com";
    public static final String NEWEGG_URL = "https://www.newegg.com";
    public static final String SHEIN_URL = "https://shein.com";
    public static final String TARGET_URL = "https://www.target.com/";
    public static final String WALMART_URL = "https://www.walmart.com";
    public static final String CDISCOUNT_URL = "https://www.cdiscount.com/";
    public static final String MACYS_URL = "https://www.macys.com/?lid=glbtopnav_macys_icon-us";

    /**
     * Addresses opened from the categories grid, one per category entry below; several point to a
     * section of a site rather than to its home page.
     */
    public static final String EBAY_TOYS_URL = "https://www.ebay.com/b/Toys-Hobbies/220/bn_1865497";
    public static final String EBAY_ELECTRONICS_URL = "https://www.ebay.com/b/Electronics/bn_7000259124";
    public static final String EBAY_MUSIC_URL = "https://www.ebay.com/b/Music/bn_7000710860";
    public static final String WALMART_FOOD_URL = "https://www.walmart.com/cp/food/976759";
    public static final String SKINSTORE_URL = "https://www.skinstore.com/";
    public static final String AMAZON_CLOTHING_URL = "https://amzn.to/3nTPYCr";
    public static final String WALMART_GIFTS_URL = "https://www.walmart.com/cp/food-gifts-flowers-shop/1089004";
    public static final String AMAZON_GROCERY_URL = "https://amzn.to/3r0uNR1";

    /**
     * Addresses opened from the recommended-products grid, matched one-to-one with the product
     * entries in the initializer.
     */
    public static final String AMAZON_MILK_CHOCOLATES_URL = "https://amzn.to/3uHtvuH";
    public static final String AMAZON_DANISH_COOKIES_URL = "https://amzn.to/3qLRyrk";
    public static final String AMAZON_SNACK_FOOD_URL = "https://amzn.to/3820aUa";
    public static final String AMAZON_CRISPY_SEAWEED_URL = "https://amzn.to/3iOUkb2";
    public static final String AMAZON_FRUIT_ROLLS_URL = "https://amzn.to/3NBWmto";
    public static final String AMAZON_ROASTED_SEAWEED_URL = "https://amzn.to/3NJEehh";
    public static final String AMAZON_WAFERS_URL = "https://amzn.to/3iLeYJ1";
    public static final String AMAZON_PROTEIN_BAR_URL = "https://amzn.to/35miJS3";

    /**
     * These lists are public, mutable and non-final, so any code can add to or replace them. An
     * adapter that has already received one through setData holds its own copy and won't see later
     * changes until setData is called again.
     */
    public static List<DiscoverItem> stores = new ArrayList<>();
    public static List<DiscoverItem> categories = new ArrayList<>();
    public static List<DiscoverItem> products = new ArrayList<>();

    static {
        // Runs before any list is read, and insertion order is display order. With eight stores in
        // a four-column grid, the first four fill row one and the rest fill row two. The last
        // argument becomes part of the click analytics event name.
        stores.add(new DiscoverItem(R.mipmap.qr_ic_store_amazon, R.string.discover_amazon_store_name, AMAZON_URL, "stores"));
        stores.add(new DiscoverItem(R.mipmap.qr_ic_store_ebay, R.string.discover_ebay_store_name, EBAY_URL, "stores"));
        stores.add(new DiscoverItem(R.mipmap.qr_ic_store_bestbuy, R.string.discover_bestbuy_store_name, BESTBUY_URL, "stores"));
        stores.add(new DiscoverItem(R.mipmap.qr_ic_store_newegg, R.string.discover_newegg_store_name, NEWEGG_URL, "stores"));
        stores.add(new DiscoverItem(R.mipmap.qr_ic_store_macy, R.string.discover_shein_store_name, SHEIN_URL, "stores"));
        stores.add(new DiscoverItem(R.mipmap.qr_ic_store_target, R.string.discover_target_store_name, TARGET_URL, "stores"));
        stores.add(new DiscoverItem(R.mipmap.qrcode_ic_store_walmart, R.string.discover_walmart_store_name, WALMART_URL, "stores"));
        stores.add(new DiscoverItem(R.mipmap.qr_ic_store_cdiscount, R.string.discover_cdiscount_store_name, CDISCOUNT_URL, "stores"));

        // Category entries carry the type "categories", so a click on one whose name resolves to
        // "Toys" is reported as click_categories_toys.
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_toys, R.string.discover_toys_category_name, EBAY_TOYS_URL, "categories"));
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_electronics, R.string.discover_electronics_category_name, EBAY_ELECTRONICS_URL, "categories"));
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_music, R.string.discover_music_category_name, EBAY_MUSIC_URL, "categories"));
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_food, R.string.discover_food_category_name, WALMART_FOOD_URL, "categories"));
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_cosmetics, R.string.discover_care_category_name, SKINSTORE_URL, "categories"));
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_womens_clothing, R.string.discover_clothing_category_name, AMAZON_CLOTHING_URL, "categories"));
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_food_gifts, R.string.discover_gifts_category_name, WALMART_GIFTS_URL, "categories"));
        categories.add(new DiscoverItem(R.mipmap.qr_ic_categories_grocery, R.string.discover_grocery_category_name, AMAZON_GROCERY_URL, "categories"));

        // Product entries are tagged "product" in the singular, unlike the other two lists, so
        // their events read click_product_ plus the name. None of them sets a price, so the
        // adapter hides the price label for every product.
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_chocolates, R.string.discover_recommend_milk_chocolates_name, AMAZON_MILK_CHOCOLATES_URL, "product"));
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_cookie, R.string.discover_recommend_danish_cookies_name, AMAZON_DANISH_COOKIES_URL, "product"));
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_snackfood, R.string.discover_recommend_special_nack_food_name, AMAZON_SNACK_FOOD_URL, "product"));
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_seaweed, R.string.discover_recommend_crispy_seaweed_name, AMAZON_CRISPY_SEAWEED_URL, "product"));
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_fruitrolls, R.string.discover_recommend_fruit_rolls_name, AMAZON_FRUIT_ROLLS_URL, "product"));
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_roasted_seaweed, R.string.discover_recommend_roasted_seaweed_name, AMAZON_ROASTED_SEAWEED_URL, "product"));
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_snacks, R.string.discover_recommend_rolled_wafers_snacks_name, AMAZON_WAFERS_URL, "product"));
        products.add(new DiscoverItem(R.mipmap.qr_ic_recommend_protein_bar, R.string.discover_recommend_protein_bar_name, AMAZON_PROTEIN_BAR_URL, "product"));
    }
}
