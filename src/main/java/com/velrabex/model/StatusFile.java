/*
 * A mutable bean whose fields stay null, or false, until their setters run; Java serialization
 * carries all three fields through the intent.
 */
package com.velrabex.model;

import java.io.Serializable;

/**
 * One status file: its name, its path and whether it is an image. Serializable, so the status
 * screens can hand it to the video player as an intent extra.
 */
public class StatusFile implements Serializable {

    private String name;
    private String path;
    /**
     * Defaults to false, so a file never passed to setImage(true) counts as not an image.
     */
    private boolean image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }
}
