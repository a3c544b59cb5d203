/*
 * A plain data holder with public fields and matching accessors.
 */
package com.almefen.editor.room;

/**
 * A tag the user can give to recordings; id is chosen by the database (0 until stored).
 */
public class Tag {
    public int id;
    public String tag;

    public Tag() {
    }

    public Tag(String tag) {
        this.tag = tag;
    }

    /**
     * Takes an explicit id, as noTag does with NO_TAG_ID, which never matches a stored id.
     */
    public Tag(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
