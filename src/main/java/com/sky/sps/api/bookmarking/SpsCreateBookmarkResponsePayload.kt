/*
 * Type with no fields, so it carries no data from the create call.
 */
package com.sky.sps.api.bookmarking

class SpsCreateBookmarkResponsePayload
