/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valrabex.YueDanBa.adapter.pick;

class AuthorPlaceholder {
}
