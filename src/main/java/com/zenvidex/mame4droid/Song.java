/*
 * Mutable holder for one game entry; the adapter reads name, description and rb, the whole-number
 * star rating.
 */
package com.zenvidex.mame4droid;

public class Song {

    private String name;
    private String description;
    private String icon;
    private String banner;
    /**
     * Stays 0 when never set, which shows an empty rating bar.
     */
    private int rb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getRb() {
        return rb;
    }

    public void setRb(int rb) {
        this.rb = rb;
    }
}
