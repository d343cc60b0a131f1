/*
 * Wraps the Material 3 top app bar so one flag chooses between a centered and a start-aligned
 * title. Title, navigation icon, actions and modifier pass straight through, and only the
 * container color is set, defaulting to the theme's backgroundColor.
 */
package com.solleza.eventcountdown.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.solleza.eventcountdown.ui.theme.backgroundColor

@Composable
fun CustomTopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigation: @Composable () -> Unit,
    action: @Composable RowScope.() -> Unit,
    color: Color = backgroundColor,
    centerAligned: Boolean = false
) {
    // Both branches build the same colors and differ only in bar type, so a change to the colors
    // has to be made in each branch.
    if (centerAligned) CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigation,
        actions = action,
        colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = color
        )
    )
    else TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigation,
        actions = action,
        colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = color
        )
    )
}
