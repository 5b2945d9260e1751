/*
 * Empty package-private class with no fields or methods.
 */
package com.valrabex.YueDanBa.adapter.recommend;

class RecommendPlaceholder {
}
