package com.norvetra.charger.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that builds no more pages than it has to: beside the page shown it keeps only as many
 * pages as setOffscreenPageLimit asks for (ViewPager's minimum, one on each side, when it is not
 * called). Screens that post data to their pages right after setAdapter rely on the limit they
 * set. Page changes go to this class's own OnPageChangeListener.
 */
public class NoPreloadViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    //当前注册到ViewPager上的转发监听
    private ViewPager.OnPageChangeListener mListener;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the listener set before; null removes it.
     */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        if (mListener != null) {
            removeOnPageChangeListener(mListener);
            mListener = null;
        }
        if (listener == null) {
            return;
        }
        mListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        addOnPageChangeListener(mListener);
    }
}
