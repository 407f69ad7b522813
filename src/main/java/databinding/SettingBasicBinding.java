/*
 * Binds the icon, title and caption of a settings row whose layout is a merge. inflate adds the
 * layout's children straight into the given row, and bind then finds them below that row, which
 * also serves as the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerex.czradio.R;

/**
 * Views of setting_basic.xml, a merge layout inflated into a SettingBasic row.
 */
public final class SettingBasicBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView caption;

    private SettingBasicBinding(View rootView, ImageView icon, TextView title, TextView caption) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.caption = caption;
    }

    public View getRoot() {
        return rootView;
    }

    public static SettingBasicBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no top view of its own, so it must be inflated into parent and
        // attached; parent is then the root, which is why bind gets parent.
        inflater.inflate(R.layout.setting_basic, parent);
        return bind(parent);
    }

    public static SettingBasicBinding bind(View rootView) {
        return new SettingBasicBinding(rootView, rootView.findViewById(R.id.icon),
                rootView.findViewById(R.id.title), rootView.findViewById(R.id.caption));
    }
}
