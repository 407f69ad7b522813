/*
 * Three-valued mode enum whose Kotlin EnumEntries list is built once from values() when the class
 * loads.
 */
package com.cylerex.skradio.viewModel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceMode {
    REAL,
    FAKE,
    NONE;

    private static final EnumEntries<SourceMode> entries;
    static {
        SourceMode[] valuesObj = SourceMode.values();
        entries = EnumEntriesKt.enumEntries(valuesObj);
    }
}
