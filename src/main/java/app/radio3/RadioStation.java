/*
 * Maps radio stations to and from rows of the radio_sources table. There are two read paths. A
 * constructor taking a source id reads one row through loadFromRow, and the companion's
 * fetchStations turns the rows of a query into stations. toContentValues builds the values written
 * back. Instance methods add related lookups that query by source id on every call, a genre-based
 * recommendation list, a favourite toggle that saves at once, and conversion to player metadata.
 * The companion holds the list queries, two ordering comparators and a fixed seed list that it
 * inserts into the database. Flags read back as true only when the stored integer is exactly 1,
 * and dates travel as text in one pattern, so the two readers and the writer must agree on column
 * names and formats.
 */
package app.radio3;

import android.content.ContentValues;
import android.support.v4.media.MediaMetadataCompat;

import com.cylerex.skradio.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.dialog.DbEntity;
import app.radio2.PlayerPrefs;
import app.radio2.Placeholders;
import app.radio2.RadioUtils;

import database.DatabaseHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * A station is both a MediaItem and a DbEntity. Its overridden members (getTableName,
 * getIdColumnName, getIdColumn, getRowId, setRowId and toContentValues) give the database helper
 * what it needs to read and write the object. The source id doubles as the row id. Every plain
 * setter changes only the in-memory object. Only updateFavourite and the companion's
 * getDefaultStations write to the database.
 */
public final class RadioStation extends MediaItem implements DbEntity {
    /**
     * Stream addresses for the two quality levels. toMediaMetadata picks one through its
     * highQuality flag, getStreamUrl always returns the high one and getLowQualityStreamUrl the
     * low one. The name-only constructor leaves both null. The seed list repeats one address in
     * both when a station has a single stream.
     */
    private String highQualityUrl;
    private String lowQualityUrl;
    /**
     * Text identifier stored in the uuid column. The name-only constructor generates one through
     * Placeholders and the own-station constructor leaves it null. The seed list and the
     * recommendation constructor take it from the caller. Nothing here checks it for uniqueness or
     * format.
     */
    private String uuid;
    private String website;
    /**
     * Database key of the row, read and written only through getSourceId and setSourceId. It stays
     * 0 in every convenience constructor. Only the id constructor, fetchStations and setSourceId
     * or setRowId give it a real value.
     */
    private int sourceId;
    /**
     * The display name. It takes part in equality, search keys and ordering by name, and toString
     * throws when it is null.
     */
    private String name;
    private String description;
    /**
     * news and newsLink are stored and loaded as plain text and are not interpreted anywhere in
     * this class.
     */
    private String news;
    private String newsLink;
    /**
     * Stored integer column. Both readers require it to be present and numeric, and every
     * convenience constructor starts it at 0.
     */
    private int listeningPosition;
    private boolean favourite;
    /**
     * recommended and recommendedPosition drive getRecommendedStations and the recommendedPosition
     * comparator. recommended also ranks rows within getRecommendedSources.
     */
    private boolean recommended;
    private int recommendedPosition;
    /**
     * Marks stations the user added. Together with the name it decides equality, and it splits
     * rows between getOwnStations and getNonOwnStations.
     */
    private boolean isOwn;
    /**
     * Sort key for the favourites list, read ascending both by the favourite_order SQL ordering in
     * getFavourites and by the favourite comparator. updateFavourite sets it to 999 on adding and
     * 0 on removing. setOrder and setFavouriteOrder set any value without saving.
     */
    private int favouriteOrder;
    /**
     * When true, toMediaMetadata adds an icon URI built by RadioUtils.buildLogoUrl, and
     * getRecommendedSources' SQL ranks the station ahead of logo-less ones.
     */
    private boolean hasLogo;
    /**
     * adFree and hideStream are loaded, saved and exposed through accessors. Nothing else in this
     * class reads them.
     */
    private boolean adFree;
    private boolean hideStream;
    /**
     * Defaults to true, and only the full recommendation constructor takes it from the caller.
     * Only rows stored with is_recommendable = 1 can show up in another station's
     * getRecommendedSources.
     */
    private boolean recommendable = true;
    /**
     * May be null. It is written as text in the pattern yyyy-MM-dd HH:mm:ss with the default
     * locale, and the two readers parse it back with the same pattern and locale. Changing the
     * pattern in one place breaks the others.
     */
    private Date dateLastUpdated;
    /**
     * In-memory genre list. It starts as a read-only empty list and changes only through
     * setCachedGenres. It never reads the database, so it can differ from what getGenres returns.
     */
    private List<Integer> cachedGenres = CollectionsKt.emptyList();

    /**
     * Single companion instance created when the class loads. The static aliases on RadioStation
     * and the static comparators inside the companion both call through this field.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Public entry point that fetchStations uses to build a fully populated station from one row.
     * The marker argument is ignored, callers pass null, and every other value goes unchanged to
     * the private constructor.
     */
    public RadioStation(int sourceId, String name, String lowQualityUrl, String highQualityUrl, String website, String description, String news, String newsLink, int listeningPosition, boolean favourite, boolean recommended, int recommendedPosition, boolean isOwn, int favouriteOrder, String uuid, boolean hasLogo, boolean adFree, boolean hideStream, boolean recommendable, Date dateLastUpdated, DefaultConstructorMarker marker) {
        this(sourceId, name, lowQualityUrl, highQualityUrl, website, description, news, newsLink, listeningPosition, favourite, recommended, recommendedPosition, isOwn, favouriteOrder, uuid, hasLogo, adFree, hideStream, recommendable, dateLastUpdated);
    }

    public final boolean isFavourite() {
        return this.favourite;
    }

    public final boolean isHideStream() {
        return this.hideStream;
    }

    public final boolean isOwn() {
        return this.isOwn;
    }

    public final boolean isRecommendable() {
        return this.recommendable;
    }

    public final boolean isRecommended() {
        return this.recommended;
    }

    /**
     * Changes the favourite state and at once writes the whole station back through the shared
     * database helper. setFavourite, by contrast, only changes memory. Adding gives favouriteOrder
     * 999, so under the ascending favourite_order ordering the new favourite lands after existing
     * ones numbered 1, 2 and 3. Removing resets the order to 0. Every other field goes out in the
     * same update, because toContentValues writes them all, so unsaved edits made through setters
     * are saved here as well.
     */
    public final void updateFavourite(boolean favourite) {
        this.favourite = favourite;
        this.favouriteOrder = favourite ? 999 : 0;
        MyApplication.Companion.getDatabase().update(this);
    }

    /**
     * Builds up to ten other stations sharing at least one genre with this one. It collects this
     * station's genre ids from its genre relations; collectionSizeOrDefault sizes the list from
     * the relations when they form a collection and uses 10 otherwise. The query results are then
     * re-sorted by the number of shared genres, descending. sortedWith is stable, so stations with
     * equal counts keep the SQL order, and take keeps the first ten. Each comparison calls
     * getGenreRelations on both stations, and that runs a query by source id every time.
     */
    public final List<RadioStation> getRecommendedSources() {
        Iterable<RadioGenre> genreRelations = (Iterable<RadioGenre>) getGenreRelations();
        ArrayList genreIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(genreRelations, 10));
        for (RadioGenre genre : genreRelations) {
            genreIds.add(genre.getGenreId());
        }
        // A station without genre relations gets the empty list at the end, and no query runs.
        if (!genreIds.isEmpty()) {
            // The selection binds this station's source id to its single placeholder to exclude
            // it, keeps only rows with is_recommendable = 1, and requires a genre row whose id is
            // in this station's set. The ids are joined with commas straight into the SQL text, so
            // genre ids 3 and 7 give IN (3,7). The limit of -1 means no truncation, so the "..."
            // marker never appears. The SQL ranks logo stations first, then recommended ones, then
            // names in UNICODE collation. The true flag routes the query through queryQualified.
            List<RadioStation> stations = Companion.fetchStations("radio_sources.id_radio_source != ? AND radio_sources.is_recommendable = 1 AND EXISTS (SELECT 1 FROM radio_sources r2 JOIN radio_genres rg2 ON r2.id_radio_source = rg2.id_radio_source WHERE radio_sources.id_radio_source = r2.id_radio_source AND rg2.id_genre IN (" + CollectionsKt.joinToString(genreIds, ",", "", "", -1, "...", null) + "))", new String[]{String.valueOf(getSourceId())}, "has_logo DESC, recommended DESC, name COLLATE UNICODE ASC", true);
            // Stations sharing more genres with this one come first
            return CollectionsKt.take(CollectionsKt.sortedWith(stations, (first, second) -> Long.compare(
                    ((List<RadioGenre>) second.getGenreRelations()).stream().filter(genre -> genreIds.contains(genre.getGenreId())).count(),
                    ((List<RadioGenre>) first.getGenreRelations()).stream().filter(genre -> genreIds.contains(genre.getGenreId())).count())), 10);
        }
        // Reached only when this station has no genre relations. The returned list is read-only.
        return CollectionsKt.emptyList();
    }

    public final void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    /**
     * Fills every column-backed field from this station's row, which getRow fetches with this
     * station passed in, so the source id must already be set. cachedGenres and the source id are
     * left as they are. Text columns are copied as they come and may be null. Each integer column
     * must be present, or checkNotNull throws a NullPointerException, and must parse, or parseInt
     * throws a NumberFormatException.
     */
    protected void loadFromRow() {
        try {
            HashMap<String, String> row = MyApplication.Companion.getDatabase().getRow(this);
            this.lowQualityUrl = row.get("url_lq");
            this.highQualityUrl = row.get("url_hq");
            this.website = row.get("website");
            this.name = row.get("name");
            this.description = row.get("description");
            this.news = row.get("news");
            this.newsLink = row.get("news_link");
            String listeningPosition = row.get("listening_position");
            Intrinsics.checkNotNull(listeningPosition);
            this.listeningPosition = Integer.parseInt(listeningPosition);
            String favourite = row.get("favourite");
            Intrinsics.checkNotNull(favourite);
            // Flags are true only for exactly 1. A stored 0 and a stored 2 both give false.
            this.favourite = 1 == Integer.parseInt(favourite);
            String recommended = row.get("recommended");
            Intrinsics.checkNotNull(recommended);
            this.recommended = 1 == Integer.parseInt(recommended);
            String recommendedPosition = row.get("recommended_position");
            Intrinsics.checkNotNull(recommendedPosition);
            this.recommendedPosition = Integer.parseInt(recommendedPosition);
            String isOwn = row.get("is_own");
            Intrinsics.checkNotNull(isOwn);
            this.isOwn = 1 == Integer.parseInt(isOwn);
            String favouriteOrder = row.get("favourite_order");
            Intrinsics.checkNotNull(favouriteOrder);
            this.favouriteOrder = Integer.parseInt(favouriteOrder);
            this.uuid = row.get("uuid");
            String hasLogo = row.get("has_logo");
            Intrinsics.checkNotNull(hasLogo);
            this.hasLogo = 1 == Integer.parseInt(hasLogo);
            String adFree = row.get("is_ad_free");
            Intrinsics.checkNotNull(adFree);
            this.adFree = 1 == Integer.parseInt(adFree);
            String hideStream = row.get("is_hide_stream");
            Intrinsics.checkNotNull(hideStream);
            this.hideStream = 1 == Integer.parseInt(hideStream);
            String recommendable = row.get("is_recommendable");
            Intrinsics.checkNotNull(recommendable);
            this.recommendable = 1 == Integer.parseInt(recommendable);
            String lastUpdated = row.get("date_last_updated");
            // A null column leaves the date null. Otherwise the text must fit the pattern, or
            // parse throws a ParseException that the catch below passes on. A new formatter is
            // built on each call.
            this.dateLastUpdated = lastUpdated != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(lastUpdated) : null;
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through sneakyThrow unwrapped, so callers see
            // the original NullPointerException, NumberFormatException or ParseException although
            // the method declares none. Fields assigned before the failing column keep their new
            // values, so a failed load can leave the station half updated.
            throw sneakyThrow(thrown);
        }
    }

    public final void setDateLastUpdated(Date dateLastUpdated) {
        this.dateLastUpdated = dateLastUpdated;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Memory only. updateFavourite also adjusts favouriteOrder and saves the row.
     */
    public final void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public final void setFavouriteOrder(int favouriteOrder) {
        this.favouriteOrder = favouriteOrder;
    }

    public final void setHasLogo(boolean hasLogo) {
        this.hasLogo = hasLogo;
    }

    public final void setHideStream(boolean hideStream) {
        this.hideStream = hideStream;
    }

    /**
     * Takes a raw List, so nothing checks here that the elements are integers, although the field
     * is declared as a list of Integer. getCachedGenres returns this very reference, so later
     * changes made through either side are shared.
     */
    public final void setCachedGenres(List cachedGenres) {
        this.cachedGenres = cachedGenres;
    }

    public final void setListeningPosition(int listeningPosition) {
        this.listeningPosition = listeningPosition;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNews(String news) {
        this.news = news;
    }

    public final void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }

    public final void setRecommendable(boolean recommendable) {
        this.recommendable = recommendable;
    }

    public final void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public final void setRecommendedPosition(int recommendedPosition) {
        this.recommendedPosition = recommendedPosition;
    }

    public final void setHighQualityUrl(String highQualityUrl) {
        this.highQualityUrl = highQualityUrl;
    }

    public final void setLowQualityUrl(String lowQualityUrl) {
        this.lowQualityUrl = lowQualityUrl;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getSearchKey() {
        // The key is the normalized name followed directly by the website's domain, with no
        // separator, exactly as the two RadioUtils helpers return them. Two stations whose names
        // normalize alike and whose websites share a domain get the same key, whatever their
        // stream addresses.
        return RadioUtils.INSTANCE.normalizeName(this.name) + RadioUtils.INSTANCE.extractDomain(this.website);
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public int getSourceId() {
        return this.sourceId;
    }

    @Override
    public String getTableName() {
        // fetchStations and the SQL in getRecommendedSources write radio_sources out themselves
        // instead of calling this method, so renaming the table means changing all three places.
        return "radio_sources";
    }

    @Override
    public String getIdColumnName() {
        // Key column of the table. getIdColumn returns the same value, while fetchStations,
        // getFavourites and getRecommendedSources spell id_radio_source out directly.
        return "id_radio_source";
    }

    @Override
    public ContentValues toContentValues() {
        // Produces one entry per stored column except id_radio_source, so the key is not part of
        // these values and travels through getRowId instead. The column names must match those
        // read by loadFromRow and fetchStations. A name changed in only one place breaks the round
        // trip for that field.
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", this.name);
        contentValues.put("url_hq", this.highQualityUrl);
        contentValues.put("url_lq", this.lowQualityUrl);
        contentValues.put("website", this.website);
        // Booleans are written as 1 and 0, matching the readers, which treat exactly 1 as true.
        contentValues.put("favourite", Integer.valueOf(this.favourite ? 1 : 0));
        contentValues.put("description", this.description);
        contentValues.put("news", this.news);
        contentValues.put("news_link", this.newsLink);
        contentValues.put("listening_position", Integer.valueOf(this.listeningPosition));
        contentValues.put("recommended", Integer.valueOf(this.recommended ? 1 : 0));
        contentValues.put("recommended_position", Integer.valueOf(this.recommendedPosition));
        contentValues.put("is_own", Integer.valueOf(this.isOwn ? 1 : 0));
        contentValues.put("favourite_order", Integer.valueOf(this.favouriteOrder));
        contentValues.put("uuid", this.uuid);
        contentValues.put("has_logo", Integer.valueOf(this.hasLogo ? 1 : 0));
        contentValues.put("is_ad_free", Integer.valueOf(this.adFree ? 1 : 0));
        contentValues.put("is_hide_stream", Integer.valueOf(this.hideStream ? 1 : 0));
        contentValues.put("is_recommendable", Integer.valueOf(this.recommendable ? 1 : 0));
        // A null date is written as an explicit SQL NULL, so an update clears any stored date
        // instead of keeping the old one. A set date is formatted with the same pattern and
        // default locale that loadFromRow and fetchStations parse with.
        if (this.dateLastUpdated != null) {
            contentValues.put("date_last_updated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(this.dateLastUpdated));
        } else {
            contentValues.putNull("date_last_updated");
        }
        return contentValues;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the isOwn flag and the name only; URLs, uuid and source id are
        // ignored. Two entries with the same name count as equal only when both are own stations
        // or both are not. Null and other types are never equal.
        if (!(obj instanceof RadioStation)) {
            return false;
        }
        RadioStation radioStation = (RadioStation) obj;
        Intrinsics.checkNotNull(radioStation);
        // Intrinsics.areEqual treats two null names as equal and a null name against a non-null
        // one as unequal. Two nameless stations with the same isOwn flag therefore compare equal.
        return radioStation.isOwn == this.isOwn && Intrinsics.areEqual(radioStation.name, this.name);
    }

    @Override
    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * The name-only constructor leaves both URLs null, so metadata built from such a station
     * carries a null media URI for either flag. buildLogoUrl is called only when hasLogo is true.
     */
    public final MediaMetadataCompat toMediaMetadata(boolean highQuality) {
        // The media id is the source id, as the player and the station list read it back. The
        // stream URI follows the quality flag, and the
        // icon URI is set only when the station has a logo.
        return new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(getSourceId())).putString(MediaMetadataCompat.METADATA_KEY_TITLE, this.name).putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, highQuality ? this.highQualityUrl : this.lowQualityUrl).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, this.hasLogo ? RadioUtils.INSTANCE.buildLogoUrl(this) : null).build();
    }

    public final Date getDateLastUpdated() {
        return this.dateLastUpdated;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getFavouriteOrder() {
        return this.favouriteOrder;
    }

    public final List getGenres() {
        // Runs RadioGenre.getGenresForRadioSource by source id on every call and keeps nothing.
        // getGenreRelations is a separate query, and getCachedGenres never queries.
        return RadioGenre.Companion.getGenresForRadioSource(getSourceId());
    }

    public final boolean hasLogo() {
        return this.hasLogo;
    }

    public final List getCachedGenres() {
        // Returns the list last passed to setCachedGenres, or the initial empty list, as the same
        // object rather than a copy.
        return this.cachedGenres;
    }

    public final int getListeningPosition() {
        return this.listeningPosition;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNews() {
        return this.news;
    }

    public final String getNewsLink() {
        return this.newsLink;
    }

    public final List getGenreRelations() {
        // Queried again by source id on every call. getRecommendedSources casts the result to
        // RadioGenre elements and reads getGenreId from each, both for this station and inside its
        // comparator for every station it compares.
        return RadioGenre.Companion.getRadioGenresForSource(getSourceId());
    }

    /**
     * Queries the social rows for this station's source id on each call.
     */
    public final List getSocialEntities() {
        return RadioSocial.Companion.getSocialEntitiesForSource(getSourceId());
    }

    public final int getRecommendedPosition() {
        return this.recommendedPosition;
    }

    @Override
    public String toString() {
        String name = this.name;
        // Returns the name itself. A station with a null name makes toString throw a
        // NullPointerException through checkNotNull, so printing a nameless station, in a list or
        // a log, fails.
        Intrinsics.checkNotNull(name);
        return name;
    }

    /**
     * Queries the socials for this station's source id on each call.
     */
    public final List getSocials() {
        return RadioSocial.Companion.getSocialsForSource(getSourceId());
    }

    public final String getHighQualityUrl() {
        return this.highQualityUrl;
    }

    public final String getLowQualityUrl() {
        return this.lowQualityUrl;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final boolean isAdFree() {
        return this.adFree;
    }

    private RadioStation(int sourceId, String name, String lowQualityUrl, String highQualityUrl, String website, String description, String news, String newsLink, int listeningPosition, boolean favourite, boolean recommended, int recommendedPosition, boolean isOwn, int favouriteOrder, String uuid, boolean hasLogo, boolean adFree, boolean hideStream, boolean recommendable, Date dateLastUpdated) {
        // Copies every argument into its field with no checks or defaults, so null text arguments
        // stay null. The id goes through setSourceId, the same setter that setRowId uses.
        setSourceId(sourceId);
        this.lowQualityUrl = lowQualityUrl;
        this.highQualityUrl = highQualityUrl;
        this.website = website;
        this.name = name;
        this.description = description;
        this.news = news;
        this.newsLink = newsLink;
        this.listeningPosition = listeningPosition;
        this.favourite = favourite;
        this.recommended = recommended;
        this.recommendedPosition = recommendedPosition;
        this.isOwn = isOwn;
        this.favouriteOrder = favouriteOrder;
        this.uuid = uuid;
        this.hasLogo = hasLogo;
        this.adFree = adFree;
        this.hideStream = hideStream;
        this.recommendable = recommendable;
        this.dateLastUpdated = dateLastUpdated;
    }

    public RadioStation(int sourceId) {
        // Loads an existing row. The id is set before loadFromRow because that method passes this
        // station to getRow, and at this point the station carries no other key. Any failure while
        // reading or parsing the row propagates out of the constructor unchanged, and no object
        // results.
        setSourceId(sourceId);
        loadFromRow();
    }

    public RadioStation(String name) {
        // Creates an unsaved station from a name alone. It has source id 0, null URLs, website,
        // description and news, and every flag false except recommendable. Its uuid comes from
        // Placeholders.generateUuid.
        this(0, name, null, null, null, null, null, null, 0, false, false, 0, false, 0, Placeholders.INSTANCE.generateUuid(StringCompanionObject.INSTANCE), false, false, false, true, null);
    }

    public RadioStation(String name, String lowQualityUrl, String highQualityUrl, String website, String uuid, boolean hasLogo) {
        // Used by the seed list. It takes the two stream addresses, the website, a fixed uuid and
        // the logo flag. The source id stays 0, and every other flag is false except
        // recommendable.
        this(0, name, lowQualityUrl, highQualityUrl, website, null, null, null, 0, false, false, 0, false, 0, uuid, hasLogo, false, false, true, null);
    }

    public RadioStation(String name, String lowQualityUrl, String highQualityUrl, String website, boolean isOwn) {
        // For stations the user adds. isOwn is the only flag taken from the caller, and the uuid
        // stays null, unlike in the name-only constructor.
        this(0, name, lowQualityUrl, highQualityUrl, website, null, null, null, 0, false, false, 0, isOwn, 0, null, false, false, false, true, null);
    }

    public RadioStation(String name, String lowQualityUrl, String highQualityUrl, String website, boolean recommended, int recommendedPosition, String uuid, boolean hasLogo, boolean adFree, boolean hideStream, boolean recommendable) {
        // Takes every recommendation field from the caller, including recommendable, which the
        // other convenience constructors fix at true. Favourite state, favourite order and
        // listening position start at false or 0, and the source id at 0.
        this(0, name, lowQualityUrl, highQualityUrl, website, null, null, null, 0, false, recommended, recommendedPosition, false, 0, uuid, hasLogo, adFree, hideStream, recommendable, null);
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(thrown), so the
        // compiler sees that path end.
        throw (T) thrown;
    }

    // The same members under the names their callers use.
    public static List<RadioStation> loadAll() { return Companion.getAllByName(); }
    /**
     * Like loadAll, returns every station ordered by name, with a fresh query on each call.
     */
    public static List<RadioStation> getAll() { return Companion.getAllByName(); }
    /**
     * Returns only rows with is_own = 1, ordered by name.
     */
    public static List<RadioStation> getOwnRadios() { return Companion.getOwnStations(); }
    /**
     * Delegates to the companion's getFavourites. The list therefore also holds the station whose
     * id PlayerPrefs returns from getLastRadioId, even when it is not a favourite, and it is
     * ordered by favourite_order. getFavouritesByName returns favourites alone, ordered by name.
     */
    public static List<RadioStation> getFavourites() { return Companion.getFavourites(); }
    /**
     * favouriteComparator and orderComparator return the same ascending favouriteOrder comparator.
     */
    public static Comparator<RadioStation> favouriteComparator() { return Companion.getFavouriteOrderComparator(); }
    public static Comparator<RadioStation> orderComparator() { return Companion.getFavouriteOrderComparator(); }
    /**
     * getId, getRowId and getSourceId all return the same number, so the station's identity in
     * lists and its database key cannot differ.
     */
    public final int getId() { return getSourceId(); }
    @Override public String getIdColumn() { return getIdColumnName(); }
    @Override public int getRowId() { return getSourceId(); }
    /**
     * Setting the row id changes the source id, and with it every later lookup keyed on the source
     * id, such as getGenres, getSocials and getRecommendedSources.
     */
    @Override public void setRowId(int id) { setSourceId(id); }
    /**
     * Always gives the high-quality address. Of the methods here, only toMediaMetadata chooses by
     * quality.
     */
    public final String getStreamUrl() { return getHighQualityUrl(); }
    public final String getLowQualityStreamUrl() { return getLowQualityUrl(); }
    public final boolean isOwnRadio() { return isOwn(); }
    /**
     * Memory only. Unlike updateFavourite, it neither saves the row nor touches the favourite
     * flag.
     */
    public final void setOrder(int order) { setFavouriteOrder(order); }

    /**
     * Holds the list queries, the comparators and the seed list. Every list query goes through
     * fetchStations, so each call reads the database again and returns a new list. The companion
     * keeps no state of its own.
     */
    public static final class Companion {
        // Kotlin reads RadioStation.Companion in a call chain as this class, so these are static.
        public static Comparator<RadioStation> favouriteComparator() { return RadioStation.Companion.getFavouriteOrderComparator(); }
        /**
         * Both static comparators compare by subtraction, ascending: favouriteComparator by
         * favouriteOrder and recommendedComparator by recommendedPosition.
         */
        public static Comparator<RadioStation> recommendedComparator() { return RadioStation.Companion.getRecommendedPositionComparator(); }

        public final List<RadioStation> getAllByName() {
            // No selection and no arguments, so every row comes back, ordered by the name column
            // without the UNICODE collation that getRecommendedSources asks for.
            return fetchStations(null, null, "name", false);
        }

        /**
         * Shared row mapper for every list query. The ? placeholders in selection are bound in
         * order to selectionArgs, and both may be null together. orderBy is handed to the helper
         * unchanged, and qualified picks queryQualified over query on the same table. Each row
         * becomes one station through the public marker constructor, so the results already carry
         * their source ids and need no further load. A query without matches gives an empty list.
         */
        private final List<RadioStation> fetchStations(String selection, String[] selectionArgs, String orderBy, boolean qualified) {
            try {
                DatabaseHelper db = MyApplication.Companion.getDatabase();
                List<HashMap<String, String>> rows = qualified ? db.queryQualified("radio_sources", selection, selectionArgs, orderBy) : db.query("radio_sources", selection, selectionArgs, orderBy);
                ArrayList arrayList = new ArrayList();
                for (HashMap<String, String> hashMap : rows) {
                    String lastUpdated = hashMap.get("date_last_updated");
                    // Uses the same pattern and locale that toContentValues writes with. A null
                    // column gives a null date. Text in any other shape throws a ParseException,
                    // which abandons the whole list, not only this row.
                    Date date = lastUpdated != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(lastUpdated) : null;
                    String id = hashMap.get("id_radio_source");
                    Intrinsics.checkNotNull(id);
                    // The id column must be present and numeric, since it becomes the source id
                    // that every later lookup uses. A missing value throws a NullPointerException
                    // through checkNotNull.
                    int sourceId = Integer.parseInt(id);
                    String name = hashMap.get("name");
                    String lowQualityUrl = hashMap.get("url_lq");
                    String highQualityUrl = hashMap.get("url_hq");
                    String website = hashMap.get("website");
                    String description = hashMap.get("description");
                    String news = hashMap.get("news");
                    String newsLink = hashMap.get("news_link");
                    String listeningPositionValue = hashMap.get("listening_position");
                    Intrinsics.checkNotNull(listeningPositionValue);
                    // This mapping repeats loadFromRow column by column. A new column must be
                    // added here, in loadFromRow and in toContentValues.
                    int listeningPosition = Integer.parseInt(listeningPositionValue);
                    String favouriteValue = hashMap.get("favourite");
                    Intrinsics.checkNotNull(favouriteValue);
                    boolean favourite = 1 == Integer.parseInt(favouriteValue);
                    String recommendedValue = hashMap.get("recommended");
                    Intrinsics.checkNotNull(recommendedValue);
                    boolean recommended = 1 == Integer.parseInt(recommendedValue);
                    String recommendedPositionValue = hashMap.get("recommended_position");
                    Intrinsics.checkNotNull(recommendedPositionValue);
                    int recommendedPosition = Integer.parseInt(recommendedPositionValue);
                    String isOwnValue = hashMap.get("is_own");
                    Intrinsics.checkNotNull(isOwnValue);
                    boolean isOwn = 1 == Integer.parseInt(isOwnValue);
                    String favouriteOrderValue = hashMap.get("favourite_order");
                    Intrinsics.checkNotNull(favouriteOrderValue);
                    int favouriteOrder = Integer.parseInt(favouriteOrderValue);
                    String uuid = hashMap.get("uuid");
                    String hasLogoValue = hashMap.get("has_logo");
                    Intrinsics.checkNotNull(hasLogoValue);
                    boolean hasLogo = 1 == Integer.parseInt(hasLogoValue);
                    String adFreeValue = hashMap.get("is_ad_free");
                    Intrinsics.checkNotNull(adFreeValue);
                    boolean adFree = 1 == Integer.parseInt(adFreeValue);
                    String hideStreamValue = hashMap.get("is_hide_stream");
                    Intrinsics.checkNotNull(hideStreamValue);
                    boolean hideStream = 1 == Integer.parseInt(hideStreamValue);
                    String recommendableValue = hashMap.get("is_recommendable");
                    Intrinsics.checkNotNull(recommendableValue);
                    boolean recommendable = 1 == Integer.parseInt(recommendableValue);
                    // Passing null as the marker selects the public constructor, which forwards
                    // every value unchanged.
                    arrayList.add(new RadioStation(sourceId, name, lowQualityUrl, highQualityUrl, website, description, news, newsLink, listeningPosition, favourite, recommended, recommendedPosition, isOwn, favouriteOrder, uuid, hasLogo, adFree, hideStream, recommendable, date, null));
                }
                return arrayList;
            } catch (Throwable thrown) {
                // Any failure while mapping a row discards the partly built list and rethrows the
                // original exception unwrapped.
                throw sneakyThrow(thrown);
            }
        }

        public final List<RadioStation> getOwnStations() {
            // is_own is compared with the bound value 1, the same encoding toContentValues writes.
            // getNonOwnStations binds 0, so a row holding any other value falls into neither list.
            return fetchStations("is_own = ?", new String[]{"1"}, "name", false);
        }

        public final List<RadioStation> getNonOwnStations() {
            return fetchStations("is_own = ?", new String[]{"0"}, "name", false);
        }

        public final List<RadioStation> getRecommendedStations() {
            // Returns only rows with recommended = 1, ordered by name. recommendedPosition plays
            // no part in this query, and ordering by position is left to the recommendedPosition
            // comparator.
            return fetchStations("recommended = ?", new String[]{"1"}, "name", false);
        }

        public Companion(DefaultConstructorMarker marker) {
            // Public constructor with an ignored marker. The Companion field passes null to reach
            // the private no-argument constructor.
            this();
        }

        private Companion() {
        }

        private static final int compareByFavouriteOrder(RadioStation first, RadioStation second) {
            // Ascending by favouriteOrder through plain subtraction. Orders 3 and 999 give -996,
            // so the station at 3 sorts first. Equal orders give 0, and a stable sort keeps their
            // existing order.
            return first.getFavouriteOrder() - second.getFavouriteOrder();
        }

        private static final int compareByRecommendedPosition(RadioStation first, RadioStation second) {
            // Same scheme for recommendedPosition. Positions 5 and 2 give 3, so the station at
            // position 2 comes first.
            return first.getRecommendedPosition() - second.getRecommendedPosition();
        }

        public final List getDefaultStations() {
            // Builds the fixed seed list in memory, stores all of it with one insertAll call and
            // returns what that call returns. Each entry uses the six-argument constructor: name,
            // low-quality address, high-quality address, website, fixed uuid and logo flag. Every
            // other field takes that constructor's defaults, including source id 0, no favourite
            // and recommendable true. This method does not look for stations already in the table,
            // so whether a repeated call duplicates rows depends on insertAll.
            ArrayList arrayList = new ArrayList();
            arrayList.add(new RadioStation("Alternative Times Radio", "http://ice3.abradio.cz/alternative64.mp3", "http://ice3.abradio.cz/alternative128.mp3", "https://radia.cz/radio-alternative-times-radio-info", "6d226018-1e5d-4c85-9e69-8274f0e54a64", false));
            // A station with a single stream gets the same address as both low and high quality,
            // so toMediaMetadata plays it whatever the quality flag.
            arrayList.add(new RadioStation("BEZVA rádio", "https://stream-152.zeno.fm/1g1yk9u8pxhvv", "https://stream-152.zeno.fm/1g1yk9u8pxhvv", "https://bezva-radio.cekuj.net/", "9ab6c536-8e0c-491b-9c60-d32a05413658", true));
            arrayList.add(new RadioStation("Bikers Radio DOUPE", "http://icecast7.play.cz/bikersradiodoupe128.mp3", "http://icecast7.play.cz/bikersradiodoupe128.mp3", "https://motorkarskydoupe.cz/", "e7f8e5d7-d1d2-4c1c-8765-342060ccecc9", false));
            arrayList.add(new RadioStation("Black Hornet Radio", "http://icecast9.play.cz/bhradio-128.mp3", "http://icecast2.play.cz/bhradio-192.mp3", "http://bhradio.cz/", "2b6d7274-2b7d-4379-ab03-6b11439f4ff6", true));
            arrayList.add(new RadioStation("bLd Home Radio", "http://sc.ipip.cz:8006/;stream", "http://sc.ipip.cz:8006/;stream", "https://bld-home-radio.webnode.cz/", "0a3f2b43-afb0-48fc-8bde-f53706169b37", false));
            arrayList.add(new RadioStation("Blue Radio", "http://sc.ipip.cz:7980/;?1711695047279", "http://sc.ipip.cz:7980/;?1711695047279", "http://blueradio.cz/", "bc5890d6-3267-4575-88a1-a34e42443457", true));
            arrayList.add(new RadioStation("Bojler Room", "https://ice4.abradio.cz/bojler_room_64.aac", "https://ice4.abradio.cz/bojler_room_128.aac", "http://bojlerroom.cz/", "6694e0b2-b3e6-45e3-9955-05a7a93d475d", false));
            arrayList.add(new RadioStation("Calimeroclub", "http://live.topradio.cz:8000/calimero192", "http://live.topradio.cz:8000/calimero192", "https://www.calimeroclub.eu/", "f09cfc88-2b43-46ee-8ac4-f2e1539c3f57", false));
            arrayList.add(new RadioStation("Československé rádio", "http://live.topradio.cz:8000/csradio64", "http://live.topradio.cz:8000/csradio128", "https://csradio.cz/", "70090109-2b3e-4571-8dee-9b81626dce8b", true));
            arrayList.add(new RadioStation("Český Impuls", "http://icecast6.play.cz/cesky-impuls.mp3", "http://icecast6.play.cz/cesky-impuls.mp3", "http://www.ceskyimpuls.cz/", "f1ea705e-ed44-4382-8a20-63a25d36f5bf", false));
            arrayList.add(new RadioStation("Chat Radio", "https://radio.chatujme.cz:8000/chatradio", "https://radio.chatujme.cz:8000/chatradio", "https://chatujme.cz/", "583eb995-68b3-4fee-9281-426ceed72ce7", false));
            arrayList.add(new RadioStation("Cherry80", "http://sc.ipip.cz:8062/;stream", "http://sc.ipip.cz:8062/;stream", "", "35b994aa-0d02-4f0f-89b0-2a6e14ec0d1f", false));
            arrayList.add(new RadioStation("Chillout Rádio", "http://mp3stream4.abradio.cz/chillout64.mp3", "http://mp3stream4.abradio.cz/chillout128.mp3", "https://radia.cz/radio-chillout-playlist", "7af9738a-92eb-4812-9702-d4b727c6fa5f", false));
            arrayList.add(new RadioStation("Classic Praha", "https://icecast8.play.cz/classic128.mp3", "https://icecast8.play.cz/classic128.mp3", "https://www.classicpraha.cz/", "dd40b0a9-1121-4349-9106-9ff37a150565", false));
            arrayList.add(new RadioStation("ClubRadio", "http://icecast2.play.cz/Clubradio.mp3", "http://icecast2.play.cz/Clubradio.mp3", "http://clubradio.cz/", "6342eef3-64a3-404e-892a-996ba419816d", false));
            arrayList.add(new RadioStation("COLOR Music Radio", "http://icecast6.play.cz/color192.mp3", "http://icecast6.play.cz/color192.mp3", "http://radiocolor.cz/", "47452de1-468e-403a-ba23-26f51f13103b", true));
            arrayList.add(new RadioStation("Coop Tip", "http://ice4.abradio.cz/coop64.mp3", "http://ice4.abradio.cz/coop128.mp3", "https://www.coop-tip.cz/", "27e672c7-ad85-4e78-8a0a-eadf1e8a9cb6", false));
            arrayList.add(new RadioStation("Country Radio", "https://stream.rcs.revma.com/h7rwanvb938uv", "https://stream.rcs.revma.com/h7rwanvb938uv", "http://www.countryradio.cz", "faa25c07-7df0-4e6f-a054-f384f17db30d", true));
            arrayList.add(new RadioStation("Crazy Rádio", "http://live.topradio.cz:8000/crazy64", "http://live.topradio.cz:8000/crazy128", "https://www.crazyradio.cz/", "2a73b662-14c5-4ac6-a2f4-c21f78e3df22", true));
            arrayList.add(new RadioStation("ČRo Brno", "https://rozhlas.stream/brno_mp3_64.mp3", "https://rozhlas.stream/brno_mp3_128.mp3", "http://www.rozhlas.cz/brno/", "62e44cbd-d218-41b7-9210-ccb415398011", true));
            arrayList.add(new RadioStation("ČRo České Budějovice", "https://rozhlas.stream/cb_mp3_64.mp3", "https://rozhlas.stream/cb_mp3_128.mp3", "http://www.rozhlas.cz/cb/", "5261ceaf-fd27-46e7-9359-406e372cddde", true));
            arrayList.add(new RadioStation("ČRo D-dur", "https://rozhlas.stream/ddur_low.aac", "https://rozhlas.stream/ddur_high.aac", "http://www.rozhlas.cz/d-dur/", "f2f7c213-6b6c-4559-af20-63a8fede5768", true));
            arrayList.add(new RadioStation("ČRo Dvojka", "https://rozhlas.stream/dvojka_low.aac", "https://rozhlas.stream/dvojka_high.aac", "http://www.rozhlas.cz/dvojka/", "216bfea4-5445-4ffc-a7e2-ec85a810c1ab", true));
            arrayList.add(new RadioStation("ČRo Hradec Králové", "https://rozhlas.stream/hk_mp3_64.mp3", "https://rozhlas.stream/hk_mp3_128.mp3", "http://www.rozhlas.cz/hradec/", "5d547d9f-0233-4cec-b715-f1c59ad8f4cc", true));
            arrayList.add(new RadioStation("ČRo Jazz", "https://rozhlas.stream/jazz_low.aac", "https://rozhlas.stream/jazz_high.aac", "http://www.rozhlas.cz/jazz/", "50f5cfb7-2c6b-4eb2-b133-eb320f852b77", true));
            arrayList.add(new RadioStation("ČRo Karlovy Vary", "https://rozhlas.stream/kv_mp3_64.mp3", "https://rozhlas.stream/kv_mp3_128.mp3", "http://www.rozhlas.cz/kv/", "dcbb5c18-ad95-4f79-8ea0-a08b3ba485cc", true));
            arrayList.add(new RadioStation("ČRo Liberec", "https://rozhlas.stream/liberec_mp3_64.mp3", "https://rozhlas.stream/liberec_mp3_128.mp3", "http://www.rozhlas.cz/liberec/", "9200bd55-6f58-4180-bdee-d06c8d3b0e1b", true));
            arrayList.add(new RadioStation("ČRo Olomouc", "https://rozhlas.stream/olomouc_mp3_64.mp3", "https://rozhlas.stream/olomouc_mp3_128.mp3", "http://www.rozhlas.cz/olomouc/", "2de0ac10-3bfc-4fee-a473-a8c93c49f27c", true));
            arrayList.add(new RadioStation("ČRo Ostrava", "https://rozhlas.stream/ov_mp3_64.mp3", "https://rozhlas.stream/ov_mp3_128.mp3", "http://www.rozhlas.cz/ostrava/", "a1eca416-f237-4bae-91bb-12d306b2abd1", true));
            arrayList.add(new RadioStation("ČRo Pardubice", "https://rozhlas.stream/pardubice_mp3_64.mp3", "https://rozhlas.stream/pardubice_mp3_128.mp3", "http://www.rozhlas.cz/pardubice/", "e041d1f6-d2dc-46fc-b150-11d6420cb562", true));
            arrayList.add(new RadioStation("ČRo Plus", "https://rozhlas.stream/plus_low.aac", "https://rozhlas.stream/plus_high.aac", "http://www.rozhlas.cz/plus/", "faca551a-af9d-4f54-abe2-76400766b3de", true));
            arrayList.add(new RadioStation("ČRo Plzeň", "https://rozhlas.stream/plzen_mp3_64.mp3", "https://rozhlas.stream/plzen_mp3_128.mp3", "http://www.rozhlas.cz/plzen/", "33645b80-6c55-4c92-b05e-0a6253a99429", true));
            arrayList.add(new RadioStation("ČRo Pohoda", "https://rozhlas.stream/pohoda_aac_64.aac", "https://rozhlas.stream/pohoda_aac_128.aac", "https://pohoda.rozhlas.cz/", "e9002f3c-cc7a-439c-b203-9903cd99d68f", true));
            arrayList.add(new RadioStation("ČRo Rádio Junior", "https://rozhlas.stream/juniormaxi_mp3_64.mp3", "https://rozhlas.stream/juniormaxi_mp3_128.mp3", "https://www.rozhlas.cz/radiojunior/", "aa228c71-d1fc-4b98-8d48-dfa3f5d3aa74", true));
            arrayList.add(new RadioStation("ČRo Rádio Junior Písničky", "https://rozhlas.stream/juniormini_mp3_64.mp3", "https://rozhlas.stream/juniormini_mp3_128.mp3", "https://www.rozhlas.cz/radiojunior/", "26448efc-6732-4ea3-a323-8cb9d3b1c347", true));
            arrayList.add(new RadioStation("ČRo Radio Prague International", "https://rozhlas.stream/cro7_mp3_64.mp3", "https://rozhlas.stream/cro7_mp3_128.mp3", "https://cesky.radio.cz/", "3f9ed958-b8ce-48ae-a6b1-55244c5d2975", true));
            arrayList.add(new RadioStation("ČRo Rádio Praha", "https://rozhlas.stream/regina_mp3_64.mp3", "https://rozhlas.stream/regina_mp3_128.mp3", "https://praha.rozhlas.cz/", "1b74104b-3ef5-418a-80df-3650acd19f01", true));
            arrayList.add(new RadioStation("ČRo Radio Wave", "https://rozhlas.stream/wave_aac_64.aac", "https://rozhlas.stream/wave_aac_128.aac", "http://www.rozhlas.cz/radiowave/", "e02670ee-d8c5-4aac-91b7-762eff3de44f", true));
            arrayList.add(new RadioStation("ČRo Radiožurnál", "https://rozhlas.stream/radiozurnal_low.aac", "https://rozhlas.stream/radiozurnal_high.aac", "http://www.rozhlas.cz/radiozurnal/", "0a0327fb-4665-4210-8729-70cbff060769", true));
            arrayList.add(new RadioStation("ČRo Radiožurnál Sport", "https://rozhlas.stream/radiozurnal_sport_low.aac", "https://rozhlas.stream/radiozurnal_sport_high.aac", "https://sport.rozhlas.cz/", "8a3d4384-1eb7-44d9-8f30-d9c607d96434", true));
            arrayList.add(new RadioStation("ČRo Sever", "https://rozhlas.stream/sever_mp3_64.mp3", "https://rozhlas.stream/sever_mp3_128.mp3", "http://www.rozhlas.cz/sever/", "44ea9781-bdb3-491b-a190-db2d04f100d9", true));
            arrayList.add(new RadioStation("ČRo Střední Čechy", "https://rozhlas.stream/region_low.aac", "https://rozhlas.stream/region_high.aac", "https://strednicechy.rozhlas.cz/", "eee5b8e4-dcbe-49ac-9079-ac9bdcbd2348", true));
            arrayList.add(new RadioStation("ČRo Vltava", "https://rozhlas.stream/vltava_aac_64.aac", "https://rozhlas.stream/vltava_aac_128.aac", "http://www.rozhlas.cz/vltava/", "36a54a03-1646-4a7e-b60b-21b5329c9c3e", true));
            arrayList.add(new RadioStation("ČRo Vysočina", "https://rozhlas.stream/vysocina_low.aac", "https://rozhlas.stream/vysocina_high.aac", "https://vysocina.rozhlas.cz/", "b2fb936e-4830-4e7a-aeab-12d14d49d4bf", true));
            arrayList.add(new RadioStation("ČRo Zlín", "https://rozhlas.stream/zlin_mp3_64.mp3", "https://rozhlas.stream/zlin_mp3_128.mp3", "https://zlin.rozhlas.cz/", "2b27fda8-cc3b-4e98-a9d4-b0e3f85da993", true));
            arrayList.add(new RadioStation("DAB Plus Top 40", "http://icecast6.play.cz/dabplus-top40.mp3", "http://icecast6.play.cz/dabplus-top40.mp3", "http://www.dabplus-top40.cz/", "9c2b0323-3f3b-4855-b97d-90e5f58aff5e", false));
            arrayList.add(new RadioStation("Dance Club Radio", "http://mp3stream4.abradio.cz/dance64.mp3", "http://mp3stream4.abradio.cz/dance128.mp3", "https://radia.cz/radio-dance-radio-playlist", "239588c1-2ccf-461c-b25c-0fc59dbc553b", false));
            arrayList.add(new RadioStation("Dance radio", "https://25703.live.streamtheworld.com/DANCEAAC.aac", "https://25703.live.streamtheworld.com/DANCEAAC.aac", "https://www.danceradio.cz/", "9efeda2a-9d09-46f4-bbd6-5d4a40457034", false));
            arrayList.add(new RadioStation("Drumandbass Radio", "http://ice3.abradio.cz/shadowbox64.mp3", "http://ice3.abradio.cz/shadowbox128.mp3", "https://www.shadowbox.cz/", "ccf24758-0924-4f27-ab43-8b30e4e72faa", false));
            arrayList.add(new RadioStation("Evropa 2", "https://playerservices.streamtheworld.com/api/livestream-redirect/EVROPA2AAC.aac", "https://playerservices.streamtheworld.com/api/livestream-redirect/EVROPA2AAC.aac", "https://www.evropa2.cz/", "eea8fef7-c89c-4f81-84cb-2de5f864e79b", false));
            arrayList.add(new RadioStation("Evropa 2 - Československé hity", "http://ice.actve.net/web-e2-csweb", "http://ice.actve.net/web-e2-csweb", "https://www.evropa2.cz/", "bc39ba47-cce1-4b9c-9d76-4b381ea73603", false));
            arrayList.add(new RadioStation("Evropa 2 - Dance radio", "http://ice.actve.net/fm-dance-aac", "http://ice.actve.net/fm-dance-aac", "https://www.evropa2.cz/", "9ea37ed5-5441-465d-a544-9793f8f3295b", false));
            arrayList.add(new RadioStation("Evropa 2 - Flashback", "http://ice.actve.net/web-e2-flashback", "http://ice.actve.net/web-e2-flashback", "https://www.evropa2.cz/", "7b0f6605-2c00-4f84-bce4-5db2189784c5", false));
            arrayList.add(new RadioStation("Evropa 2 - Movin‘", "http://ice.actve.net/web-e2-movin", "http://ice.actve.net/web-e2-movin", "https://www.evropa2.cz/", "7627def6-9779-4456-ad63-864c597cbea1", false));
            arrayList.add(new RadioStation("Evropa 2 - RAW", "https://ice.actve.net/web-e2-raw", "https://ice.actve.net/web-e2-raw", "https://www.evropa2.cz/", "571a8056-91d2-4295-a285-9f563676a87b", false));
            arrayList.add(new RadioStation("Evropa 2 - Top 40", "http://ice.actve.net/web-e2-top40", "http://ice.actve.net/web-e2-top40", "https://www.evropa2.cz/", "a7c5b81a-4e0d-4df6-a854-95846ad9f8d4", false));
            arrayList.add(new RadioStation("Expres FM", "http://icecast5.play.cz/expres64mp3", "http://icecast8.play.cz/expres128mp3", "https://www.expresfm.cz/", "c52505da-4866-4540-afd8-af159a7c8da9", false));
            arrayList.add(new RadioStation("Fajn Fresh Radio", "http://ice.abradio.cz/fajnfresh64.mp3", "http://ice.abradio.cz/fajnfresh128.mp3", "https://fajnradio.cz/", "1afc832d-b5ac-44be-bd0e-55d644a823c3", false));
            arrayList.add(new RadioStation("Fajn Helax", "https://ice.abradio.cz/helax64.mp3", "https://ice.abradio.cz/helax128.mp3", "https://www.helax.cz/", "351ade0f-36eb-4808-891e-3ca5f508c229", false));
            arrayList.add(new RadioStation("Fajn Radio", "http://ice.abradio.cz/fajn64.mp3", "http://ice.abradio.cz/fajn128.mp3", "https://fajnradio.cz/", "6fb470b9-d2cf-49c0-8fa3-e599747a7c4f", false));
            arrayList.add(new RadioStation("Fajn Rock Music", "http://icecast1.play.cz/fajnrock64.mp3", "http://icecast2.play.cz/fajnrock192.mp3", "http://www.fajnrockmusic.cz/", "5d134675-4b99-486f-a584-9c5da5a31030", false));
            arrayList.add(new RadioStation("Fajn VIBE", "https://ice4.radia.cz/fajn_vibe_64.aac", "https://ice4.radia.cz/fajn_vibe_128.aac", "https://fajnradio.cz/", "1655862a-1bbd-440e-a4f1-f1c0e19cbaf2", false));
            arrayList.add(new RadioStation("Fenix Radio", "https://maggie.torontocast.com:9016/stream", "https://maggie.torontocast.com:9016/stream", "http://fenixradio.net/", "4cc5761d-cb35-4018-99b2-6bbf7d6bdffe", false));
            arrayList.add(new RadioStation("FLASH Radio", "http://185.47.222.75:8750/;", "http://185.47.222.75:8750/;", "http://www.flashradio.cz/", "3f5ebef9-7b35-41c0-82d0-bfcbd5bc6550", false));
            arrayList.add(new RadioStation("Free Rádio 107 FM", "http://icecast6.play.cz/freeradio64.mp3", "http://icecast8.play.cz/freeradio128.mp3", "http://www.freeradio.cz/", "2c1f1f6b-5e10-4a10-bc6e-033d390cd054", false));
            arrayList.add(new RadioStation("FREETEKNO RADIO", "http://164.68.122.137:8061/;", "http://164.68.122.137:8061/;", "https://freerave.cz/", "3d7a756f-dc33-48e4-87bd-b8f86369c913", false));
            arrayList.add(new RadioStation("Frekvence 1", "https://playerservices.streamtheworld.com/api/livestream-redirect/FREKVENCE1AAC.aac", "https://playerservices.streamtheworld.com/api/livestream-redirect/FREKVENCE1AAC.aac", "https://www.frekvence1.cz/", "e1e3c3d2-43d5-4e08-963e-d60a9c8a3bb0", false));
            arrayList.add(new RadioStation("Frekvence 1 - Legendy", "http://ice.actve.net/web-f1-legendy", "http://ice.actve.net/web-f1-legendy", "https://www.frekvence1.cz/", "7d9146c1-254a-4a58-b9ac-a12802dd7447", false));
            arrayList.add(new RadioStation("Frekvence 1 - Osmdesátky", "http://ice.actve.net/web-80", "http://ice.actve.net/web-80", "https://www.frekvence1.cz/", "794491c6-22b0-493a-90f0-6d2ef9297f79", false));
            arrayList.add(new RadioStation("Fresh Radio", "https://icecast.beatzone.cz/radio/8000/128.mp3", "https://icecast.beatzone.cz/radio/8000/128.mp3", "https://www.freshradio.cz/", "0c1e24c4-f31b-43f6-b63c-b3b7149797cb", true));
            arrayList.add(new RadioStation("Funkstar Radio", "https://funkstar.radioca.st/stream", "https://funkstar.radioca.st/stream", "https://www.funkstar.eu/", "b768c96d-abe0-4941-aa7d-3a0abd617847", false));
            arrayList.add(new RadioStation("HEY Radio", "http://icecast3.play.cz/hey-radio128.mp3", "http://icecast3.play.cz/hey-radio128.mp3", "http://heyradio.cz/", "799d345b-0937-4462-9430-61c730d146dc", true));
            arrayList.add(new RadioStation("HipHop Vibes Radio", "http://mp3stream4.abradio.cz/hiphopvibes64.mp3", "http://mp3stream4.abradio.cz/hiphopvibes128.mp3", "http://radio.hip-hop.cz/", "c7052980-a6da-4236-a409-2c4a200cc0f5", false));
            arrayList.add(new RadioStation("Hitrádio Černá Hora", "https://25653.live.streamtheworld.com/HITRADIO_CERNAHORA.aac", "https://25653.live.streamtheworld.com/HITRADIO_CERNAHORA.aac", "https://hitradiocernahora.cz", "321fb467-baf3-442f-bf28-8f057a2b1cdc", false));
            arrayList.add(new RadioStation("Hitrádio City 93,7 FM", "http://ice.abradio.cz/cityfm64.mp3", "http://ice.abradio.cz/cityfm128.mp3", "https://www.hitradiocity.cz/", "410b2bde-623c-4b8b-baaf-991e43c2ad97", false));
            arrayList.add(new RadioStation("Hitrádio City Brno", "http://ice.abradio.cz/magicbrno64.mp3", "http://ice.abradio.cz/magicbrno128.mp3", "http://hitradiocitybrno.cz/", "2537aa2e-dfa6-4708-a285-6fbc95696f6b", false));
            arrayList.add(new RadioStation("Hitrádio City Devadesátka", "http://ice.abradio.cz/city9064.mp3", "http://ice.abradio.cz/city90128.mp3", "https://www.hitradiocity.cz/", "5cc9ad45-dd82-4faa-b5d1-bc00897ebdc9", false));
            arrayList.add(new RadioStation("Hitrádio City Milénium", "http://ice.abradio.cz/citymi64.mp3", "http://ice.abradio.cz/citymi128.mp3", "https://www.hitradiocity.cz/", "a64e1e4b-2fb6-4fda-8fbb-c8b157fc2f5f", false));
            arrayList.add(new RadioStation("Hitrádio City Osmdesátka", "https://playerservices.streamtheworld.com/api/livestream-redirect/HITRADIO_OSMDESATKAAAC.aac", "https://playerservices.streamtheworld.com/api/livestream-redirect/HITRADIO_OSMDESATKA.aac", "https://www.hitradiocity.cz/", "577c4e3a-6a72-4f39-8110-be3261c302fd", false));
            arrayList.add(new RadioStation("Hitrádio City Zóna lásky", "http://ice.abradio.cz/cityzl64.mp3", "http://ice.abradio.cz/cityzl128.mp3", "https://www.hitradiocity.cz/", "c89b5c32-9b45-4f58-8456-b1ba06e8ac33", false));
            arrayList.add(new RadioStation("Hitrádio Contact", "https://ice3.abradio.cz/hitradiocontact128.mp3", "https://ice3.abradio.cz/hitradiocontact128.mp3", "https://hitradiocontact.cz/", "f7233350-2456-44e2-83ef-a0b26367f85d", false));
            arrayList.add(new RadioStation("Hitrádio Crystal", "http://ice.abradio.cz/crystal128.mp3", "http://ice.abradio.cz/crystal128.mp3", "https://hitradionorthmusic.cz/", "24924230-dc67-471b-b639-66c2d577bf1f", false));
            arrayList.add(new RadioStation("Hitrádio Desítka", "https://ice.abradio.cz/hit1064.mp3", "https://ice.abradio.cz/hit10128.mp3", "https://radia.cz/radio-hitradio-desitka-playlist", "9653615f-e28a-4584-b7aa-dee37b6d4438", false));
            arrayList.add(new RadioStation("Hitrádio Devadesátka", "http://ice.abradio.cz/hit9064.mp3", "http://ice.abradio.cz/hit90128.mp3", "http://www.abradio.cz/radio/125/hitradio-90tka/", "96de7675-4571-4a31-b72d-0f928cbe29e8", false));
            arrayList.add(new RadioStation("Hitrádio Dragon", "http://ice.abradio.cz/dragon64.mp3", "http://ice.abradio.cz/dragon128.mp3", "https://hitradio.cz/", "1968cd44-dc47-4ac9-8ae5-935b428113df", false));
            arrayList.add(new RadioStation("Hitrádio Faktor", "https://ice.abradio.cz/faktor64.mp3", "https://ice.abradio.cz/faktor128.mp3", "https://hitradio.cz/", "2fffd734-0354-4a4e-9042-cfadb46e7de4", false));
            arrayList.add(new RadioStation("Hitrádio FM Plus", "http://ice.abradio.cz/fmplus128.mp3", "http://ice.abradio.cz/fmplus128.mp3", "https://hitradiofmplus.cz/", "2eadd384-8973-4ebd-a612-6eaad940418a", false));
            arrayList.add(new RadioStation("Hitrádio Magic", "http://ice.abradio.cz/magic64.mp3", "http://ice.abradio.cz/magic128.mp3", "https://hitradio.cz/", "5555c964-7590-44c5-b563-fe328be5fe8a", false));
            arrayList.add(new RadioStation("Hitrádio Milénium", "http://ice.abradio.cz/hitmi64.mp3", "http://ice.abradio.cz/hitmi128.mp3", "https://www.hitradiocity.cz/", "7ce8965a-0d5d-475f-b1be-fe87e8fb97b5", false));
            arrayList.add(new RadioStation("Hitrádio North Music", "https://playerservices.streamtheworld.com/api/livestream-redirect/HITRADIO_FM.aac", "https://playerservices.streamtheworld.com/api/livestream-redirect/HITRADIO_FM.aac", "https://hitradionorthmusic.cz/", "9451485a-b102-4cb7-a697-c793135f8656", false));
            arrayList.add(new RadioStation("Hitrádio Orion", "http://ice.abradio.cz/orion64.mp3", "http://ice.abradio.cz/orion128.mp3", "https://hitradioorion.cz/", "09bd8cfa-b21d-4a92-8ef9-c2acb9fd005d", false));
            arrayList.add(new RadioStation("Hitrádio Orion Morava", "http://ice.abradio.cz/orionmorava64.mp3", "http://ice.abradio.cz/orionmorava128.mp3", "https://hitradioorion.cz/", "1c126b70-2361-4600-87a1-30429c13e885", false));
            arrayList.add(new RadioStation("Hitrádio Orion Valašsko", "http://ice.abradio.cz/orionval64.mp3", "http://ice.abradio.cz/orionval128.mp3", "https://hitradioorion.cz/", "53f0bfba-0579-463f-9766-a0e708af4c7e", false));
            arrayList.add(new RadioStation("Hitrádio Osmdesátka", "http://ice.abradio.cz/hit8064.mp3", "http://ice.abradio.cz/hit80128.mp3", "http://www.abradio.cz/radio/124/hitradio-80tka/", "1136a353-29a1-4557-b2c0-975752ce0d36", false));
            arrayList.add(new RadioStation("Hitrádio PopRock", "https://ice2.radia.cz/hitpoprock64.aac", "https://ice2.radia.cz/hitpoprock128.aac", "https://hitradio.cz/", "969b1532-14a4-40a6-9ee4-dd74084c7817", false));
            arrayList.add(new RadioStation("Hitrádio Vysočina", "https://25433.live.streamtheworld.com/HITRADIO_VYSOCINA.aac", "https://25433.live.streamtheworld.com/HITRADIO_VYSOCINA.aac", "http://hitradiovysocina.cz/", "0f03b261-ec90-432a-94d6-e37d4f76a946", false));
            arrayList.add(new RadioStation("Hitrádio Zlín", "https://ice.abradio.cz/radiozlin128.aac", "https://ice.abradio.cz/radiozlin128.aac", "https://hitradiozlin.cz/", "c90f00ae-4a94-4b32-ac97-7fc2ce3940e8", false));
            arrayList.add(new RadioStation("Hitrádio Zóna lásky", "http://ice.abradio.cz/hitzl64.mp3", "http://ice.abradio.cz/hitzl128.mp3", "https://hitradio.cz/", "2d52c83b-2463-40e1-932d-c81128911a67", false));
            arrayList.add(new RadioStation("iFolklorní rádio", "https://radio.ifolklor.cz/listen/ifolklor_radio/radio.mp3", "https://radio.ifolklor.cz/listen/ifolklor_radio/192kbps.aac", "https://www.ifolklor.cz/", "97d92af8-0ece-469c-86c4-6b250e27bb4b", true));
            arrayList.add(new RadioStation("Kostka Rádio", "http://ice6.abradio.cz/kostka128.mp3", "http://ice6.abradio.cz/kostka128.mp3", "https://www.kostka-skola.cz/kostka-radio", "fd16e277-afe5-4e1e-abf4-32dc3c0c312b", false));
            arrayList.add(new RadioStation("Limonádový JOE", "https://icecast8.play.cz/limonadovyjoe64.mp3", "https://icecast8.play.cz/limonadovyjoe128.mp3", "https://www.limonadovyjoe.cz/", "32b48e07-b1b6-418b-a789-1ef8c9f31dde", true));
            arrayList.add(new RadioStation("Max Rádio", "http://live.topradio.cz:8000/max64", "http://live.topradio.cz:8000/max128", "https://maxradio.cz/", "253b59dd-de14-4bf7-b952-96d63180beb0", true));
            arrayList.add(new RadioStation("Metal Heart Radio", "https://cz.radio-streamhosting.com:8443/metalheartradio64aac", "https://fr.radio-streamhosting.com:8443/metalheartradio128mp3", "https://www.metalheartradio.com/cs/", "3cb6ed70-7b49-4957-a8b0-101fcc082673", false));
            arrayList.add(new RadioStation("Metal Heart Radio - 666 FM", "https://cz.radio-streamhosting.com:8443/metalheartradio666fm128mp3", "https://cz.radio-streamhosting.com:8443/metalheartradio666fm128mp3", "https://www.metalheartradio.com/cs/", "0edade7d-3041-41c4-899a-70ab5acf6fcc", false));
            arrayList.add(new RadioStation("Metal Heart Radio - Czechoslovak Channel", "http://fr.radio-streamhosting.com:8000/metalheartradioczsk128mp3", "http://fr.radio-streamhosting.com:8000/metalheartradioczsk128mp3", "https://www.metalheartradio.com/cs/", "3092b498-3811-4236-8525-bcfda00a861f", false));
            arrayList.add(new RadioStation("Nekonečný Šum", "https://evcast.mediacp.eu:1925/stream", "https://evcast.mediacp.eu:1935/stream", "https://www.nekonecnysum.cz/radio/", "af90715a-55d6-4258-987a-32de7e736979", true));
            arrayList.add(new RadioStation("Nekonečný Šum - DANCE", "https://evcast.mediacp.eu:1895/stream", "https://evcast.mediacp.eu:1945/stream", "https://www.nekonecnysum.cz/radio/", "c2435b29-5cd6-419e-a368-866c3893c7d5", true));
            arrayList.add(new RadioStation("Nekonečný Šum - HITS", "https://evcast.mediacp.eu:1145/stream", "https://evcast.mediacp.eu:1455/stream", "https://www.nekonecnysum.cz/radio/", "0dd9bbc4-495a-4a90-8d92-25ac4aeef901", true));
            arrayList.add(new RadioStation("Nekonečný Šum - POP", "https://evcast.mediacp.eu:1155/stream", "https://evcast.mediacp.eu:1735/stream", "https://www.nekonecnysum.cz/radio/", "b836b88f-b40c-4d53-8437-f999fe7ac931", true));
            arrayList.add(new RadioStation("NETRO Life Radio", "http://icecast9.play.cz/netro-life-radio.mp3", "http://icecast9.play.cz/netro-life-radio.mp3", "https://www.netroliferadio.cz/", "9d51a053-31b3-43f1-83b5-73d6f55423c3", false));
            arrayList.add(new RadioStation("Nonstopradio", "http://poslouchej.nonstopradio.cz:8080/;", "http://poslouchej.nonstopradio.cz:8080/;", "http://www.nonstopradio.cz/", "ff64c464-2157-4ffd-886d-252cb6d87ce8", true));
            arrayList.add(new RadioStation("OneBeat Radio", "https://evcast.mediacp.eu:1105/stream", "https://evcast.mediacp.eu:1105/stream", "https://onebeatradio.com/", "80f72c98-2b35-4749-bcea-b01cad33d5fb", true));
            arrayList.add(new RadioStation("Pigy - Disko", "http://ice.actve.net/web-pg-disko", "http://ice.actve.net/web-pg-disko", "https://www.pigy.cz/", "01fa23cc-139f-4183-8edf-5779cb177869", false));
            arrayList.add(new RadioStation("Pigy - Písničky", "http://ice.actve.net/web-pg-pisnicky", "http://ice.actve.net/web-pg-pisnicky", "https://www.pigy.cz/", "39232cdb-eb2c-4e18-8809-1fc77e13718b", false));
            arrayList.add(new RadioStation("Pigy - Pohádky", "http://ice.actve.net/web-pg-pohadky", "http://ice.actve.net/web-pg-pohadky", "https://www.pigy.cz/", "bb135dc9-8ae5-4018-b23c-eb20be154d29", false));
            arrayList.add(new RadioStation("Poslanecká Sněmovna", "https://pspcr-ott-live.ssl.cdn.cra.cz/channels/ps-stream1/playlist/cze.m3u8", "https://pspcr-ott-live.ssl.cdn.cra.cz/channels/ps-stream1/playlist/cze.m3u8", "https://www.psp.cz/sqw/hp.sqw", "b644a617-2e5a-481b-827f-cb52034ed296", false));
            arrayList.add(new RadioStation("Queenradio.net", "http://stream.radiojar.com/4gw72qm8u68uv", "http://stream.radiojar.com/4gw72qm8u68uv", "https://www.queenradio.net/", "8a3cfb99-e887-4462-9f24-5be190f85040", true));
            arrayList.add(new RadioStation("Radio 1", "https://stream.rcs.revma.com/stk8hrvb938uv", "https://stream.rcs.revma.com/stk8hrvb938uv", "https://www.radio1.cz/", "dfeaa2ba-4804-429a-9737-fcf4164d3b91", true));
            arrayList.add(new RadioStation("Rádio 4U", "https://mpc1.mediacp.eu/stream/radio4u/live", "https://mpc1.mediacp.eu/stream/radio4u/live", "https://radio4u.cz/", "8acacfcf-2183-4e11-a928-16b3a1f980fc", true));
            arrayList.add(new RadioStation("Radio 7", "http://icecast1.play.cz/radio7cz32.mp3", "http://icecast8.play.cz/radio7-128.mp3", "http://www.radio7.cz/", "ba769537-8d04-4e61-a216-1f0fdd09c884", true));
            arrayList.add(new RadioStation("Rádio APPLAUS", "http://mp3stream3.abradio.cz/applaus64.mp3", "http://mp3stream3.abradio.cz/applaus128.mp3", "https://www.radioapplaus.com/", "90365400-c2df-4096-8f17-238dbf632c67", false));
            arrayList.add(new RadioStation("Rádio ATOMIUM", "https://az1.mediacp.eu/listen/radio_atomium/radio.mp3", "https://az1.mediacp.eu/listen/radio_atomium/radio.mp3", "https://www.atomium.cz/radio", "642458ec-0914-44f1-afaa-bcba0e647e06", false));
            arrayList.add(new RadioStation("Radio B", "https://n08.radiojar.com/9nayamd31tzuv", "https://n08.radiojar.com/9nayamd31tzuv", "https://www.radiob.cz/", "e538c6c2-0a29-4240-a44e-5a92aaf3b2f3", false));
            arrayList.add(new RadioStation("Radio BEAT", "https://n19a-eu.rcs.revma.com/3d47nqvb938uv", "https://n19a-eu.rcs.revma.com/3d47nqvb938uv", "http://www.radiobeat.cz/", "84960fe3-cceb-4daf-9071-f4478215f2e0", true));
            arrayList.add(new RadioStation("Rádio Benešov City", "http://ice6.abradio.cz/benesov64.mp3", "http://ice6.abradio.cz/benesov128.mp3", "https://www.radio-benesov-city.cz/", "fbcdce72-8f44-423f-b603-2029609af2ea", false));
            arrayList.add(new RadioStation("Rádio Best Of Rock", "http://mp3stream4.abradio.cz/bestofrock64.mp3", "http://mp3stream4.abradio.cz/bestofrock128.mp3", "https://radia.cz/radio-best-of-rock-playlist", "a0cae0ce-cdc9-40da-b78d-4a7d11b729fb", false));
            arrayList.add(new RadioStation("Rádio BLANÍK", "https://playerservices.streamtheworld.com/api/livestream-redirect/RADIO_BLANIK.aac", "https://playerservices.streamtheworld.com/api/livestream-redirect/RADIO_BLANIK.aac", "https://radioblanik.cz/", "11130d15-62a1-45fc-a565-d95790e461f2", false));
            arrayList.add(new RadioStation("Rádio BLANÍK CZ", "https://27863.live.streamtheworld.com/RADIO_BLANIKCZ.aac", "https://27863.live.streamtheworld.com/RADIO_BLANIKCZ.aac", "https://radioblanik.cz/", "131a9ca6-6bbb-4fdc-b546-276cb921b1ab", false));
            arrayList.add(new RadioStation("Rádio BLANÍK Morava a Slezsko", "https://ice2.radia.cz/blanikmorava128.aac", "https://ice2.radia.cz/blanikmorava128.aac", "https://radioblanik.cz/", "67208935-4486-4698-a4ca-8c2c51b9793c", false));
            arrayList.add(new RadioStation("Rádio BLANÍK Oldies", "https://ice2.radia.cz/oldiesradio64.aac", "https://ice2.radia.cz/oldiesradio128.aac", "https://radioblanik.cz/", "9d0af376-6546-431c-9bf2-d795571e7d8c", false));
            arrayList.add(new RadioStation("Rádio Bohemia", "https://stream-radiobohemia.cz:8443/stream", "https://stream-radiobohemia.cz:8443/stream128.mp3", "https://radiobohemia.cz/", "957f174c-92ac-4a1e-97a6-6922a3280572", true));
            arrayList.add(new RadioStation("Rádio Bonton", "http://ice.actve.net/fm-bonton-128", "http://ice.actve.net/fm-bonton-192", "https://www.radiobonton.cz/", "dd63d997-0e90-45ed-8e75-6c05022bc05b", false));
            arrayList.add(new RadioStation("Radio CABLE", "http://31.31.73.75:7994/;", "http://31.31.73.75:7994/;", "", "e2f05705-aa61-4f0b-9184-d3f252e45b94", false));
            arrayList.add(new RadioStation("Rádio Čas", "http://icecast7.play.cz/casradio64.mp3", "http://icecast7.play.cz/casradio192.mp3", "https://casradio.cz/", "30a1679f-80e0-4950-820c-db7b016a44d0", false));
            arrayList.add(new RadioStation("Rádio Čas Rock", "https://icecast7.play.cz/casrock64.mp3", "https://icecast6.play.cz/casrock128.mp3", "https://www.casrock.cz/", "92f90c07-5bd2-4363-9b15-11640d2fab21", false));
            arrayList.add(new RadioStation("Rádio Český Jukebox", "http://sc.ipip.cz:8032/;stream", "http://sc.ipip.cz:8032/;stream", "https://radio-cesky-jukebox7.webnode.cz/", "75992fb8-c949-4131-aa0f-600888e9bd3c", false));
            arrayList.add(new RadioStation("Rádio Click & Country", "https://radio.clickandcountry.cz:8443/clickandcountry.mp3", "https://radio.clickandcountry.cz:8443/clickandcountry.mp3", "https://www.clickandcountry.cz/", "20c675f8-37a7-4c33-91f8-cd8824e6aa65", false));
            arrayList.add(new RadioStation("Rádio Dechovka", "http://icecast5.play.cz/dechovka64.mp3", "http://icecast5.play.cz/dechovka128.mp3", "http://www.radiodechovka.cz/", "8e917d68-842b-4593-8da4-ecb65e6a0212", false));
            arrayList.add(new RadioStation("Radio Depeche Mode", "http://mp3stream4.abradio.cz/depeche64.mp3", "http://mp3stream4.abradio.cz/depeche128.mp3", "http://www.abradio.cz/radio/22/radio-depeche-mode/", "18068068-541f-493e-a3a6-365e19d6abee", false));
            arrayList.add(new RadioStation("Radio Diana", "https://westradio.cz/radio/8000/radio.mp3", "https://westradio.cz/radio/8000/radio.mp3", "http://www.radiodiana.cz/", "38e026b7-a451-4a89-a62e-ade97e815460", false));
            arrayList.add(new RadioStation("Radio Diana - Comedy Club", "https://westradio.cz/radio/8010/radio.mp3", "https://westradio.cz/radio/8010/radio.mp3", "http://www.radiodiana.cz/", "12f63e65-8fa5-4d4e-b56e-ba99b53604dd", false));
            arrayList.add(new RadioStation("Rádio Dixie", "http://icecast3.play.cz/radiodixie128.mp3", "http://icecast3.play.cz/radiodixie128.mp3", "http://www.radiodixie.cz/", "fd7ebc03-75fe-49c4-b572-b4620e6461b7", false));
            arrayList.add(new RadioStation("Rádio Domino", "http://mp3stream4.abradio.cz/domino64.mp3", "http://mp3stream4.abradio.cz/domino128.mp3", "http://www.radiodomino.cz/", "ae089bb8-1b31-4988-9de0-1e48972c213e", false));
            arrayList.add(new RadioStation("Rádio Dráťák", "http://www.hraj.me:8000/dratak", "http://www.hraj.me:8000/dratak", "http://www.dratak.cz/", "0452675b-e13d-4bb1-bc82-e93710b189f3", false));
            arrayList.add(new RadioStation("Radio Energic", "https://icecast9.play.cz/energic.mp3", "https://icecast9.play.cz/energic.mp3", "https://radioenergic.cz/", "c56df929-caa2-4457-9c04-456c84f22c63", true));
            arrayList.add(new RadioStation("Rádio Folk", "https://ice3.abradio.cz/folk128.mp3", "https://ice3.abradio.cz/folk320.mp3", "https://radiofolk.cz/", "9e601b7c-32ed-4cf4-af48-02c4b859a0b7", false));
            arrayList.add(new RadioStation("Rádio G6", "https://mpc1.mediacp.eu/stream/radiog6", "https://mpc1.mediacp.eu/stream/radiog6", "https://radiog6.cz/", "fb445e59-32cf-435f-9b8f-be19ce3a47e7", true));
            arrayList.add(new RadioStation("Rádio Géčko", "https://listen.radioking.com/radio/389995/stream/441559", "https://listen.radioking.com/radio/389995/stream/441559", "http://www.radiogecko.cz/", "19f5b4b9-52be-44b5-bc9d-96016f075d37", true));
            arrayList.add(new RadioStation("Radio Good water 320Kbps", "https://quincy.torontocast.com:3025/stream", "https://quincy.torontocast.com:3025/stream", "http://www.radiogoodwater.cz/", "f1395a12-3871-473e-a770-4fed2d276c06", true));
            arrayList.add(new RadioStation("Rádio Hády", "http://46.36.36.149:8000/live64", "http://46.36.36.149:8000/live", "http://radiohady.com/", "79f9dbb6-2429-4df3-a0f3-e0ac7af25f22", true));
            arrayList.add(new RadioStation("Rádio Haná", "http://icecast3.play.cz/hana64.mp3", "https://icecast8.play.cz/hana128.mp3", "https://www.radiohana.cz/", "6ae2a134-bd4e-40f9-9ea7-139ef5b26089", false));
            arrayList.add(new RadioStation("Rádio Haná - Skyrock", "https://icecast8.play.cz/skyrock128.mp3", "https://icecast8.play.cz/skyrock128.mp3", "https://www.radiohana.cz/", "a097742f-1e27-4b43-8a72-73897d8e438a", false));
            arrayList.add(new RadioStation("Rádio Humor", "https://playerservices.streamtheworld.com/api/livestream-redirect/RADIO_HUMOR.aac", "https://playerservices.streamtheworld.com/api/livestream-redirect/RADIO_HUMOR.aac", "https://radia.cz/radia/radio-humor", "88e3963a-8a7e-4228-b562-33df703f1878", false));
            arrayList.add(new RadioStation("Rádio Impuls", "http://icecast1.play.cz/impuls64.mp3", "http://icecast1.play.cz/impuls128.mp3", "https://www.impuls.cz/", "3f26c175-2836-4031-978e-fed3695cbf4e", false));
            arrayList.add(new RadioStation("Rádio Jazzinec", "http://ice3.abradio.cz/jazzinec64.mp3", "http://ice3.abradio.cz/jazzinec128.mp3", "https://radia.cz/radio-e-radio-jazzinec-info", "d5037aaa-37f3-4076-812d-74a6ee645d38", false));
            arrayList.add(new RadioStation("Rádio JELEN", "http://sc.ipip.cz:8050/;", "http://sc.ipip.cz:8050/;", "https://radio-jelen.webnode.cz/", "c86011e9-1b28-4940-8ef7-b82707e25f82", false));
            arrayList.add(new RadioStation("Rádio Jih", "http://icecast8.play.cz/jih64.mp3", "http://icecast6.play.cz/jih128.mp3", "http://www.radiojih.cz/", "e6962359-c5df-4680-8021-035a637b3994", false));
            arrayList.add(new RadioStation("Rádio Jih - Cimbálka", "http://icecast8.play.cz/jihcimbalka64.mp3", "http://icecast6.play.cz/jihcimbalka128.mp3", "https://www.play.cz/radio/radio-jih-cimbalka/", "4c201541-2949-4b01-9318-5eed5769c13e", false));
            arrayList.add(new RadioStation("Rádio Jihlava", "http://icecast6.play.cz/radiojihlava64.mp3", "http://icecast3.play.cz/radiojihlava128.mp3", "http://www.radiojihlava.cz/", "b6f4e82c-1473-4d30-83ba-12d23ee60439", false));
            arrayList.add(new RadioStation("Rádio Kašpar", "https://ice6.abradio.cz/kasparlive128.mp3", "https://ice6.abradio.cz/kasparlive128.mp3", "https://www.radiokaspar.cz/", "12fc1030-666f-4d3d-89c8-61a5aa1f5eef", false));
            arrayList.add(new RadioStation("Radio Kiss", "https://n25a-eu.rcs.revma.com/asn0cmvb938uv", "https://n25a-eu.rcs.revma.com/asn0cmvb938uv", "https://www.kiss.cz/", "70717738-536f-4f24-963c-65a51466aac1", true));
            arrayList.add(new RadioStation("Rádio Kolej", "http://80.211.88.237:8000/aac", "http://80.211.88.237:8000/aac", "http://www.radiokolej.cz/", "1b9f54e1-8f3b-49ad-a866-ba728327dff4", false));
            arrayList.add(new RadioStation("Rádio Krajan", "http://usa19.fastcast4u.com:6820/;", "http://usa19.fastcast4u.com:6820/;", "https://www.radiokrajan.com/", "00ea4f32-96a4-46fa-ac3c-a0ce05250091", false));
            arrayList.add(new RadioStation("Rádio Krokodýl", "http://icecast6.play.cz/krokodyl64.mp3", "http://icecast4.play.cz/krokodyl128.mp3", "http://krokodyl.cz", "a9bb528d-ab50-41c4-abec-d43cd00290c5", false));
            arrayList.add(new RadioStation("Rádio Kroměříž", "http://icecast8.play.cz/radio-kromeriz64.mp3", "http://icecast6.play.cz/radio-kromeriz128.mp3", "https://www.radiokromeriz.cz/", "5da31d8a-adb8-4527-8101-6eabfea89529", false));
            arrayList.add(new RadioStation("Radio L", "http://sc.ipip.cz:8036/;", "http://sc.ipip.cz:8036/;", "", "8efaddae-3f34-489b-bc41-99f1a9bc517e", false));
            arrayList.add(new RadioStation("Radio Life Trance FM", "http://65.108.120.179:7709/stream", "http://65.108.120.179:7709/stream", "https://www.radiolife.cz/", "74c507b2-e141-4736-b441-15e6d9bdb83c", false));
            arrayList.add(new RadioStation("Rádio MB", "https://ice3.abradio.cz/radiomb64.mp3", "https://ice3.abradio.cz/radiomb128.mp3", "https://www.radiomb.cz/", "d9a59728-b28d-4cc5-af82-d6e9d0994c71", true));
            arrayList.add(new RadioStation("Rádio Merkur", "http://ice4.abradio.cz/merkur-casino64.mp3", "http://ice4.abradio.cz/merkur-casino128.mp3", "https://www.merkur-casino.cz/en/online-radio", "c0a76d16-e42a-4ff7-b8f1-6ff7e388a3ce", false));
            arrayList.add(new RadioStation("Rádio Metropole", "https://icecast9.play.cz/metropole64.mp3", "https://icecast9.play.cz/metropole128.mp3", "https://www.radiometro.cz/", "54bc0e49-e1b0-4de0-aa6e-97f558faf011", false));
            arrayList.add(new RadioStation("Radio Most", "http://live.topradio.cz:8000/radiomost128", "http://live.topradio.cz:8000/radiomost128", "https://www.radio-most.cz/", "7d1a542c-63c0-4963-8f9f-a1894ba1b5eb", true));
            arrayList.add(new RadioStation("Rádio Muflon", "https://node-26.zeno.fm/y0qzz3bx1f9uv.aac", "https://node-26.zeno.fm/y0qzz3bx1f9uv.aac", "https://www.radiomuflon.cz/", "0b69bd22-4e48-40f5-96c9-c3362d03fc2c", true));
            arrayList.add(new RadioStation("Rádio Music CZ", "https://mpc1.mediacp.eu:8410/stream", "https://mpc1.mediacp.eu:8410/stream", "https://beatzone.cz/radiomusiccz", "e672a5f1-eb16-4830-8343-ff5ef4d6faa3", false));
            arrayList.add(new RadioStation("Rádio MusicDreamer", "https://icecast9.play.cz/music-dreamer.mp3", "https://icecast9.play.cz/music-dreamer.mp3", "https://musicdreamer.cz/", "8d8583ca-9f5a-4e7e-9c94-ff907c1f2d47", false));
            arrayList.add(new RadioStation("Rádio Nostalgie", "http://icecast3.play.cz/radio-nostalgie128.mp3", "http://icecast3.play.cz/radio-nostalgie128.mp3", "http://www.radionostalgie.cz/", "a6e02a78-87f9-4bc3-b55d-f6f8bd89cda4", false));
            arrayList.add(new RadioStation("Rádio O 106", "https://www.radioking.com/play/o106", "https://www.radioking.com/play/o106", "https://www.radioo106.cz/", "e91b2d50-a945-4337-bcca-9b073d021af9", true));
            arrayList.add(new RadioStation("Rádio Oldies Rock", "http://mp3stream4.abradio.cz/oldiesrock64.mp3", "http://mp3stream4.abradio.cz/oldiesrock128.mp3", "https://radia.cz/radio-oldies-rock-info", "daa9c6ab-95cf-4b02-a752-071453ad8dec", false));
            arrayList.add(new RadioStation("Rádio Orlicko", "http://46.28.111.246/stream192.mp3", "http://46.28.111.246/stream192.mp3", "http://www.radioorlicko.cz", "74c4cd62-7da0-4231-8a7e-fb04e820f691", false));
            arrayList.add(new RadioStation("Rádio Ostravan", "https://icecast9.play.cz/radio-ostravan-256.mp3", "https://icecast9.play.cz/radio-ostravan-256.mp3", "https://www.radioostravan.cz/", "92651bf9-eb4f-4825-a945-c8236694b00a", false));
            arrayList.add(new RadioStation("RÁDIO OTAVA", "https://radiootava.trefcon.cz:8889/radio.mp3", "https://radiootava.trefcon.cz:8889/radio.mp3", "http://www.radiootava.cz/", "da544d60-824d-47dc-8b30-1a22fa8ea777", true));
            arrayList.add(new RadioStation("Rádio Patriot", "http://s28.myradiostream.com:17086/", "http://s28.myradiostream.com:17086/", "https://radiopatriot.cz/", "841ab59f-b1c6-49a4-88b9-c61ba394f93d", false));
            arrayList.add(new RadioStation("Rádio Pelhřimov", "https://kathy.torontocast.com:3655/stream", "https://kathy.torontocast.com:3655/stream", "https://radiopelhrimov.cz/", "cda0f047-87aa-47e6-9555-caa1b4c87770", true));
            arrayList.add(new RadioStation("Rádio Pohádka", "http://ice3.abradio.cz/pohadka64.mp3", "http://ice3.abradio.cz/pohadka128.mp3", "https://radia.cz/radio-pohadka-playlist", "bed88462-3ce0-4f52-8924-10d1248bdc73", false));
            arrayList.add(new RadioStation("Rádio Pohoda", "https://stream.zeno.fm/zstlaxhapc7uv", "https://stream.zeno.fm/zstlaxhapc7uv", "https://radio-pohoda-be-cool.webnode.cz/", "ef61b445-9d3e-44b2-b62c-50ad317e9d41", true));
            arrayList.add(new RadioStation("Rádio Ponte Records", "http://ice3.abradio.cz/ponterec128.mp3", "http://ice3.abradio.cz/ponterec128.mp3", "http://radioponterecords.cz/", "65f49c27-b023-4e23-95b2-0846989d464f", false));
            arrayList.add(new RadioStation("Rádio Povídka", "http://ice3.abradio.cz/povidka64.mp3", "http://ice3.abradio.cz/povidka128.mp3", "https://radia.cz/radio-povidka-playlist", "c256ea9d-8e67-41df-9028-2bdb060a3688", false));
            arrayList.add(new RadioStation("Radio Proglas", "https://icecast1.play.cz/proglas96aac", "http://icecast2.play.cz/proglas128", "https://www.proglas.cz/", "e33737ab-db4a-4200-8e1c-40576827dd95", false));
            arrayList.add(new RadioStation("Radio Prostor", "https://bcast.spmmedia.cz/prostor-mp3", "https://bcast.spmmedia.cz/prostor-mp3", "https://www.radioprostor.cz/", "19454da7-9a64-4014-9cf2-bb1658af3977", true));
            arrayList.add(new RadioStation("Radio Punctum", "https://radiopunctum.cz:8001/radio", "https://radiopunctum.cz:8001/radio", "https://radiopunctum.cz/", "13f622a5-440c-4442-9ebf-4a31cbee6bfb", true));
            arrayList.add(new RadioStation("Radio R", "http://radior.video.muni.cz:8000/FSS_mp3-64.mp3", "http://radior.video.muni.cz:8000/FSS_mp3-128.mp3", "http://www.radio-r.cz/", "8f3d764d-0fc9-46e4-a80b-0bbeaa679ed1", true));
            arrayList.add(new RadioStation("Rádio Rokec", "http://live.topradio.cz:8000/rokec64", "http://live.topradio.cz:8000/rokec128", "https://radiorokec.cz/", "afc82b0a-a748-458b-a937-4f4f143112cc", true));
            arrayList.add(new RadioStation("Rádio Route 66", "http://ice3.abradio.cz/route64.mp3", "http://ice3.abradio.cz/route128.mp3", "http://www.radio66.cz/", "1fc4db95-1002-42e3-b563-d43615aa5f9b", false));
            arrayList.add(new RadioStation("Rádio Samson", "http://icecast1.play.cz/samsonfm32aac", "http://icecast2.play.cz/samsonfm128aac", "http://www.radiosamson.cz/", "7e6f4cdb-4207-4ee8-aa6f-7c2239636443", true));
            arrayList.add(new RadioStation("Rádio SÁZAVA", "http://icecast1.play.cz/sazava32aac", "https://icecast8.play.cz/sazava192.mp3", "https://www.radiosazava.cz/", "09e0b008-b4ea-4d25-bf90-3514521cb343", true));
            arrayList.add(new RadioStation("Radio Slavia", "https://livesportradio.eu/slavia/slavia/playlist.m3u8", "https://livesportradio.eu/slavia/slavia/playlist.m3u8", "https://www.slavia.cz/", "66d6efd9-6812-495b-a60d-d6e96244cb21", true));
            arrayList.add(new RadioStation("Rádio Spin", "https://stream.rcs.revma.com/xcvkqtvb938uv", "https://stream.rcs.revma.com/xcvkqtvb938uv", "https://www.radiospin.cz/", "52827f51-2e99-4d16-a8b4-a5e77e322bb4", true));
            arrayList.add(new RadioStation("Rádio Sumýš", "https://stream.sumys.cz/sumys-ogg", "https://stream.sumys.cz/sumys-ogg", "https://radio.sumys.cz/", "9bb1337c-7ce1-4f61-ae9b-a35076f02a54", true));
            arrayList.add(new RadioStation("Radio Svit Zlin", "http://stream1.goq.cz:9316/;", "http://stream1.goq.cz:9316/;", "https://svitzlin.cz/", "1f610df8-72db-4817-a157-e06ecb60dad0", false));
            arrayList.add(new RadioStation("Rádio Tloskov", "http://ice3.abradio.cz/tloskov64.mp3", "http://ice3.abradio.cz/tloskov128.mp3", "https://www.tloskov.eu/radio_tloskov.html", "3d38ae07-241d-470c-81a7-157281809843", false));
            arrayList.add(new RadioStation("Rádio Trojka", "http://12901.cloudrad.io:9306/live", "http://12901.cloudrad.io:9306/live", "http://www.radiotrojka.cz/", "62c87529-fc25-4b9e-9ed0-5232c51a7ae3", true));
            arrayList.add(new RadioStation("Rádio Ukrajina", "https://uk.radia.cz/uk128.aac", "https://uk.radia.cz/uk128.aac", "https://radioukrajina.cz/", "3d9bad75-ef90-45df-a000-68f07164d9e2", false));
            arrayList.add(new RadioStation("Radio Vratislavice", "https://ice4.abradio.cz/vratislavice128.mp3", "https://ice4.abradio.cz/vratislavice128.mp3", "https://www.radiovratislavice.cz/", "e3f04ad3-2e47-4618-9204-b83a6c1db5ba", true));
            arrayList.add(new RadioStation("Rádio Wéčko", "http://147.228.59.115:8000/wecko128.mp3", "http://147.228.59.115:8000/wecko128.mp3", "https://wecko.zcu.cz/", "496fef11-24e3-47e0-840c-2b32ad45774f", false));
            arrayList.add(new RadioStation("Radio Xaver", "https://icecast9.play.cz/radio-xaver-hd.aac", "https://icecast9.play.cz/radio-xaver-hd.aac", "https://www.radioxaver.cz/", "45399515-b5d7-4e92-83e2-111c2f3c0f5e", true));
            arrayList.add(new RadioStation("Rádio Zdraví", "https://play.radioking.io/zdravi/697435", "https://play.radioking.io/zdravi/697435", "https://zdraveradio.cz/", "f40447ef-1e8a-4104-920a-b3db2fd8af2f", false));
            arrayList.add(new RadioStation("Rádio Zelená Hora", "http://ice3.abradio.cz:8000/zelenahora128.mp3", "http://ice3.abradio.cz:8000/zelenahora128.mp3", "https://radiozelenahora.cz/", "96da9def-3958-4c1f-9766-3ea3cd46e163", true));
            arrayList.add(new RadioStation("Radio Železnice", "https://stream.zeno.fm/zowd0vgpf26vv", "https://stream.zeno.fm/zowd0vgpf26vv", "https://radio-zeleznice.webnode.cz/", "28747d93-5ac9-437d-8577-836b5250ee6a", true));
            arrayList.add(new RadioStation("Radiocyp", "http://radio.radiocyp.cz:8000/;", "http://radio.radiocyp.cz:8000/;", "https://radiocyp.cz/", "461dfa02-8ac4-46ca-8539-6a46d24b23b3", true));
            arrayList.add(new RadioStation("RadioIN", "https://ice5.abradio.cz/inradio128.mp3", "https://ice5.abradio.cz/inradio128.mp3", "https://www.radioin.online/", "8e0960e1-15ee-4027-82fc-6c56a824d5ec", false));
            arrayList.add(new RadioStation("Rádiookej", "https://cast5.my-control-panel.com/proxy/radiooke/stream", "https://cast5.my-control-panel.com/proxy/radiooke/stream", "https://www.radiookej.cz/", "836d1da2-fae7-4edf-b970-41fdebffe0dd", true));
            arrayList.add(new RadioStation("Relax Radio", "http://icecast3.play.cz/relax64.mp3", "http://icecast7.play.cz/relax128.mp3", "http://www.radio-relax.cz/", "5abde7f0-395f-4c69-9c96-2e35826376b3", false));
            arrayList.add(new RadioStation("Relaxace - Jedoucí Vlak", "http://ice6.abradio.cz/relax-train128.mp3", "http://ice6.abradio.cz/relax-train128.mp3", "https://radia.cz/radio-relaxace-jedouci-vlak-info", "bf9ca979-32ad-42d8-a08d-c9ce4e398210", false));
            arrayList.add(new RadioStation("Relaxace - Letní bouřka", "http://ice6.abradio.cz/relax-thunder-rain128.mp3", "http://ice6.abradio.cz/relax-thunder-rain128.mp3", "https://radia.cz/radio-relaxace-letni-bourka-info", "cf447893-2e6e-48a9-a400-ff28fcb87d4c", false));
            arrayList.add(new RadioStation("Relaxace - Moře", "http://ice6.abradio.cz/relax-sea128.mp3", "http://ice6.abradio.cz/relax-sea128.mp3", "https://radia.cz/radio-relaxace-more-info", "ded1669b-5f19-4ab0-950a-ec25caa05ef5", false));
            arrayList.add(new RadioStation("Relaxace - Oheň v krbu", "http://ice6.abradio.cz/relax-fire128.mp3", "http://ice6.abradio.cz/relax-fire128.mp3", "https://radia.cz/radio-relaxace-ohen-v-krbu-info", "835ba370-ceff-414c-b23a-010f2fccbf25", false));
            arrayList.add(new RadioStation("Relaxace - Zpěv ptáků", "http://ice6.abradio.cz/relax-morning-birds128.mp3", "http://ice6.abradio.cz/relax-morning-birds128.mp3", "https://radia.cz/radio-relaxace-zpev-ptaku-info", "065c5009-0170-4f50-9bcf-ab256da898d6", false));
            arrayList.add(new RadioStation("ReplayRadio", "https://stream-167.zeno.fm/laycpc784cauv", "https://stream-167.zeno.fm/laycpc784cauv", "https://replayradio.eu/", "72a32fa8-615a-4191-a1d4-e4d296aa531f", true));
            arrayList.add(new RadioStation("RETRO DJ Rádio", "http://icecast9.play.cz/retrodjradio.aac", "https://icecast1.play.cz/retrodjradio.mp3", "https://retrodjradio.cz/", "3b3f5d26-f299-4418-8306-9db283d48abe", true));
            arrayList.add(new RadioStation("Rock Radio - Alternative Rock", "https://ice2.radia.cz/znamkapunku64.aac", "https://ice2.radia.cz/znamkapunku128.aac", "https://rockovyradio.cz/", "0a6c7f40-824d-4d6d-aa12-28638d1e4590", false));
            arrayList.add(new RadioStation("Rock Radio - CZ Rock", "https://ice2.radia.cz/rockzabava64.aac", "https://ice2.radia.cz/rockzabava128.aac", "https://rockovyradio.cz/", "0209cc87-40b9-4335-bf8a-cafd1f1da7ba", false));
            arrayList.add(new RadioStation("Rock Radio - Hard and Heavy", "https://ice2.radia.cz/metalomanie64.aac", "https://ice2.radia.cz/metalomanie128.aac", "https://rockovyradio.cz/", "cf4132df-640c-44a1-9d6f-a641c3fb9680", false));
            arrayList.add(new RadioStation("Rock Radio - Legends of Rock", "https://ice2.radia.cz/legends_of_rock_64.aac", "https://ice2.radia.cz/legends_of_rock_128.aac", "https://rockovyradio.cz/", "a965a3bc-a54d-42bc-8397-3d803be2ad39", false));
            arrayList.add(new RadioStation("Rock Radio České Budějovice", "https://ice.radia.cz/rockradio64.aac", "https://playerservices.streamtheworld.com/api/livestream-redirect/ROCK_RADIOAAC.aac", "https://rockovyradio.cz/", "e7239fd0-91a3-4044-9100-fb9924bddff6", false));
            arrayList.add(new RadioStation("RockZone", "http://icecast2.play.cz/rockzone64.mp3", "http://icecast2.play.cz/rockzone128.mp3", "http://www.rockzone.cz", "3881cbb6-58c2-4dc2-b71c-19ea063a4b42", false));
            arrayList.add(new RadioStation("Roma Rádio", "https://ice5.radia.cz/romaradio128.mp3", "https://ice5.radia.cz/romaradio128.mp3", "https://www.romaradio.cz/", "74d69580-133c-4a69-8c13-e49190bc07ac", false));
            arrayList.add(new RadioStation("SeeJay Radio", "https://icecast6.play.cz/seejay128.mp3", "https://icecast6.play.cz/seejay128.mp3", "https://www.play.cz/radio/seejay-radio/", "fb496fcd-6b06-4c16-8e58-2c2de8986e8a", false));
            arrayList.add(new RadioStation("Signál Rádio", "https://stream.rcs.revma.com/9sw1nuvb938uv", "https://stream.rcs.revma.com/9sw1nuvb938uv", "https://www.signalradio.cz/", "ff9aec7e-f072-47f3-a6ca-9b6627016f2f", true));
            arrayList.add(new RadioStation("Solar Walk Radio", "http://quasar.shoutca.st:8193/;", "http://quasar.shoutca.st:8193/;", "https://www.internet-radio.com", "3ece4006-f34f-404e-ac85-194cd65be4d9", false));
            arrayList.add(new RadioStation("Svobodné rádio", "https://svobodneradio.radioca.st/stream", "https://svobodneradio.radioca.st/stream", "http://svobodne-radio.cz/", "1d58b513-68c8-42d9-9f6f-4a7156ce00fb", false));
            arrayList.add(new RadioStation("Svobodný vysílač", "http://stream.svobodny-vysilac.cz:8000/live.opus", "http://stream.svobodny-vysilac.cz:8000/live.opus", "https://www.svobodny-vysilac.cz/", "abb6899b-3012-473a-bce4-0cfd07ac9417", false));
            arrayList.add(new RadioStation("Underground Radio", "http://icecast2.play.cz/Underground128.mp3", "http://icecast2.play.cz/Underground128.mp3", "http://www.undergroundradio.cz/", "35343610-abd4-4a5b-81bc-8d8eb069b109", false));
            arrayList.add(new RadioStation("WebRádio Epigon", "http://mp3stream3.abradio.cz/epigon64.mp3", "http://mp3stream3.abradio.cz/epigon128.mp3", "http://www.epigon.info", "7c97f452-4432-442f-8d65-e21a26ce4097", false));
            arrayList.add(new RadioStation("World Radio", "https://worldradio100.radioca.st/stream", "https://worldradio100.radioca.st/stream", "https://worldradio.eu/", "0b0ffc92-a40f-401c-ae3d-8e93332ea5ec", true));
            arrayList.add(new RadioStation("ZUN Radio", "https://stream.zunradio.cz/zun1.aac", "https://stream.zunradio.cz/zun1.aac", "https://zunradio.cz/", "4783650e-7a88-42b6-8dfd-0238688a9821", false));
            arrayList.add(new RadioStation("Радіо Свобода", "https://n13.radiojar.com/hcrb063nn3quv", "https://n13.radiojar.com/hcrb063nn3quv", "https://www.radiosvoboda.org/", "89c63b48-19f1-4a14-9711-89208c6d1219", false));
            // Nothing touches the database until this point, when the complete list is handed over
            // at once. The raw List returned is whatever insertAll gives back, and no element type
            // is checked here.
            return MyApplication.Companion.getDatabase().insertAll(arrayList);
        }

        public final List<RadioStation> getFavouritesByName() {
            // Favourites only, ordered by name. Unlike getFavourites, it ignores favourite_order
            // and adds no station from PlayerPrefs.
            return fetchStations("favourite = ?", new String[]{"1"}, "name", false);
        }

        public final Comparator<RadioStation> getFavouriteOrderComparator() {
            // Wraps compareByFavouriteOrder as a Comparator. RadioStation's favouriteComparator
            // and orderComparator and the companion's static favouriteComparator all return it.
            return (first, second) -> compareByFavouriteOrder(first, second);
        }

        public final List<RadioStation> getFavourites() {
            // Selects favourites plus the station whose id PlayerPrefs returns from
            // getLastRadioId, binding that id as the second argument. Rows are ordered by
            // favourite_order ascending. A non-favourite row whose order is 0, as
            // updateFavourite(false) leaves it, comes before favourites with positive orders. If
            // that station is already a favourite, it appears once. If the id matches no row, only
            // favourites come back.
            return fetchStations("favourite = ? OR id_radio_source = ?", new String[]{"1", String.valueOf(PlayerPrefs.instance.getLastRadioId())}, "favourite_order", false);
        }

        public final Comparator<RadioStation> getRecommendedPositionComparator() {
            // Wraps compareByRecommendedPosition. The static recommendedComparator returns it.
            return (first, second) -> compareByRecommendedPosition(first, second);
        }

        // Rethrows checked exceptions (such as ParseException) without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Same rethrow helper as in the outer class. It lets fetchStations pass on a
            // ParseException and other checked exceptions from inside the companion without
            // declaring them.
            throw (T) thrown;
        }
    }
}
