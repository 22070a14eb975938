package com.galretec.imagecaching;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.galretec.R;
import com.galretec.utils.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * An image view that loads its image from a URL through Picasso's cache, zooms with a pinch up to
 * its maximum zoom, and can round its corners.
 */
public class MenorImageView extends AppCompatImageView {

    private final ScaleGestureDetector mScaleDetector;
    private final Path mClipPath = new Path();
    private float mMaxZoom = 1f;
    private float mZoom = 1f;
    private int mCornerRadius;

    public MenorImageView(Context context) {
        this(context, null);
    }

    public MenorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mZoom = Math.max(1f, Math.min(mZoom * detector.getScaleFactor(), mMaxZoom));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(mZoom);
                setScaleY(mZoom);
                return true;
            }
        });
    }

    /**
     * Shows the image at the URL, the place holder while it loads or when there is no URL.
     * skipMemoryCache fetches it again even when an earlier copy is in memory.
     */
    public void setImageUrl(String url, boolean skipMemoryCache) {
        RequestCreator request = Picasso.with(getContext()).load(TextUtils.isEmpty(url) ? null : url);
        if (skipMemoryCache) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        request.placeholder(R.drawable.bg_image_place_holder).into(this);
    }

    /**
     * The largest zoom a pinch reaches; at 1, the default, the view does not zoom.
     */
    public void setMaxZoom(float maxZoom) {
        mMaxZoom = maxZoom;
    }

    /**
     * The corner radius in dp.
     */
    public void setPropertyCornerRadius(int radius) {
        mCornerRadius = Utils.dpToPixels(radius, getResources());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMaxZoom > 1f) {
            mScaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCornerRadius > 0) {
            mClipPath.reset();
            mClipPath.addRoundRect(0, 0, getWidth(), getHeight(), mCornerRadius, mCornerRadius, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}
