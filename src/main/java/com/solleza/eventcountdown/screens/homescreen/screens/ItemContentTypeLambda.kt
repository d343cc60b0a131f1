package com.solleza.eventcountdown.screens.homescreen.screens

import kotlin.jvm.functions.Function1

internal class ItemContentTypeLambda(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    // No content type is given for the items
    override fun invoke(i: Int): Any? {
        // Indexing still fails on an index outside items, even though the value is unused.
        items[i]
        return null
    }
}
