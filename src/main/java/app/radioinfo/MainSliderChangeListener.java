/*
 * Forwards slider value changes to MainActivity.handleSliderChange, passing the stored activity
 * along with the slider, its float value and the boolean flag.
 */
package app.radioinfo;

import com.cylerex.skradio.activities.MainActivity;
import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

public final class MainSliderChangeListener implements a_2 {
    public final MainActivity activity;

    public MainSliderChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj, float f, boolean z) {
        // A first argument that is not a Slider throws ClassCastException here.
        onSliderValueChanged((Slider) obj, f, z);
    }

    public final void onSliderValueChanged(Slider slider, float f, boolean z) {
        MainActivity.handleSliderChange(activity, slider, f, z);
    }
}
