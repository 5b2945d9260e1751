/*
 * Declares an empty package-private class, with no state and no methods.
 */
package com.valrabex.YueDanBa.adapter.community;

class TopicRankPlaceholder {
}
