/*
 * Shows a web page in a WebView next to mini player controls that drive MusicService through
 * MediaBrowserHelper. onCreate builds the views, wires the back handler, toolbar and buttons, and
 * sets up the WebView. On a fresh start it also loads the station name and URL from the intent
 * extras. CurrentUrlViewModel holds the current URL: PageClient writes it whenever a page starts,
 * and an observer copies it into the URL label. PlaybackCallback turns session updates into the
 * isPlaying flag and the button icon, and onPlayPauseClick reads that flag to choose between pause
 * and play. The helper connects in onStart and disconnects in onStop.
 */
package com.cylerex.skradio.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityWebViewBinding
import app.radio2.Placeholders
import app.radio2.RadioUtils
import app.radio2.ThemeManager
import com.cylerex.czradio.R
import com.cylerex.skradio.services.MusicService
import com.cylerex.skradio.viewModel.AdsViewModel
import com.cylerex.skradio.viewModel.CurrentUrlViewModel
import com.google.android.material.appbar.MaterialToolbar
import ads.AdBanner
import ads.AdBannerFactory
import media.MediaBrowserHelper

class WebViewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate. Every handler and callback that reads it relies on onCreate having run
     * first.
     */
    private lateinit var binding: ActivityWebViewBinding
    private val webViewModel: CurrentUrlViewModel by viewModels()
    private val adsViewModel: AdsViewModel by viewModels()

    private lateinit var mediaBrowserHelper: MediaBrowserHelper
    /**
     * Mirrors the last reported playback state. It stays false until the first callback arrives,
     * so a tap before then sends play.
     */
    private var isPlaying: Boolean = false
    /**
     * Keeps the shown toast so showToast can cancel it, leaving at most one on screen.
     */
    private var toast: Toast? = null
    private val adManager = AdBannerFactory()


    ////////////////////////////SETUP////////////////////////////

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.t_main_toolbar)
        toolbar.setLogo(R.drawable.ic_clear_white)
        // Index 1 is taken to be the logo view that setLogo just added. This depends on the
        // toolbar's child order, so a layout change could attach the click to a different child.
        val logoView = toolbar.getChildAt(1)
        logoView.setOnClickListener { onNavigationClick(it) }
        toolbar.isFocusable = true
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        //setup window colors
        Placeholders.applyStatusBarStyle(window, applicationContext)
    }

    private fun setupBackNavigation() {
        // Registered with this activity as its lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this) {
            // Handle the back button event
            val webView = binding.webView
            // Back steps through WebView history first. It closes the activity only when no
            // history is left.
            if (webView.canGoBack()) {
                webView.goBack()
                findViewById<TextView>(R.id.tv_site_url).text = webView.url
            } else {
                finish()
            }
        }
    }

    private fun updatePlayIcon(playing: Boolean) {
        // The tag acts as a one-shot guard: the icon is set here only on the first state change,
        // and every later call leaves it alone. The block below sets the real icon each time, with
        // the same mapping (playing picks the pause icon).
        if (binding.btnPlayPause.tag == null) {
            val imageResource = if (playing) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play_arrow
            }
            binding.btnPlayPause.setImageResource(imageResource)
            binding.btnPlayPause.tag = imageResource
        }
    }

    private fun setupClickListeners() {
        binding.btnSkipPrevious.setOnClickListener { onSkipPreviousClick(it) }
        binding.btnPlayPause.setOnClickListener { onPlayPauseClick(it) }
        binding.btnSkipNext.setOnClickListener { onSkipNextClick(it) }

    }


    private fun showToast(text: String) {
        // Cancelling first means quick repeated calls replace the message instead of queuing
        // several toasts.
        toast?.cancel()
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        toast?.show()
    }


    ////////////////////////////FUN////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before inflation so the inflated views pick up its attributes.
        ThemeManager.instance.applyTheme(this)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The callback is registered here, before connect is called in onStart.
        mediaBrowserHelper = MediaBrowserHelper(this, MusicService::class.java)
        mediaBrowserHelper.registerCallback(PlaybackCallback())
        setupBackNavigation()
        setupToolbar()
        setupClickListeners()
        // This observer is bound to the activity lifecycle. It updates the label for both the
        // intent URL and every page start reported by PageClient.
        webViewModel.currentUrlData.observe(this) { url ->
            findViewById<TextView>(R.id.tv_site_url).text = url
        }

        binding.webView.apply {
            // Force links and redirects to open in the WebView instead of in a browser
            webViewClient = PageClient()

            //enable local storage
            settings.domStorageEnabled = true

            //enable images loading
            settings.loadsImagesAutomatically = true

            //enable http and https pages; a secure page loads no plain-http content
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            //enable js
            settings.javaScriptEnabled = true

            //scrollbars overlay the content
            setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)
        }

        // Runs only on a fresh start. After recreation, onRestoreInstanceState brings back the
        // WebView history, so loading the extra again would reset the page.
        savedInstanceState ?: run {
            val radioName =  intent.getStringExtra("extra_radio_name")
            // The extra fills the label only if the label is empty and the extra is non-empty.
            // Metadata from PlaybackCallback later overwrites it.
            if(TextUtils.isEmpty(binding.tvRadioName.text) && !TextUtils.isEmpty(radioName)){
                binding.tvRadioName.text = radioName
            }

            intent.getStringExtra("extra_url")?.let {
                webViewModel.setCurrentUrl(it)
                binding.webView.loadUrl(it)
            }
        }

        // equivalent to passing show conditions
        if (adsViewModel.showAds()) {
            // The enabled state is refreshed before isAdsEnabled is read. Both branches fill
            // llAdLayout, which is then made visible.
            adsViewModel.refreshAdsEnabled(this)
            if (adsViewModel.isAdsEnabled()) {
                Placeholders.showAds(this@WebViewActivity, adsViewModel, binding.llAdLayout)
            } else{
                val adBanner: AdBanner = adManager.create(this)
                adBanner.show(this, binding.llAdLayout)
            }
            binding.llAdLayout.visibility = View.VISIBLE
        }

    }

    // Inflate menu and connect to WebView functions
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_webview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val webView = binding.webView
        // Handled items return true even when there was no history to move through. Unknown ids
        // fall through to super.
        return when (item.itemId) {
            R.id.action_back -> {
                if (webView.canGoBack()) {
                    webView.goBack()
                    findViewById<TextView>(R.id.tv_site_url).text = webView.url
                }
                true
            }
            R.id.action_forward -> {
                if (webView.canGoForward()) {
                    webView.goForward()
                    findViewById<TextView>(R.id.tv_site_url).text = webView.url
                }
                true
            }
            R.id.action_reload -> {
                webView.reload()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Force links and redirects to open in the WebView instead of in a browser
    private inner class PageClient : WebViewClient() {

        /**
         * Every page start, including redirects and history steps, goes into the view model, which
         * drives the URL label.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            webViewModel.setCurrentUrl(url)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Every URL loads in this same WebView. Returning true tells the system the load was
         * handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }


    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the back and forward list written by onSaveInstanceState. This is the path that
        // refills the page on recreation, since onCreate skips the intent URL in that case.
        binding.webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }


    ////////////////////////////CALBACKS////////////////////////////

    private inner class PlaybackCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Null metadata or a missing title clears the station name.
            binding.tvRadioName.text =
                metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        }

        /**
         * Update the play or pause icon when player state change
         */
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state counts as not playing. For example, STATE_PAUSED sets isPlaying to
            // false.
            isPlaying = state != null && state.state == PlaybackStateCompat.STATE_PLAYING
            updatePlayIcon(isPlaying)
            // On STATE_NONE the block is skipped, so only the guarded first icon from
            // updatePlayIcon applies. A null state still falls through and shows the play icon and
            // label. For example, with STATE_PAUSED, isPlaying is false, so the button shows the
            // play arrow and the play description.
            if (state == null || state.state != PlaybackStateCompat.STATE_NONE) {
                binding.btnPlayPause
                    .apply {
                        if (isPlaying) {
                            setImageResource(R.drawable.ic_pause)
                            contentDescription = getString(R.string.label_pause)
                        } else {
                            setImageResource(R.drawable.ic_play_arrow)
                            contentDescription = getString(R.string.label_play)
                        }
                    }
            }
        }
    }

    ////////////////////////////ON CLICK////////////////////////////

    private fun onPlayPauseClick(view: View) {

        // With no network a toast is shown and no command is sent, and this applies even when the
        // user wants to pause.
        if (RadioUtils.isNetworkConnected(this)) {
            try {
                if (isPlaying) {
                    mediaBrowserHelper.transportControls.pause()
                } else {
                    mediaBrowserHelper.transportControls.play()
                }
            } catch (e: IllegalStateException) {
                // ignored when the media controller is not ready
            }
        } else {
            val text = getString(R.string.no_connection)
            showToast(text)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun onSkipPreviousClick(view: View) {
        try {
            mediaBrowserHelper.transportControls.skipToPrevious()
        } catch (e: IllegalStateException) {
            // ignored when the media controller is not ready
        }
    }

    private fun onSkipNextClick(view: View) {
        try {
            mediaBrowserHelper.transportControls.skipToNext()
        } catch (e: IllegalStateException) {
            // ignored when the media controller is not ready
        }
    }

    ////////////////////////////LIFE CYCLE////////////////////////////

    override fun onStart() {
        super.onStart()
        // Connecting on start and disconnecting on stop ties the session link to the time the
        // activity is visible.
        mediaBrowserHelper.connect()
    }

    override fun onStop() {
        super.onStop()
        mediaBrowserHelper.disconnect()
    }


}
