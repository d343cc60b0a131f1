/*
 * Renders a text input as a white pill-shaped field with no underline or container tint. Each edit
 * goes to the caller through onTextChanged, and the keyboard's Next and Done keys run the caller's
 * onNext and onDone. The caller owns the text: value is shown as given, so the field only changes
 * when the caller passes back the new string.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CustomTextInputField(
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    isError: Boolean = false,
    value: String,
    onTextChanged: (String) -> Unit,
    onNext: KeyboardActionScope.() -> Unit,
    onDone: KeyboardActionScope.() -> Unit
) {
    // Both container colors are transparent so the white rounded background drawn by the modifier
    // shows through whether or not the field has focus.
    val focusedColor = Color.Transparent
    val unfocusedColor = Color.Transparent

    // The indicator colors are also transparent, which removes the underline, and disabled text is
    // transparent too, so a disabled field shows no text.
    val textFieldColors = TextFieldDefaults.colors(
        disabledTextColor = Color.Transparent,
        focusedContainerColor = focusedColor,
        unfocusedContainerColor = unfocusedColor,
        disabledContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )
    // imeAction defaults to Next, so unless a caller passes ImeAction.Done the keyboard shows a
    // Next key and only onNext is triggered.
    val keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
    val keyboardActions = KeyboardActions(
        onDone = onDone,
        onNext = onNext
    )
    val customTextStyle = TextStyle(
        color = Color.Black,
        fontSize = 20.sp,
        textAlign = TextAlign.Start,
    )
    // Order matters: the background is drawn before the padding is applied, so the 12dp horizontal
    // inset stays inside the white rounded shape.
    val modifier = Modifier
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(40.dp))
        .padding(horizontal = 12.dp, vertical = 0.dp)
    // With singleLine set to false, long text wraps onto further lines instead of scrolling
    // sideways.
    TextField(
        value = value,
        onValueChange = { onTextChanged(it) },
        modifier = modifier,
        textStyle = customTextStyle,
        placeholder = {
            Text(text = placeholder)
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        colors = textFieldColors,

        )
}
