package com.cylerex.skradio.viewModel

import androidx.compose.ui.graphics.Color

// ColorTheme keeps its seven colours as packed Compose colour values (long); these hand them to
// Compose code as Color under the names the screens use.
val ColorTheme.background: Color get() = Color(primaryColor.toULong())
/**
 * toULong keeps the bit pattern of the signed long, so a packed value with its top bit set still
 * gives the same colour.
 */
val ColorTheme.contentBackground: Color get() = Color(secondaryColor.toULong())
val ColorTheme.primary: Color get() = Color(primaryTextColor.toULong())
val ColorTheme.secondary: Color get() = Color(secondaryTextColor.toULong())
val ColorTheme.iconBackground: Color get() = Color(highlightPrimaryColor.toULong())
val ColorTheme.iconTint: Color get() = Color(highlightTextPrimaryColor.toULong())
val ColorTheme.border: Color get() = Color(borderColor.toULong())
