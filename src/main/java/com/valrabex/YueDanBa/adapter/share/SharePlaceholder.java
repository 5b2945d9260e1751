/*
 * Empty package-private class with no fields or methods.
 */
package com.valrabex.YueDanBa.adapter.share;

class SharePlaceholder {
}
