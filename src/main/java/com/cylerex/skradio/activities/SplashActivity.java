/*
 * Shows the startup screen while a view model loads, moves on when loading finishes, and also
 * checks in-app purchase support. onCreate observes the view model's loading state: loaded starts
 * MainActivity, updating changes the info text, and error shows a dialog that leads to
 * BlankActivity. The purchase service is built lazily and answers either with "true"/"false" or
 * with an Intent. An Intent is launched through resultLauncher, and its result goes back to the
 * service, which reports support through SetIapSupportedCallback.
 */
package com.cylerex.skradio.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.cylerex.czradio.R;
import com.cylerex.skradio.viewModel.SplashViewModel;

import app.dialog.Dialogs;
import analytics.AnalyticsLogger;
import app.binding.SplashActivityBinding;
import iap.ColorTheme;
import iap.IapService;
import state.LoadingState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    private SplashActivityBinding binding;

    /**
     * Built on the first getHelper call; the service may be null, and each caller checks for that
     * before use.
     */
    private final Lazy helper = LazyKt.lazy(new Function0() {
        public final IapService invoke() {
            return (new ColorTheme()).createService(SplashActivity.this);
        }
    });
    /**
     * Scoped to this activity's ViewModelStore with its default factory and extras, so the view
     * model and its loading state survive configuration changes; it is created on the first
     * getViewModel call.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplashViewModel.class), new ViewModelStoreSupplier(this), new DefaultFactorySupplier(this), new ExtrasSupplier((Function0) null, this));

    private final ActivityResultLauncher resultLauncher;


    public SplashActivity() {
        // Registered in the constructor because result launchers must be registered before the
        // activity reaches STARTED; the result goes to the purchase service together with the
        // callback that stores support on the view model.
        this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            IapService helper = this.getHelper();
            if (helper != null) {
                helper.handleActivityResult(result, new SetIapSupportedCallback(this));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.Companion.installSplashScreen(this);
        this.binding = SplashActivityBinding.inflate(this.getLayoutInflater());
        // Throws if inflation returned null, before the binding is used as the content view.
        Intrinsics.checkNotNullExpressionValue(this.binding, "inflate(...)");

        this.setContentView(this.binding.getRoot());
        LiveData loadingState = this.getViewModel().getLoadingState();
        // A null state is ignored; each of the three handled states leads to a different outcome.
        Function1 loadingHandler = new Function1() {
            public final void handleLoadingState(LoadingState it) {
                if (it != null) {
                    switch (it) {
                        // Logs whole seconds since the splash began: elapsedRealtime minus
                        // getSplashBegin, integer-divided by 1000, so a start at 1000 and a
                        // current time of 3750 logs "2".
                        case isLoaded:
                            (new AnalyticsLogger()).init(SplashActivity.this).logEvent(SplashActivity.this, "splash_time", "total_time", String.valueOf((SystemClock.elapsedRealtime() - SplashActivity.this.getViewModel().getSplashBegin()) / 1000));
                            SplashActivity.this.startActivity((new Intent(SplashActivity.this, MainActivity.class)));
                            // Finishing removes the splash from the back stack, so pressing back
                            // in MainActivity does not return here.
                            SplashActivity.this.finish();
                            break;
                        case isUpdating:
                            SplashActivityBinding binding = SplashActivity.this.binding;
                            // Throws if onCreate has not yet stored the binding.
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }

                            binding.tvSplashInfo.setText(R.string.splash_info);
                            break;
                        case isError:
                            Dialogs.factory.showNoRadios(SplashActivity.this, new DismissDialogAction(SplashActivity.this));
                    }
                }

            }

            @Override
            public Object invoke(Object state) {
                this.handleLoadingState((LoadingState) state);
                return Unit.INSTANCE;
            }
        };
        loadingState.observe(this, new ObserverWrapper(loadingHandler));

        // A second launch from the launcher on top of an existing task only closes this duplicate.
        if (!this.isTaskRoot() && this.getIntent() != null && this.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && this.getIntent().getAction() != null && Intrinsics.areEqual(this.getIntent().getAction(), Intent.ACTION_MAIN)) {
            // Finishing here skips the status bar styling and the purchase check for the duplicate
            // screen.
            this.finish();
        } else {

            // Drop FLAG_TRANSLUCENT_STATUS and draw the system bar background in the theme color.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(ContextCompat.getColor(SplashActivity.this, R.color.BLUE_primary_dark_color));

            // Without a purchase service, support is reported as false at once instead of being
            // queried.
            if (this.getHelper() != null) {
                this.observeIapSupport();
            } else {
                this.getViewModel().setIAPSupported(false);
            }
        }
    }

    /**
     * Asks the purchase service whether purchases are supported; the answer comes through the
     * callback, possibly after an Intent round trip through resultLauncher.
     */
    private void observeIapSupport() {
        IapService helper = this.getHelper();
        if (helper != null) {
            Function1 iapHandler = new Function1() {
                public void handleOutput(Object output) {
                    // A null output throws; only the exact strings "true" and "false" or an Intent
                    // are acted on, and any other value is ignored.
                    Intrinsics.checkNotNullParameter(output, "output");
                    if (Intrinsics.areEqual(output, "true")) {
                        SplashActivity.this.getViewModel().setIAPSupported(true);
                    } else if (Intrinsics.areEqual(output, "false")) {
                        SplashActivity.this.getViewModel().setIAPSupported(false);
                    } else if (output instanceof Intent) {
                        // The launched Intent's result comes back to the callback registered in
                        // the constructor.
                        SplashActivity.this.resultLauncher.launch(output);
                    }

                }

                @Override
                public Object invoke(Object output) {
                    this.handleOutput(output);
                    return Unit.INSTANCE;
                }
            };
            helper.checkIapSupported(this, iapHandler);
        }

    }

    private final IapService getHelper() {
        return (IapService)this.helper.getValue();
    }

    /**
     * Package-private so SetIapSupportedCallback in this package can reach the view model; the
     * first call creates it.
     */
    final SplashViewModel getViewModel() {
        return (SplashViewModel)this.viewModel.getValue();
    }
}
