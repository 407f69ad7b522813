/*
 * Shows a full-screen alarm for the schedule whose id comes in the intent extra "id_schedule", and
 * lets the user silence it or snooze it. onCreate applies the theme, inflates the binding, cancels
 * pending alarms through AlarmActionsReceiver and passes the id to AlarmViewModel. It then
 * observes the view model's station, subtitle and title LiveData to fill the views. Both view
 * models are created lazily, on first use, from producer objects set up in the constructor. The
 * Off button, the Snooze button and the back gesture all end in finishAndGoToSplash.
 */
package com.cylerex.skradio.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cylerex.czradio.R;
import com.cylerex.skradio.services.AlarmActionsReceiver;
import com.cylerex.skradio.viewModel.AdsViewModel;
import com.cylerex.skradio.viewModel.AlarmViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.radio2.Placeholders;
import app.radio2.RadioUtils;
import app.radio2.ThemeManager;

import ads.AdBanner;
import ads.AdBannerFactory;

import app.radio3.RadioStation;

import app.binding.ActivityAlarmBinding;

public final class AlarmActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate. Every access checks it and throws an uninitialized-property error if
     * it is still null, so nothing may touch the views before inflation.
     */
    private ActivityAlarmBinding binding;
    /**
     * Resolved on the first getValue. AlarmViewModel is kept in this activity's ViewModelStore and
     * built by the default factory with the default extras.
     */
    private final Lazy alarmViewModelLazy;
    /**
     * Same setup as the alarm view model, but for AdsViewModel, through the Activity-prefixed
     * producer classes.
     */
    private final Lazy adViewModelLazy;
    /**
     * Builds the fallback banner used when ads are allowed but AdsViewModel reports them as not
     * enabled.
     */
    private final AdBannerFactory adManager;

    /**
     * Only wires up lazy holders here. No view model exists until a getter runs, and the first
     * getter call comes in onCreate.
     */
    public AlarmActivity() {
        FactoryProducer alarmFactoryProducer = new FactoryProducer(this);
        // getOrCreateKotlinClass gives the KClass that ViewModelLazy needs to look up an existing
        // instance in the store or to create a new one.
        this.alarmViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AlarmViewModel.class),
                new StoreProducer(this), alarmFactoryProducer, new ExtrasProducer(null, this));
        ActivityFactoryProducer adFactoryProducer = new ActivityFactoryProducer(this);
        this.adViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AdsViewModel.class),
                new ActivityStoreProducer(this), adFactoryProducer, new ActivityExtrasProducer(null, this));
        this.adManager = new AdBannerFactory();
    }

    private final AdsViewModel getAdViewModel() {
        return (AdsViewModel) this.adViewModelLazy.getValue();
    }

    private final AlarmViewModel getAlarmViewModel() {
        return (AlarmViewModel) this.alarmViewModelLazy.getValue();
    }

    /**
     * Registers a back callback tied to this activity's lifecycle and enabled from the start. It
     * replaces the default back action with turnOff, so back silences the alarm instead of only
     * leaving the screen.
     */
    private final void setupBackCallback() {
        final class BackPressHandler extends Lambda implements Function1 {
            BackPressHandler() {
                super(1);
            }

            /**
             * The callback argument is only null-checked. It is never disabled or removed, so
             * every back press calls turnOff.
             */
            public final void handleBackPress(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "callback");
                AlarmActivity.this.turnOff();
            }

            @Override
            public Object invoke(Object o) {
                handleBackPress((OnBackPressedCallback) o);
                return Unit.INSTANCE;
            }
        }
        Function1 cb = new BackPressHandler();
        OnBackPressedDispatcherKt.addCallback(this.getOnBackPressedDispatcher(), this, true, cb);
    }

    /**
     * Off calls turnOff and Snooze calls postpone. This needs binding to be set, so it runs only
     * after onCreate has inflated it.
     */
    private final void setupClickListeners() {
        ActivityAlarmBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.btnOff.setOnClickListener((view) -> {
            onTurnOffClick(this, view);
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.btnSnooze.setOnClickListener((view) -> {
            onPostponeClick(this, view);
        });
    }

    /**
     * Static targets for the click lambdas; the clicked view is ignored.
     */
    private static final void onTurnOffClick(AlarmActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.turnOff();
    }

    private static final void onPostponeClick(AlarmActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.postpone();
    }

    /**
     * Snoozes first, then reads the snooze length. A positive count such as 10 picks the plural
     * form for 10, puts that text into alarm_postponed_minutes and shows it as a toast. Zero or
     * less shows nothing. The screen closes in both cases.
     */
    private final void postpone() {
        this.getAlarmViewModel().snooze();
        int minutes = this.getAlarmViewModel().getSnoozeMinutes();
        if (minutes > 0) {
            String minutesText = this.getResources().getQuantityString(R.plurals.minutes, minutes, minutes);
            Placeholders.INSTANCE.showToast(this, this.getString(R.string.alarm_postponed_minutes, minutesText));
        }

        this.finishAndGoToSplash();
    }

    /**
     * Finishes this activity. Then, only when RadioUtils reports no phone call in progress, it
     * starts SplashActivity in a fresh task. During a call only the finish happens.
     */
    private final void finishAndGoToSplash() {
        this.finish();
        if (!RadioUtils.INSTANCE.isPhoneInCall(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            // new task, clearing any existing one
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }

    }

    /**
     * Shows the alarm_turned_off text, silences the alarm through the view model and closes the
     * screen. The Off button and the back callback both use it.
     */
    private final void turnOff() {
        Placeholders placeholders = Placeholders.INSTANCE;
        String message = this.getString(R.string.alarm_turned_off);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        placeholders.showToast(this, message);
        this.getAlarmViewModel().silence();
        this.finishAndGoToSplash();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager themeManager = ThemeManager.instance;
        themeManager.applyTheme(this);
        ActivityAlarmBinding viewBinding = ActivityAlarmBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        this.setContentView(viewBinding.getRoot());
        // Pending alarms are cancelled through AlarmActionsReceiver before the view model is given
        // the schedule id.
        AlarmActionsReceiver.Companion.cancelAllAlarms(this);
        // The decoration image is shown only with the default theme, using the drawable the theme
        // manager resolves for "decoration_image". Other themes hide it with INVISIBLE, so it
        // still keeps its space in the layout.
        if (themeManager.isDefaultTheme()) {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.ivDecoration.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.ivDecoration.setImageResource(themeManager.getThemeDrawableId(this, "decoration_image"));
        } else {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.ivDecoration.setVisibility(View.INVISIBLE);
        }

        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        // setSelected(true) on the title, the station name and the subtitle is what lets TextView
        // marquee scrolling run when ellipsize is set to marquee.
        viewBinding.tvTitle.setSelected(true);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.tvStationName.setSelected(true);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.tvSubtitle.setSelected(true);
        // getActionBar returns the framework action bar, which can be null under an AppCompat
        // theme, hence the null check.
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // keep the screen on, turn it on and show over the lock screen
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Status bar styling is applied through Placeholders, using this window and the
        // application context.
        Placeholders placeholders = Placeholders.INSTANCE;
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        placeholders.applyStatusBarStyle(window, applicationContext);
        // A missing extra yields -1, which is passed on to the view model unchanged.
        int id = this.getIntent().getIntExtra("id_schedule", -1);
        this.getAlarmViewModel().setScheduleId(id);
        // Each observer is tied to this activity's lifecycle. LiveData delivers values only while
        // the activity is started and removes the observer on destroy.
        LiveData stationLiveData = this.getAlarmViewModel().getCurrentStation();
        final class StationHandler extends Lambda implements Function1 {
            StationHandler() {
                super(1);
            }

            /**
             * Null station or null name shows an empty name; the logo is hidden (GONE)
             * unless the station reports one.
             */
            public final void bindStation(RadioStation station) {
                // This runs later, from LiveData, so each view access re-reads binding and checks
                // it again.
                ActivityAlarmBinding current = AlarmActivity.this.binding;
                ActivityAlarmBinding checked;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    checked = null;
                } else {
                    checked = current;
                }

                TextView stationName = checked.tvStationName;
                String name;
                if (station != null) {
                    name = station.getName();
                    if (name != null) {
                        stationName.setText(name);
                    } else {
                        name = "";
                        stationName.setText(name);
                    }
                } else {
                    name = "";
                    stationName.setText(name);
                }

                if (station != null && station.hasLogo()) {
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        checked = null;
                    } else {
                        checked = current;
                    }

                    checked.ivLogo.setVisibility(View.VISIBLE);
                    // The logo is loaded with Glide from the URL that RadioUtils builds for the
                    // station, and radio_placeholder is shown until the image arrives.
                    RequestBuilder logoRequest = Glide.with(AlarmActivity.this)
                            .load(RadioUtils.INSTANCE.buildLogoUrl(station))
                            .placeholder(R.drawable.radio_placeholder);
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        checked = null;
                    } else {
                        checked = current;
                    }

                    logoRequest.into(checked.ivLogo);
                } else {
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        checked = null;
                    } else {
                        checked = current;
                    }

                    checked.ivLogo.setVisibility(View.GONE);
                }

                // The ad area is visible only when AdsViewModel allows ads and the station is
                // either null or not ad-free. For example, an ad-free station hides the area even
                // when ads are on.
                if (AlarmActivity.this.getAdViewModel().showAds() && (station == null || !station.isAdFree())) {
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        checked = null;
                    } else {
                        checked = current;
                    }

                    checked.llAdLayout.setVisibility(View.VISIBLE);
                } else {
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        checked = null;
                    } else {
                        checked = current;
                    }

                    checked.llAdLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public Object invoke(Object o) {
                bindStation((RadioStation) o);
                return Unit.INSTANCE;
            }
        }
        // FunctionObserver lets this Kotlin function act as a LiveData Observer.
        Function1 stationObserver = new StationHandler();
        stationLiveData.observe(this, new FunctionObserver(stationObserver));
        LiveData subtitleLiveData = this.getAlarmViewModel().getSubtitle();
        final class SubtitleHandler extends Lambda implements Function1 {
            SubtitleHandler() {
                super(1);
            }

            public final void bindSubtitle(String subtitle) {
                ActivityAlarmBinding current;
                // A null or empty subtitle hides the view with GONE. Any other text makes it
                // visible and sets it.
                if (subtitle != null && subtitle.length() != 0) {
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        current = null;
                    }

                    current.tvSubtitle.setVisibility(View.VISIBLE);
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        current = null;
                    }

                    current.tvSubtitle.setText(subtitle);
                } else {
                    current = AlarmActivity.this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        current = null;
                    }

                    current.tvSubtitle.setVisibility(View.GONE);
                }

            }

            @Override
            public Object invoke(Object o) {
                bindSubtitle((String) o);
                return Unit.INSTANCE;
            }
        }
        Function1 subtitleObserver = new SubtitleHandler();
        subtitleLiveData.observe(this, new FunctionObserver(subtitleObserver));
        LiveData titleLiveData = this.getAlarmViewModel().getTitle();
        final class TitleHandler extends Lambda implements Function1 {
            TitleHandler() {
                super(1);
            }

            public final void bindTitle(String title) {
                ActivityAlarmBinding current = AlarmActivity.this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    current = null;
                }

                // The title is passed to setText as it is, including null; unlike the subtitle,
                // this view is never hidden.
                current.tvTitle.setText(title);
            }

            @Override
            public Object invoke(Object o) {
                bindTitle((String) o);
                return Unit.INSTANCE;
            }
        }
        Function1 titleObserver = new TitleHandler();
        titleLiveData.observe(this, new FunctionObserver(titleObserver));
        // The click and back handlers are attached only after the binding exists.
        this.setupClickListeners();
        this.setupBackCallback();
        // When ads are allowed, the enabled state is refreshed first. If ads are enabled,
        // Placeholders.showBanner fills llAdLayout. Otherwise adManager creates an AdBanner that
        // shows itself there. If showAds is false, nothing is loaded, and bindStation sets the
        // layout's visibility.
        if (this.getAdViewModel().showAds()) {
            this.getAdViewModel().refreshAdsEnabled(this);
            AdsViewModel adViewModel;
            LinearLayout adLayout;
            ActivityAlarmBinding adBinding;
            if (this.getAdViewModel().isAdsEnabled()) {
                adViewModel = this.getAdViewModel();
                adBinding = this.binding;
                if (adBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    adBinding = null;
                }

                adLayout = adBinding.llAdLayout;
                Intrinsics.checkNotNullExpressionValue(adLayout, "llAdLayout");
                placeholders.showBanner(this, adViewModel, adLayout, null, null);
            } else {
                AdBanner banner = this.adManager.create(this);
                adBinding = this.binding;
                if (adBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    adBinding = null;
                }

                adLayout = adBinding.llAdLayout;
                Intrinsics.checkNotNullExpressionValue(adLayout, "llAdLayout");
                banner.show(this, adLayout);
            }
        }

    }
}
