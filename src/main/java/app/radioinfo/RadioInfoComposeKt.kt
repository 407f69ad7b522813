/*
 * Builds a radio station details screen in Jetpack Compose. ScreenLayout takes every section as a
 * composable slot and only places them: in landscape the station header and the details sit in two
 * side-by-side panes, in portrait they share one scrolling column, and in both the ad banner sits
 * at the bottom. The other composables are the pieces a caller passes in as those slots; several
 * read State values from RadioInfoViewModel during composition, so a change to those values
 * recomposes just that piece. Taps that leave the app show a confirmation AlertDialog first and
 * then fire an ACTION_VIEW intent, ignoring ActivityNotFoundException.
 */
package app.radioinfo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.LinearLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import ads.AdBanner as AdsManager
import app.radio3.RadioStation
import app.radio2.Placeholders
import app.radio2.RadioUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.cylerex.czradio.R
import com.cylerex.skradio.activities.RadioInfoActivity
import com.cylerex.skradio.model.Social
import com.cylerex.skradio.viewModel.AdsViewModel
import com.cylerex.skradio.viewModel.ColorTheme
import com.cylerex.skradio.viewModel.RadioInfoViewModel
import com.cylerex.skradio.viewModel.background
import com.cylerex.skradio.viewModel.border
import com.cylerex.skradio.viewModel.contentBackground
import com.cylerex.skradio.viewModel.iconBackground
import com.cylerex.skradio.viewModel.iconTint
import com.cylerex.skradio.viewModel.primary
import com.cylerex.skradio.viewModel.secondary

/**
 * Horizontal inset for full-width text: titles, the station name, genres, the description and the
 * news card.
 */
private val edgePadding = 10.dp

/**
 * Horizontal inset for the tappable rows: info items, the social chips and the similar-radios
 * strip.
 */
private val sectionPadding = 15.dp

/**
 * Top gap that separates one section from the one above it.
 */
private val titlePadding = 15.dp

/**
 * Shared corner radius, so image borders, their clips and the chip outlines all follow the same
 * rounded shape.
 */
private val cornerRadius = 10.dp

/**
 * Only places the slots and never reads station data itself, so any slot may emit nothing, and the
 * order of calls below is the order on screen. isLoading is read through .value during
 * composition, so setting it recomposes this layout and swaps the spinner for the content.
 * orientation is compared only with ORIENTATION_LANDSCAPE, so any other value, undefined included,
 * gets the portrait layout.
 */
@Composable
fun ScreenLayout(
    radioImage: @Composable () -> Unit,
    radioName: @Composable () -> Unit,
    genres: @Composable () -> Unit,
    radioDescription: @Composable () -> Unit,
    radioNews: @Composable () -> Unit,
    infoWebsite: @Composable () -> Unit,
    infoStreamAddress: @Composable () -> Unit,
    infoBitrate: @Composable () -> Unit,
    infoNowPlaying: @Composable () -> Unit,
    similarRadios: @Composable () -> Unit,
    contactDeveloper: @Composable () -> Unit,
    adBanner: @Composable () -> Unit,
    backIcon: @Composable () -> Unit,
    likeIcon: @Composable () -> Unit,
    shareIcon: @Composable () -> Unit,
    verified: @Composable () -> Unit,
    position: @Composable () -> Unit,
    socials: @Composable () -> Unit,
    categoryInfo: @Composable () -> Unit,
    categoryContactDeveloper: @Composable () -> Unit,
    theme: ColorTheme,
    isLoading: MutableState<Boolean>,
    orientation: Int,
) {
    // Both branches apply the system bar insets on the outer Box, so content never sits under the
    // status or navigation bar.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Landscape layout
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(theme.background)
                    .windowInsetsPadding(WindowInsets.systemBars),
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(theme.background),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // weight(1f) gives this Row the height left over after adBanner is measured,
                    // so the banner keeps its own height at the bottom and is never pushed off
                    // screen.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The action icons form a narrow column of their own on the left, which
                        // frees the full height for the two panes.
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            backIcon()
                            likeIcon()
                            shareIcon()
                        }
                        if (isLoading.value) {
                            // The spinner gets the same weight as the panes, so it fills the width
                            // to the right of the icon column.
                            LoadingIndicator(theme, Modifier.weight(1f))
                        } else {
                            // Each pane has its own scroll state and weight(1f), so the two scroll
                            // apart and split the width left beside the icons equally. With an 800
                            // dp row and a 60 dp icon column, for example, each pane is 370 dp
                            // wide.
                            Column(
                                modifier =
                                    Modifier
                                        .verticalScroll(rememberScrollState())
                                        .fillMaxSize()
                                        .weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(Modifier.padding(top = 20.dp))
                                radioImage()
                                radioName()
                                genres()
                                // verified and position share one centred row under the genres.
                                Row(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(top = titlePadding),
                                    horizontalArrangement = Arrangement.Center,
                                ) {
                                    verified()
                                    position()
                                }
                                Spacer(Modifier.padding(bottom = 20.dp))
                            }
                            // The details pane alone uses contentBackground, which sets it apart
                            // from the header pane.
                            Column(
                                modifier =
                                    Modifier
                                        .background(theme.contentBackground)
                                        .verticalScroll(rememberScrollState())
                                        .fillMaxSize()
                                        .weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                radioDescription()
                                radioNews()
                                categoryInfo()
                                infoWebsite()
                                infoStreamAddress()
                                infoBitrate()
                                infoNowPlaying()
                                socials()
                                similarRadios()
                                categoryContactDeveloper()
                                contactDeveloper()
                                // Bottom gap so the last item does not end flush against the
                                // banner.
                                Spacer(Modifier.padding(bottom = 10.dp))
                            }
                        }
                    }
                    adBanner()
                }
            }
        }
    } else {
        // Portrait layout
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(theme.background)
                    .windowInsetsPadding(WindowInsets.systemBars),
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(theme.background),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The weighted empty Box takes all free width, which pushes the like and share
                    // icons to the right end while the back icon stays on the left.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        backIcon()
                        Box(Modifier.weight(1f))
                        likeIcon()
                        shareIcon()
                    }
                    if (isLoading.value) {
                        // Inside the Column, weight(1f) makes the spinner fill the height between
                        // the icon row and the banner.
                        LoadingIndicator(theme, Modifier.weight(1f))
                    } else {
                        // One scroll state serves the whole portrait content, so header and
                        // details scroll together.
                        Column(
                            modifier =
                                Modifier
                                    .verticalScroll(rememberScrollState())
                                    .fillMaxHeight()
                                    .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(Modifier.padding(top = 20.dp))
                            radioImage()
                            radioName()
                            genres()
                            // Padding on an empty Spacer becomes its size, so this is a 40 dp gap.
                            Spacer(Modifier.padding(bottom = 40.dp))
                            // Pulled up so the lower section overlaps the space left by the spacer above
                            Box(
                                modifier =
                                    Modifier
                                        .background(theme.contentBackground)
                                        .offset(y = (-40).dp),
                            ) {
                                // offset moves only where the box is drawn and not the space it
                                // takes in the layout, so the scrollable content still ends with
                                // about 40 dp of empty space.
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Row(
                                        modifier =
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(top = titlePadding),
                                        horizontalArrangement = Arrangement.Center,
                                    ) {
                                        verified()
                                        position()
                                    }
                                    radioDescription()
                                    radioNews()
                                    categoryInfo()
                                    infoWebsite()
                                    infoStreamAddress()
                                    infoBitrate()
                                    infoNowPlaying()
                                    socials()
                                    similarRadios()
                                    categoryContactDeveloper()
                                    contactDeveloper()
                                }
                            }
                        }
                    }
                    adBanner()
                }
            }
        }
    }
}

/**
 * FlowRow wraps the chips onto new lines when they overflow the width. The 8 dp vertical spacing
 * separates the lines, and each chip's end padding separates chips on one line. An empty list
 * renders only the padded, empty row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Socials(socials: List<Social>, theme: ColorTheme) {
    val context = LocalContext.current
    FlowRow(
        modifier =
            Modifier
                .padding(horizontal = sectionPadding)
                .padding(top = titlePadding)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
    ) {
        socials.forEach { social ->
            SocialChip(
                label = social.name,
                onClick = {
                    // A link that no installed app opens does nothing.
                    try {
                        // Runs only after the user confirms in SocialChip's dialog. Uri.parse does
                        // not validate the string, so whether anything opens depends on which apps
                        // can handle the resulting URI.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(social.url)))
                    } catch (_: ActivityNotFoundException) {
                    }
                },
                theme = theme,
            )
        }
    }
}

/**
 * A tap only opens the confirmation dialog. onClick runs after OK, once the dialog has been
 * closed, while Cancel or a dismiss only close it. With a null onClick, OK just closes the dialog.
 * Each chip remembers its own open flag.
 */
@Composable
fun SocialChip(
    label: String,
    onClick: (() -> Unit)? = null,
    theme: ColorTheme,
) {
    // Kept across recompositions by remember, so the dialog stays open until one of its buttons or
    // a dismiss clears it.
    var clicked by remember { mutableStateOf(false) }

    if (clicked) {
        AlertDialog(
            onDismissRequest = { clicked = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        clicked = false
                        onClick?.invoke()
                    },
                    colors = ButtonDefaults.textButtonColors(containerColor = theme.background),
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { clicked = false },
                    colors = ButtonDefaults.textButtonColors(containerColor = theme.background),
                ) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(android.R.string.dialog_alert_title)) },
            text = { Text(stringResource(R.string.open_in_browser)) },
            containerColor = colorResource(R.color.daynight_background),
            titleContentColor = colorResource(R.color.daynight_text),
            textContentColor = colorResource(R.color.daynight_text),
        )
    }

    // The end padding is applied before the border and the click handler, so the 6 dp gap is
    // neither outlined nor clickable.
    Box(
        modifier =
            Modifier
                .padding(end = 6.dp)
                .border(1.dp, theme.secondary, RoundedCornerShape(cornerRadius))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Gray),
                    onClick = { clicked = true },
                ),
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            color = theme.secondary,
        )
    }
}

/**
 * Section heading in bold 16 sp that spans the full width, with edgePadding at the sides.
 */
@Composable
fun CategoryTitle(label: String, theme: ColorTheme) {
    Text(
        text = label,
        modifier = Modifier
            .padding(horizontal = edgePadding)
            .padding(top = titlePadding, bottom = 5.dp)
            .fillMaxWidth(),
        color = theme.secondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Callers pass weight(1f) in modifier, which goes first in the chain, so the spinner fills only
 * the space its parent leaves and covers it with the theme background.
 */
@Composable
fun LoadingIndicator(theme: ColorTheme, modifier: Modifier) {
    Box(
        modifier =
            modifier
                .background(theme.background)
                .fillMaxSize(),
    ) {
        // A fixed 60 dp ring centred in whatever space the caller allots.
        CircularProgressIndicator(
            modifier = Modifier
                .size(60.dp)
                .align(Alignment.Center),
            color = theme.primary,
            strokeWidth = 5.dp,
        )
    }
}

/**
 * A round icon with a caption. A tap shows an explanation dialog with an OK button only and runs
 * onClick, if one is given, as the dialog opens.
 */
@Composable
fun BarItemClickable(
    imageVector: ImageVector,
    title: String,
    subtitle: String? = null,
    dialogTitle: String,
    dialogDescription: String,
    onClick: (() -> Unit)? = null,
    theme: ColorTheme,
) {
    // Separate from the tap handling: the dialog shows for as long as this flag is true.
    var showDialog by remember { mutableStateOf(false) }

    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(
                    onClick = { showDialog = false },
                    colors = ButtonDefaults.textButtonColors(containerColor = theme.background),
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(dialogTitle) },
            text = { Text(dialogDescription) },
            containerColor = colorResource(R.color.daynight_background),
            titleContentColor = colorResource(R.color.daynight_text),
            textContentColor = colorResource(R.color.daynight_text),
        )
    }

    // pointerInput with detectTapGestures reacts to taps but draws no ripple, unlike clickable.
    // The fixed 70 dp width makes titles wrap rather than widen the item.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 5.dp)
                .width(70.dp)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            // The tap explains the item in a dialog
                            showDialog = true
                            onClick?.invoke()
                        },
                    )
                },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(theme.iconBackground),
        ) {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier
                    .size(35.dp)
                    .align(Alignment.Center),
                tint = theme.iconTint,
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            color = theme.secondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        // Only a null subtitle is left out. An empty string still adds an empty 10 sp Text below
        // the title.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = theme.secondary,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * A label with an optional value below it. With both dialogTitle and dialogDescription, a tap
 * first asks for confirmation and runs onClick only on OK. Otherwise a tap runs onClick at once.
 */
@Composable
fun RadioInfoItem(
    label: String,
    value: String? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    dialogTitle: String? = null,
    dialogDescription: String? = null,
    theme: ColorTheme,
) {
    // Items with a value use 5 dp above and below and label-only items 10 dp, so a two-line item
    // does not grow by the full padding twice.
    val verticalPadding = (if (value != null) 5 else 10).dp
    // The dialog path needs both strings. If only one is given, the item falls through to the
    // direct branch, where a tap runs onClick at once.
    if (dialogTitle != null && dialogDescription != null) {
        // Remembered only in this branch, so only items built with both dialog strings keep a
        // dialog flag.
        var clicked by remember { mutableStateOf(false) }

        if (clicked) {
            AlertDialog(
                onDismissRequest = { clicked = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            clicked = false
                            onClick?.invoke()
                        },
                        colors = ButtonDefaults.textButtonColors(containerColor = theme.background),
                    ) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { clicked = false },
                        colors = ButtonDefaults.textButtonColors(containerColor = theme.background),
                    ) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(dialogTitle) },
                text = { Text(dialogDescription) },
                containerColor = colorResource(R.color.daynight_background),
                titleContentColor = colorResource(R.color.daynight_text),
                textContentColor = colorResource(R.color.daynight_text),
            )
        }

        Column(
            modifier =
                Modifier
                    .padding(horizontal = sectionPadding, vertical = verticalPadding)
                    .pointerInput(Unit) {
                        // A long press runs onLongClick directly in both branches and never opens
                        // the dialog.
                        detectTapGestures(
                            onLongPress = { onLongClick?.invoke() },
                            onTap = { clicked = true },
                        )
                    }
                    .fillMaxWidth(),
        ) {
            Text(label, color = theme.secondary)
            if (value != null) {
                Text(value, color = theme.secondary)
            }
        }
    } else {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = sectionPadding, vertical = verticalPadding)
                    .pointerInput(Unit) {
                        // With onClick null, a tap does nothing and there is no visual feedback.
                        detectTapGestures(
                            onLongPress = { onLongClick?.invoke() },
                            onTap = { onClick?.invoke() },
                        )
                    }
                    .fillMaxWidth(),
        ) {
            Text(label, color = theme.secondary)
            if (value != null) {
                Text(value, color = theme.secondary)
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RadioImage(viewModel: RadioInfoViewModel, theme: ColorTheme) {
    // Reading .value here subscribes this composable, so a new icon URL reloads the image.
    val iconUrl = viewModel.radioIcon.value
    // An empty URL falls back to the bundled placeholder drawable. The model is typed Any because
    // it is either a String URL or an Int resource id, and GlideImage takes both.
    val imageModel: Any = iconUrl.ifEmpty { R.drawable.radio_placeholder }

    // The border is drawn with the same rounded shape as the clip, so the outline follows the
    // image's clipped corners.
    com.bumptech.glide.integration.compose.GlideImage(
        model = imageModel,
        contentDescription = null,
        modifier =
            Modifier
                .width(130.dp)
                .height(130.dp)
                .border(1.dp, theme.border, RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius)),
    )
}

@Composable
fun RadioName(viewModel: RadioInfoViewModel, theme: ColorTheme) {
    val name = viewModel.radioName.value
    // isNotBlank hides names made only of whitespace as well as empty ones, so nothing takes space
    // under the image.
    if (name.isNotBlank()) {
        Text(
            text = name,
            modifier =
                Modifier
                    .padding(horizontal = edgePadding)
                    .padding(top = titlePadding)
                    .wrapContentWidth(),
            color = theme.primary,
            fontSize = 22.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun Genres(viewModel: RadioInfoViewModel, theme: ColorTheme) {
    val list = viewModel.genreNames.value
    // An empty list emits nothing, so no empty 5 dp padded line is left behind.
    if (list.isNotEmpty()) {
        // Names are joined with a bullet: ["Pop", "Rock"] becomes "Pop • Rock". After two lines
        // the text ends in an ellipsis.
        Text(
            text = list.joinToString(" • "),
            modifier =
                Modifier
                    .padding(horizontal = edgePadding)
                    .padding(top = 5.dp),
            color = theme.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun RadioDescription(viewModel: RadioInfoViewModel, theme: ColorTheme) {
    val description = viewModel.description.value
    // Only an empty string hides the text. Whitespace still produces a padded Text.
    if (description.isNotEmpty()) {
        Text(
            text = description,
            modifier =
                Modifier
                    .padding(horizontal = edgePadding)
                    .padding(top = titlePadding),
            color = theme.secondary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A news card that is shown only when there is a title. newsLink is parsed as a URI and opened in
 * a viewer after confirmation.
 */
@Composable
fun RadioNews(
    viewModel: RadioInfoViewModel,
    onClick: (() -> Unit)? = null,
    theme: ColorTheme,
) {
    // Delegating with by reads the State during composition, so a change to either the title or
    // the link recomposes this card.
    val newsTitle by viewModel.newsTitle
    val newsLink by viewModel.newsLink
    val context = LocalContext.current

    if (newsTitle.isNotEmpty()) {
        // Remembered inside the title check, so it exists only while there is a title to show.
        var clicked by remember { mutableStateOf(false) }

        // Checking the link here as well keeps the dialog closed if the link becomes empty after
        // the tap.
        if (clicked && newsLink.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = { clicked = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            clicked = false
                            onClick?.invoke()
                            // Plain text, or a link that no installed app opens, does nothing.
                            try {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newsLink)))
                            } catch (_: ActivityNotFoundException) {
                            }
                        },
                        colors = ButtonDefaults.textButtonColors(containerColor = theme.background),
                    ) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { clicked = false },
                        colors = ButtonDefaults.textButtonColors(containerColor = theme.background),
                    ) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(stringResource(android.R.string.dialog_alert_title)) },
                text = { Text(stringResource(R.string.open_in_browser)) },
                containerColor = colorResource(R.color.daynight_background),
                titleContentColor = colorResource(R.color.daynight_text),
                textContentColor = colorResource(R.color.daynight_text),
            )
        }

        // The card is built only when a title exists. The link is checked separately, on tap and
        // again when the dialog is shown.
        OutlinedCard(
            modifier =
                Modifier
                    .padding(horizontal = edgePadding)
                    .padding(top = titlePadding)
                    .clickable {
                        // Without a link there is nothing to open, so the tap is ignored. The card
                        // still shows the ripple.
                        if (newsLink.isNotEmpty()) {
                            clicked = true
                        }
                    },
            colors = CardDefaults.outlinedCardColors(containerColor = theme.background),
            border = BorderStroke(1.dp, theme.border),
        ) {
            Text(
                text = newsTitle,
                modifier =
                    Modifier
                        .padding(horizontal = sectionPadding, vertical = 10.dp)
                        .fillMaxWidth(),
                color = theme.secondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun SimilarRadios(
    similarRadios: List<RadioStation>,
    onTap: ((station: RadioStation) -> Unit)? = null,
    theme: ColorTheme,
) {
    // An empty list emits neither the heading nor the strip. The heading and the strip are emitted
    // straight into the caller's column and are not wrapped together.
    if (similarRadios.isNotEmpty()) {
        CategoryTitle(stringResource(R.string.similar_radios), theme)

        // The Box scrolls horizontally, so a list wider than the screen can be swiped. The Row
        // inside is measured with unbounded width, so it sizes to all its items.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = sectionPadding, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                similarRadios.forEach { item ->
                    key(item.sourceId) {
                        // With onTap null, this wrapper still exists but a tap does nothing.
                        SimilarRadioItem(item, theme, onTap = { onTap?.invoke(item) })
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SimilarRadioItem(
    radio: RadioStation,
    theme: ColorTheme,
    onTap: () -> Unit,
) {
    // The fixed 100 dp width matches the image, which keeps every item in the strip the same
    // width.
    Box(
        modifier =
            Modifier
                .width(100.dp)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { onTap() })
                },
    ) {
        Column {
            // Typed Any because it is either the String returned by RadioUtils.buildLogoUrl or an
            // Int drawable id. Only stations for which hasLogo() returns true get a built URL.
            val stationImageModel: Any =
                if (radio.hasLogo()) {
                    RadioUtils.buildLogoUrl(radio)
                } else {
                    R.drawable.radio_placeholder
                }

            com.bumptech.glide.integration.compose.GlideImage(
                model = stationImageModel,
                contentDescription = null,
                modifier =
                    Modifier
                        .width(100.dp)
                        .height(100.dp)
                        .border(1.dp, theme.border, RoundedCornerShape(cornerRadius))
                        .clip(RoundedCornerShape(cornerRadius)),
            )
            // name must be non-null here: the !! throws when it is null.
            Text(
                text = radio.name!!,
                modifier =
                    Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                color = theme.secondary,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style =
                    TextStyle.Default.copy(
                        lineBreak = LineBreak.Paragraph,
                        hyphens = Hyphens.Auto,
                    ),
            )
        }
    }
}

/**
 * ads.AdBanner is imported as AdsManager, so within this file the name AdBanner refers to this
 * composable. AndroidView calls factory only when it first creates the view, so loadBanner runs
 * once per placement and not on each recomposition. Whatever View it returns is shown at full
 * width.
 */
@Composable
fun AdBanner(
    activity: RadioInfoActivity,
    ads: AdsManager,
) {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            ads.loadBanner(activity, context, false)
        },
    )
}

@Composable
fun FakeBanner(
    activity: RadioInfoActivity,
    adsViewModel: AdsViewModel,
) {
    // The factory creates an empty LinearLayout on the given context, hands it to
    // Placeholders.setFakeBanner along with the activity and the view model, and returns that same
    // container as the displayed view. It runs once per placement.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = {
            val container = LinearLayout(it)
            Placeholders.setFakeBanner(activity, adsViewModel, container)
            container
        },
    )
}

/** RadioInfoItem as RadioInfoActivity calls it: a title over its value, tapped for onClick. */
@Composable
fun RadioInfoItem(
    title: String,
    subtitle: String,
    onClick: (() -> Unit)? = null,
    theme: ColorTheme,
) {
    // Passes no dialog strings and no long-press handler, so the call lands in the direct branch:
    // a tap runs onClick at once, and a long press does nothing.
    RadioInfoItem(label = title, value = subtitle, onClick = onClick, theme = theme)
}
