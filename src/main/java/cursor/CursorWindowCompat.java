package cursor;

import android.database.CursorWindow;

import androidx.annotation.DoNotInline;

/** Helper for creating a {@link CursorWindow} with a given size. */
public abstract class CursorWindowCompat {

  /** Creates a new empty window. */
  @DoNotInline
  public static CursorWindow createCursorWindow(String name, long windowSizeBytes) {
    // The size is passed as given; no bounds check is made here.
    return new CursorWindow(name, windowSizeBytes);
  }
}
