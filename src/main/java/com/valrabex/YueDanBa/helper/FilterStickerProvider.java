/*
 * Supplies the photo editor's catalogue of image filters and stickers. getFilterList pairs ids 0
 * to 17 with display-name strings. createFilter turns one of those same ids into a filter object,
 * so the two tables must stay aligned id for id, and a new filter needs an entry in both.
 * Construction is guarded: an id with no case, or a constructor that throws an Exception, yields
 * null. getStickerList returns 29 sticker drawables in display order.
 */
package com.valrabex.YueDanBa.helper;

import android.content.Context;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pimage.FilterInfo;
import com.valrabex.YueDanBa.bean.pimage.StickerInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterStickerProvider {
    /**
     * Returns a new list on each call. List order equals id order, so index i holds the entry with
     * id i, and position and id are interchangeable for this list.
     */
    public static List<FilterInfo> getFilterList() {
        List<FilterInfo> list = new ArrayList<FilterInfo>();
        // Id 0 is the unfiltered option. createFilter still builds an object for it (FilterNormal)
        // rather than returning null.
        list.add(new FilterInfo(0, R.string.filter_normal));
        list.add(new FilterInfo(1, R.string.filter_amaro));
        list.add(new FilterInfo(2, R.string.filter_rise));
        list.add(new FilterInfo(3, R.string.filter_hudson));
        list.add(new FilterInfo(4, R.string.filter_xproii));
        list.add(new FilterInfo(5, R.string.filter_sierra));
        list.add(new FilterInfo(6, R.string.filter_lomo));
        list.add(new FilterInfo(7, R.string.filter_earlybird));
        list.add(new FilterInfo(8, R.string.filter_sutro));
        list.add(new FilterInfo(9, R.string.filter_toaster));
        list.add(new FilterInfo(10, R.string.filter_brannan));
        list.add(new FilterInfo(11, R.string.filter_inkwell));
        list.add(new FilterInfo(12, R.string.filter_walden));
        list.add(new FilterInfo(13, R.string.filter_hefe));
        list.add(new FilterInfo(14, R.string.filter_valencia));
        list.add(new FilterInfo(15, R.string.filter_nashville));
        list.add(new FilterInfo(16, R.string.filter_1977));
        list.add(new FilterInfo(17, R.string.filter_lordkelvin));
        return list;
    }

    /**
     * Each call builds a new filter bound to the given context; nothing is cached. Example:
     * createFilter(ctx, 16) builds Filter1977, which matches the filter_1977 entry at index 16 of
     * getFilterList. Ids outside 0 to 17 return null.
     */
    public static org.a.ImageFilter createFilter(Context context, int id) {
        org.a.ImageFilter filter = null;
        // Only Exception is caught, so an Error thrown from a filter constructor still propagates
        // to the caller.
        try {
            switch (id) {
                case 0:
                    filter = new org.a.FilterNormal(context);
                    break;
                case 1:
                    filter = new org.a.FilterAmaro(context);
                    break;
                case 2:
                    filter = new org.a.FilterRise(context);
                    break;
                case 3:
                    filter = new org.a.FilterHudson(context);
                    break;
                case 4:
                    filter = new org.a.FilterXProII(context);
                    break;
                case 5:
                    filter = new org.a.FilterSierra(context);
                    break;
                case 6:
                    filter = new org.a.FilterLomo(context);
                    break;
                case 7:
                    filter = new org.a.FilterEarlybird(context);
                    break;
                case 8:
                    filter = new org.a.FilterSutro(context);
                    break;
                case 9:
                    filter = new org.a.FilterToaster(context);
                    break;
                case 10:
                    filter = new org.a.FilterBrannan(context);
                    break;
                case 11:
                    filter = new org.a.FilterInkwell(context);
                    break;
                case 12:
                    filter = new org.a.FilterWalden(context);
                    break;
                case 13:
                    filter = new org.a.FilterHefe(context);
                    break;
                case 14:
                    filter = new org.a.FilterValencia(context);
                    break;
                case 15:
                    filter = new org.a.FilterNashville(context);
                    break;
                case 16:
                    filter = new org.a.Filter1977(context);
                    break;
                case 17:
                    filter = new org.a.FilterLordKelvin(context);
                    break;
                // An unknown id leaves filter at its initial null.
                default:
                    break;
            }
        } catch (Exception e) {
            // a filter that fails to build yields no filter
            filter = null;
        }
        // Null here covers both an unknown id and a failed construction, so callers must
        // null-check and cannot tell the two cases apart.
        return filter;
    }

    /**
     * Every sticker is built with id 0. Stickers are therefore told apart only by their drawable
     * resource and their position in this list.
     */
    public static List<StickerInfo> getStickerList() {
        List<StickerInfo> list = new ArrayList<StickerInfo>();
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_1));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_2));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_3));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_4));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_5));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_6));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_7));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_8));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_9));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_10));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_11));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_12));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_13));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_14));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_15));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_16));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_17));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_18));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_19));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_20));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_21));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_22));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_23));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_24));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_25));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_26));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_27));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_28));
        list.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_29));
        return list;
    }
}
