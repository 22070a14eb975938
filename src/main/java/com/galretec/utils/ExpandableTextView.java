package com.galretec.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that starts collapsed to a few lines. The "more" view given to it shows while the text
 * is longer than that, and a tap on it expands or collapses the text.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;
    private static final int COLLAPSED_NAME_LINES = 2;

    private TextView mMoreView;
    private int mCollapsedLines;
    private boolean mExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSeeMore(TextView moreView) {
        setMoreView(moreView, COLLAPSED_LINES);
    }

    public void addSeeMoreTextName(TextView moreView) {
        setMoreView(moreView, COLLAPSED_NAME_LINES);
    }

    private void setMoreView(TextView moreView, int collapsedLines) {
        mMoreView = moreView;
        mCollapsedLines = collapsedLines;
        mExpanded = false;
        setMaxLines(collapsedLines);
        mMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : mCollapsedLines);
            }
        });
    }

    /**
     * The layout holds every line of the text, whatever the maximum shown, so the line count
     * tells whether there is more to see.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mMoreView != null) {
            final int visibility = getLineCount() > mCollapsedLines ? View.VISIBLE : View.GONE;
            if (mMoreView.getVisibility() != visibility) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mMoreView.setVisibility(visibility);
                    }
                });
            }
        }
    }
}
