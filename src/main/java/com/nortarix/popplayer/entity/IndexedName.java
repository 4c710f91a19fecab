/*
 * Immutable pair of a name and an integer index; the name-only constructor leaves the index at 0.
 */
package com.nortarix.popplayer.entity;

public class IndexedName {
    private String name;

    private int index;

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public IndexedName(String name) {
        this.name = name;
    }

    public IndexedName(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
