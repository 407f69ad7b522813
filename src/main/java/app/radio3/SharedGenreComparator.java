/*
 * Counts, for each of two stations, how many distinct genre ids from its genre relations also
 * appear in the given list. It then compares the second station's count against the first, so
 * larger counts sort earlier.
 */
package app.radio3;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;

/**
 * Orders stations by how many of the given genres they share, most shared first.
 */
public final class SharedGenreComparator implements Comparator {

    final List genres;

    public SharedGenreComparator(List list) {
        this.genres = list;
    }

    @Override
    public final int compare(Object first, Object second) {
        Iterable secondRelations = ((RadioStation) second).getGenreRelations();
        var secondGenreIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(secondRelations, 10));
        Iterator secondIterator = secondRelations.iterator();
        while (secondIterator.hasNext()) {
            secondGenreIds.add(((RadioGenre) secondIterator.next()).getGenreId());
        }
        // intersect yields a set, so a genre id repeated in a station's relations counts once.
        Integer secondSharedCount = Integer.valueOf(CollectionsKt.intersect(secondGenreIds, CollectionsKt.toSet(genres)).size());
        Iterable firstRelations = ((RadioStation) first).getGenreRelations();
        var firstGenreIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstRelations, 10));
        Iterator firstIterator = firstRelations.iterator();
        while (firstIterator.hasNext()) {
            firstGenreIds.add(((RadioGenre) firstIterator.next()).getGenreId());
        }
        // Example: genres [1, 2, 3], first station {1, 4} gives 1, second station {1, 2, 3} gives
        // 3; compareValues(3, 1) is positive, so the second station sorts first.
        return ComparisonsKt.compareValues(secondSharedCount, Integer.valueOf(CollectionsKt.intersect(firstGenreIds, CollectionsKt.toSet(genres)).size()));
    }
}
