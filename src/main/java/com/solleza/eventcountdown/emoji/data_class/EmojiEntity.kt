/*
 * Represents one emoji that can be searched by alias or tag.
 */
package com.solleza.eventcountdown.emoji.data_class

data class EmojiEntity(
    val aliases: List<String>,
    val emoji: String,
    val tags: List<String>,
    val searchAlias: List<String> = aliases + tags
) {
    /**
     * Case-insensitive substring test, so "SMI" matches "smile"; an empty query matches whenever
     * searchAlias is non-empty.
     */
    fun doesMatchSearchQuery(query: String): Boolean {
        return searchAlias.any {
            it.contains(query, ignoreCase = true)
        }
    }
}
