/*
 * Holds a file's numeric id, display name and path as a Serializable value, with plain accessors
 * that take any value, null included.
 */
package com.nortarix.popplayer.models;

import java.io.Serializable;

/**
 * A file known by its id, its display name and its path.
 */
public class BaseFile implements Serializable {
    protected int id;
    protected String name;
    protected String path;

    public BaseFile(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * VideoDir overrides this to return its directory path instead of this field.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
