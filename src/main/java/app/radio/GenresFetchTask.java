/*
 * Fetches the genre list from the radio API and saves each genre whose name is not already stored
 * locally. The result is only visible through the saved Genre rows, since call returns null on
 * every path. Nothing is requested when there is no network. A null body or null data list ends
 * the task without changes. An IOException from the request is sent to Crashlytics.
 */
package app.radio;

import android.app.Application;

import com.cylerex.skradio.network.responsePOJO.GenresDataPOJO;
import com.cylerex.skradio.network.responsePOJO.GenresPOJO;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import api.ApiClient;
import api.RadioApi;
import app.radio3.Genre;
import tasks.AsyncTaskBase;
import app.radio2.RadioUtils;

public final class GenresFetchTask extends AsyncTaskBase {

    private final Application application;

    public GenresFetchTask(Application application) {
        this.application = application;
    }

    @Override
    public Object call() {
        if (!RadioUtils.INSTANCE.isNetworkConnected(this.application)) {
            return null;
        }
        retrofit2.Call<GenresPOJO> response = ApiClient.INSTANCE.getClient(false).create(RadioApi.class)
                .getGenres("YOUR_API_KEY");
        try {
            GenresPOJO body = response.execute().body();
            if ((body != null ? body.getData() : null) == null) {
                return null;
            }
            List<GenresDataPOJO> availableGenres = body.getData();
            Iterator<GenresDataPOJO> iterator = availableGenres.iterator();
            while (iterator.hasNext()) {
                GenresDataPOJO genre = iterator.next();
                // Duplicates are detected by name, not id, so a stored genre with the same name
                // but another id blocks the new one.
                if (!Genre.Companion.existsByName(genre.getName())) {
                    new Genre(genre.getId(), genre.getName()).save();
                }
            }
        } catch (IOException error) {
            // Only IOException is caught here; genres saved before the failure stay saved.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        }
        return null;
    }
}
