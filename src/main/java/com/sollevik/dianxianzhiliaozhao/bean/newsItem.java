package com.sollevik.dianxianzhiliaozhao.bean;

import java.util.ArrayList;

/** One doctor of the old API, by id; _NRsn is "人数:预约状态" and TagTables the doctor's tag texts. */
public class newsItem {
    private String _Source;
    private String _Title;
    private String _Doctor;
    private String _Grade;
    private int _Click;
    private String _NRsn;
    private ArrayList<String> TagTables;

    public String get_Source() {
        return _Source;
    }

    public String get_Title() {
        return _Title;
    }

    public String get_Doctor() {
        return _Doctor;
    }

    public String get_Grade() {
        return _Grade;
    }

    public int get_Click() {
        return _Click;
    }

    public String get_NRsn() {
        return _NRsn;
    }

    public ArrayList<String> getTagTables() {
        return TagTables;
    }
}
