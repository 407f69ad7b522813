/*
 * Follows the same pattern for a settings row that also has a SwitchCompat. inflate merges the
 * layout's children into the given row, and bind finds the icon, title, caption and switch below
 * that row, keeping the row as root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cylerex.czradio.R;

/**
 * Views of setting_with_switch_view.xml, a merge layout inflated into a SettingWithSwitchView row.
 */
public final class SettingWithSwitchViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView caption;
    public final SwitchCompat switchWidget;

    private SettingWithSwitchViewBinding(View rootView, ImageView icon, TextView title, TextView caption,
            SwitchCompat switchWidget) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.caption = caption;
        this.switchWidget = switchWidget;
    }

    public View getRoot() {
        return rootView;
    }

    public static SettingWithSwitchViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating the merge layout attaches its children to parent, so parent, not a new view,
        // is the root passed to bind.
        inflater.inflate(R.layout.setting_with_switch_view, parent);
        return bind(parent);
    }

    public static SettingWithSwitchViewBinding bind(View rootView) {
        // findViewById gives null for an id not found below rootView; no field is checked, so a
        // missing view shows up only when it is used.
        return new SettingWithSwitchViewBinding(rootView, rootView.findViewById(R.id.icon),
                rootView.findViewById(R.id.title), rootView.findViewById(R.id.caption),
                rootView.findViewById(R.id.switch_widget));
    }
}
