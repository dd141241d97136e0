/*
 * Declares remote-config access: one setup call, then typed lookups by key.
 */
package com.nortetix.mobile.houses.repository

interface FirebaseRepository {
    fun initialize()
    fun getLong(key : String) : Long?
    fun getBoolean(key : String) : Boolean?
    fun getString(key : String) : String
}
