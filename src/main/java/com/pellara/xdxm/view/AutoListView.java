/*
 * Drives a pull-to-refresh header and a load-more footer from touch and scroll events.
 * onTouchEvent moves the header's top padding with the finger and steps state through NONE, PULL,
 * RELEASE and REFRESHING; lifting in RELEASE calls onRefresh and keeps the header open until
 * onRefreshComplete. onScrollStateChanged starts a load when scrolling stops on the last row, and
 * the caller ends it with onLoadComplete and setResultSize, both of which redraw the footer. A
 * pull is ignored while a load runs, and a load does not start during a refresh.
 */
package com.pellara.xdxm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellara.xdxm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with one pull-to-refresh header row (so adapter rows start at position 1) and a
 * load-more footer. A pull past the header's height calls onRefresh; scrolling to the footer calls
 * onLoad while more pages may come. A result shorter than the page size means all is loaded.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states: NONE hidden, PULL dragged but not far enough, RELEASE far enough that lifting
     * refreshes, REFRESHING held open until onRefreshComplete.
     */
    private static final int NONE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;

    private View header;
    private ImageView arrow;
    private ProgressBar refreshing;
    private TextView tip;
    private TextView lastUpdate;
    /**
     * Measured once in the constructor; the header is hidden with a top padding of minus this
     * height.
     */
    private int headerHeight;

    private View footer;
    private TextView loadFull;
    private TextView more;
    private ProgressBar loading;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    private int state = NONE;
    /**
     * Set on ACTION_DOWN only when position 0, the header, is visible, so a pull can start only at
     * the top of the list.
     */
    private boolean isRecord;
    /**
     * Y of the down event; the drag distance is measured from here.
     */
    private int startY;
    /**
     * True from the moment onLoad is called until onLoadComplete.
     */
    private boolean isLoading;
    /**
     * Set by setResultSize; while true no load starts, until a later setResultSize clears it.
     */
    private boolean isLoadFull;
    private int pageSize = 10;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.my_pull_to_refresh_header, this, false);
        arrow = header.findViewById(R.id.arrow);
        refreshing = header.findViewById(R.id.refreshing);
        tip = header.findViewById(R.id.tip);
        lastUpdate = header.findViewById(R.id.lastUpdate);
        footer = inflater.inflate(R.layout.my_listview_footer, this, false);
        loadFull = footer.findViewById(R.id.loadFull);
        more = footer.findViewById(R.id.more);
        loading = footer.findViewById(R.id.loading);

        // UNSPECIFIED specs let the header report its natural height before the list lays it out.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // A negative top padding equal to its height pushes the header fully out of view.
        setHeaderTopPadding(-headerHeight);
        refreshHeader();
        refreshFooter();
        // Header and footer are added as non-selectable rows, so the header is position 0 and the
        // footer the last position.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        // The list listens to its own scrolling to trigger loads.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Size of the page just received: a short page means nothing more is to come. */
    public void setResultSize(int resultSize) {
        // With the default size 10, a result of 7 sets isLoadFull and shows the all-loaded view; a
        // result of exactly 10 keeps "more" showing until a later short page arrives.
        isLoadFull = resultSize < pageSize;
        refreshFooter();
    }

    public void onRefreshComplete() {
        // Stamps the header with the current time, then hides it by returning to NONE.
        lastUpdate.setText("最近更新: "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        state = NONE;
        refreshHeader();
    }

    public void onLoadComplete() {
        isLoading = false;
        refreshFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes header and footer, so ten rows give 12 and the footer is position 11;
        // a load starts only when scrolling rests with that position visible, with no load or
        // refresh running and more pages possible.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && !isLoadFull && state != REFRESHING
                && onLoadListener != null && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            refreshFooter();
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press made while the header row is visible arms the pull.
                isRecord = getFirstVisiblePosition() == 0;
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecord && state != REFRESHING && !isLoading) {
                    // Distance moved since the down event; negative when moving up.
                    int space = (int) ev.getY() - startY;
                    if (space > 0) {
                        // The header follows half the finger distance: with headerHeight 60 a 100
                        // px drag gives padding -10, still partly hidden and PULL; a drag beyond
                        // 120 px gives positive padding and RELEASE.
                        setHeaderTopPadding(space / 2 - headerHeight);
                        int old = state;
                        state = space / 2 > headerHeight ? RELEASE : PULL;
                        // Header texts change only when the state does, not on every move.
                        if (old != state) {
                            refreshHeader();
                        }
                    } else if (state != NONE) {
                        state = NONE;
                        refreshHeader();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isRecord = false;
                // Lifting in RELEASE starts the refresh and in PULL snaps back; NONE and
                // REFRESHING are left as they are.
                if (state == RELEASE) {
                    state = REFRESHING;
                    refreshHeader();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (state == PULL) {
                    state = NONE;
                    refreshHeader();
                }
                break;
        }
        // The event still reaches ListView so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void setHeaderTopPadding(int top) {
        header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
    }

    /**
     * PULL and RELEASE change only the text, since onTouchEvent sets the padding during a drag;
     * NONE and REFRESHING also set the padding and swap arrow and progress bar.
     */
    private void refreshHeader() {
        switch (state) {
            case NONE:
                setHeaderTopPadding(-headerHeight);
                arrow.setVisibility(View.VISIBLE);
                refreshing.setVisibility(View.GONE);
                tip.setText("下拉刷新");
                break;
            case PULL:
                tip.setText("下拉刷新");
                break;
            case RELEASE:
                tip.setText("松开刷新");
                break;
            case REFRESHING:
                setHeaderTopPadding(0);
                arrow.setVisibility(View.GONE);
                refreshing.setVisibility(View.VISIBLE);
                tip.setText("正在刷新...");
                break;
        }
    }

    /**
     * loadFull hides "more" even while loading; the progress bar shows whenever a load runs.
     */
    private void refreshFooter() {
        loadFull.setVisibility(isLoadFull ? View.VISIBLE : View.GONE);
        more.setVisibility(isLoadFull || isLoading ? View.GONE : View.VISIBLE);
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
