/*
 * Pairs a view with a map of captured values and compares holders by view identity and map
 * contents.
 */
package ui.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a {@link View} together with the property values captured for it.
 */
public class TransitionValues {

    /**
     * Captured property values, keyed by property name.
     */
    public final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * View that these values are for.
     */
    public View view;

    final ArrayList targets = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) other;
            // Views compare by reference and maps by their entries, so two holders of the same
            // view with equal maps are equal.
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as view * 31 + values, so equal holders give equal hashes.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The header uses the hex hash, followed by one line for the view and one line per value
        // entry.
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
