/*
 * Adds nothing to HomeBanner; it only gives MainList's banner_small list a distinct element type.
 */
package com.valrabex.YueDanBa.bean.main;

public class HomeBannerSmall extends HomeBanner {
}
