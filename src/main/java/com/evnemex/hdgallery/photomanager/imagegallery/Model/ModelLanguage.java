/*
 * Holds one language choice: a display name, a code, an integer flag value and a checked state.
 * The constructor sets the first three, and all four can be replaced later through their setters.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Model;

@SuppressWarnings("WeakerAccess")
public class ModelLanguage {
    private String languagename;
    private String languageCode;
    private int languageFlag;
    /**
     * Defaults to false until setLanguageCheck is called.
     */
    private boolean languageCheck;

    public ModelLanguage(String languagename, String languageCode, int languageFlag) {
        this.languagename = languagename;
        this.languageCode = languageCode;
        this.languageFlag = languageFlag;
    }

    public boolean getLanguageCheck() {return languageCheck;}

    public void setLanguageCheck(boolean languageCheck) {this.languageCheck = languageCheck;}

    public String getLanguagename() {
        return languagename;
    }


    public String getLanguageCode() {
        return languageCode;
    }

    public int getLanguageFlag() {
        return languageFlag;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageFlag(int languageFlag) {
        this.languageFlag = languageFlag;
    }
}
