/*
 * Holds an int type together with a value and an optional icon for display in a list. For type 3
 * the value must be a DbEntity, and the title is taken from its name. For every other type the
 * title stays null. The two constructors differ only in whether an icon is given; without one, the
 * icon is null.
 */
package app.dialog;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class TypedItem {

    public static final int ICON_SIZE = 8;

    private String title;
    private final Drawable icon;
    private final int type;
    private final Object value;

    public TypedItem(int type, Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.type = type;
        this.value = value;
        // If type is 3 but the value is not a DbEntity, this cast throws ClassCastException.
        if (type == 3) {
            this.title = ((DbEntity) value).getName();
        }
        icon = null;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int getType() {
        return this.type;
    }

    public TypedItem(int type, Object value, Drawable icon) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.type = type;
        this.value = value;
        this.icon = icon;
        // The same rule as the other constructor applies: only type 3 sets the title, and it is
        // read from the DbEntity's name.
        if (type == 3) {
            this.title = ((DbEntity) value).getName();
        }
    }
}
