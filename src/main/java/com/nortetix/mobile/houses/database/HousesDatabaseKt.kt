/*
 * The single schema version, used by the database and as every migration's target.
 */
package com.nortetix.mobile.houses.database

const val DATABASE_VERSION = 9
