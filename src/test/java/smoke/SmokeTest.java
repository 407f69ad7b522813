package smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.BlankActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Build check: app resources load, library R classes resolve, an activity starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void build() {
        assertFalse(RuntimeEnvironment.getApplication().getString(R.string.app_name).isEmpty());
        assertEquals(R.attr.colorPrimary, androidx.appcompat.R.attr.colorPrimary);
        Robolectric.buildActivity(BlankActivity.class).setup();
    }
}
