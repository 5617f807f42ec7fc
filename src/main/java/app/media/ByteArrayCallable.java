/*
 * Holds a byte array and hands it, when called, to one of two static bitmap-loader helpers chosen
 * by kind.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader;

import java.util.concurrent.Callable;

public final class ByteArrayCallable implements Callable {
	
	public final int kind;
	public final byte[] data;
	
	public ByteArrayCallable(byte[] data, int kind) {
		this.kind = kind;
		this.data = data;
	}
	
	@Override
	public final Object call() {
		// Kind 0 uses the exoplayer2 loader; any other value, not just 1, falls to the media3
		// loader.
		switch (kind) {
			case 0:
				return DataSourceBitmapLoader.c(this.data);
			default:
				return androidx.media3.datasource.DataSourceBitmapLoader.b(this.data);
		}
	}
}
