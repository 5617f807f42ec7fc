// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

/** Access to the `licenses` table (OfflineLicenseDao_Impl). */
interface OfflineLicenseDao {
    fun all(): List<OfflineLicenseEntity>
    fun createOrUpdate(license: OfflineLicenseEntity)
    fun delete(license: OfflineLicenseEntity)
    fun get(id: String): OfflineLicenseEntity?
}
