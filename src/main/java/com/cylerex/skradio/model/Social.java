/*
 * Holds a named link as a mutable pair of name and url strings. Gson serializes it, and instances
 * compare by value on both strings.
 */
package com.cylerex.skradio.model;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.Intrinsics;

public final class Social {
    /**
     * When Gson is set to exclude fields without this annotation, only annotated fields such as
     * this one are read and written.
     */
    @Expose
    private String name;
    @Expose
    private String url;

    /**
     * Both arguments must be non-null, and a null throws before any field is set. The setters keep
     * the same rule.
     */
    public Social(String name, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares url first and then name, so two instances are equal only when both
        // strings match. Null and other types are never equal.
        if (!(other instanceof Social)) {
            return false;
        }
        Social social = (Social)other;
        return Intrinsics.areEqual(this.url, social.url) && Intrinsics.areEqual(this.name, social.name);
    }

    @Override
    public int hashCode() {
        // For url "a" and name "b" this gives 97 * 31 + 98 = 3105. The setters change both inputs,
        // so an instance held in a hash-based set, or used as a map key, must not be changed while
        // it is there.
        return this.url.hashCode() * 31 + this.name.hashCode();
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
