/*
 * Renders the fallback artwork for the player buttons straight onto a canvas, using one Paint per
 * call. It fills the whole view with the background colour, fits a centred square inside the
 * margin, and draws the chosen icon in that square with shapes scaled to the square's size. Stroke
 * widths come from the display density, so line icons keep the same weight on every screen. The
 * class keeps no state: callers pass the colours, view size, margin and pressed flag on each draw.
 */
package com.welravel.digitalcontentsdk.video.velmenix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Draws a player control when its button has no image: the button's background, then the icon in
 * the square left inside the margin. Icons: 0 play, 1 pause, 2 fullscreen, 3 inline (leave
 * fullscreen), 4 next, 5 previous, 6 closed captions. A pressed button draws its icon in white.
 */
public final class ControlIcons {

    /**
     * Never instantiated; draw is static.
     */
    private ControlIcons() {
    }

    public static void draw(int icon, Context context, Canvas canvas, int backgroundColor, int softWhiteColor,
                            int width, int height, int marginSize, boolean pressed) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, width, height, paint);

        // Uses the shorter side so the icon stays square; for example, width 100, height 60 and
        // margin 10 give size 60 − 20 = 40.
        float size = Math.min(width, height) - 2f * marginSize;
        // When the margin uses up the whole side, only the background is drawn.
        if (size <= 0) {
            return;
        }
        // Centres the square: with the numbers above, left = (100 − 40) / 2 = 30 and top = (60 −
        // 40) / 2 = 10, so right is 70 and bottom is 50.
        float left = (width - size) / 2f;
        float top = (height - size) / 2f;
        float right = left + size;
        float bottom = top + size;
        // Two density-independent pixels, with a floor of one pixel: density 3 gives 6 px, and
        // density 0.4 would give 0.8, which is raised to 1.
        float stroke = Math.max(1f, context.getResources().getDisplayMetrics().density * 2f);

        // The same Paint that filled the background is recoloured here, so every icon drawn below
        // uses the icon colour.
        paint.setColor(pressed ? Color.WHITE : softWhiteColor);
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        switch (icon) {
            case 0: // play
                // The triangle spans from 20% in to 10% short of the right edge, so the play shape
                // sits slightly right of centre.
                path.moveTo(left + size * 0.2f, top);
                path.lineTo(right - size * 0.1f, top + size / 2f);
                path.lineTo(left + size * 0.2f, bottom);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 1: // pause
                // Two bars, each a quarter of the square wide, with 15% outer margins and a gap
                // from 40% to 60%.
                canvas.drawRect(left + size * 0.15f, top, left + size * 0.4f, bottom, paint);
                canvas.drawRect(right - size * 0.4f, top, right - size * 0.15f, bottom, paint);
                break;
            case 2: // fullscreen: corners pointing out
                drawCorners(canvas, paint, stroke, left, top, right, bottom, size * 0.3f, false);
                break;
            case 3: // inline: corners pointing in
                drawCorners(canvas, paint, stroke, left, top, right, bottom, size * 0.3f, true);
                break;
            case 4: // next: triangle, then bar
                path.moveTo(left, top);
                // The triangle reaches 80% of the width, where the bar begins; the bar fills the
                // last 20%.
                path.lineTo(right - size * 0.2f, top + size / 2f);
                path.lineTo(left, bottom);
                path.close();
                canvas.drawPath(path, paint);
                canvas.drawRect(right - size * 0.2f, top, right, bottom, paint);
                break;
            case 5: // previous: bar, then triangle
                canvas.drawRect(left, top, left + size * 0.2f, bottom, paint);
                path.moveTo(right, top);
                path.lineTo(left + size * 0.2f, top + size / 2f);
                path.lineTo(right, bottom);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 6: // closed captions: a framed "CC"
                // The frame is stroked and the text is filled, so the style is switched back
                // before drawText.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke);
                RectF frame = new RectF(left, top + size * 0.15f, right, bottom - size * 0.15f);
                canvas.drawRoundRect(frame, stroke * 2f, stroke * 2f, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(frame.height() * 0.5f);
                // Subtracting (descent + ascent) / 2 from the centre y puts the text's vertical
                // middle on the frame's centre, because ascent is negative.
                canvas.drawText("CC", frame.centerX(), frame.centerY() - (paint.descent() + paint.ascent()) / 2f, paint);
                break;
            // Any other icon number leaves only the background.
            default:
                break;
        }
    }

    /** Four corner brackets of the icon square; inward ones have their arms at the centre side. */
    private static void drawCorners(Canvas canvas, Paint paint, float stroke, float left, float top, float right,
                                    float bottom, float arm, boolean inward) {
        // The stroke style and width stay set on the caller's Paint after this returns.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Each row holds a corner's x and y, then the signs of the direction from that corner into
        // the square along x and along y.
        float[][] corners = {{left, top, 1, 1}, {right, top, -1, 1}, {left, bottom, 1, -1}, {right, bottom, -1, -1}};
        for (float[] c : corners) {
            // Outward brackets have their vertex at the corner and run arm into the square; inward
            // brackets have their vertex arm inside and run back to the edges. For example, at the
            // top-left with left 30, top 10 and arm 12, outward draws (30,10)–(42,10) and
            // (30,10)–(30,22), while inward draws (42,22)–(30,22) and (42,22)–(42,10).
            float x = inward ? c[0] + c[2] * arm : c[0];
            float y = inward ? c[1] + c[3] * arm : c[1];
            float dx = inward ? -c[2] * arm : c[2] * arm;
            float dy = inward ? -c[3] * arm : c[3] * arm;
            canvas.drawLine(x, y, x + dx, y, paint);
            canvas.drawLine(x, y, x, y + dy, paint);
        }
    }
}
