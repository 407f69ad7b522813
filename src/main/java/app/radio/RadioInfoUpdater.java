/*
 * Refreshes one station's details from the radio API and writes them to the local database.
 * fetchInfo requests info by app name and station name, then applies the reply in three steps:
 * scalar fields, genre links and social links. After these steps the station itself is updated in
 * the database. The genre and social steps each delete local links missing from the reply and save
 * reply entries missing locally. A genre id not known locally starts a background GenresFetchTask.
 * The result is the reply body, or null when offline, when the station has no name, when the body
 * or data is null, or when the request throws IOException.
 */
package app.radio;

import android.app.Application;

import com.cylerex.czradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.model.Social;
import com.cylerex.skradio.network.responsePOJO.RadioInfoDataPOJO;
import com.cylerex.skradio.network.responsePOJO.RadioInfoPOJO;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import api.ApiClient;
import api.RadioApi;
import app.radio3.Genre;
import app.radio3.RadioGenre;
import app.radio3.RadioSocial;
import app.radio3.RadioStation;
import tasks.AsyncTaskRunner;
import app.radio2.RadioUtils;

import kotlin.collections.ArraysKt;

public final class RadioInfoUpdater {

    private final RadioStation radio;
    private final Application application;

    public RadioInfoUpdater(RadioStation radio, Application application) {
        this.radio = radio;
        this.application = application;
    }

    public final RadioInfoPOJO fetchInfo() {
        if (!RadioUtils.INSTANCE.isNetworkConnected(this.application) || radio.getName() == null) {
            return null;
        }

        RadioApi api = ApiClient.INSTANCE.getClient(false).create(RadioApi.class);
        String appName = this.application.getString(R.string.app_name_api);
        String name = radio.getName();
        retrofit2.Call<RadioInfoPOJO> response = api.getRadioInfo("YOUR_API_KEY", appName, name);
        try {
            RadioInfoPOJO body = response.execute().body();
            if ((body != null ? body.getData() : null) == null) {
                return null;
            }
            updateFields(body.getData());
            updateGenres(body.getData());
            updateSocials(body.getData());
            // Genre and social rows were already saved or deleted one by one in the helpers; this
            // call writes the station object itself.
            MyApplication.Companion.getDatabase().update(radio);
            return body;
        } catch (IOException error) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
            return null;
        }
    }

    private void updateFields(RadioInfoDataPOJO data) {
        radio.setDescription(data.getDescription());
        radio.setNews(data.getNews());
        radio.setNewsLink(data.getNewsLink());
        radio.setListeningPosition(data.getPosition());
        // The stamp is the local time of this refresh, not a value from the server.
        radio.setDateLastUpdated(new Date());
    }

    private void updateGenres(RadioInfoDataPOJO data) {
        // This list is read once, before any deletions, and later contains checks run against it.
        List<RadioGenre> genresFromDb = radio.getGenreRelations();
        for (RadioGenre genreFromDb : genresFromDb) {
            // The reply's genre ids are an int array. Example: stored links to 3 and 7 with reply
            // [3, 5] delete 7, keep 3 and save a link to 5.
            if (!ArraysKt.contains(data.getGenres(), genreFromDb.getGenreId())) {
                genreFromDb.delete();
            }
        }
        for (int genre : data.getGenres()) {
            RadioGenre radioGenre = new RadioGenre(0, radio.getSourceId(), genre);
            // The fresh link has id 0, so it only matches a stored link if RadioGenre equality
            // does not compare that id.
            if (!genresFromDb.contains(radioGenre)) {
                // Unknown genre: refresh the genre list from the server
                if (!Genre.Companion.existsById(genre)) {
                    // One fetch task starts per unknown genre, and the link is saved below without
                    // waiting for it.
                    new AsyncTaskRunner().execute(new GenresFetchTask(this.application));
                }
                new RadioGenre(0, radio.getSourceId(), genre).save();
            }
        }
    }

    private void updateSocials(RadioInfoDataPOJO data) {
        List<RadioSocial> socialsFromDb = radio.getSocialEntities();
        for (RadioSocial social : socialsFromDb) {
            // A stored social matches only when the reply holds an equal name-url pair, so
            // changing either value deletes the old row and saves a new one.
            if (!data.getSocials().contains(new Social(social.getSocialName(), social.getSocialUrl()))) {
                social.delete();
            }
        }

        for (Social socialDataPOJO : data.getSocials()) {
            RadioSocial radioSocial = new RadioSocial(0, radio.getSourceId(), socialDataPOJO.getName(),
                    socialDataPOJO.getUrl());
            // The lookup depends on RadioSocial equality ignoring the id of 0 given to the new
            // row.
            if (!socialsFromDb.contains(radioSocial)) {
                radioSocial.save();
            }
        }
    }

}
