/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.valrabex.YueDanBa.adapter;

class TopicPlaceholder {
}
