/*
 * Lists every user action the add/edit countdown form can send, each holding the new field value
 * as plain text or a flag; because the class is sealed, a `when` over it can cover all cases
 * without an else branch.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.event

sealed class AddEditCountdownEvent {
    data class OnTitleChange(val title: String) : AddEditCountdownEvent()
    /**
     * Dates, times, notify-before and repeat values arrive as unparsed Strings, so nothing here
     * checks their format.
     */
    data class OnEventDateChange(val date:String):AddEditCountdownEvent()
    data class OnEventStartTimeChange( val eventStartTime : String): AddEditCountdownEvent()
    data class OnEventEndTimeChange( val eventEndTime : String): AddEditCountdownEvent()
    data class OnEndCheckChange(val checked : Boolean) : AddEditCountdownEvent()

    data class OnChangedNotifyBefore( val notifyBefore : String): AddEditCountdownEvent()

    data class OnChangedRepeatEvent(val repeatEvent:String): AddEditCountdownEvent()
    data class OnRepeatCheckChange(val checked:Boolean):AddEditCountdownEvent()
    data class OnEmojiChange (val emoji:String):AddEditCountdownEvent()

    data class OnColorChange(val color : String) : AddEditCountdownEvent()
    data class OnDescriptionChange(val description:String):AddEditCountdownEvent()
    /**
     * Save and back carry no data, so each is a single object rather than a data class.
     */
    object OnSaveEventClick : AddEditCountdownEvent()
    object OnBackStack : AddEditCountdownEvent()
}
