/*
 * Groups a substation's photos under its name and id. The list is kept as an ArrayList of Photo,
 * and it is replaced, not merged, by the constructor and by setPhotos.
 */
package com.raldarix.yundiangong.entity;

import java.util.ArrayList;

public class PhotoGroupEntity {
    private String substationName;
    private String substationId;
    /**
     * The initializer creates an empty list, but the only constructor overwrites it with its
     * argument, so passing null leaves photos null. getPhotos returns the stored list itself, so
     * adding to it changes this group.
     */
    private ArrayList<Photo> photos = new ArrayList<>();

    public PhotoGroupEntity(String substationName, String substationId, ArrayList<Photo> photos) {
        this.substationName = substationName;
        this.substationId = substationId;
        this.photos = photos;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public String getSubstationId() {
        return substationId;
    }

    public String getSubstationName() {
        return substationName;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    public void setSubstationId(String substationId) {
        this.substationId = substationId;
    }

    public void setSubstationName(String substationName) {
        this.substationName = substationName;
    }
}
