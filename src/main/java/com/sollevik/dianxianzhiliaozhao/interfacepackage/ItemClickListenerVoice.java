package com.sollevik.dianxianzhiliaozhao.interfacepackage;

import android.view.View;
import android.widget.ImageView;

/** Taps on a list row; the four-argument Onclick is a tap on its voice label. */
public interface ItemClickListenerVoice {
    void Onclick(View view, int cpositions);

    void OnLongClick(View view, int cpositions);

    void Onclick(View view, int cpositions, String content, ImageView viewicon);
}
