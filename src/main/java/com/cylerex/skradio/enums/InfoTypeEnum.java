/*
 * Defines two info types plus a shared converter mapping them to integer codes 1 and 2.
 */
package com.cylerex.skradio.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum InfoTypeEnum {
    hoax,
    ended;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class Converter {
        private Converter() {
        }

        public Converter(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Null maps to 0, which fromCode turns back into null, so the round trip holds.
         */
        public final int toCode(InfoTypeEnum infoType) {
            if (infoType == null) {
                return 0;
            }
            switch (infoType) {
                case hoax: return 1;
                case ended: return 2;
                default: return 0;
            }
        }

        /**
         * Any other code, such as 0 or 3, yields null instead of throwing.
         */
        public final InfoTypeEnum fromCode(int code) {
            switch (code) {
                case 1: return InfoTypeEnum.hoax;
                case 2: return InfoTypeEnum.ended;
                default: return null;
            }
        }
    }

    /**
     * Single shared converter; the null marker only routes to the private constructor.
     */
    public static final Converter Companion = new Converter(null);
}
