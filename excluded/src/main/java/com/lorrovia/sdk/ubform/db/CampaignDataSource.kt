package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.lorrovia.sdk.ubform.utils.ext.inTransaction

/**
 * This class handles all queries and access for campaigns.
 */
object CampaignDataSource {

    /**
     * Inserts a compaign and its form to the database
     *
     * @param db used to access the datbase methods
     * @param appId app id
     * @param campaignId campaign id
     * @param campaignStatus the campaign status
     * @param formId was the formId returned by the config
     * @param formString the JSON form.
     * @param targetingId was the targetingId returned by the config
     * @param rule the targeting conditions
     * @param createdAt when was the campaign created at
     * @param bannerPosition the position: top or bottom
     * @return id of inserted object
     */
    fun insertCampaign(db: SQLiteDatabase, appId: String, campaignId: String,
                       campaignStatus: String, formId: String, formString: String, targetingId: String, createdAt: String,
                       bannerPosition: String, rule: ByteArray
    ): Long {

        return db.inTransaction {
            // formJson is not taken from the campaign model here; callers fill it later through
            // updateCampaignForm.
            val values = ContentValues()
            values.put("appId", appId)
            values.put("_id", campaignId)
            values.put("status", campaignStatus)
            values.put("formId", formId)
            values.put("formJson", formString)
            values.put("targetingRuleByteArray", rule)
            values.put("targetingId", targetingId)
            values.put("createdAt", createdAt)
            values.put("bannerPosition", bannerPosition)
            // With CONFLICT_IGNORE an existing _id leaves the row untouched and this returns -1,
            // so re-inserting a known campaign never overwrites its status, rule or timesShown.
            it.insertWithOnConflict(
                    "campaigns",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_IGNORE
            )
        }

    }

    /**
     * Updates the number of times the campaign has been shown
     *
     * @param db used to access the datbase methods
     * @param campaignId campaign id
     * @param campaignTimesShown the number of times the campaign has been shown
     * @return number of updated campaigns
     */
    fun updateCampaignTimesShown(
            db: SQLiteDatabase,
            campaignId: String,
            campaignTimesShown: Int
    ): Int {
        val values = ContentValues()
        values.put("timesShown", campaignTimesShown)
        return update(db, campaignId, values)
    }

    /**
     * Updates the campaign's status
     *
     * @param db used to access the datbase methods
     * @param campaignId campaign id
     * @param campaignStatus the new status
     * @return number of updated campaigns
     */
    fun updateCampaignStatus(
            db: SQLiteDatabase,
            campaignId: String,
            campaignStatus: String
    ): Int {
        val values = ContentValues()
        values.put("status", campaignStatus)
        return update(db, campaignId, values)
    }

    /**
     * Updates the campaign's form
     *
     * @param db used to access the datbase methods
     * @param campaignId campaign id
     * @param campaignFormStr the new form
     * @return number of updated campaigns
     */
    fun updateCampaignForm(
            db: SQLiteDatabase,
            campaignId: String,
            campaignFormStr: String
    ): Int {
        val values = ContentValues()
        values.put("formJson", campaignFormStr)
        return update(db, campaignId, values)
    }

    /**
     * Updates the campaign's targeting options
     *
     * @param db used to access the datbase methods
     * @param campaignId campaign id
     * @param rule the new rules
     * @return number of updated campaigns
     */
    fun updateCampaignRule(db: SQLiteDatabase, campaignId: String, rule: ByteArray): Int {
        val values = ContentValues()
        values.put("targetingRuleByteArray", rule)
        return update(db, campaignId, values)
    }

    /**
     * get campaigns with their forms
     * @param db used to access the datbase methods
     * @param appId app id
     * @return cursor pointing to all campaigns associated with the appId
     */
    fun getCampaignDataWithAppId(db: SQLiteDatabase, appId: String): Cursor {
        val selectionArgs = arrayOf<String>(appId)
        val projection = arrayOf(
                "_id",
                "status",
                "timesShown",
                "formId",
                "targetingId",
                "createdAt",
                "bannerPosition",
                "targetingRuleByteArray"
        )
        val selection = "appId = ? "
        // The cursor is returned after the transaction ends; rows are read lazily by the caller,
        // so the transaction does not cover the iteration.
        return db.inTransaction {
            db.query(
                    "campaigns",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            )
        }
    }

    /**
     * Returns the stored form JSON for one campaign, or the empty string when no row matches.
     */
    fun getForm(db: SQLiteDatabase, campaignId: String): String {

        val selectionArgs = arrayOf<String>(campaignId)
        val projection = arrayOf("formJson")
        val selection = "_id = ?"

        return db.inTransaction {
            var form: String
            val cursor = db.query(
                    "campaigns",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            )

            if (cursor.moveToFirst()) {
                // The column is read as a blob and decoded with the platform default charset; a
                // missing row yields the empty string rather than null, so callers cannot tell "no
                // campaign" from "empty form".
                form = String(cursor.getBlob(0))
            } else form = ""
            cursor.close()
            form
        }
    }

    /**
     * Returns the serialized targeting rule for one campaign, or the empty string when no row
     * matches.
     */
    fun getRule(db: SQLiteDatabase, campaignId: String): String {
        val projection = arrayOf("targetingRuleByteArray")
        val selectionArgs = arrayOf<String>(campaignId)
        val selection = "_id = ?"

        return db.inTransaction {
            var rule: String
            val cursor =
                    db.query(
                            "campaigns",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            null
                    )
            if (cursor.moveToFirst()) {
                // The stored rule is raw serialized bytes; ISO-8859-1 maps each byte to one char,
                // so toByteArray(Charsets.ISO_8859_1) gives them back whole. An unknown campaign
                // returns the empty string.
                rule = String(cursor.getBlob(0), Charsets.ISO_8859_1)
            } else rule = ""
            cursor.close()
            rule
        }
    }

    fun deleteCampaigns(db: SQLiteDatabase, campaignIds: List<String>): Int {
        var campaignsDeleted = 0

        // All deletions share one transaction so the list is removed together; ids with no
        // matching row add 0 to the count, and an empty list returns 0.
        db.inTransaction {
            for (campaignId in campaignIds) {
                campaignsDeleted += db.delete(
                        "campaigns",
                        "_id = ? ",
                        arrayOf(campaignId)
                )
            }
        }
        // Sum of rows deleted across all ids; duplicate ids count only once because the second
        // delete finds nothing.
        return campaignsDeleted
    }

    /**
     * clears the database
     */
    fun clear() {
        // Goes through the helper singleton rather than the passed db; if no instance exists the
        // call does nothing.
        DatabaseHelper.getInstance()?.clearDb()
    }

    /**
     * Every update matches on _id only, so it returns 1 when the campaign exists and 0 otherwise.
     */
    private fun update(
            db: SQLiteDatabase,
            campaignId: String,
            values: ContentValues
    ): Int {
        val selectionArgs = arrayOf(campaignId)
        return db.inTransaction {
            db.update(
                    "campaigns",
                    values,
                    "_id = ? ",
                    selectionArgs
            )
        }
    }

}
