/*
 * Custom view that fills a slanted four-sided shape in the glass_background colour over the right
 * part of its bounds. The paint is set up once in the constructor. The path is rebuilt from the
 * current size whenever the size changes, and onDraw only fills it.
 */
package com.welravel.sportnews.feature.article_list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import it.sky.skysport.R;

public class ArticleListReflectionView extends View {
    private Paint paint;
    private Path path;

    public ArticleListReflectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.glass_background));
        paint.setStyle(Paint.Style.FILL);
        buildPath();
    }

    /**
     * Coordinates are absolute. For width 100 and height 50 the shape runs from (20,0) to (100,0),
     * down to (100,50), across to (55,50) and back to (20,0). When this runs from the constructor,
     * width and height are still 0, so the path is flat until onSizeChanged.
     */
    private void buildPath() {
        float threshold1 = 0.2F;
        float threshold2 = 0.55F;
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        this.path = new Path();
        this.path.moveTo(width * threshold1, 0.0F);
        this.path.lineTo(width, 0.0F);
        this.path.lineTo(width, height);
        this.path.lineTo(width * threshold2, height);
        this.path.lineTo(width * threshold1, 0.0F);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The path is rebuilt because it holds pixel positions taken from the old size. invalidate
        // then forces a redraw with the new shape.
        buildPath();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
