/*
 * Finds the fragment's recycler view, swipe-refresh layout and floating action button in the
 * inflated view and stores them in the target's fields, then clears those fields on unbind.
 */
package com.sollevik.dianxianzhiliaozhao.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sollevik.dianxianzhiliaozhao.R;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class ComplexListFragment$$ViewBinder<T extends ComplexListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes binding fail, and the quoted description
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the three fields drops the fragment's references to views of the destroyed layout.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.fab = null;
  }
}
