/*
 * Acts as a factory keyed by kind. Kinds 1, 3, 5, 6 and 8 construct a new object on each get(),
 * while the other kinds defer to a static helper. Results come back as Object, so callers must
 * cast. The supplier holds no state beyond kind and never memoizes, so one instance can be reused
 * freely.
 */
package app.media;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.N1;
import com.google.common.util.concurrent.Striped;
import com.google.common.util.concurrent.U1_2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ObjectSupplier implements Supplier {

    // Selects which object get() creates.
    public final int kind;

    public ObjectSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Any kind outside 0 to 8 reaches the media3 bitmap-loader helper.
        switch (kind) {
            case 0:
                return DataSourceBitmapLoader.b();
            case 1:
                return new DefaultLoadControl();
            case 2:
                return DefaultPlaybackSessionManager.a();
            case 3:
                return new com.google.android.exoplayer2.DefaultLoadControl();
            case 4:
                return com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager.a();
            case 5:
                return new U1_2();
            case 6:
                return new N1(false);
            case 7:
                return Striped.b();
            case 8:
                // A plain ReentrantReadWriteLock with the default non-fair policy.
                return new ReentrantReadWriteLock();
            default:
                return androidx.media3.datasource.DataSourceBitmapLoader.a();
        }
    }
}
