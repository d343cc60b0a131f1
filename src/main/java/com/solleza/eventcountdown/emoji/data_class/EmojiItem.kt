/*
 * Mirrors one emoji record as parsed from JSON and converts it to the smaller searchable form.
 */
package com.solleza.eventcountdown.emoji.data_class

data class EmojiItem(
    val aliases: List<String>,
    val category: String,
    val description: String,
    val emoji: String,
    val ios_version: String,
    val skin_tones: Boolean,
    val tags: List<String>,
    val unicode_version: String
){
    /**
     * Keeps only aliases, emoji and tags; searchAlias takes its default.
     */
    fun toEmojiEntity(): EmojiEntity {
        return EmojiEntity(aliases, emoji, tags)
    }
}
