/*
 * Measures a VideoView to the largest box that fits the parent's measure specs while keeping the
 * aspect ratio stored by setVideoSize; until both sizes are above zero the default spec sizes are
 * used unchanged.
 */
package com.draretro.ui.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class AdjustableVideoView extends VideoView {

    public AdjustableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int videoWidth;
    private int videoHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int _mWidth = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int _mHeight = View.getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the two ratios without division: a 1920x1080 video in a
            // 1000x1000 slot gives 1920*1000 > 1000*1080, so the height drops to 1000*1080/1920 =
            // 562 and the width stays 1000.
            if ((videoWidth * _mHeight) > (_mWidth * videoHeight)) {
                _mHeight = (_mWidth * videoHeight) / videoWidth;
            } else if ((videoWidth * _mHeight) < (_mWidth * videoHeight)) {
                _mWidth = (_mHeight * videoWidth) / videoHeight;
            }
        }

        setMeasuredDimension(_mWidth, _mHeight);
    }

    /**
     * Only stores the numbers; no new layout is requested here, so the new ratio applies at the
     * next measure pass.
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public AdjustableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdjustableVideoView(Context context) {
        super(context);
    }
}
