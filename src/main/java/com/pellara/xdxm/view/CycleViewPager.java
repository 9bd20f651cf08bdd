/*
 * Keeps the pager, the dots and the auto-turn timer in step through shared fields. onPageSelected
 * records currentPosition and lights the matching dot; the idle scroll state stamps releaseTime
 * and, in cycle mode, jumps off the copy pages. The runnable turns one page only when no drag is
 * under way and about a full interval has passed since the last release. onCreateView must run
 * before setData, which needs the pager and dot layout, and setCycle must come before setData,
 * which reads it to size the dots and pick the first page.
 */
package com.pellara.xdxm.view;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner fragment: shows the given image views in a ViewPager with a dot indicator, turns the
 * page every setTime ms when the wheel is on, and reports taps to ImageCycleViewListener. In cycle
 * mode the caller passes the last image first and the first image last, and the pager jumps from
 * those copies to the real pages, so page i (1..n) shows info i - 1.
 */
public class CycleViewPager extends Fragment {

    private List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Ad data by real index; the click handler reads it with an index derived from
     * currentPosition.
     */
    private List<ADInfo> infos;
    private ImageView[] indicators;
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    private ImageCycleViewListener mImageCycleViewListener;
    private boolean isCycle = false;
    private boolean isWheel = false;
    private boolean isScrolling = false;
    /**
     * Auto-turn interval in ms, also the minimum wait after a manual swipe comes to rest.
     */
    private int time = 5000;
    /**
     * Selected page, updated in onPageSelected and read by the timer, the click handler and the
     * wrap-around jump.
     */
    private int currentPosition = 0;
    /**
     * Time the pager last came to rest.
     */
    private long releaseTime = 0;
    /**
     * Carries the repeating posts of runnable; setWheel and onDestroy remove them from it.
     */
    private Handler handler = new Handler();

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Not reposting here ends the loop once the fragment is detached or the wheel is off.
            if (getActivity() == null || !isWheel) {
                return;
            }
            // The 100 ms slack lets a turn happen when the post runs slightly early after a
            // release: with time 5000 a gap of 4950 ms still turns.
            if (!isScrolling && System.currentTimeMillis() - releaseTime >= time - 100
                    && imageViews.size() > 1) {
                // In cycle mode the turn from the last real page lands on the copy at max and the
                // idle handler then jumps to page 1; without cycle mode the modulo sends the last
                // page back to 0.
                viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
            }
            // Reposts even when the turn was skipped, so the loop keeps running through drags.
            handler.postDelayed(runnable, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        indicatorLayout = view.findViewById(R.id.layout_viewpager_indicator);
        return view;
    }

    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        mImageCycleViewListener = listener;
        infos = list;
        imageViews.clear();
        imageViews.addAll(views);
        // Cycle mode leaves the two copy pages out of the dot count: 5 views give 3 dots.
        int count = isCycle ? views.size() - 2 : views.size();
        indicators = new ImageView[count];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = LayoutInflater.from(getActivity()).inflate(
                    R.layout.view_cycle_viewpager_indicator, indicatorLayout, false);
            indicators[i] = dot.findViewById(R.id.image_indicator);
            indicatorLayout.addView(dot);
        }
        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // In cycle mode page 1 lights dot 0; the copy pages give -1 or the dot count, so
                // no dot lights until the jump.
                setIndicator(isCycle ? position - 1 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag holds off the timer's turns through isScrolling.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                    return;
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    releaseTime = System.currentTimeMillis();
                    isScrolling = false;
                    int max = imageViews.size() - 1;
                    // Page 0 copies the last image and jumps to max - 1, the real last; page max
                    // copies the first and jumps to 1. With 5 views, max is 4, and resting on 4
                    // moves to 1 without animation.
                    if (isCycle && max > 1 && (currentPosition == 0 || currentPosition == max)) {
                        viewPager.setCurrentItem(currentPosition == 0 ? max - 1 : 1, false);
                    }
                }
            }
        });
        // Cycle mode starts on the first real page, which needs more than two views; otherwise
        // page 0.
        currentPosition = isCycle && views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        // Lights the starting dot directly, so it is right even if no onPageSelected follows.
        setIndicator(isCycle ? currentPosition - 1 : currentPosition);
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(i == selected ? R.drawable.icon_point_pre : R.drawable.icon_point);
        }
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing first leaves at most one pending post, so repeated calls do not make the turns
        // come faster.
        handler.removeCallbacks(runnable);
        if (isWheel) {
            handler.postDelayed(runnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
        // Re-arms the timer so the new interval counts from now.
        setWheel(isWheel);
    }

    public void setIndicatorCenter() {
        indicatorLayout.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroy() {
        // Drops the pending post so the runnable stops with the fragment.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Counts every view, copy pages included.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView v = imageViews.get(position);
            if (mImageCycleViewListener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the selected page rather than this view's own position; in cycle
                        // mode page 1 maps to info 0, and copy pages give -1 or n, which the range
                        // check skips.
                        int index = isCycle ? currentPosition - 1 : currentPosition;
                        if (index >= 0 && index < infos.size()) {
                            mImageCycleViewListener.onImageClick(infos.get(index), currentPosition, v);
                        }
                    }
                });
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed views stay in imageViews and are added again when the pager needs the page.
            container.removeView((View) object);
        }
    }
}
