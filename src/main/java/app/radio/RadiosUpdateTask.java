/*
 * Synchronises the locally stored station list with the server on a background task. call loads
 * the stations to report, which are the non-own ones or the defaults if there are none, and sends
 * them with the app name. It then applies the reply's add, edit and delete lists in that order,
 * saving genre links along the way. If any linked genre id is unknown locally, one GenresFetchTask
 * starts at the end. call then sleeps so the run lasts at least refreshIntervalMs, and
 * onPostExecute notifies the listener.
 */
package app.radio;

import android.app.Application;
import android.os.SystemClock;

import com.cylerex.czradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.network.requestPOJO.RadiosPOJO;
import com.cylerex.skradio.network.responsePOJO.RadiosToUpdatePOJO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.RadioApi;
import database.DatabaseHelper;
import app.radio3.Genre;
import app.radio3.RadioGenre;
import app.radio3.RadioStation;
import tasks.AsyncTaskBase;
import tasks.AsyncTaskRunner;
import app.radio2.RadioUtils;

import kotlin.collections.CollectionsKt;

public final class RadiosUpdateTask extends AsyncTaskBase {

    /**
     * Minimum duration of call in milliseconds, padded by sleeping after the sync.
     */
    private final int refreshIntervalMs;
    private RadioUpdateListener listener;
    private final Application application;
    /**
     * In-memory stations sent to the server; edits and deletes are looked up in it by RadioStation
     * equality, and deletes remove entries from it.
     */
    private List radios;

    public RadiosUpdateTask(RadioUpdateListener listener, Application application, int refreshIntervalMs) {
        this.listener = listener;
        this.application = application;
        this.refreshIntervalMs = refreshIntervalMs;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object call() {
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the wait. Example:
        // interval 3000 and a 1200 ms sync sleep 1800 ms; a 4000 ms sync does not sleep.
        long startTime = SystemClock.elapsedRealtime();
        syncRadios();
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        // Keeps the task running for at least refreshIntervalMs
        if (elapsedTime < refreshIntervalMs) {
            SystemClock.sleep(refreshIntervalMs - elapsedTime);
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        // The listener may be null, and both callbacks check for it.
        if (this.listener != null) {
            this.listener.onRadiosUpdated();
        }
    }

    private void syncRadios() {
        // The station list loads before the network check, so radios is set even when offline.
        loadRadios();
        if (!RadioUtils.INSTANCE.isNetworkConnected(application)) {
            return;
        }
        RadioApi api = ApiClient.INSTANCE.getClient(true).create(RadioApi.class);
        String appName = application.getString(R.string.app_name_api);
        retrofit2.Call<RadiosToUpdatePOJO> response = api.getRadiosToUpdate("YOUR_API_KEY", new RadiosPOJO(appName, radios));
        try {
            RadiosToUpdatePOJO body = response.execute().body();
            // Only a reply with all three lists null stops here, before showUpdatingRadiosInfo.
            // Empty lists pass this check and are skipped by the isEmpty checks below.
            if (body == null || (body.getAdd() == null && body.getEdit() == null && body.getDelete() == null)) {
                return;
            }
            final RadioUpdateListener callback = this.listener;
            if (callback != null) {
                callback.showUpdatingRadiosInfo();
            }

            boolean shouldRefreshGenres = false;
            // Reused for two purposes: first it collects edited stations, then it is cleared and
            // collects stations to delete.
            List<RadioStation> radioStationsToUpdateInDatabase = new ArrayList<>();
            DatabaseHelper database = MyApplication.Companion.getDatabase();

            if (body.getAdd() != null) {
                List<RadioStation> add = body.getAdd();
                if (!add.isEmpty()) {
                    // i indexes body.getAdd(), so genre ids come from the server entry while the
                    // links use the inserted station's source id.
                    int i = 0;
                    // The inserted radios are paired with body.getAdd() by position, so
                    // insertAll must return them in the same order.
                    for (RadioStation radioStation : (List<RadioStation>) database.insertAll(body.getAdd())) {
                        // i only turns negative after int overflow; throwIndexOverflow then throws
                        // instead of reading a bad index.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        if (!body.getAdd().get(i).getCachedGenres().isEmpty()) {
                            // New stations have no links yet, so addGenres saves every id without
                            // checking for existing ones.
                            boolean genresAdded = addGenres(radioStation, body.getAdd().get(i).getCachedGenres());
                            if (genresAdded) {
                                shouldRefreshGenres = true;
                            }
                        }
                        i++;
                    }
                }
            }
            List<RadioStation> edit = body.getEdit();
            if (edit != null && !edit.isEmpty()) {
                for (RadioStation radio : body.getEdit()) {
                    // Stations absent from radios get null here and are skipped, so edits only
                    // touch locally known stations.
                    RadioStation updatedRadio = updateRadio(radio);
                    if (updatedRadio != null) {
                        radioStationsToUpdateInDatabase.add(updatedRadio);

                        // Genre ids are read from the server entry, while the links are keyed by
                        // the local station's source id.
                        boolean recentlyAddedGenre = updateGenreLinks(updatedRadio, radio.getCachedGenres());
                        if (recentlyAddedGenre) {
                            shouldRefreshGenres = true;
                        }
                    }
                }
                if (!radioStationsToUpdateInDatabase.isEmpty()) {
                    // All edited stations are written in one batch call.
                    database.updateRadios(radioStationsToUpdateInDatabase);
                }
            }
            List<String> deleteRadios = body.getDelete();
            if (deleteRadios != null && !deleteRadios.isEmpty()) {
                // Clearing stops edited stations from being passed to deleteRadios.
                radioStationsToUpdateInDatabase.clear();
                for (String name : body.getDelete()) {
                    RadioStation radioByName = takeRadioByName(name);
                    if (radioByName != null) {
                        radioStationsToUpdateInDatabase.add(radioByName);
                    }
                    if (!radioStationsToUpdateInDatabase.isEmpty()) {
                        database.deleteRadios(radioStationsToUpdateInDatabase);
                    }
                }
            }
            // Only one fetch task starts, however many unknown genres were linked.
            if (shouldRefreshGenres) {
                new AsyncTaskRunner().execute(new GenresFetchTask(application));
            }
        } catch (IOException error) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    private void loadRadios() {
        // A mutable copy is needed because takeRadioByName removes entries from it.
        this.radios = CollectionsKt.toMutableList(RadioStation.Companion.getNonOwnStations());
        // With no non-own stations, the defaults are reported instead, so the server still
        // receives a list.
        if (radios.isEmpty()) {
            this.radios = CollectionsKt.toMutableList(RadioStation.Companion.getDefaultStations());
        }
    }

    /**
     * Returns true if any id has no Genre row; every id is saved as a link either way.
     */
    private boolean addGenres(RadioStation radio, List<Integer> genres) {
        boolean isGenreNotInDatabase = false;
        for (int genre : genres) {
            if (!Genre.Companion.existsById(genre)) {
                isGenreNotInDatabase = true;
            }
            RadioGenre radioGenre = new RadioGenre(0, radio.getSourceId(), genre);
            radioGenre.save();
        }
        return isGenreNotInDatabase;
    }

    /**
     * Returns true when a newly linked id has no Genre row. Example: stored [2, 4] with server [4,
     * 9] deletes 2, keeps 4 and saves 9, returning true if genre 9 is unknown.
     */
    private boolean updateGenreLinks(RadioStation radio, List<Integer> genres) {
        boolean result = false;
        List<RadioGenre> genresFromDb = radio.getGenreRelations();
        for (RadioGenre genre : genresFromDb) {
            if (!genres.contains(genre.getGenreId())) {
                genre.delete();
            }
        }
        for (int genre : genres) {
            RadioGenre radioGenre = new RadioGenre(0, radio.getSourceId(), genre);
            // The contains check relies on RadioGenre equality ignoring the id of 0.
            if (!genresFromDb.contains(radioGenre)) {
                if (!Genre.Companion.existsById(genre)) {
                    result = true;
                }
                radioGenre.save();
            }
        }
        return result;
    }

    /**
     * Copies the listed server fields onto the local instance and returns it; any field not set
     * here keeps its local value.
     */
    private RadioStation updateRadio(RadioStation radioToUpdate) {
        if (radios.contains(radioToUpdate)) {
            RadioStation radioToSave = (RadioStation) radios.get(radios.indexOf(radioToUpdate));
            radioToSave.setHighQualityUrl(radioToUpdate.getHighQualityUrl());
            radioToSave.setLowQualityUrl(radioToUpdate.getLowQualityUrl());
            radioToSave.setWebsite(radioToUpdate.getWebsite());
            radioToSave.setRecommended(radioToUpdate.isRecommended());
            radioToSave.setRecommendedPosition(radioToUpdate.getRecommendedPosition());
            radioToSave.setUuid(radioToUpdate.getUuid());
            radioToSave.setHasLogo(radioToUpdate.hasLogo());
            radioToSave.setAdFree(radioToUpdate.isAdFree());
            radioToSave.setHideStream(radioToUpdate.isHideStream());
            radioToSave.setRecommendable(radioToUpdate.isRecommendable());
            return radioToSave;
        }
        return null;
    }

    // Removes the matching radio from the loaded list and returns it
    private RadioStation takeRadioByName(String name) {
        // A station built from the name alone is the lookup key, so it is found only when
        // RadioStation equality matches on the name.
        RadioStation emptyRadio = new RadioStation(name);
        if (radios.contains(emptyRadio)) {
            int index = radios.indexOf(emptyRadio);
            RadioStation takenRadio = (RadioStation) radios.get(index);
            // After removal, a repeated name in the delete list returns null on its second lookup.
            radios.remove(index);
            return takenRadio;
        }
        return null;
    }
}
