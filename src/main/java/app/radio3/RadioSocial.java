/*
 * Stores the social links of a radio source as rows of the radio_socials table. Each instance
 * carries the source id, a link name and URL, and its own row id. save and delete hand the
 * instance to the application database, which reads the table, id column and values from the
 * MediaItem methods. The Companion reads every row for one source and maps it in one of two ways:
 * to RadioSocial entities, which keep their row id, or to Social objects built from the name and
 * URL only.
 */
package app.radio3;

import android.content.ContentValues;

import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.model.Social;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioSocial extends MediaItem {

    public static final Companion Companion = new Companion(null);
    public static final int ITEM_TYPE = 8;
    private int radioSourceId;
    /**
     * Both strings are public fields and can be set to null directly, bypassing the setters. Only
     * then do the getters reach Intrinsics.throwUninitializedPropertyAccessException.
     */
    public String socialName;
    public String socialUrl;
    private int rowId;

    public RadioSocial(int rowId, int radioStationRowId, String socialName, String socialUrl) {
        Intrinsics.checkNotNullParameter(socialName, "socialName");
        Intrinsics.checkNotNullParameter(socialUrl, "socialUrl");
        setRowId(rowId);
        // The constructor's radioStationRowId becomes the source id written to the id_radio_source
        // column.
        radioSourceId = radioStationRowId;
        setSocialName(socialName);
        setSocialUrl(socialUrl);
    }

    @Override
    public int getRowId() {
        return rowId;
    }

    @Override
    public String getTableName() {
        return "radio_socials";
    }

    @Override
    public String getIdColumn() {
        return "id_radio_social";
    }

    @Override
    public ContentValues toContentValues() {
        var contentValues = new ContentValues();
        contentValues.put("id_radio_source", Integer.valueOf(radioSourceId));
        // Going through the getters means a field nulled directly fails here rather than producing
        // a null column.
        contentValues.put("social_name", getSocialName());
        contentValues.put("social_url", getSocialUrl());
        return contentValues;
    }

    @Override
    public boolean equals(Object other) {
        RadioSocial radioSocial = (RadioSocial) other;
        Intrinsics.checkNotNull(radioSocial);
        // Row id is ignored: two instances match when source id, name and URL are all equal, so a
        // freshly built link can be compared with a stored one.
        return radioSocial.radioSourceId == radioSourceId && Intrinsics.areEqual(radioSocial.getSocialName(), getSocialName()) && Intrinsics.areEqual(radioSocial.getSocialUrl(), getSocialUrl());
    }

    @Override
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final RadioSocial save() {
        MyApplication.Companion.getDatabase().save(this);
        return this;
    }

    public final void delete() {
        MyApplication.Companion.getDatabase().delete(this);
    }

    public final String getSocialName() {
        String current = socialName;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("socialName");
        return null;
    }

    public final String getSocialUrl() {
        String current = socialUrl;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("socialUrl");
        return null;
    }

    public final void setSocialName(String newName) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        socialName = newName;
    }

    public final void setSocialUrl(String newUrl) {
        Intrinsics.checkNotNullParameter(newUrl, "newUrl");
        socialUrl = newUrl;
    }

    public static final class Companion {

        private Companion() {
        }

        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List getSocialEntitiesForSource(int radioSourceId) {
            // Each row is parsed into a RadioSocial with its stored row id, so the results can be
            // passed to delete.
            List rows = MyApplication.Companion.getDatabase().query("radio_socials", "id_radio_source = ?", new String[]{String.valueOf(radioSourceId)}, "social_name");
            var arrayList = new ArrayList();
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                HashMap hashMap = (HashMap) it.next();
                Object rowIdValue = hashMap.get("id_radio_social");
                Intrinsics.checkNotNull(rowIdValue);
                int rowId = Integer.parseInt((String) rowIdValue);
                Object sourceIdValue = hashMap.get("id_radio_source");
                Intrinsics.checkNotNull(sourceIdValue);
                int sourceId = Integer.parseInt((String) sourceIdValue);
                Object nameValue = hashMap.get("social_name");
                Intrinsics.checkNotNull(nameValue);
                Object urlValue = hashMap.get("social_url");
                Intrinsics.checkNotNull(urlValue);
                // An empty result gives an empty list; a row missing any of the four columns stops
                // the whole call at checkNotNull.
                arrayList.add(new RadioSocial(rowId, sourceId, (String) nameValue, (String) urlValue));
            }
            return arrayList;
        }

        public final List getSocialsForSource(int radioSourceId) {
            // Runs the same query as getSocialEntitiesForSource but keeps only name and URL, so
            // the returned Social objects carry no row or source id.
            List rows = MyApplication.Companion.getDatabase().query("radio_socials", "id_radio_source = ?", new String[]{String.valueOf(radioSourceId)}, "social_name");
            var arrayList = new ArrayList();
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                HashMap hashMap = (HashMap) it.next();
                Object nameValue = hashMap.get("social_name");
                Intrinsics.checkNotNull(nameValue);
                Object urlValue = hashMap.get("social_url");
                Intrinsics.checkNotNull(urlValue);
                arrayList.add(new Social((String) nameValue, (String) urlValue));
            }
            return arrayList;
        }
    }
}
