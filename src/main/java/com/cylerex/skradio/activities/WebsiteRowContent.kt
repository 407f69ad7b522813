package com.cylerex.skradio.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.RadioInfoItem

import app.radio2.Placeholders

@Composable
fun WebsiteRowContent(
    websiteUrl: String,
    activity: RadioInfoActivity,
    radioName: String,
    colorTheme: ColorTheme
) {

            // A blank or whitespace-only URL hides the row entirely. A tap opens the page in
            // WebViewActivity with the URL and radio name as extras. A long press copies the URL
            // as plain text and shows a copied toast.
            if (websiteUrl.isNotBlank()) {
                RadioInfoItem(
                    stringResource(R.string.website),
                    websiteUrl,
                    onClick = {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("extra_url", websiteUrl)
                        intent.putExtra("extra_radio_name", radioName)
                        activity.startActivity(intent)
                    },
                    onLongClick = {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", websiteUrl)
                        clipboard.setPrimaryClip(clip)
                        Placeholders.showToast(
                            activity,
                            activity.getString(R.string.value_copied)
                        )
                    },
                    theme = colorTheme
                )
            }
}
