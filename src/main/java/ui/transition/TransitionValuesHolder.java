package ui.transition;

import android.util.SparseArray;

import r.a_2;
import r.p_2;

/**
 * Holds the lookup maps for captured transition values.
 */
class TransitionValuesHolder {

    final a_2 startValues = new a_2();
    /**
     * Keyed by int id. SparseArray stores int keys without boxing them.
     */
    final SparseArray idValues = new SparseArray<>();
    final p_2 itemIdValues = new p_2();
    final a_2 namedValues = new a_2();

}
