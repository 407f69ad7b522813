/*
 * Shows the saved alarms in a list and lets the user add, edit or delete them, with an optional ad
 * area below. onCreate inflates the binding, builds the adapter from the alarm view model and
 * wires the back and add buttons. It also registers one result launcher that the add and edit
 * screens share. When either screen returns RESULT_OK, the view model reloads its alarms and a
 * fresh adapter replaces the old one. Deleting works through a long-press context menu on the
 * list, and both view models are created lazily on first access.
 */
package com.cylerex.skradio.activities.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import com.cylerex.czradio.R;
import com.cylerex.skradio.viewModel.AdsViewModel;
import com.cylerex.skradio.viewModel.RadioListViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ads.AdBanner;
import ads.AdBannerFactory;
import databinding.AlarmSettingsBinding;
import app.radio3.Alarm;
import app.radio2.AlarmListAdapter;
import app.radio2.Placeholders;
import app.radio2.ThemeManager;

public final class AlarmSettingsActivity extends AppCompatActivity {
    /**
     * Resolved on the first getAdsViewModel call from this activity's own store and default
     * factory, through the Settings suppliers.
     */
    private final Lazy adsViewModel;
    /**
     * Lazily resolves the RadioListViewModel from this activity's store, so the alarm list the
     * adapter shows lives in the view model rather than in the activity.
     */
    private final Lazy alarmViewModel;
    private RadioListViewModel getAlarmViewModel() {
        return (RadioListViewModel) this.alarmViewModel.getValue();
    }

    /**
     * Assigned in onCreate before any other method reads it; the list, buttons and ad container
     * are all reached through it.
     */
    private AlarmSettingsBinding binding;
    private AlarmListAdapter alarmAdapter;
    /**
     * Null until registerAlarmResult runs in onCreate; the add and edit paths both launch through
     * it.
     */
    private ActivityResultLauncher<Intent> alarmLauncher;

    private final AdBannerFactory adBannerFactory = new AdBannerFactory();

    public AlarmSettingsActivity() {
        super();
        // Nothing is built here: the view model is created by the lazy on its first getValue, when
        // the activity's store and default factory can be read.
        this.alarmViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RadioListViewModel.class),
                new ActivityViewModelOwnerStoreSupplier(this),
                new ActivityViewModelFactorySupplier(this),
                new ActivityCreationExtrasSupplier(null, this));

        this.adsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AdsViewModel.class),
                new SettingsViewModelStoreSupplier(this),
                new SettingsViewModelFactorySupplier(this),
                new SettingsCreationExtrasSupplier(null, this));
    }

    private AdsViewModel getAdsViewModel() {
        return (AdsViewModel)this.adsViewModel.getValue();
    }

    /**
     * Builds a new adapter over the view model's current alarm list; called again after an add or
     * edit result so the list shows reloaded data.
     */
    private void setupAdapter() {
        this.alarmAdapter = new AlarmListAdapter(this, getAlarmViewModel().getAlarms(), R.layout.item_alarm);
        // Turns on long-press menus for the list; onCreateContextMenu then inflates the delete
        // menu for this view.
        registerForContextMenu(this.binding.lvAlarms);


        ListView listView = this.binding.lvAlarms;
        BaseAdapter adapter = this.alarmAdapter;
        // The field was assigned just above, so this check does not fire here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        listView.setAdapter(adapter);
    }

    private void setupClickListeners() {
        this.binding.btnBack.setOnClickListener(view -> closeActivity(this, view));
        this.binding.btnAdd.setOnClickListener(view -> onAddClicked(this, view));
    }

    private static final void closeActivity(AlarmSettingsActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.finish();
    }

    private static final void onAddClicked(AlarmSettingsActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.openAddAlarm();
    }

    private void openAddAlarm() {
        Intent intent = new Intent(this, AlarmAddActivity.class);
        // The add screen receives 0 under idAlarm, whereas openEditAlarm sends the chosen alarm's
        // row id under the same key.
        intent.putExtra("idAlarm", 0);
        // If the launcher has not been registered yet, the click does nothing instead of failing.
        ActivityResultLauncher launcher = this.alarmLauncher;
        if (launcher != null) {
            launcher.launch(intent);
        }

    }

    private void registerAlarmResult() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // One callback serves both the add and edit launches, since both go through alarmLauncher.
        ActivityResultCallback<ActivityResult> callback = result -> handleAlarmResult(this, result);
        // Registration runs inside onCreate, and the activity result API requires that before the
        // activity reaches the started state.
        this.alarmLauncher = this.registerForActivityResult(contract, callback);
    }

    private static final void handleAlarmResult(AlarmSettingsActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(result, "result");
        // Any other result, such as the user backing out, leaves the current list and adapter
        // untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.getAlarmViewModel().reloadAlarms();
            // The reload comes first, so the new adapter reads the reloaded list from getAlarms.
            activity.setupAdapter();
        }
    }

    private void showToast(String message) {
        ToastFactory.create(this, message).show();
    }

    public final void openEditAlarm(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        Intent intent = new Intent(this, AlarmEditActivity.class);
        intent.putExtra("idAlarm", alarm.getRowId());
        ActivityResultLauncher launcher = this.alarmLauncher;
        if (launcher != null) {
            launcher.launch(intent);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Carries the position of the long-pressed row; the cast relies on the menu being opened
        // from the ListView.
        AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        if (item.getItemId() == R.id.action_alarm_delete) {
            RadioListViewModel viewModel = this.getAlarmViewModel();
            // Throws a NullPointerException if the menu item carries no adapter info.
            Intrinsics.checkNotNull(adapterMenuInfo);
            // The list position is passed straight to the view model, so adapter rows and view
            // model entries must stay in the same order.
            viewModel.removeAlarm(adapterMenuInfo.position);
            BaseAdapter adapter = this.alarmAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            // Redraws the existing adapter after the removal; no new adapter is built on this
            // path.
            adapter.notifyDataSetChanged();
            String message = this.getString(R.string.alarm_deleted_toast);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            this.showToast(message);
            return true;
        } else {
            // Other menu items go to the default handling.
            return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so any theme it sets is in place when the views are
        // created.
        ThemeManager.instance.applyTheme(this);
        AlarmSettingsBinding inflatedBinding = AlarmSettingsBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;

        this.setContentView(this.binding.getRoot());


        Placeholders.INSTANCE.applyStatusBarStyle(this.getWindow(), this.getApplicationContext());
        // These depend on binding, so they must follow its assignment. The launcher is registered
        // last but still inside onCreate.
        this.setupAdapter();
        this.setupClickListeners();
        this.registerAlarmResult();

        // When ads are shown at all, the enabled state is refreshed first. If ads are enabled, the
        // banner comes from Placeholders with the ads view model; otherwise an AdBanner from
        // adBannerFactory loads into the same container.
        if (getAdsViewModel().showAds()) {
            getAdsViewModel().refreshAdsEnabled(this);
            if (getAdsViewModel().isAdsEnabled()) {
                Placeholders.INSTANCE.showBanner(
                        this,
                        getAdsViewModel(),
                        binding.llAdLayout,
                        null,
                        null
                );
            } else {
                AdBanner adBanner = adBannerFactory.create(this);
                adBanner.load(this, binding.llAdLayout);
            }
            // The container becomes visible in both branches; when showAds is false its visibility
            // is left as the layout defines it.
            binding.llAdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(menuInfo, "menuInfo");
        super.onCreateContextMenu(menu, v, menuInfo);
        // For any other view the menu stays as the superclass built it.
        if (v.getId() == R.id.lv_alarms) {
            MenuInflater inflater = this.getMenuInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "getMenuInflater(...)");
            inflater.inflate(R.menu.alarm_context_menu, menu);
        }

    }
}
