/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valrabex.YueDanBa.adapter.goods;

class GoodThingPlaceholder {
}
