/*
 * Mutable width, height and aspect-ratio record, ordered by SortComparator kinds 0 and 1.
 */
package app.media;

public final class Candidate {
	public int width;
	public int height;
	public float aspectRatio;
}
