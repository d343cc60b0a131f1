/*
 * Shows an emoji field on the add/edit event screen that opens a modal bottom sheet where the user
 * searches for and picks an emoji. Whether the sheet is open is held in the view model's
 * openBottomSheet flag and changed only through openOrCloseBottomSheet. The query text and the
 * filtered emoji list come from view model flows, collected with lifecycle awareness and fed into
 * both a search bar and a ten-column grid. Picking an emoji sends an OnEmojiChange event, hides
 * the sheet, and clears the flag once the sheet is no longer visible.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solleza.eventcountdown.emoji.data_class.EmojiEntity
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.AddEditCustomBox
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@Composable
fun EmojiSelectionBottomSheetModal(
    viewModel: AddEditEventViewModel = hiltViewModel(),
    addEditEventState: AddEditEventState
) {
    // This is a read-only delegate that is never reassigned, so skipPartiallyExpanded is always
    // false and the sheet may rest half-expanded.
    val state by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = state)
    // Whether the search bar is expanded survives configuration changes because it is saved with
    // rememberSaveable.
    var active by rememberSaveable {
        mutableStateOf(false)
    }
    val searchText = viewModel.searchText.collectAsStateWithLifecycle()
    val searchedEmojiList = viewModel.searchedEmojiList.collectAsStateWithLifecycle()

    // Clicking the field flips the open flag from its current value, so a second click closes a
    // sheet that is already open.
    AddEditCustomBox(modifier = Modifier.fillMaxWidth(), onClick = {
        coroutineScope.launch {
            viewModel.openOrCloseBottomSheet(
                !viewModel.openBottomSheet
            )
        }
    }, null, "Emoji", addEditEventState.emoji, null, "date")

    // The sheet is in composition only while the flag is true, so clearing the flag removes the
    // sheet.
    if (viewModel.openBottomSheet) {
        // This grid state is created fresh each time the sheet opens, so the scroll position
        // resets to the top. Both grids below are given this same state object.
        val gridState = rememberLazyGridState()
        ModalBottomSheet(
            onDismissRequest = { viewModel.openOrCloseBottomSheet(false) },
            modifier = Modifier.heightIn(min = 100.dp, max = 400.dp),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
            scrimColor = Color(0x8A000000),
            dragHandle = { BottomSheetDefaults.DragHandle() },
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {
            // The Box gives the search bar an alignment scope so it can be pinned to the top
            // centre.
            Box {
                SearchBar(
                    query = searchText.value,
                    onQueryChange = { viewModel.onSearchTextChange(it) },
                    onSearch = {
                       if ( searchedEmojiList.value.isNotEmpty()) {
                           active = false
                       }
                    },
                    active = active,
                    onActiveChange = { active = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    placeholder = { Text("Search") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) }
                ) {
                    // The expanded search bar shows the same filtered list as the grid below it.
                    GetEmojiItems(
                        listState = gridState,
                        emojiList = searchedEmojiList.value,
                        viewModel = viewModel,
                        scope = coroutineScope,
                        bottomSheetState = sheetState
                    )
                }
            }
            // The grid under the collapsed search bar also reads the filtered list, so it already
            // reflects whatever query was last typed.
            GetEmojiItems(
                gridState,
                searchedEmojiList.value,
                viewModel,
                coroutineScope,
                sheetState
            )
        }
    }

}

@ExperimentalMaterial3Api
@Composable
private fun GetEmojiItems(
    listState: LazyGridState,
    emojiList: List<EmojiEntity>,
    viewModel: AddEditEventViewModel,
    scope: CoroutineScope,
    bottomSheetState: SheetState
) {

    // With ten fixed columns, 16 dp gaps and 8 dp side padding, each cell's width depends on the
    // sheet's width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(10),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(emojiList) {
            Text(
                it.emoji,
                modifier = Modifier.clickable {
                    // The selection is sent before the hide starts, so it is recorded even if the
                    // hide animation is interrupted.
                    viewModel.onEvent(
                        AddEditCountdownEvent.OnEmojiChange(emoji = it.emoji)
                    )
                    // Close the sheet once its hide animation has finished
                    scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                        // The completion handler also runs if the hide is cancelled. The isVisible
                        // check keeps the flag true in that case, so a sheet that is still showing
                        // is not removed from composition.
                        if (!bottomSheetState.isVisible) viewModel.openOrCloseBottomSheet(false)
                    }
                }
            )
        }
    }
}
