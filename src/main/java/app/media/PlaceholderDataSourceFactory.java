/*
 * Returns whatever PlaceholderDataSource.e() gives from every createDataSource call, keeping no
 * state.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
	
	@Override
	public final DataSource createDataSource() {
		return PlaceholderDataSource.e();
	}
}
