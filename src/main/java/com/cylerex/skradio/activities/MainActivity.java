/*
 * Runs the main radio player screen: a swipeable pager of favourite stations, a sliding panel
 * listing all stations with search, and controls for play, alarm, shutdown timer, volume,
 * favourites and station info. User actions go either to RadioViewModel, which holds radios,
 * favourites, timer, volume, consent and purchase state and pushes changes back through LiveData,
 * or to MusicService as transport controls and custom actions over a MediaBrowserHelper connected
 * in onStart and released in onStop. MediaControllerCallback feeds playback state, metadata and
 * skip requests back into the views, while QueueSyncBrowser keeps the session queue in step with
 * the browsed children. Ads consent, billing and analytics come from managers created lazily on
 * first use, and several dialogs share one field that later handlers dismiss through.
 */
package com.cylerex.skradio.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylerex.czradio.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.cylerex.skradio.activities.alarm.AlarmSettingsActivity;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.services.MusicService;
import media.MediaBrowserHelper;
import com.cylerex.skradio.ui.customViews.SettingBasic;
import com.cylerex.skradio.ui.PartnersAdapter;
import app.dialog.RadiosAdapter;
import app.dialog.RateMeDialog;
import app.dialog.RadioReorderAdapter;
import com.cylerex.skradio.ui.ReorderTouchCallback;
import app.dialog.ThemeColor;
import app.dialog.Dialogs;
import com.cylerex.skradio.viewModel.RadioViewModel;
import app.binding.MainActivityBinding;
import com.cylerex.skradio.managers.ads.AdsManager;
import com.cylerex.skradio.managers.ads.AdsManagerBuilder;
import com.cylerex.skradio.managers.analytics.Analytics;
import com.cylerex.skradio.managers.analytics.AnalyticsBuilder;
import com.cylerex.skradio.managers.billing.BillingManager;
import com.cylerex.skradio.managers.billing.BillingManagerBuilder;
import app.radio3.ProductDetails;
import app.radio3.Alarm;
import app.radio3.RadioStation;
import app.radio3.SettingsStore;
import app.radio2.CastHelper;
import app.radio2.ThemeManager;
import app.radio2.RadioUtils;
import app.radio2.PlayerPrefs;
import app.radio2.Placeholders;
import app.radio2.MediaUtils;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.material.slider.Slider;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;

/**
 * Back presses and finish both only move the task to the background, so those paths leave this
 * activity alive. A theme change rebuilds the UI by starting the splash activity instead.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned by showRatingDialog; the dialog it wraps is also stored in the shared dialog field.
     */
    private RateMeDialog ratingDialog;
    /**
     * The last toast shown. showError and showMessage cancel it before making a new one, so a
     * fresh message replaces the old one instead of queueing behind it.
     */
    private Toast toast;
    /**
     * Shared slot for the current dialog. The shutdown, info, suggest, themes, consent and rating
     * dialogs store themselves here, and their handlers, openWebView and applyPurchases dismiss
     * through it. Opening another of these dialogs overwrites the reference to the previous one.
     */
    private Dialog dialog;
    /**
     * These four fields are filled lazily by the getters below, so code should reach them through
     * those getters rather than read the fields directly.
     */
    private RadioViewModel viewModel;
    private Analytics analytics;
    private AdsManager adsManager;
    private BillingManager billing;

    /**
     * The listener handed to billing queries; each response goes on to handleServiceResult.
     */
    private Consumer<Object> createServiceListener() {
        return this::handleServiceResult;
    }

    /**
     * Builds the billing manager on first use. registerActivityLaunchers and showConsentDialog
     * check the result for null and skip purchase features in that case.
     */
    private BillingManager getBilling() {
        if (billing == null) {
            billing = new BillingManagerBuilder().create(this);
        }
        return billing;
    }

    /**
     * A billing response is either a list of purchased product ids, which are applied at once, or
     * an Intent that starts the purchase flow. The Intent's result comes back through
     * purchaseLauncher and onPurchaseResult. Any other type is ignored.
     */
    private void handleServiceResult(Object response) {
        if (response instanceof List<?>) {
            applyPurchases((List<String>) response);
        } else if (response instanceof Intent) {
            purchaseLauncher.launch((Intent) response);
        }
    }

    /**
     * After the purchase screen returns, only a list result matters; it holds the purchased
     * product ids.
     */
    private void handlePurchaseResult(Object result) {
        if (result instanceof List<?>) {
            applyPurchases((List<String>) result);
        }
    }

    /**
     * Marks each id as bought through applyInAppPurchase, then dismisses the shared dialog. On the
     * remove-ads path started from showConsentDialog, that dialog is the consent dialog.
     */
    private void applyPurchases(List<String> purchasedItems) {
        for (String item : purchasedItems) {
            applyInAppPurchase(item);
        }
        dialog.dismiss();
    }

    /**
     * Created on first use; the consent, banner and partner calls all go through this getter.
     */
    private AdsManager getAdsManager() {
        if (adsManager == null) {
            adsManager = new AdsManagerBuilder().create(this);
        }
        return adsManager;
    }

    /**
     * Created on first use and reused for every logged event.
     */
    private Analytics getAnalytics() {
        if (analytics == null) {
            analytics = new AnalyticsBuilder().create(this);
        }
        return analytics;
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so it outlives configuration
     * changes. The field only saves repeated lookups.
     */
    private RadioViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(RadioViewModel.class);
        }
        return viewModel;
    }

    /**
     * The connection to MusicService. Calls through it are wrapped to catch IllegalStateException;
     * a failed call is dropped, except in sendQualityChange, which retries.
     */
    private MediaBrowserHelper mediaBrowser;
    /**
     * Set only by onPlaybackStateChanged. onClickPlayOrStop reads it to choose between stop and
     * play.
     */
    private boolean isPlaying;
    /**
     * Registered in onResume and removed in onPause, so system settings are watched only while the
     * screen is in the foreground.
     */
    private ContentObserver volumeObserver;
    /**
     * The three launchers are registered in onCreate. purchaseLauncher stays null when no billing
     * manager exists.
     */
    private ActivityResultLauncher<Intent> settingsLauncher;
    private ActivityResultLauncher<Intent> alarmLauncher;
    private ActivityResultLauncher<Intent> purchaseLauncher;
    /**
     * Backs the station list in the sliding panel. The search text filters it, and it is updated
     * when favourites or own radios change. setupSlidingPanel replaces it with a new instance on
     * each call.
     */
    private RadiosAdapter radioAdapter;
    /**
     * Created once and reused on later setupViewPager calls, so it keeps the station list
     * reference and the page listener from its first creation.
     */
    private RadioPagerAdapter pagerAdapter;

    private MainActivityBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        // Cast configuration is requested before super.onCreate; the callback ignores the context
        // it receives.
        CastHelper.instance.fetchConfig(this, castContext -> Unit.INSTANCE);
        super.onCreate(bundle);
        // The theme is applied before inflation so the inflated views resolve their attributes
        // against it.
        ThemeManager.instance.applyTheme(this);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The browser connects only in onStart. The callback is registered now so it is in place
        // when that connection comes up.
        mediaBrowser = new QueueSyncBrowser(this);
        mediaBrowser.registerCallback(new MediaControllerCallback());

        // Under themes other than the default, the page indicator is hidden but keeps its space in
        // the layout.
        binding.indicator.setVisibility(ThemeManager.instance.isDefaultTheme() ? View.VISIBLE : View.INVISIBLE);
        // Order matters: setupSlidingPanel creates radioAdapter, and setupSearch, which runs last,
        // registers a text watcher that filters through it.
        setupToolbar();
        setupViewPager();
        setupSlidingPanel();
        observeCurrentRadio();
        updateAlarmLabel();
        observeTimer();
        observeVolume();
        setupButtonListeners();
        // Result launchers have to be registered while the activity is being created, as the
        // Activity Result API requires; registering them later throws.
        registerActivityLaunchers();
        // After recreation the time picker fragment survives but its listener does not, so the
        // listener is reattached here.
        restoreTimePicker();
        setupSearch();

        if (getViewModel().shouldShowRateDialog()) {
            showRatingDialog();
        }

        // With ads enabled, the banner follows the consent LiveData through updateAdVisibility.
        // Otherwise the ad slot is removed and the list's margins are set to zero.
        if (getViewModel().displayAds()) {
            getViewModel().getAdsConsent().observe(this, this::updateAdVisibility);
        } else {
            binding.adContainer.setVisibility(View.GONE);
            clearMargins(binding.searchPanel.radioList);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects to MusicService while the activity is visible; onStop disconnects it again.
        mediaBrowser.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mediaBrowser.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consent is checked each time the screen returns. With no stored value, the ads manager
        // is asked for a status, which comes back through handleConsentStatus. With a stored
        // value, it is compared with the manager's personalized flag, and only a difference is
        // written, because each write makes updateAdVisibility load the banner again.
        if (!getViewModel().displayAds()) {
            binding.adContainer.setVisibility(View.GONE);
            clearMargins(binding.searchPanel.radioList);
        } else if (getViewModel().getAdsConsent().getValue() == null) {
            getAdsManager().requestConsent(this, this::handleConsentStatus);
        } else {
            boolean personalized = getAdsManager().isPersonalizedConsent(this);
            if (getViewModel().getAdsConsent().getValue() != personalized) {
                getViewModel().getAdsConsent().setValue(personalized);
            }
        }
        // A new observer is created on each resume. onPause unregisters it, so observers do not
        // pile up across resumes.
        registerVolumeObserver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterVolumeObserver();
    }

    /**
     * The icon and the text of each control share one handler, so either one can be tapped.
     */
    private void setupButtonListeners() {
        binding.radioSlider.leftArrow.setOnClickListener(this::onClickLeftArrow);
        binding.radioSlider.rightArrow.setOnClickListener(this::onClickRightArrow);
        binding.playButton.setOnClickListener(this::onClickPlayOrStop);
        binding.playIcon.setOnClickListener(this::onClickPlayOrStop);
        binding.infoButton.setOnClickListener(this::showRadioInfo);
        binding.alarmIcon.setOnClickListener(this::onClickShowAlarmTimePicker);
        binding.alarmText.setOnClickListener(this::onClickShowAlarmTimePicker);
        binding.timerIcon.setOnClickListener(this::onClickTimerPicker);
        binding.timerText.setOnClickListener(this::onClickTimerPicker);
    }

    private void updateAdVisibility(Boolean displayAds) {
       // The consent value starts at null (no consent asked yet); only a real choice loads the
       // banner.
       if (displayAds == null) return;
       getAdsManager().loadBanner(this, binding.adContainer, displayAds);
    }

    private void restoreTimePicker() {
        // The tag has to match the one showAlarmTimePicker uses when it shows the picker.
        TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager()
                .findFragmentByTag("RadioStartTimepicker");
        if (tpd != null) {
            tpd.setOnTimeSetListener(createTimePickerListener());
        }
    }

    private void registerActivityLaunchers() {
        // The settings screen's result goes to onQualityResult and the alarm screen's result to
        // onAlarmResult.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onQualityResult);

        alarmLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAlarmResult);

        // The purchase launcher is registered only when a billing manager exists.
        if (getBilling() != null) {
            purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onPurchaseResult);
        }
    }

    /**
     * The settings screen returns the chosen quality under extras_quality. The service is told
     * only when the view model already holds a value and the returned value differs.
     * MusicService.qualityChanged is raised first, so the next queue sync in QueueSyncBrowser
     * leaves changed items alone. Example: stored true and returned false, so toggleHighQuality
     * runs and the value it returns is sent.
     */
    private void onQualityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                boolean newQuality = intent.getBooleanExtra("extras_quality", false);
                if (getViewModel().getHighQuality().getValue() != null && getViewModel().getHighQuality().getValue() != newQuality) {
                    MusicService.qualityChanged = true;
                    sendQualityChange(getViewModel().toggleHighQuality());
                }
            }
        }
    }

    /**
     * The alarm screen may have changed the next alarm, so the label is recomputed whatever the
     * result code.
     */
    private void onAlarmResult(ActivityResult result) {
        updateAlarmLabel();
    }

    /**
     * The billing manager interprets the result; purchased ids come back through
     * handlePurchaseResult.
     */
    private void onPurchaseResult(ActivityResult result) {
        getBilling().handleActivityResult(this, result, this::handlePurchaseResult);
    }

    /**
     * Called from onCreate and again after favourites are reordered. Each call schedules
     * toggleSlidingPanel 300 ms later on the main thread, sets the slide listener again and builds
     * a fresh RadiosAdapter over the current radios.
     */
    private void setupSlidingPanel() {
        new Handler().postDelayed(this::toggleSlidingPanel, 300L);
        binding.slidingPanel.setPanelSlideListener(createSlidingListener());

        radioAdapter = new RadiosAdapter(this,
                getViewModel().getRadios(),
                createSelectRadioListener(),
                createSuggestListener(),
                createAddRadioListener(),
                createEditRadioListener(),
                createReorderListener(),
                false);
        // Placeholders binds the new adapter to the list, replacing any earlier one.
        Placeholders.INSTANCE.setupRecycler(binding.searchPanel.radioList, radioAdapter, this);
    }

    /**
     * Any drag of the panel hides the keyboard. Closing the panel clears the search text, and
     * through the TextWatcher that also clears the list filter.
     */
    private SlidingPaneLayout.PanelSlideListener createSlidingListener() {
        return new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                hideKeyboard();
            }

            @Override
            public void onPanelOpened(View panel) {

            }

            @Override
            public void onPanelClosed(View panel) {
                binding.searchPanel.searchInput.getText().clear();
            }
        };
    }

    /**
     * The adapter callbacks: tapping a row selects it, the suggest and add entries open their
     * dialogs, and edit opens the own-radio editor.
     */
    private View.OnClickListener createSelectRadioListener() {
        return this::selectRadioItem;
    }

    private View.OnClickListener createShareListener(RadioStation radio) {
        return v -> shareRadio(radio, v);
    }

    private View.OnClickListener createSuggestListener() {
        return this::showSuggestRadioDialog;
    }

    private View.OnClickListener createAddRadioListener() {
        return this::showAddRadioDialog;
    }

    private View.OnClickListener createEditRadioListener() {
        return this::showEditRadioDialog;
    }


    /**
     * A long press opens the reorder dialog; showReorderDialog returns true, which consumes the
     * long click.
     */
    private View.OnLongClickListener createReorderListener() {
        return this::showReorderDialog;
    }


    /**
     * Called at start, whenever the current radio changes and after reordering. It reattaches the
     * adapter and jumps without animation to the stored favourite position.
     */
    private void setupViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new RadioPagerAdapter(getViewModel().getSliderRadios());
        }

        binding.radioSlider.radioPager.setAdapter(pagerAdapter);

        int restoredPosition =  getViewModel().getFavoritePosition();
        binding.radioSlider.radioPager.setCurrentItem(restoredPosition, false);

        // For position 0, the arrows and the service's selected station are set here directly
        // rather than left to the page listener. If the service is not connected, the selection
        // message is dropped.
        if (restoredPosition == 0) {
            updateArrowVisibility(restoredPosition, getViewModel().getSliderRadios().size());
            try {
                Bundle bundle = new Bundle();
                bundle.putInt(MusicService.EXTRA_ID_RADIO, pagerAdapter.getRadios().get(0).getId());
                mediaBrowser.getTransportControls().sendCustomAction(MusicService.ACTION_SELECT_RADIO, bundle);
            } catch (IllegalStateException e) {
            }
        }
    }


    /**
     * Each row's tag must be a BaseRadioHolder. Its radio is passed to saveFavorite, and then the
     * station pane closes.
     */
    private void selectRadioItem(View view) {
        RadiosAdapter.BaseRadioHolder viewHolder = (RadiosAdapter.BaseRadioHolder) view.getTag();
        getViewModel().saveFavorite(viewHolder.getRadio());
        binding.msplSlidingPanel.closePane();
    }

    /**
     * Example for three stations: at page 0 only the right arrow shows, at page 2 only the left,
     * and at page 1 both. With zero or one station both are hidden. INVISIBLE keeps the arrows'
     * space, so the pager does not shift.
     */
    private void updateArrowVisibility(int position, int size) {
        if (size <= 1) {
            setLeftArrowVisible(false);
            setRightArrowVisible(false);
        } else {
            if (position == 0) {
                setLeftArrowVisible(false);
                setRightArrowVisible(true);
            } else if (position == size - 1) {
                setLeftArrowVisible(true);
                setRightArrowVisible(false);
            } else {
                setLeftArrowVisible(true);
                setRightArrowVisible(true);
            }
        }
    }

    private void setLeftArrowVisible(boolean visible) {
        binding.radioSlider.leftArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setRightArrowVisible(boolean visible) {
        binding.radioSlider.rightArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    private void setupSearch() {
        binding.searchPanel.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String str = s.toString();
                // Each keystroke refilters the list, and the clear button shows only while there
                // is text.
                radioAdapter.getFilter().filter(str);
                binding.searchPanel.clearSearchButton.setVisibility(str.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void observeCurrentRadio() {
        getViewModel().getCurrentRadio().observe(this, this::onCurrentRadioChanged);
    }

    /**
     * A non-null radio rebuilds the pager, refreshes the heart icon and attaches the like handler
     * before notifying the view model. A null radio detaches the like handler, so tapping the
     * heart does nothing.
     */
    private void onCurrentRadioChanged(RadioStation radio) {
        if (radio != null) {
            setupViewPager();
            updateFavoriteIcon(radio.isFavourite());
            binding.likeButton.setOnClickListener(this::onClickLikeRadio);
            getViewModel().onCurrentRadioUpdated();
        } else {
            binding.likeButton.setOnClickListener(null);
        }
    }

    /**
     * The icon and its accessibility description both follow the favourite flag.
     */
    private void updateFavoriteIcon(boolean isFavouriteRadio) {
        binding.likeButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), isFavouriteRadio ? R.drawable.ic_heart : R.drawable.ic_heart_o, getApplicationContext().getTheme()));
        binding.likeButton.setContentDescription(getString(isFavouriteRadio ? R.string.accessibility_remove_favourite_radio: R.string.accessibility_add_favourite_radio));
    }

    private void observeTimer() {
        getViewModel().getTimerRemaining().observe(this, this::updateTimerLabel);
    }

    /**
     * Zero or negative remaining time shows the empty label and a disabled icon. Otherwise the
     * formatted duration fills both the text and the spoken description.
     */
    private void updateTimerLabel(Long millis) {
        if (millis <= 0) {
            binding.timerText.setText(getString(R.string.no_time));
            binding.timerText.setContentDescription(getString(R.string.accessibility_set_timer));
            binding.timerIcon.setIconEnabled(false);
        } else {
            String millisString = RadioUtils.INSTANCE.formatDuration(millis);
            binding.timerText.setText(RadioUtils.INSTANCE.formatDuration(millis));
            binding.timerText.setContentDescription(getString(R.string.accessibility_shutdown_after, millisString));
            binding.timerIcon.setIconEnabled(true);
        }
    }

    /**
     * An empty or null next-alarm text means no alarm is set; the label, description and icon
     * state are all derived from that one check.
     */
    private void updateAlarmLabel() {
        String alarmLabel = Alarm.getNextAlarmText();
        boolean alarmSet = !TextUtils.isEmpty(alarmLabel);
        binding.alarmText.setText(alarmSet ? alarmLabel : getString(R.string.no_time));
        binding.alarmText.setContentDescription(alarmSet ? getString(R.string.accessibility_alarm_after_days, alarmLabel) : getString(R.string.accessibility_set_radio_alarm));
        binding.alarmIcon.setIconEnabled(alarmSet);
    }

    private void observeVolume() {
        // The slider listener is attached before the observer, and onValueChange does not check
        // fromUser. So values pushed from the view model into the slider also pass through
        // changeVolume.
        setupVolumeSlider();
        getViewModel().getVolume().observe(this, this::updateVolumeProgress);
    }

    private void updateVolumeProgress(Integer volume) {
        binding.sVolumeComponent.setValue(volume);
    }

    private void setupVolumeSlider() {
        binding.sVolumeComponent.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                // The slider's float is truncated, so for example 7.9 becomes volume 7.
                int progress = (int) value;
                getViewModel().changeVolume(progress);
            }
        });
    }

    public void onClickFocusRadioSearch(View view) {
        // Moves focus to the search field and opens the keyboard for it.
        Placeholders.INSTANCE.focusAndShowKeyboard(binding.searchPanel.searchInput, this);
    }

    public void onClickClearRadioSearch(View view) {
        // Clearing the text also clears the filter through the TextWatcher; the button is hidden
        // at once.
        binding.searchPanel.searchInput.setText("");
        binding.searchPanel.clearSearchButton.setVisibility(View.GONE);
    }

    /**
     * Acts only when the pane is open, closing it and opening it again straight away.
     */
    private void toggleSlidingPanel() {
        if (binding.msplSlidingPanel.isOpen()) {
            binding.msplSlidingPanel.closePane();
            binding.msplSlidingPanel.openPane();
        }
    }

    /**
     * Only favourites are offered, sorted by RadioStation.orderComparator. ItemTouchHelper with
     * ReorderTouchCallback lets the user drag rows within the adapter, and the dialog's confirm
     * callback saves the adapter's current order.
     */
    private boolean showReorderDialog(View view) {
        ArrayList<RadioStation> favouriteRadios = new ArrayList<>();

        for (RadioStation radio : getViewModel().getRadios()) {
            if (radio.isFavourite())
                favouriteRadios.add(radio);
        }
        if (favouriteRadios.size() > 1)
            Collections.sort(favouriteRadios, RadioStation.orderComparator());

        RadioReorderAdapter adapter = new RadioReorderAdapter(favouriteRadios);

        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.dialog_reorder, null);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ReorderTouchCallback touchCallback = new ReorderTouchCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        Dialogs.factory.showReorderFavourites(this, recyclerView, dialog -> {
            saveRadioOrder(adapter, (MaterialDialog) dialog);
            return Unit.INSTANCE;
        });

        return true;

    }

    /**
     * Orders are rewritten from 1 in the adapter's current order, and each radio is updated in the
     * database. For example, favourites dragged into the order C, A, B get orders 1, 2 and 3. Then
     * the panel list, the view model's favourites and the pager are rebuilt. Finally the service
     * is told to reorder; that message is dropped if the service is not connected.
     */
    private void saveRadioOrder(RadioReorderAdapter adapter, MaterialDialog dialog) {
        int i = 1;
        for (RadioStation radio : adapter.getItems()) {
            radio.setOrder(i);
            MyApplication.getDatabase().update(radio);
            i++;
        }

        setupSlidingPanel();
        getViewModel().reloadFavourites();
        setupViewPager();

        try {
            mediaBrowser.getTransportControls().sendCustomAction(MusicService.ACTION_REORDER_RADIOS, null);
        } catch (IllegalStateException e) {
        }

    }

    /**
     * When the storage read permission is missing, either a rationale dialog is shown whose
     * confirm button requests it, or the permission is requested at once. Request code 2 is the
     * code onRequestPermissionsResult matches.
     */
    private void requestStoragePermissions() {
        List<String> permissionsList = new ArrayList<>();
        boolean showMessage = addPermissionIfMissing(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionsList.size() > 0) {
            if (showMessage) {
                showPermissionDialog(getString(R.string.permission_external_storage_info), dialog -> {
                    grantStoragePermission(permissionsList, (MaterialDialog) dialog);
                    return Unit.INSTANCE;
                });
            } else {
                // no rationale to show
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), 2);
            }
        }
    }

    /**
     * Adds the permission to the list only when it is not granted, and returns whether a rationale
     * should be shown. A granted permission returns false and leaves the list unchanged.
     */
    private boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        return false;
    }

    private void showPermissionDialog(String message, kotlin.jvm.functions.Function1 listener) {
        Dialogs.factory.showMessage(this, message, listener);
    }

    private void grantStoragePermission(List permissionsList, MaterialDialog dialog) {
        ActivityCompat.requestPermissions(MainActivity.this, (String[]) permissionsList.toArray(new String[permissionsList.size()]),
                2);
    }

    /**
     * From Android M on, the storage read permission must be granted before any alarm UI opens;
     * once it is granted, onRequestPermissionsResult calls back here with a null view. After that,
     * the alarm settings screen opens if the view model asks for it, an existing alarm offers to
     * be cancelled, and otherwise the time picker opens.
     */
    public void onClickShowAlarmTimePicker(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissions();
        } else {
            if (getViewModel().shouldOpenAlarmSettings()) {
                if (alarmLauncher != null) {
                    alarmLauncher.launch(new Intent(this, AlarmSettingsActivity.class));
                }
            } else {
                if (getViewModel().isAlarmSet()) {
                    showCancelAlarmDialog();
                } else {
                    showAlarmTimePicker();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant re-enters the alarm flow and a denial shows an error. An empty result, as when
        // the request is interrupted, does nothing.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickShowAlarmTimePicker(null);
            } else if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showError(getString(R.string.permission_missing));
            }
        }
    }

    private void showCancelAlarmDialog() {
        Dialogs.factory.showCancelAlarm(this, dialog -> {
            confirmCancelAlarm((MaterialDialog) dialog);
            return Unit.INSTANCE;
        });
    }

    private void confirmCancelAlarm(MaterialDialog dialog) {
        cancelAlarm();
    }

    /**
     * The views are reset first, then the view model cancels the stored alarm.
     */
    private void cancelAlarm() {
        resetAlarmViews();
        getViewModel().cancelAlarm();
    }

    private void resetAlarmViews() {
        binding.alarmIcon.setIconEnabled(false);
        binding.alarmText.setText(getString(R.string.no_time));
        binding.alarmText.setContentDescription(getString(R.string.accessibility_set_radio_alarm));
    }

    /**
     * Starts from the last alarm time, stored as hour:minute text. If none is stored, or either
     * part is exactly the string 0, the current time is used instead, padded to two digits; for
     * example, nothing stored at 14:05 opens the picker at 14:05. The picker runs in 24-hour mode
     * and is shown under the tag that restoreTimePicker looks up.
     */
    private void showAlarmTimePicker() {
        String time = PlayerPrefs.instance.getLastAlarmTime();
        String[] parsedTime = {"0", "0"};
        if (time != null) {
            parsedTime = time.split(":");
        }
        if (parsedTime[0].equals("0") ||  parsedTime[1].equals("0")) {
            Calendar ca = Calendar.getInstance();
            parsedTime[0] = String.format("%02d", ca.get(Calendar.HOUR_OF_DAY));
            parsedTime[1] = String.format("%02d", ca.get(Calendar.MINUTE));
        }

        TimePickerDialog radioStartTimepickerDialog =
                TimePickerDialog.newInstance(createTimePickerListener(),
                        Integer.parseInt(parsedTime[0]),
                        Integer.parseInt(parsedTime[1]),
                        true);
        if (Placeholders.INSTANCE.isNightMode(this)) {
            radioStartTimepickerDialog.setThemeDark(true);
        }
        // The accent colour follows the active theme, while the OK and cancel buttons use the
        // day/night text colour.
        radioStartTimepickerDialog.setAccentColor(ContextCompat.getColor(this, ThemeManager.instance.getThemeColorId(app.dialog.ThemeColor.primary_regular_color.toString())));
        radioStartTimepickerDialog.setOkColor(ContextCompat.getColor(this, R.color.daynight_text));
        radioStartTimepickerDialog.setCancelColor(ContextCompat.getColor(this, R.color.daynight_text));
        radioStartTimepickerDialog.setTitle(getString(R.string.alarm));
        radioStartTimepickerDialog.show(getSupportFragmentManager(), "RadioStartTimepicker");
    }

    /**
     * New pickers and pickers restored after recreation both get this same handler.
     */
    public TimePickerDialog.OnTimeSetListener createTimePickerListener() {
        return this::onAlarmTimeSet;
    }

    /**
     * The picker's seconds are ignored. A null alarm from the view model leaves the label
     * unchanged and shows no message.
     */
    private void onAlarmTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Alarm alarm = getViewModel().setAlarm(hourOfDay, minute);
        if (alarm != null) {
            updateAlarmLabel();
            showMessage(alarm.getConfirmationText(this));
        }
    }

    public void onClickTimerPicker(View view) {
        // A running timer offers to be cancelled; otherwise the dialog for a new interval opens.
        if (getViewModel().isTimerRunning()) {
            showCancelTimerDialog();
        } else {
            showShutdownTimerDialog();
        }
    }

    /**
     * Prefills the minutes with the view model's interval when it is above zero. Tapping the label
     * or the value focuses the field, and the dialog's show callback focuses it with the keyboard.
     * The positive callback gets a view in which setShutdownTimer looks for the minutes field.
     */
    private void showShutdownTimerDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.shutdown_time_picker, null);
        MaterialEditText shutdownTimeField = layout.findViewById(R.id.met_shutdown_min);
        int existingInterval = getViewModel().getTimerMinutes();
        if (existingInterval > 0) {
            shutdownTimeField.setText(String.valueOf(existingInterval));
        }
        shutdownTimeField.setOnEditorActionListener((v, actionId, event) -> onShutdownEditorAction(layout, v, actionId, event));
        TextView shutdownTimerLabel = layout.findViewById(R.id.tv_shutdown_label);
        TextView shutdownTimerText = layout.findViewById(R.id.tv_shutdown_min);
        View.OnClickListener onClickListener = v -> showKeyboard(shutdownTimeField, v);
        shutdownTimerText.setOnClickListener(onClickListener);
        shutdownTimerLabel.setOnClickListener(onClickListener);

        dialog = Dialogs.factory.showShutdownDialog(this, layout, createShutdownCallback(), dialog -> {
            showKeyboardOnDialog(shutdownTimeField, (DialogInterface) dialog);
            return Unit.INSTANCE;
        });
    }

    /**
     * Done on the keyboard sets the timer and dismisses through the shared dialog field, which
     * showShutdownDialog assigns. Returning false leaves the editor's default handling of the
     * action in place.
     */
    private boolean onShutdownEditorAction(View layout, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            setShutdownTimer(layout);
            dialog.dismiss();
        }
        return false;
    }

    /**
     * The argument is cast to View and passed to setShutdownTimer, which looks up met_shutdown_min
     * inside it.
     */
    public kotlin.jvm.functions.Function1 createShutdownCallback() {
        return minutesField -> {
            onShutdownConfirmed((View) minutesField);
            return Unit.INSTANCE;
        };
    }

    private void onShutdownConfirmed(View minutesField) {
        setShutdownTimer(minutesField);
    }

    /**
     * The dialog's custom view holds the name field tagged with the radio to delete.
     */
    public kotlin.jvm.functions.Function1 createDeleteCallback() {
        return dialog -> {
            deleteRadio((MaterialDialog) dialog);
            return Unit.INSTANCE;
        };
    }

    /**
     * Used by both the add and the edit dialogs; saveRadioDialog uses the name field's tag to tell
     * the two apart.
     */
    private kotlin.jvm.functions.Function1 createSaveCallback() {
        return dialog -> {
            saveRadioDialog((MaterialDialog) dialog);
            return Unit.INSTANCE;
        };
    }

    private void showKeyboardOnDialog(MaterialEditText editText, DialogInterface dialog) {
        Placeholders.INSTANCE.focusAndShowKeyboard(editText, this);
    }

    private void showKeyboard(MaterialEditText editText, View v) {
        Placeholders.INSTANCE.focusAndShowKeyboard(editText, this);
    }

    /**
     * With nothing focused, a new view stands in so that the hide and clear-focus calls have a
     * target.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        View currentFocusView = this.getCurrentFocus();
        if (currentFocusView == null) {
            currentFocusView = new View(this);
        }
        inputManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        currentFocusView.clearFocus();
    }

    private void setShutdownTimer(View layout) {
        // The view model reads the minutes from the field itself.
        getViewModel().setTimerMinutes(layout.findViewById(R.id.met_shutdown_min));
    }

    private void showCancelTimerDialog() {
        Dialogs.factory.showCancelTimer(this, dialog -> {
            cancelTimer((MaterialDialog) dialog);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only the view model's timer is cancelled; the label follows through the timer observer.
     */
    private void cancelTimer(MaterialDialog dialog) {
        getViewModel().cancelTimer();
    }

    public void onClickLeftArrow(View view) {
        // Moves the pager one page, and the page listener then selects that station in the view
        // model and the service.
        binding.radioSlider.radioPager.arrowScroll(View.FOCUS_LEFT);
    }

    public void onClickRightArrow(View view) {
        binding.radioSlider.radioPager.arrowScroll(View.FOCUS_RIGHT);
    }


    public void onClickLikeRadio(View view) {
        // toggleFavourite returns the affected radio, or null, in which case nothing is updated.
        // The panel list then adds or removes the radio, is fully redrawn, and a toast pairs the
        // radio name with the added or removed text.
        RadioStation radio = getViewModel().toggleFavourite();
        if (radio != null) {
            updateFavoriteIcon(radio.isFavourite());
            if (radio.isFavourite())
                radioAdapter.addFavourite(this, radio);
            else
                radioAdapter.removeFavourite(radio);


            radioAdapter.notifyDataSetChanged();
            showMessage(radio.getName() + " " + getString(radio.isFavourite() ? R.string.favourites_add : R.string.favourites_remove));
        }
    }

    public void onClickPlayOrStop(View view) {
        // When offline, an error is shown and the service is not contacted. Otherwise isPlaying,
        // taken from the last playback state, decides between stop and play; if the browser is not
        // connected, the tap is dropped.
        if (RadioUtils.INSTANCE.isOnline(this)) {
            try {
                if (isPlaying) {
                    mediaBrowser.getTransportControls().stop();
                } else {
                    mediaBrowser.getTransportControls().play();
                }
            } catch (IllegalStateException e) {
            }
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    public void showRadioInfo(View view) {
        // Does nothing when there is no current radio. The info dialog is stored in the shared
        // field, so openWebView can dismiss it.
        RadioStation radio = getViewModel().getCurrentRadio().getValue();
        if (radio == null) {
            return;
        }

        dialog = Dialogs.factory.showWrappedView(this, LayoutInflater.from(this).inflate(R.layout.dialog_radio_info, null));

        SettingBasic website = dialog.findViewById(R.id.sb_website);
        SettingBasic url = dialog.findViewById(R.id.sb_url);
        SettingBasic contact = dialog.findViewById(R.id.sb_contact_us);
        SettingBasic share = dialog.findViewById(R.id.sb_share);

        // The stream shown follows the quality setting. A fixed proxy prefix, when present, is cut
        // off, so the raw stream address is both displayed and opened.
        String streamUrl = getViewModel().isHighQualityEnabled() ? radio.getStreamUrl() : radio.getLowQualityStreamUrl();
        String proxyPrefix = "http://stream-proxy.example/radio?url=";
        if (streamUrl.startsWith(proxyPrefix)) {
            streamUrl = streamUrl.substring(proxyPrefix.length());
        }

        final String name = radio.getName();
        // A missing or empty website shows the not-available caption, and tapping it shows a toast
        // instead of opening a page.
        if (radio.getWebsite() != null && !radio.getWebsite().isEmpty()) {
            final String webUrl = radio.getWebsite();
            website.setCaption(webUrl);
            website.setOnClickListener((v) -> openWebView(webUrl, name, v));
        } else {
            website.setCaption(getString(R.string.not_available));
            website.setOnClickListener(this::showWebsiteUnavailable);
        }

        url.setCaption(streamUrl);
        final String finalUrl = streamUrl;
        url.setOnClickListener((v) -> openUrl(finalUrl, v));

        // The contact row is hidden for the user's own radios and otherwise sends a request email
        // naming the station.
        if (radio.isOwnRadio()) {
            contact.setVisibility(View.GONE);
        } else {
            contact.setOnClickListener((v) -> sendRadioInfoEmail(name, v));
        }

        share.setOnClickListener(createShareListener(radio));
    }

    private void showWebsiteUnavailable(View v) {
        Placeholders.INSTANCE.showToast(this, getString(R.string.website_not_available));
    }

    private void openWebView(String webUrl, String name, View v) {
        // Opens the site in the in-app web view, passing the address and station name as extras,
        // and then closes the info dialog.
        Intent openWebView = new Intent(this, WebViewActivity.class);
        openWebView.putExtra("extra_url", webUrl);
        openWebView.putExtra("extra_radio_name", name);
        startActivity(openWebView);
        dialog.dismiss();
    }

    private void openUrl(String streamUrl, View v) {
        // Any failure to start a viewer, such as no app for the address's scheme, is swallowed.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(streamUrl));
            startActivity(browserIntent);
        } catch (Exception ignored) {

        }
    }

    private void sendRadioInfoEmail(String name, View v) {
        // The subject embeds the station name; sending goes through a chooser titled with
        // send_via_email.
        String message = getString(R.string.email_message);
        String subject = getString(R.string.radio_info_request_subject, name);
        RadioUtils.INSTANCE.sendEmail(this, subject, message, getString(R.string.send_via_email));
    }


    /**
     * The negative action turns the rating prompt off for good through the view model; the
     * positive action only logs an event and dismisses the dialog.
     */
    private void showRatingDialog() {
        RateMeDialog ratingDialog = new RateMeDialog(this);
        ratingDialog.build();
        ratingDialog.onNegative(dialog -> {
            closeRateMeForever((MaterialDialog) dialog);
            return Unit.INSTANCE;
        });
        ratingDialog.onPositive(dialog -> {
            rateMeNotNow((MaterialDialog) dialog);
            return Unit.INSTANCE;
        });
        this.ratingDialog = ratingDialog;

        this.dialog = ratingDialog.getDialog();
        dialog.show();
    }

    private void closeRateMeForever(MaterialDialog dialog) {
        getAnalytics().logEvent(this, "rateme_close_forever");
        getViewModel().disableRateDialog();
    }

    private void rateMeNotNow(MaterialDialog dialog) {
        getAnalytics().logEvent(this, "rateme_close");
        dialog.dismiss();
    }


    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void finish() {
        moveTaskToBack(true);
    }

    private void setupToolbar() {
        // A toolbar tap opens the station pane. The logo serves as the menu icon and is focusable
        // with a description for accessibility, and the title is hidden.
        Toolbar toolbar = findViewById(R.id.t_main_toolbar);
        toolbar.setOnClickListener(this::onToolbarClick);
        toolbar.setLogo(R.drawable.ic_menu);
        toolbar.setFocusable(true);
        toolbar.setContentDescription(getString(R.string.accessibility_show_radios));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Placeholders.INSTANCE.applyStatusBarStyle(getWindow(), getApplicationContext());
    }

    private void onToolbarClick(View view) {
        binding.msplSlidingPanel.openPane();
    }

    /**
     * The observer listens to the whole system settings tree with descendants. Any matching change
     * recomputes the music stream level through MediaUtils.
     */
    private void registerVolumeObserver() {
        // The Handler is created on the thread running onResume, so onChange and setVolumeLevel
        // run on that thread's looper.
        volumeObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // Any matching settings change, not only a volume change, recomputes the level
                // from the current music stream volume.
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                getViewModel().setVolumeLevel(
                        MediaUtils.INSTANCE.toVolumeLevel(audio,
                                audio.getStreamVolume(AudioManager.STREAM_MUSIC),
                                AudioManager.STREAM_MUSIC));
            }
        };
        getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, volumeObserver);
    }

    private void unregisterVolumeObserver() {
        // Clearing the field makes repeated calls do nothing.
        if (volumeObserver != null) {

            getContentResolver().unregisterContentObserver(
                    volumeObserver);
            volumeObserver = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        // The Cast button is set up only when a shared Cast context exists. The like-us and
        // get-pro items are hidden when their string resources are empty.
        if (CastContext.getSharedInstance() != null) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        }
        menu.findItem(R.id.action_like_us).setVisible(!TextUtils.isEmpty(getString(R.string.fb_link)));
        menu.findItem(R.id.action_get_pro).setVisible(!TextUtils.isEmpty(getString(R.string.store_pro_location)));
        return true;
    }

    private void showAddRadioDialog(View view) {
        // The add dialog has no tagged radio, so saveRadioDialog treats its save as a new station.
        Dialogs.factory.showAddRadio(this, createSaveCallback());
    }

    /**
     * The name field is tagged with the radio being edited. saveRadioDialog uses that tag to tell
     * an edit from an add, and deleteRadio uses it to know which radio to delete.
     */
    private void showEditRadioDialog(View view) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_own_stream, null);
        RadiosAdapter.BaseRadioHolder viewholder = (RadiosAdapter.BaseRadioHolder) view.getTag();
        MaterialEditText met_radio_name = dialogView.findViewById(R.id.met_radio_name);
        met_radio_name.setText(viewholder.getRadio().getName());
        dialogView.findViewById(R.id.met_radio_name).setTag(viewholder.getRadio());
        MaterialEditText met_radio_url = dialogView.findViewById(R.id.met_url);
        met_radio_url.setText(viewholder.getRadio().getStreamUrl());

        Dialogs.factory.showEditRadio(this, dialogView, createSaveCallback(), createDeleteCallback());
    }

    /**
     * Each empty field gets its own error, so both can be flagged at once, and the dialog stays
     * open until both are filled. isNameTaken receives the edited radio, or a null tag for a new
     * one. Example: adding name X with an empty address flags only the address.
     */
    private void saveRadioDialog(MaterialDialog dialog) {
        MaterialEditText met_radio_name = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.met_radio_name);
        String met_radio_name_text = met_radio_name.getText().toString();
        if (met_radio_name_text.isEmpty()) {
            met_radio_name.setError(getString(R.string.field_required));
        }

        MaterialEditText met_url = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.met_url);
        String url = met_url.getText().toString();
        if (url.isEmpty()) {
            met_url.setError(getString(R.string.field_required));
        }

        if (!met_radio_name_text.isEmpty() && !url.isEmpty()) {
            Object editedRadio = met_radio_name.getTag();
            if (getViewModel().isNameTaken(met_radio_name_text, editedRadio)) {
                met_radio_name.setError(getString(R.string.already_exists));
            } else {
                // The tag's type decides the path: a RadioStation is edited in place, and anything
                // else, such as no tag, adds a new station.
                if (editedRadio instanceof RadioStation) {
                    getViewModel().editOwnRadio((RadioStation) editedRadio, met_radio_name_text, url);
                    onOwnRadioEdited((RadioStation) editedRadio);
                } else {
                    RadioStation newRadio = getViewModel().addOwnRadio(met_radio_name_text, url);
                    addOwnRadio(newRadio);
                }
                dialog.dismiss();
            }
        }
    }

    private void addOwnRadio(RadioStation radio) {
        // Clearing the search first removes the filter, so the list shows the changed station
        // among its full contents.
        binding.searchPanel.searchInput.setText("");
        radioAdapter.addOwnRadio(this, radio);
        radioAdapter.notifyDataSetChanged();
        showMessage(radio.getName() + " " + getString(R.string.own_add));
    }

    private void onOwnRadioEdited(RadioStation radioStation) {
        binding.searchPanel.searchInput.setText("");
        radioAdapter.notifyDataSetChanged();
        showMessage(radioStation.getName() + " " + getString(R.string.own_edit));
    }

    private void removeOwnRadio(RadioStation radioStation) {
        binding.searchPanel.searchInput.setText("");
        radioAdapter.removeOwnRadio(radioStation);
        radioAdapter.notifyDataSetChanged();
        showMessage(radioStation.getName() + " " + getString(R.string.own_remove));
    }

    /**
     * The view model deletes the radio first, then the list drops it, then the dialog closes.
     */
    private void deleteRadio(MaterialDialog dialog) {
        MaterialEditText met_radio_name = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.met_radio_name);
        RadioStation radio = (RadioStation) met_radio_name.getTag();
        getViewModel().deleteOwnRadio(radio);
        removeOwnRadio(radio);
        dialog.dismiss();
    }

    /**
     * A three-step dialog: enter a name, answer a did-you-mean question, or give a website. Done
     * or Next on the name runs updateSuggestState, which moves to the question when a similar
     * station exists and to the website step otherwise. Yes selects the similar station, No jumps
     * to the website step, and Finish emails a request. The station pane closes first.
     */
    private void showSuggestRadioDialog(View view) {
        MaterialEditText et_radio_name;
        TextView tv_did_you_mean;
        Button b_next;
        Button b_dont_add;
        Button b_yes;

        binding.msplSlidingPanel.closePane();

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_suggest_radio, null);
        LinearLayout ll_suggest_radio_name = dialogView.findViewById(R.id.ll_suggest_radio_name);
        LinearLayout ll_suggest_question = dialogView.findViewById(R.id.ll_suggest_question);
        LinearLayout ll_suggest_website = dialogView.findViewById(R.id.ll_suggest_website);

        ll_suggest_radio_name.setVisibility(View.VISIBLE);
        ll_suggest_question.setVisibility(View.GONE);
        ll_suggest_website.setVisibility(View.GONE);

        et_radio_name = dialogView.findViewById(R.id.met_radio_name);
        MaterialEditText met_website = dialogView.findViewById(R.id.met_website);
        tv_did_you_mean = dialogView.findViewById(R.id.tv_did_you_mean);

        b_next = dialogView.findViewById(R.id.b_next);
        b_yes = dialogView.findViewById(R.id.b_yes);
        b_dont_add = dialogView.findViewById(R.id.b_no);
        Button b_finish = dialogView.findViewById(R.id.b_finish);


        et_radio_name.setOnEditorActionListener((editorView, actionId, event) ->
                onSuggestEditorAction(ll_suggest_radio_name, ll_suggest_question, ll_suggest_website, et_radio_name, tv_did_you_mean, editorView, actionId, event));

        b_finish.setOnClickListener((finishView) -> {
            submitRadioRequest(et_radio_name, met_website, finishView);
        });

        b_next.setOnClickListener((nextView) -> {
            onSuggestNextClick(et_radio_name, ll_suggest_radio_name, ll_suggest_question, ll_suggest_website, tv_did_you_mean, nextView);
        });

        b_yes.setOnClickListener((yesView) -> {
            onSuggestYes(et_radio_name, yesView);
        });

        b_dont_add.setOnClickListener((noView) -> {
            ll_suggest_radio_name.setVisibility(View.GONE);
            ll_suggest_question.setVisibility(View.GONE);
            ll_suggest_website.setVisibility(View.VISIBLE);
        });

        dialog = Dialogs.factory.showWrappedDialog(this, dialogView);

    }

    /**
     * Searches again with the same text and arguments that updateSuggestState used to propose the
     * station, saves the match, and logs the accepted search text.
     */
    private void onSuggestYes(MaterialEditText et_radio_name, View view) {
        dialog.dismiss();
        String radioSearchName = et_radio_name.getText().toString();
        RadioStation radio = getViewModel().findSimilarRadio(radioSearchName, 3);
        getViewModel().saveFavorite(radio);
        showMessage(getString(R.string.radio_selected));
        getAnalytics().logTextEvent(this, "search_approved", "suggestion", radioSearchName);
    }

    /**
     * An empty name is flagged, but updateSuggestState still runs; with fewer than three
     * characters it changes no step and only hides the keyboard.
     */
    private void onSuggestNextClick(MaterialEditText et_radio_name, LinearLayout ll_suggest_radio_name, LinearLayout ll_suggest_question, LinearLayout ll_suggest_website, TextView tv_did_you_mean, View nextView) {
        if (et_radio_name.getText() == null || TextUtils.isEmpty(et_radio_name.getText().toString())) {
            et_radio_name.setError(MainActivity.this.getString(R.string.field_required));
        }
        updateSuggestState(ll_suggest_radio_name, ll_suggest_question, ll_suggest_website, et_radio_name, tv_did_you_mean);
    }

    /**
     * With name Foo and an empty website, the body reads the localised radio label followed by ":
     * Foo", a newline, then the website label followed by ": -".
     */
    private void sendAddRadioRequest(MaterialEditText et_radio_name, MaterialEditText met_website) {
        String email = getString(R.string.radio) +
                ": " +
                et_radio_name.getText().toString() +
                "\n" +
                getString(R.string.website) +
                ": " +
                (TextUtils.isEmpty(met_website.getText()) ?
                        "-"
                        :
                        met_website.getText().toString());
        RadioUtils.INSTANCE.sendEmail(this, getString(R.string.add_radio_request), email, getString(R.string.send_via_email));
    }

    private void submitRadioRequest(MaterialEditText et_radio_name, MaterialEditText met_website, View finishView) {
        dialog.dismiss();
        sendAddRadioRequest(et_radio_name, met_website);
    }

    /**
     * Returning false leaves the editor's default handling of the action in place.
     */
    private boolean onSuggestEditorAction(LinearLayout ll_suggest_radio_name, LinearLayout ll_suggest_question, LinearLayout ll_suggest_website, MaterialEditText et_radio_name, TextView tv_did_you_mean, TextView editorView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            updateSuggestState(ll_suggest_radio_name, ll_suggest_question, ll_suggest_website, et_radio_name, tv_did_you_mean);
        }
        return false;
    }

    /**
     * At least three characters are needed before a search runs; shorter text keeps the name step.
     * The keyboard is hidden in every case.
     */
    private void updateSuggestState(LinearLayout ll_suggest_radio_name, LinearLayout ll_suggest_question, LinearLayout ll_suggest_website, MaterialEditText et_radio_name, TextView tv_did_you_mean) {
        String text = et_radio_name.getText().toString();
        if (!text.isEmpty() && text.length() >= 3) {
            RadioStation radio = getViewModel().findSimilarRadio(text, 3);
            if (radio != null) {
                tv_did_you_mean.setText(getString(R.string.did_you_mean, radio.getName()));
                ll_suggest_radio_name.setVisibility(View.GONE);
                ll_suggest_question.setVisibility(View.VISIBLE);
                ll_suggest_website.setVisibility(View.GONE);
            } else {
                ll_suggest_radio_name.setVisibility(View.GONE);
                ll_suggest_question.setVisibility(View.GONE);
                ll_suggest_website.setVisibility(View.VISIBLE);
            }

        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_radio_name.getWindowToken(), 0);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // handle the home button
        if (itemId == android.R.id.home) {
            // The home button toggles the station pane.
            if (binding.msplSlidingPanel.isOpen()) {
                binding.msplSlidingPanel.closePane();
            } else {
                binding.msplSlidingPanel.openPane();
            }
            return true;
        } else if (itemId == R.id.action_enhancements) {
            // Opens the products screen without preselecting an item.
            openProducts(null);
            return true;
        } else if (itemId == R.id.action_get_pro) {
            getAnalytics().logEvent(this, "get_pro");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_pro_location)));
            startActivity(intent);
            return true;
        } else if (itemId == R.id.action_themes) {
            showThemesDialog();
            return true;
        } else if (itemId == R.id.action_like_us) {
            getAnalytics().logEvent(this, "go_to_fb_page");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fb_link)));
            startActivity(intent);
            return true;
        } else if (itemId == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        } else if (itemId == R.id.action_settings) {
            // Settings opens through its launcher, so the chosen quality comes back to
            // onQualityResult.
            if (settingsLauncher != null) {
                settingsLauncher.launch(new Intent(this, SettingsActivity.class));
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each swatch is coloured from its theme's resource, and blue is always selectable. Each paid
     * theme checks a stored flag: without the value 1, it shows a purchase label and opens the
     * products screen for its product id; with it, the theme is applied. One flag covers both
     * black variants.
     */
    private void showThemesDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_themes, null);

        GradientDrawable drawableBlue = (GradientDrawable) dialogView.findViewById(R.id.themeBlueSquare).getBackground();
        drawableBlue.setColor(ContextCompat.getColor(getApplicationContext(), R.color.BLUE_primary_light_color));

        GradientDrawable drawableGreen = (GradientDrawable) dialogView.findViewById(R.id.themeGreenSquare).getBackground();
        drawableGreen.setColor(ContextCompat.getColor(getApplicationContext(), R.color.GREEN_primary_light_color));

        GradientDrawable drawableBlackAmoled = (GradientDrawable) dialogView.findViewById(R.id.themeBlackAmoledSquare).getBackground();
        drawableBlackAmoled.setColor(ContextCompat.getColor(getApplicationContext(), R.color.BLACK_AMOLED_primary_light_color));

        GradientDrawable drawableBlackLcd = (GradientDrawable) dialogView.findViewById(R.id.themeBlackLcdSquare).getBackground();
        drawableBlackLcd.setColor(ContextCompat.getColor(getApplicationContext(), R.color.BLACK_LCD_primary_light_color));

        GradientDrawable drawableWhite = (GradientDrawable) dialogView.findViewById(R.id.themeWhiteSquare).getBackground();
        drawableWhite.setColor(ContextCompat.getColor(getApplicationContext(), R.color.LIGHT_theme_color));

        dialogView.findViewById(R.id.ll_blue_theme).setOnClickListener(this::selectBlueTheme);

        TextView tv_theme_green_name = dialogView.findViewById(R.id.tv_theme_green_name);
        TextView tv_theme_black_amoled_name = dialogView.findViewById(R.id.tv_theme_black_amoled_name);
        TextView tv_theme_black_lcd_name = dialogView.findViewById(R.id.tv_theme_black_lcd_name);
        TextView tv_theme_white_name = dialogView.findViewById(R.id.tv_theme_white_name);

        // The flag name is key_inapp_ followed by the product id, so buying green_theme makes
        // applyInAppPurchase store key_inapp_green_theme as 1.
        if (Integer.parseInt(new SettingsStore("key_inapp_green_theme").getValue()) != 1) {
            tv_theme_green_name.setText( getString(R.string.theme_for_purchase, getString(R.string.theme_forest),getString(R.string.more)));
            dialogView.findViewById(R.id.ll_green_theme).setOnClickListener(this::purchaseGreenTheme);
        } else {
            tv_theme_green_name.setText(getString(R.string.theme_forest));
            dialogView.findViewById(R.id.ll_green_theme).setOnClickListener(this::selectGreenTheme);
        }

        if (Integer.parseInt(new SettingsStore("key_inapp_black_theme").getValue()) != 1) {
            tv_theme_black_amoled_name.setText(getString(R.string.theme_for_purchase, getString(R.string.theme_night_amoled),getString(R.string.more)));
            dialogView.findViewById(R.id.ll_black_amoled_theme).setOnClickListener(this::purchaseBlackAmoledTheme);
            tv_theme_black_lcd_name.setText(getString(R.string.theme_for_purchase, getString(R.string.theme_night_lcd),getString(R.string.more)));
            dialogView.findViewById(R.id.ll_black_lcd_theme).setOnClickListener(this::purchaseBlackLcdTheme);

        } else {
            tv_theme_black_amoled_name.setText(getString(R.string.theme_night_amoled));
            dialogView.findViewById(R.id.ll_black_amoled_theme).setOnClickListener(this::selectBlackAmoledTheme);
            tv_theme_black_lcd_name.setText(getString(R.string.theme_night_lcd));
            dialogView.findViewById(R.id.ll_black_lcd_theme).setOnClickListener(this::selectBlackLcdTheme);
        }

        if (Integer.parseInt(new SettingsStore("key_inapp_light_theme").getValue()) != 1) {
            tv_theme_white_name.setText(getString(R.string.theme_for_purchase, getString(R.string.theme_daylight),getString(R.string.more)));
            dialogView.findViewById(R.id.ll_white_theme).setOnClickListener(this::purchaseLightTheme);

        } else {
            tv_theme_white_name.setText(getString(R.string.theme_daylight));
            dialogView.findViewById(R.id.ll_white_theme).setOnClickListener(this::selectLightTheme);
        }

        dialog = Dialogs.factory.showWrappedView(this, dialogView);
    }

    /**
     * Shown at most once, because the view model's flag is set before the dialog is built. The two
     * consent choices record the answer in the ads manager and the view model, and that loads the
     * banner through updateAdVisibility. Back presses and outside taps cannot dismiss it.
     */
    public void showConsentDialog() {
        if (getViewModel().wasConsentDialogShown()) {
            return;
        }
        getViewModel().setConsentDialogShown(true);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_consent, null);
        LinearLayout ll_consent = dialogView.findViewById(R.id.ll_consent);
        LinearLayout ll_privacy = dialogView.findViewById(R.id.ll_privacy);
        ll_consent.setVisibility(View.VISIBLE);
        ll_privacy.setVisibility(View.GONE);

        TextView tv_privacy_and_security = dialogView.findViewById(R.id.tv_privacy_and_security);
        Button b_personalized = dialogView.findViewById(R.id.b_action_personalized);
        TextView tv_non_personalized = dialogView.findViewById(R.id.tv_action_non_personalized);
        TextView tv_or = dialogView.findViewById(R.id.tv_or);
        Button b_remove_ads = dialogView.findViewById(R.id.b_action_remove_ads);
        TextView tv_back = dialogView.findViewById(R.id.tv_back);
        TextView tv_data_usage = dialogView.findViewById(R.id.tv_data_usage);
        RecyclerView rv_data = dialogView.findViewById(R.id.rv_partners);


        b_personalized.setOnClickListener((v1) -> {
            acceptConsent(v1);
        });

        tv_non_personalized.setOnClickListener((v1) -> {
            declineConsent(v1);
        });

        // With billing, the remove-ads button is bound to the queried ads_removal product. A
        // purchase completed there reaches applyPurchases, which also dismisses this dialog.
        // Without billing, the button and its separator are hidden.
        if (getBilling() != null) {
            List<String> items = new ArrayList<>();
            items.add("ads_removal");

            getBilling().queryProducts(this, items, (result) -> {
                bindPurchaseButton(b_remove_ads, result);
            }, createServiceListener());

        } else {
            tv_or.setVisibility(View.GONE);
            b_remove_ads.setVisibility(View.GONE);
        }

        tv_privacy_and_security.setOnClickListener((v1) -> {
            showPrivacyDetails(ll_consent, ll_privacy, v1);
        });

        // The privacy page and the consent page swap visibility, so the dialog switches between
        // them in place.
        tv_back.setOnClickListener((v1) -> {
            ll_consent.setVisibility(View.VISIBLE);
            ll_privacy.setVisibility(View.GONE);
        });

        tv_data_usage.setOnClickListener((v1) -> {
            openPrivacyPolicy(v1);
        });

        rv_data.setLayoutManager(new LinearLayoutManager(this));

        PartnersAdapter adapter = new PartnersAdapter(this);
        // The partner list comes from the ads manager.
        adapter.setPartners(getAdsManager().getPartners(this));
        rv_data.setAdapter(adapter);

        dialog = Dialogs.factory.showWrappedView(this, dialogView);
        dialog.setCancelable(false);
    }

    /**
     * The status string true or false stores the personalisation choice, showConsentDialog asks
     * the user, and any other value is ignored.
     */
    private void handleConsentStatus(Object status) {
        if (status.equals("true")) {
            getViewModel().getAdsConsent().setValue(Boolean.TRUE);
        } else if (status.equals("false")) {
            getViewModel().getAdsConsent().setValue(Boolean.FALSE);
        } else if (status.equals("showConsentDialog")) {
            showConsentDialog();
        }
    }

    /**
     * Both choices dismiss the consent dialog, tell the ads manager, update the LiveData that
     * drives the banner, and log which choice was made.
     */
    private void acceptConsent(View view) {
        dialog.dismiss();
        getAdsManager().setPersonalizedConsent(this, true);
        getViewModel().getAdsConsent().setValue(true);
        getAnalytics().logEvent(this, "consent_given");

    }

    private void declineConsent(View view) {
        dialog.dismiss();
        getAdsManager().setPersonalizedConsent(this, false);
        getViewModel().getAdsConsent().setValue(false);
        getAnalytics().logEvent(this, "consent_not_given");
    }


    private void showPrivacyDetails(LinearLayout ll_consent, LinearLayout ll_privacy, View view) {
        ll_consent.setVisibility(View.GONE);
        ll_privacy.setVisibility(View.VISIBLE);
        getAnalytics().logEvent(this, "cd_privacy");

    }

    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
        startActivity(intent);
    }


    /**
     * These are the theme ids ThemeManager stores: blue 1, green 2, AMOLED 3, LCD 4 and light 5.
     */
    private void selectBlueTheme(View view) {
        applyThemeAndRestart(1);
    }

    private void selectGreenTheme(View view) {
        applyThemeAndRestart(2);
    }

    private void selectBlackAmoledTheme(View view) {
        applyThemeAndRestart(3);
    }

    private void selectBlackLcdTheme(View view) {
        applyThemeAndRestart(4);
    }

    private void selectLightTheme(View view) {
        applyThemeAndRestart(5);
    }

    /**
     * The number is the theme choice stored by ThemeManager. finish here only moves the task
     * back, so the splash activity is started to rebuild the UI with the new theme.
     */
    private void applyThemeAndRestart(int themeId) {
        ThemeManager.instance.setThemeId(themeId);
        finish();
        startActivity(new Intent(this, SplashActivity.class));
    }

    /**
     * Each purchase handler closes the themes dialog before opening the products screen. Both
     * black variants use the product id black_theme.
     */
    private void purchaseGreenTheme(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        openProducts("green_theme");
    }

    private void purchaseBlackAmoledTheme(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        openProducts("black_theme");
    }

    private void purchaseBlackLcdTheme(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        openProducts("black_theme");
    }

    private void purchaseLightTheme(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        openProducts("light_theme");
    }

    /**
     * Purchases are refreshed before the screen opens. A non-empty navigateTo is passed as an
     * extra under the key_first_inapp_item string; null or empty adds no extra.
     */
    private void openProducts(String navigateTo) {
        getViewModel().refreshPurchases();
        getViewModel().onProductsOpened();

        Intent intent = new Intent(this, ProductsActivity.class);
        if (navigateTo != null && !navigateTo.isEmpty()) {
            intent.putExtra(getString(R.string.key_first_inapp_item), navigateTo);
        }
        startActivity(intent);
        getAnalytics().logEvent(this, "screen_enhancements");
    }

    /**
     * Only the first entry of a list result is bound. A non-list result or an empty list leaves
     * the button without a listener.
     */
    private void bindPurchaseButton(Button removeButton, Object result) {
        if (result instanceof List<?>) {
            for (Object purchaseObj: (List<?>) result) {
                ProductDetails offer = (ProductDetails) purchaseObj;
                removeButton.setOnClickListener((v) -> {
                    removeAds(offer, v);
                });
                break;
            }
        }
    }

    /**
     * Invokes the delegate carried by the product, then logs the event.
     */
    private void removeAds(ProductDetails offer, View v) {
        offer.getDelegate().invoke();
        getAnalytics().logEvent(this, "cd_ads_removal");
    }

    /**
     * Stores key_inapp_ plus the id with value 1, so ads_removal becomes key_inapp_ads_removal;
     * the theme ids are the ones showThemesDialog reads. ads_removal also removes the ad slot and
     * its margins at once.
     */
    private void applyInAppPurchase(String purchaseId) {
        SettingsStore setting = new SettingsStore("key_inapp_" + purchaseId, "1");
        setting.save();
        getViewModel().refreshPurchases();
        if ("ads_removal".equals(purchaseId)) {
            binding.adContainer.setVisibility(View.GONE);
            clearMargins(binding.searchPanel.radioList);
        }
    }

    private void clearMargins(RecyclerView rv_radio_list) {
        // Only MarginLayoutParams can carry margins; requestLayout applies the change.
        if (rv_radio_list.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) rv_radio_list.getLayoutParams()).setMargins(0, 0, 0, 0);
            rv_radio_list.requestLayout();
        }
    }

    private void sendQualityChange(boolean quality) {
        // Retried after a short delay while the media session is not available
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(MusicService.EXTRA_QUALITY, quality);
            mediaBrowser.getTransportControls().sendCustomAction(MusicService.ACTION_CHANGE_QUALITY, bundle);
        } catch (IllegalStateException e) {
            // Each failure schedules another attempt 100 ms later; no limit is placed on the
            // attempts.
            new Handler().postDelayed(() -> changeQualityDelayed(quality), 100);
        }
    }


    private void changeQualityDelayed(boolean quality) {
        sendQualityChange(quality);
    }

    /**
     * showError and showMessage behave the same: the previous toast is cancelled so that only the
     * newest one is visible.
     */
    public void showError(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showMessage(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void shareRadio(RadioStation radio, View v) {
        // The RadioStation itself is the format argument, so its string form fills the text; the
        // store link follows after a blank line.
        String shareText = getString(R.string.share_radio_text, radio) + "\n\n" + RadioUtils.INSTANCE.getStoreLink(this);
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(share, getString(R.string.share_via)));
        getAnalytics().logEvent(this, "shared_radio");
    }

    /**
     * Runs only while the icon has no tag, which is on the first playback state. When playing, it
     * shows stop_to_play but tags play_to_stop, so updatePlayIcon(true) finds the tag already
     * matching and shows no animation for that first state.
     */
    private void updatePlayButton(boolean isPlaying) {
        if (binding.playIcon.getTag() == null) {
            binding.playIcon.setImageResource(isPlaying ? R.drawable.animation_stop_to_play : R.drawable.animation_play_to_stop);
            binding.playIcon.setTag(isPlaying ? R.drawable.animation_play_to_stop : R.drawable.animation_stop_to_play);
        }
    }

    /**
     * The tag tracks which animation is showing. Only a change sets the new image and starts it
     * when it is Animatable, so repeated states do not replay it. Example: tag play_to_stop and
     * now stopped, so stop_to_play is set, tagged and played.
     */
    private void updatePlayIcon(boolean isPlaying) {
        int drawable = isPlaying ? R.drawable.animation_play_to_stop : R.drawable.animation_stop_to_play;

        if ((Integer) binding.playIcon.getTag() != drawable) {
            binding.playIcon.setImageResource(drawable);
            binding.playIcon.setTag(drawable);
            Object drawableObject = binding.playIcon.getDrawable();
            if (drawableObject instanceof Animatable) {

                ((Animatable) drawableObject).start();
            }
        }
    }

    /**
     * Matches the session queue against the browsed children by media id.
     */
    private class QueueSyncBrowser extends MediaBrowserHelper {

        private QueueSyncBrowser(Context context) {
            super(context, MusicService.class);
        }

        @Override
        protected void onConnected(MediaControllerCompat mediaController) {
        }

        @Override
        protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            super.onChildrenLoaded(parentId, children);

            MediaControllerCompat mediaController;
            try {
                // Without a controller, the sync ends with no changes.
                mediaController = getMediaController();
            } catch (IllegalStateException e) {
                return;
            }

            // First pass: a queue item whose child has the same title and address stays. One whose
            // child differs is replaced by that child, unless a quality change is pending. One
            // with no child at all is removed.
            if (mediaController.getQueue() != null) {
                for (MediaSessionCompat.QueueItem queueItem : mediaController.getQueue()) {
                    boolean keepItem = false;
                    MediaBrowserCompat.MediaItem changedItem = null;
                    for (MediaBrowserCompat.MediaItem child : children) {

                        if (queueItem.getDescription().getMediaId().equals(child.getMediaId())) {
                            if (queueItem.getDescription().getTitle().equals(child.getDescription().getTitle())
                                    && queueItem.getDescription().getMediaUri().equals(child.getDescription().getMediaUri())) {
                                keepItem = true;
                            } else {
                                changedItem = child;
                            }
                            break;
                        }
                    }
                    if (changedItem != null) {
                        if (!MusicService.qualityChanged) {
                            mediaController.removeQueueItem(queueItem.getDescription());
                            mediaController.addQueueItem(changedItem.getDescription());
                        }
                    } else {
                        if (!keepItem) {
                            mediaController.removeQueueItem(queueItem.getDescription());
                        }
                    }
                }
            }

            // Second pass: children not yet in the queue are appended. The queue is read again for
            // each child, so items added earlier in this loop count as present.
            for (MediaBrowserCompat.MediaItem item : children) {
                boolean presentInQueue = false;
                if (mediaController.getQueue() != null) {
                    for (MediaSessionCompat.QueueItem queueItem : mediaController.getQueue()) {
                        if (queueItem.getDescription().getMediaId().equals(item.getMediaId())) {
                            presentInQueue = true;
                            break;
                        }
                    }
                }
                if (!presentInQueue) {
                    mediaController.addQueueItem(item.getDescription());
                }
            }
            // The flag is cleared after one sync, so only this reload skips the replacements.
            if (MusicService.qualityChanged) {
                MusicService.qualityChanged = false;
            }
        }
    }

    private class MediaControllerCallback extends MediaControllerCompat.Callback {

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
            // Skip requests from the service move the pager one page, and its listener then
            // selects that station.
            if (extras.getBoolean(MusicService.EXTRA_SKIP_NEXT, false)) {
                binding.radioSlider.radioPager.arrowScroll(View.FOCUS_RIGHT);
            } else if (extras.getBoolean(MusicService.EXTRA_SKIP_PREV, false)) {
                binding.radioSlider.radioPager.arrowScroll(View.FOCUS_LEFT);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata != null && binding != null) {
                // The metadata's media id is read as a decimal station id, and that radio is saved
                // through saveFavorite; the artist line shows the stream's artist.
                getViewModel().saveFavorite(getViewModel().getRadioById(Integer.parseInt(metadata.getDescription().getMediaId())));
                binding.radioSlider.artistText.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
            }

        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // A null state counts as not playing. STATE_NONE leaves the icon and descriptions as
            // they are; a null state and every other state update them.
            isPlaying = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            updatePlayButton(isPlaying);

            if (state == null || state.getState() != PlaybackStateCompat.STATE_NONE) {
                if (isPlaying) {
                    updatePlayIcon(true);
                    binding.playIcon.setContentDescription(getString(R.string.accessibility_stop));
                    binding.playButton.setContentDescription(getString(R.string.accessibility_stop));
                } else {
                    updatePlayIcon(false);
                    binding.playIcon.setContentDescription(getString(R.string.accessibility_play));
                    binding.playButton.setContentDescription(getString(R.string.accessibility_play));
                }
            }
        }

    }

    /**
     * The constructor adds a page listener to the shared pager, so each new adapter adds another
     * one; setupViewPager creates the adapter only once.
     */
    public class RadioPagerAdapter extends PagerAdapter {

        private final List<RadioStation> radios;

        public RadioPagerAdapter(List<RadioStation> mRadios) {
            super();
            this.radios = mRadios;

            // add a listener to the view pager
            binding.radioSlider.radioPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Selecting a page updates the arrows, sets the view model's current radio and
                    // sends the station id to the service; that message is dropped if the service
                    // is not connected.
                    updateArrowVisibility(position, radios.size());
                    getViewModel().setCurrentRadio(getRadios().get(position));

                    // change radio in media service
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt(MusicService.EXTRA_ID_RADIO, getRadios().get(position).getId());
                        mediaBrowser.getTransportControls().sendCustomAction(MusicService.ACTION_SELECT_RADIO, bundle);
                    } catch (IllegalStateException e) {
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the LinearLayouts returned by instantiateItem.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return radios.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For every position below getCount, the modulo gives the position itself.
            LinearLayout layout = createRadioPageView(radios.get(position % radios.size()).getName());

            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view.
            return view == object;
        }

        private LinearLayout createRadioPageView(String name) {
            TextView textView = new TextView(MainActivity.this);
            textView.setTextColor(ContextCompat.getColor(getApplicationContext(), ThemeManager.instance.getThemeColorId(ThemeColor.main_foreground_color.toString())));
            textView.setTextSize(getResources().getInteger(R.integer.radio_slider_text_size));
            textView.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_lr_radio_slider_item), 0, getResources().getDimensionPixelSize(R.dimen.padding_lr_radio_slider_item), 0);
            textView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText(name);
            // The marquee only scrolls while the view is selected; -1 repeats it without end, and
            // single-line mode keeps long names on one scrolling line.
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            textView.setSingleLine();
            textView.setSelected(true);

            LinearLayout layout = new LinearLayout(MainActivity.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            layout.addView(textView);
            return layout;
        }

        public List<RadioStation> getRadios() {
            return radios;
        }
    }

}
