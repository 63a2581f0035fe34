/*
 * Links one substation, by id and name, to an image string. All three fields start as null and are
 * set only through setters.
 */
package com.raldarix.yundiangong.entity;

public class PhotoConfirm {
    private String substationId;
    private String substationName;
    /**
     * image is held as text. Its content format is not fixed by this class.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public String getSubstationId() {
        return substationId;
    }

    public String getSubstationName() {
        return substationName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubstationId(String substationId) {
        this.substationId = substationId;
    }

    public void setSubstationName(String substationName) {
        this.substationName = substationName;
    }
}
