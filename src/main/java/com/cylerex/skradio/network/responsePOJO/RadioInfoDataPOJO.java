/*
 * Holds one station's detail fields, filled from outside since the class has no setters and no
 * constructor arguments. Each getter returns the stored reference itself, so callers get the same
 * genres array and socials list that the object holds.
 */
package com.cylerex.skradio.network.responsePOJO;

import com.cylerex.skradio.model.Social;

import java.util.List;

/** A station's details from the radio API: texts, listening position, genre ids and socials. */
public final class RadioInfoDataPOJO {
    private String description;
    private String news;
    private String newsLink;
    private int position;
    private int[] genres;
    private List<Social> socials;

    public String getDescription() {
        return description;
    }

    public String getNews() {
        return news;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public int getPosition() {
        return position;
    }

    public int[] getGenres() {
        return genres;
    }

    public List<Social> getSocials() {
        return socials;
    }
}
