package com.lorrovia.sdk.ubform.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.lorrovia.sdk.ubform.eventengine.CampaignModel
import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition
import com.lorrovia.sdk.ubform.utils.SerializableUtils
import com.lorrovia.sdk.ubform.utils.UnserializableException

class LorroviaDAO internal constructor(
        val db: SQLiteDatabase,
        private val campaignDataSource: CampaignDataSource,
        private val formDataSource: FormDataSource,
        private val serializableUtils: SerializableUtils
) {

    /**
     * Saves the form to the database
     *
     * @param formId id of the form
     * @param formStr the form as a string
     */
    fun saveForm(formId: String, formStr: String): Unit =
            formDataSource.insert(db, formId, formStr)

    /**
     * Obatins a form given a certatin id
     *
     * @param formId id of the form
     */
    fun getForm(formId: String): String =
            formDataSource.getFormById(db, formId)

    /**
     * deletes all forms stored in the database
     *
     */
    fun deleteAllForms(): Int =
            formDataSource.deleteAll(db)

    /**
     * Updates the campaign's form
     *
     * @param campaignId id of the campaign
     * @param campaignFormStr the campaign form
     */
    fun updateCampaignForm(campaignId: String, campaignFormStr: String) =
            campaignDataSource.updateCampaignForm(db, campaignId, campaignFormStr)

    /**
     * Updates the campaign's targeting options
     *
     * @param campaignId id of the campaign
     * @param targetingOption the targetingoptions
     */
    fun updateTargetingOptionsModel(
            campaignId: String,
            targetingOption: TargetingOptionsModel
    ): Int {
        // The targeting options are stored as a serialized byte array, the same format
        // getCampaignModels decodes.
        val rule = serializableUtils.targetingOptionsModelToByteArray(targetingOption)
        return campaignDataSource.updateCampaignRule(db, campaignId, rule)
    }

    /**
     * Updates the number of times it has been shown in a campaign
     *
     * @param campaignId id of the campaign
     * @param campaignTriggers the number of times shown
     */
    fun updateCampaignTimesShown(campaignId: String, campaignTriggers: Int) =
            campaignDataSource.updateCampaignTimesShown(db, campaignId, campaignTriggers)

    /**
     * Inserts the campaigns
     *
     * @param appId apId used when making the request
     * @param campaignModels list of campaigns to be inserted
     */
    fun insertCampaigns(appId: String, campaignModels: ArrayList<CampaignModel>): Long {
        var campaignInserted = 0L
        if (!campaignModels.isEmpty()) {
            for (campaignModel in campaignModels) {
                // INVALID campaigns are never stored, and campaigns without targeting options are
                // skipped as well, since a rule blob is required.
                if (campaignModel.campaignStatus != CampaignStatus.INVALID.status) {
                    campaignModel.targetingOptions?.let {

                        val ruleString =
                                serializableUtils.targetingOptionsModelToByteArray(it)

                        val objectId = campaignDataSource.insertCampaign(
                                db,
                                appId,
                                campaignModel.campaignId,
                                campaignModel.campaignStatus,
                                campaignModel.campaignFormId,
                                "",
                                campaignModel.targetingId,
                                campaignModel.createdAt,
                                campaignModel.bannerPosition.position,
                                ruleString
                        )

                        // -1 means the insert was ignored, usually because the id already exists,
                        // so only new rows are counted.
                        if (objectId != -1L) {
                            campaignInserted++
                        }
                    }
                }
            }
        }
        return campaignInserted
    }

    /**
     * Updates the campaigns status and targeting options
     *
     * @param appId apId used when making request
     * @param campaignModels list of campaigns to be updated
     */
    fun updateCampaigns(appId: String, campaignModels: ArrayList<CampaignModel>): Long {
        var campaignUpdated = 0L
        if (!campaignModels.isEmpty()) {

            // Only campaigns already stored for this appId are updated; unknown ids are ignored
            // here and need insertCampaigns.
            val currentCampaigns = getCampaignModels(appId)
            val currentCampaignIds = currentCampaigns.map { it.campaignId }

            for (campaignModel in campaignModels) {
                if (campaignModel.campaignStatus != CampaignStatus.INVALID.status) {
                    if (currentCampaignIds.contains(campaignModel.campaignId)) {
                        campaignModel.targetingOptions?.let {
                            val rule =
                                    serializableUtils.targetingOptionsModelToByteArray(it)
                            // Rule and status are two separate single-row updates; max counts the
                            // campaign once when either touched it, so 1 when it exists, 0
                            // otherwise.
                            campaignUpdated += Math.max(
                                    campaignDataSource.updateCampaignRule(
                                            db,
                                            campaignModel.campaignId,
                                            rule
                                    ),
                                    campaignDataSource.updateCampaignStatus(
                                            db,
                                            campaignModel.campaignId,
                                            campaignModel.campaignStatus
                                    )
                            )
                        }
                    }
                }
            }
        }
        return campaignUpdated
    }

    /**
     * get campaigns with their forms
     *
     * @return all campaigns, status and statistics
     */
    fun getCampaignModels(appId: String): ArrayList<CampaignModel> {

        val campaignModels = ArrayList<CampaignModel>()
        val rawCampaignData = campaignDataSource.getCampaignDataWithAppId(
                db,
                appId
        )

        // Closes the cursor after iteration even if decoding fails.
        rawCampaignData?.use {
            while (it.moveToNext()) {
                val campaignId = it.getString(it.getColumnIndex("_id"))
                val campaignStatus = it.getString(it.getColumnIndex("status"))
                // timesShown is absent from insertCampaign, so a new row reads the column default
                // here.
                val timesShown = it.getInt(it.getColumnIndex("timesShown"))
                val formId = it.getString(it.getColumnIndex("formId"))
                val targetingId = it.getString(it.getColumnIndex("targetingId"))
                val createdAt = it.getString(it.getColumnIndex("createdAt"))
                val bannerPosition =
                        BannerPosition.getEnumFromPosition(it.getString(it.getColumnIndex("bannerPosition")))
                // A rule blob that can no longer be deserialized wipes the whole database and
                // stops reading; models built before the failure are still returned.
                val rule = try {
                    val rule = it.getBlob(it.getColumnIndex("targetingRuleByteArray"))
                    serializableUtils.byteArrayToTargetingOptionsModel(
                            rule
                    )
                } catch (e: UnserializableException) {
                    // Clearing goes through the helper singleton, so stored forms are lost along
                    // with campaigns.
                    clearDb()
                    break
                }
                val campaignTrigger = CampaignModel(
                        campaignId,
                        campaignStatus,
                        timesShown,
                        targetingId,
                        formId,
                        createdAt,
                        bannerPosition,
                        rule
                )

                campaignModels.add(campaignTrigger)
            }
        }
        return campaignModels
    }

    /**
     * deletes camapigns stored in the database
     *
     * @param campaignModelsToDelete list of campaigns that need to be deleted
     * @return the number affected rows
     */
    fun deleteCampaigns(campaignModelsToDelete: ArrayList<CampaignModel>): Int {
        // Only the ids are used; other fields of the given models are ignored.
        val campaignIdsToDelete = campaignModelsToDelete.map { it.campaignId }
        return campaignDataSource.deleteCampaigns(db, campaignIdsToDelete)
    }

    /**
     *  Clears all db tables. Used when db needs to be renewed
     *
     */
    fun clearDb() =
            campaignDataSource.clear()

}
