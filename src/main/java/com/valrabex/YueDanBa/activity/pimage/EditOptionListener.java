/*
 * Callback through which FilterPanel and StickerPanel report a tapped filter id or sticker
 * drawable resource to the editing screen.
 */
package com.valrabex.YueDanBa.activity.pimage;

/**
 * Choices made in the filter and sticker panels.
 */
interface EditOptionListener {

    void applyFilter(int filter);

    void addSticker(int drawableRes);
}
