/*
 * Holds one doctor entry from the old API's news list. The fields have no setters, so they are
 * filled by name from the reply's JSON, and their names must match its keys.
 */
package com.sollevik.dianxianzhiliaozhao.bean;

/** A doctor in the old API's list. */
public class News {
    private String _ID;
    private String _Title;
    private String _Description;
    private String _Source;

    public String get_ID() {
        return _ID;
    }

    public String get_Title() {
        return _Title;
    }

    public String get_Description() {
        return _Description;
    }

    public String get_Source() {
        return _Source;
    }
}
