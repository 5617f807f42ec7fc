/*
 * Supplies Room with the insert statement for the licenses table and fills it from an
 * OfflineLicenseEntity. createQuery gives ten placeholders in a fixed column order, and bind
 * writes the entity's fields into placeholders 1 to 10 in that same order.
 */
package app.drm;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.comcast.helio.offline.OfflineLicenseEntity;

public final class LicenseInsertionAdapter
    extends EntityInsertionAdapter<OfflineLicenseEntity> {

  public LicenseInsertionAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes a second insert with an existing _id overwrite that row instead of failing
    // on the primary key.
    return "INSERT OR REPLACE INTO `licenses` (`_id`,`license`,`validFrom`,`expiresOn`,`playbackInitializedOn`,`playbackLicenseDuration`,`version`,`licenseUrl`,`forceSoftwareBackedDrmKeyDecoding`,`keySystem`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(
      SupportSQLiteStatement supportSQLiteStatement, OfflineLicenseEntity offlineLicenseEntity) {
    // Each nullable string field is bound as SQL NULL when absent; bindString is only reached with
    // a non-null value.
    if (offlineLicenseEntity.getContentId() == null) {
      supportSQLiteStatement.bindNull(1);
    } else {
      supportSQLiteStatement.bindString(1, offlineLicenseEntity.getContentId());
    }
    if (offlineLicenseEntity.getData() == null) {
      supportSQLiteStatement.bindNull(2);
    } else {
      supportSQLiteStatement.bindString(2, offlineLicenseEntity.getData());
    }
    // Placeholder indexes are 1-based and must follow the column list in createQuery; reordering
    // either one alone stores values in the wrong columns.
    supportSQLiteStatement.bindLong(3, offlineLicenseEntity.getValidFromMillis());
    supportSQLiteStatement.bindLong(4, offlineLicenseEntity.getExpiresOnMillis());
    supportSQLiteStatement.bindLong(5, offlineLicenseEntity.getPlaybackInitializedOnMillis());
    supportSQLiteStatement.bindLong(6, offlineLicenseEntity.getPlaybackLicenseDurationInSec());
    supportSQLiteStatement.bindLong(7, offlineLicenseEntity.getVersion());
    if (offlineLicenseEntity.getLicenseUrl() == null) {
      supportSQLiteStatement.bindNull(8);
    } else {
      supportSQLiteStatement.bindString(8, offlineLicenseEntity.getLicenseUrl());
    }
    supportSQLiteStatement.bindLong(9, offlineLicenseEntity.getForceSoftwareBackedDrmKeyDecoding());
    if (offlineLicenseEntity.getKeySystem() == null) {
      supportSQLiteStatement.bindNull(10);
    } else {
      supportSQLiteStatement.bindString(10, offlineLicenseEntity.getKeySystem());
    }
  }
}
