/*
 * Mutable holder for a width, a height and a pixel width-to-height ratio.
 */
package app.cylaza;

public final class VideoSize2 {
    public float pixelWidthHeightRatio;
    public int width;
    public int height;
}
