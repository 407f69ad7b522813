/*
 * Checks the TCF strings stored in the app's default shared preferences to decide whether the
 * required consents hold for vendor position 755. hasConsent reads four bit strings: purpose
 * consent, purpose legitimate interest, vendor consent and vendor legitimate interest. It takes
 * the vendor's bit at position 755 from each vendor string and has checkConsents require every
 * purpose in 2, 7, 9 and 10 to be covered. hasConsentBit is the single bit test used for all four
 * strings.
 */
package app.radio2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.collections.CollectionsKt;

public final class ConsentChecker {
    public static final ConsentChecker instance = new ConsentChecker();

    private ConsentChecker() {
    }

    /**
     * Positions are 1-based. For "0101", purpose 2 reads charAt(1) and gives true, while purpose 5
     * exceeds the length 4 and gives false instead of throwing.
     */
    private final boolean hasConsentBit(String consentString, int purposeId) {
        return consentString.length() >= purposeId && consentString.charAt(purposeId - 1) == '1';
    }

    // Every purpose needs either legitimate interest or consent, each backed by the matching vendor bit.
    private final boolean checkConsents(List purposes, String consentPurposeBits, String consentPurposeLIBits, boolean vendorHasConsent, boolean vendorHasLegInt) {
        Iterable purposeList = purposes;
        // An empty list passes at once; a non-Collection iterable is always iterated.
        if (!(purposeList instanceof Collection) || !((Collection) purposeList).isEmpty()) {
            Iterator iterator = purposeList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                int purpose = ((Number) iterator.next()).intValue();
                // Example: purpose 7 with legitimate-interest bit '0' but consent bit '1' passes
                // only if vendorHasConsent is true.
                if (((instance.hasConsentBit(consentPurposeLIBits, purpose) && vendorHasLegInt) || (instance.hasConsentBit(consentPurposeBits, purpose) && vendorHasConsent)) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean hasConsent(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // The package name plus "_preferences", opened with mode 0 (private), is the file the
        // default shared preferences use.
        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", 0);
        String consentPurposeBits = prefs.getString("IABTCF_PurposeConsents", Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE));
        // A stored null falls back to the same placeholder, so every string below is non-null.
        if (consentPurposeBits == null) {
            consentPurposeBits = Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE);
        }
        Intrinsics.checkNotNull(consentPurposeBits);
        String consentVendorBits = prefs.getString("IABTCF_VendorConsents", Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE));
        if (consentVendorBits == null) {
            consentVendorBits = Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE);
        }
        Intrinsics.checkNotNull(consentVendorBits);
        String consentVendorLegintBits = prefs.getString("IABTCF_VendorLegitimateInterests", Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE));
        if (consentVendorLegintBits == null) {
            consentVendorLegintBits = Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE);
        }
        Intrinsics.checkNotNull(consentVendorLegintBits);
        String consentPurposeLIBits = prefs.getString("IABTCF_PurposeLegitimateInterests", Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE));
        if (consentPurposeLIBits == null) {
            consentPurposeLIBits = Placeholders.instance.getPlaceholder(StringCompanionObject.INSTANCE);
        }
        Intrinsics.checkNotNull(consentPurposeLIBits);
        // A vendor string shorter than 755 characters yields false for that vendor flag.
        boolean vendorHasConsent = hasConsentBit(consentVendorBits, 755);
        boolean vendorHasLegInt = hasConsentBit(consentVendorLegintBits, 755);
        return checkConsents(CollectionsKt.listOf(new Integer[]{2, 7, 9, 10}), consentPurposeBits, consentPurposeLIBits, vendorHasConsent, vendorHasLegInt);
    }
}
