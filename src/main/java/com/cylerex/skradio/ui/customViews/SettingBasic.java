/*
 * A settings row: a LinearLayout that inflates an icon, title and caption into itself and reads
 * the icon, title, caption and no-icon flag from XML attributes in the constructor. The values are
 * held until onFinishInflate, which pushes them into the inflated views and hides an empty caption
 * or the icon. After that, the setters change the views directly.
 */
package com.cylerex.skradio.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cylerex.czradio.R;

import app.attrs.StyleableAttrIds;
import databinding.SettingBasicBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingBasic extends LinearLayout {

    private final int iconRes;
    private final String caption;
    private final int titleRes;
    private final boolean hideIcon;
    private final SettingBasicBinding binding;

    // Kotlin default-argument constructor: bits of defaultsMask select the defaults
    public SettingBasic(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 drops the attribute set and bit 4 forces defStyleAttr to 0. For example, the
        // two-argument constructor passes mask 4, so its attributes are kept and the style
        // attribute becomes 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SettingBasic(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SettingBasic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.item_settings_background);
        SettingBasicBinding inflate = SettingBasicBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        // Attributes are read after inflation, and recycle must follow the last get, since a
        // TypedArray cannot be read after recycling.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.settingBasic);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        iconRes = attributes.getResourceId(R.styleable.SettingBasic_settingIcon, 0);
        titleRes = attributes.getResourceId(R.styleable.SettingBasic_settingTitle, 0);
        caption = attributes.getString(R.styleable.SettingBasic_settingCaption);
        hideIcon = attributes.getBoolean(R.styleable.SettingBasic_settingNoIcon, false);
        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        binding.icon.setImageResource(iconRes);
        binding.title.setText(titleRes);
        binding.caption.setText(caption);
        if (TextUtils.isEmpty(caption))
            binding.caption.setVisibility(View.GONE);
        // The icon is hidden only when no icon resource was given and the no-icon flag is set; a
        // given icon shows regardless of the flag.
        if (iconRes == 0 && hideIcon)
            binding.icon.setVisibility(View.GONE);
        super.onFinishInflate();
    }

    public final void setCaption(String caption) {
        binding.caption.setText(caption);
        // Forces the caption visible again, undoing the GONE that onFinishInflate sets for an
        // empty XML caption, even when the new text is empty.
        binding.caption.setVisibility(View.VISIBLE);
    }

    public final void setTitle(String title) {
        binding.title.setText(title);
    }

    public final void setTitleColor(int color) {
        binding.title.setTextColor(color);
    }
}
