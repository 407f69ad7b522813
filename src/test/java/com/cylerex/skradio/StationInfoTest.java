/*
 * Stores a station, runs RadioInfoUpdater.fetchInfo against the local API, then reloads the
 * station by its source id to check what was saved. setUp starts the API with null before each
 * test. A known station gets its description, news, listening position, update date, two genres
 * and socials, and an older social is replaced. An unknown station makes fetchInfo return null and
 * leaves the update date unset.
 */
package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.radio.RadioInfoUpdater;
import app.radio3.RadioSocial;
import app.radio3.RadioStation;

/** Job 3: a station's details from the radio API are saved with its genres and socials. */
@RunWith(RobolectricTestRunner.class)
public class StationInfoTest {
    private final Application application = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        LocalServers.startApi(null);
    }

    @Test
    public void fetchedInfoIsSavedOnTheStation() {
        // insert returns the stored entity, cast to RadioStation to reach its source id.
        RadioStation station = (RadioStation) MyApplication.getDatabase().insert(new RadioStation("Local Test Radio", "http://localhost:8765/stream.mp3", "http://localhost:8765/stream.mp3", "", false));
        // A twitter social saved beforehand. After the fetch only one social, facebook, remains,
        // so the old one is not kept.
        new app.radio3.RadioSocial(0, station.getSourceId(), "twitter", "http://localhost:8765/old").save();

        // A non-null result means the API knew this station.
        assertNotNull(new RadioInfoUpdater(station, application).fetchInfo());

        // Builds a fresh object from the source id, so the checks see stored values and not the
        // in-memory station.
        RadioStation stored = new RadioStation(station.getSourceId());
        assertEquals("A test station served on this machine.", stored.getDescription());
        assertEquals("New morning show", stored.getNews());
        assertEquals(3, stored.getListeningPosition());
        assertNotNull(stored.getDateLastUpdated());
        assertEquals(2, stored.getGenreRelations().size());
        List<RadioSocial> socials = stored.getSocialEntities();
        assertEquals(1, socials.size());
        assertEquals("facebook", socials.get(0).getSocialName());
    }

    @Test
    public void unknownStationLeavesItUnchanged() {
        RadioStation station = (RadioStation) MyApplication.getDatabase().insert(new RadioStation("Nobody Radio", "http://localhost:8765/x.mp3", "http://localhost:8765/x.mp3", "", false));

        assertNull(new RadioInfoUpdater(station, application).fetchInfo());
        // A null update date shows nothing was written for the unknown station.
        assertNull(new RadioStation(station.getSourceId()).getDateLastUpdated());
    }
}
