/*
 * Plain holder for one info row: two icon ints, a title, a summary, an arbitrary value and an
 * integer id. Each field has a getter and setter with no checks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Model;

public class InfoModel {
    public int infoIcon;
    public int infoIcon2;
    public String infoTitle;
    public String infoSummary;
    /**
     * Typed as Object, so callers must cast it back to whatever type they stored.
     */
    public Object infoValue;
    public int infoId;
    public int getIcon() {
        return infoIcon;
    }


    public void setIcon(int icon) {
        this.infoIcon = icon;
    }

    public int getIcon2() {
        return infoIcon2;
    }


    public void setIcon2(int icon) {
        this.infoIcon2 = icon;
    }


    public int getId() {
        return infoId;
    }

    public void setId(int id) {
        this.infoId = id;
    }

    public String getTitle() {
        return infoTitle;
    }


    public void setTitle(String title) {
        this.infoTitle = title;
    }


    public String getSummary() {
        return infoSummary;
    }

    public void setSummary(String summary) {
        this.infoSummary = summary;
    }


    public Object getValue() {
        return infoValue;
    }

    public void setValue(Object value) {
        this.infoValue = value;
    }
}
