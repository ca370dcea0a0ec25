package com.valvizo.balancegame;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image bar that draws only the share of its image, from the left, that its progress gives
 * between min and max.
 */
public class InvertedTextProgressbar extends ImageView {
    public int minProgress = 0;
    public int maxProgress = 100;
    public int progress = 100;

    public InvertedTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The shown share, from 0 to 1.
     */
    public float getShare() {
        if (maxProgress <= minProgress) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (progress - minProgress) / (float) (maxProgress - minProgress)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth() * getShare(), getHeight());
        super.onDraw(canvas);
        canvas.restore();
    }
}
