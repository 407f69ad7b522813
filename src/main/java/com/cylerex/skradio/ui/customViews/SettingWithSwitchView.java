/*
 * A settings row with a switch: the constructor inflates the icon, title, caption and switch into
 * this LinearLayout and reads their values and the starting checked state from XML attributes.
 * onFinishInflate pushes these into the views and makes the row its own click listener, so a tap
 * anywhere toggles the switch and the checked field follows it. Callers can change the state later
 * through setDefaultValue and observe changes through the switch's listener.
 */
package com.cylerex.skradio.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cylerex.czradio.R;

import app.attrs.StyleableAttrIds;
import databinding.SettingWithSwitchViewBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingWithSwitchView extends LinearLayout implements View.OnClickListener {

    private final int iconRes;
    private final String caption;
    private final int titleRes;
    private boolean checked;
    private final boolean hideIconWhenEmpty;
    private final SettingWithSwitchViewBinding binding;

    // Kotlin default-argument constructor: bits of defaultsMask select the defaults
    public SettingWithSwitchView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 drops the attribute set and bit 4 sets defStyleAttr to 0; the two-argument
        // constructor passes mask 4.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SettingWithSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SettingWithSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.item_settings_background);
        SettingWithSwitchViewBinding inflate = SettingWithSwitchViewBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.settingWithSwitchView);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        iconRes = attributes.getResourceId(R.styleable.SettingWithSwitchView_settingIcon, 0);
        titleRes = attributes.getResourceId(R.styleable.SettingWithSwitchView_settingTitle, 0);
        caption = attributes.getString(R.styleable.SettingWithSwitchView_settingCaption);
        checked = attributes.getBoolean(R.styleable.SettingWithSwitchView_settingChecked, false);
        hideIconWhenEmpty = attributes.getBoolean(R.styleable.SettingWithSwitchView_settingNoIcon, false);
        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        binding.icon.setImageResource(iconRes);
        binding.title.setText(titleRes);
        binding.caption.setText(caption);
        if (TextUtils.isEmpty(caption))
            binding.caption.setVisibility(View.GONE);
        if (iconRes == 0 && hideIconWhenEmpty)
            binding.icon.setVisibility(View.GONE);
        binding.switchWidget.setChecked(checked);
        // Skips the switch animation so the inflated state appears at once.
        binding.switchWidget.jumpDrawablesToCurrentState();
        // super.setOnClickListener registers this row as its own listener. A later
        // setOnClickListener call on this view replaces it, and row taps then stop toggling.
        super.setOnClickListener(this);
        super.onFinishInflate();
    }

    /**
     * The field changes at once, but the switch is set 100 ms later on the main looper. A listener
     * already attached is called at that point if the state differs.
     */
    public final void setDefaultValue(boolean checked) {
        this.checked = checked;
        new Handler(Looper.getMainLooper()).postDelayed(() ->
            applyChecked(this, checked)
        , 100L);
    }

    private static final void applyChecked(SettingWithSwitchView settingView, boolean checked) {
        settingView.binding.switchWidget.setChecked(checked);
        settingView.binding.switchWidget.jumpDrawablesToCurrentState();
    }

    /**
     * Unlike SettingBasic, this leaves visibility alone, so a caption hidden for being empty in
     * XML stays hidden.
     */
    public final void setCaption(String caption) {
        binding.caption.setText(caption);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        toggleSwitch();
    }

    /**
     * Reads the state back from the switch after toggling so the field matches it.
     */
    private final void toggleSwitch() {
        binding.switchWidget.toggle();
        this.checked = binding.switchWidget.isChecked();
    }

    /**
     * The listener also fires for row taps, since those toggle the switch.
     */
    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.switchWidget.setOnCheckedChangeListener(listener);
    }
}
