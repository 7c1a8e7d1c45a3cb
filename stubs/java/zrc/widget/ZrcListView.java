/*
 * Imitates a pull-to-refresh list: the scroll callback's loading flag keeps load-more from firing
 * again until it is reset, and refresh success or load-more success replays the stored layout
 * animation only when that animation id is nonzero.
 */
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Stand-in for the Zrc library's list (no registry serves it): a ListView whose header shows the
 * refresh status and whose footer shows while load-more is on. refresh() calls the refresh
 * listener; showing the last row while load-more is on calls the load-more listener once, until
 * setLoadMoreSuccess() or stopLoadMore(). Item clicks get adapter positions.
 */
public class ZrcListView extends ListView {
    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private boolean loadMoreOn;
    private boolean loading;
    private int topInAnim;
    private int bottomInAnim;

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (loadMoreOn && !loading && total > getHeaderViewsCount() + getFooterViewsCount()
                        && first + visible >= total && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onStart();
                }
            }
        });
    }

    public void setHeadable(SimpleHeader header) {
        this.header = header;
        addHeaderView(header, null, false);
    }

    public void setFootable(SimpleFooter footer) {
        this.footer = footer;
        footer.setText("加载中…");
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setItemAnimForTopIn(int anim) {
        topInAnim = anim;
    }

    public void setItemAnimForBottomIn(int anim) {
        bottomInAnim = anim;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id);
            }
        });
    }

    public void refresh() {
        header.setText("正在刷新…");
        if (refreshListener != null) {
            refreshListener.onStart();
        }
    }

    public void setRefreshSuccess(String message) {
        header.setText(message);
        animateRows(topInAnim);
    }

    public void setRefreshFail(String message) {
        header.setText(message);
    }

    public void startLoadMore() {
        loadMoreOn = true;
        loading = false;
        footer.setVisibility(VISIBLE);
    }

    public void setLoadMoreSuccess() {
        loading = false;
        animateRows(bottomInAnim);
    }

    public void stopLoadMore() {
        loadMoreOn = false;
        loading = false;
        footer.setVisibility(GONE);
    }

    private void animateRows(int anim) {
        if (anim != 0) {
            setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(getContext(), anim)));
            startLayoutAnimation();
        }
    }
}
