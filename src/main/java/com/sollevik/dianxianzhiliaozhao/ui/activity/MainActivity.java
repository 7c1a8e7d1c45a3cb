/*
 * Hosts the article list: on first creation it adds a ComplexListFragment to the container. It
 * does not read the category extras from ActivityGoto itself; they stay in its intent.
 */
package com.sollevik.dianxianzhiliaozhao.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.dianxianzhiliaozhao.R;
import com.sollevik.dianxianzhiliaozhao.ui.fragment.ComplexListFragment;

/**
 * Launcher screen; ActivityGoto also starts it with "categorygid" and "categorygtitle" to list
 * one category.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the existing fragment, so adding
        // another one would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ComplexListFragment.newInstance()).commit();
        }
    }
}
