/*
 * Tells whether a throwable is a permission failure by checking for an ErrnoException whose errno
 * equals EACCES.
 */
package app.media;

import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public abstract class ErrorUtil {

	public static boolean isAccessDenied(Throwable error) {
		return matchesEacces(error);
	}

	@DoNotInline
	private static boolean matchesEacces(@Nullable Throwable error) {
		// instanceof is false for null and for every other type, and a wrapped ErrnoException is
		// not unwrapped, so only the throwable itself is checked.
		if (error instanceof ErrnoException) {
			return ((ErrnoException) error).errno == OsConstants.EACCES;
		}
		return false;
	}
}
