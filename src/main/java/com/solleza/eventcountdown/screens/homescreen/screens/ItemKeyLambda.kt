/*
 * Maps a list index to its key by passing the index and its item to key.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import kotlin.jvm.functions.Function1

internal class ItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any {
        return key(i, items[i])
    }
}
