/*
 * Loads the bundled emoji.json asset as searchable emoji entities. getEmojiList reads the asset's
 * text, has Gson parse it as a list of EmojiItem, then maps each item through toEmojiEntity. Each
 * call rereads and reparses the file, since nothing is cached.
 */
package com.solleza.eventcountdown.emoji.repository

import android.content.Context
import com.solleza.eventcountdown.emoji.data_class.EmojiEntity
import com.solleza.eventcountdown.emoji.data_class.EmojiItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException

class EmojiRepository(context: Context) {

    /**
     * The application context keeps the repository from holding an Activity.
     */
    private val localContext = context.applicationContext

    fun getEmojiList(): List<EmojiEntity> {
        val jsonDataFromAsset = getJsonDataFromAsset(localContext, "emoji.json")
        // The anonymous TypeToken keeps the generic List<EmojiItem> type for Gson.
        val objectListType = object : TypeToken<List<EmojiItem>>() {}.type
        return Gson().fromJson<List<EmojiItem>>(jsonDataFromAsset, objectListType).map { it.toEmojiEntity() }
    }

    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        val jsonString: String
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return null
        }
        return jsonString
    }

}
