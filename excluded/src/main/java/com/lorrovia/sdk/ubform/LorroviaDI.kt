/*
 * Builds the dependency modules for the SDK's forms: one for shared infrastructure and one each
 * for passive and campaign forms. Each `provide` block registers a factory for a type, and `get`
 * looks up another registered type. The passive and campaign modules ask `get` for
 * `LorroviaHttpClient`, `RequestBuilderInterface`, `AppInfo`, `PlayStoreInfo` and `LorroviaDAO`,
 * which only `createCommonModule` provides, so they depend on being combined with it. Requests
 * flow from the HTTP client through the request builder into the services, then into the stores
 * and managers.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.android.volley.RequestQueue
import com.lorrovia.sdk.ubform.db.CampaignDataSource
import com.lorrovia.sdk.ubform.db.DatabaseHelper
import com.lorrovia.sdk.ubform.db.FormDataSource
import com.lorrovia.sdk.ubform.db.RetryQueueDB
import com.lorrovia.sdk.ubform.db.LorroviaDAO
import com.lorrovia.sdk.ubform.di.Module
import com.lorrovia.sdk.ubform.di.module
import com.lorrovia.sdk.ubform.net.FeedbackResubmissionService
import com.lorrovia.sdk.ubform.net.RequestBuilder
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.net.http.LorroviaInternalClient
import com.lorrovia.sdk.ubform.net.http.LorroviaRequestAdapter
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormManager
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormStore
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveSubmissionManager
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import com.lorrovia.sdk.ubform.utils.SerializableUtils
import com.lorrovia.sdk.ubform.utils.ext.getPlayStoreIntent
import com.lorrovia.sdk.ubform.utils.ext.isPlayStoreAvailable
import com.lorrovia.sdk.ubform.utils.getPackageInfo

/**
 * Registers the shared infrastructure. `playStoreInfo` is a default argument, so Kotlin computes
 * `createPlayStoreInfo(context)` once, when this function is called, rather than inside the
 * provider. Passing a non-null `httpClient` replaces the Volley-based client for every service
 * built on top of it.
 */
internal fun createCommonModule(
    context: Context,
    appId: String?,
    httpClient: LorroviaHttpClient? = null,
    playStoreInfo: PlayStoreInfo = createPlayStoreInfo(context)
): Module = module {
    provide(RequestQueue::class.java) { LorroviaInternalClient.createRequestQueue(context) }
    provide(AppInfo::class.java) { createAppInfo(context, appId) }
    provide(PlayStoreInfo::class.java) { playStoreInfo }
    // Every `LorroviaDAO` built here shares this one database handle, which comes from the
    // `DatabaseHelper` instance for this context.
    provide(SQLiteDatabase::class.java) { DatabaseHelper.getInstance(context).writableDatabase }
    provide(LorroviaDAO::class.java) {
        val database = get(SQLiteDatabase::class.java)
        return@provide LorroviaDAO(database, CampaignDataSource, FormDataSource, SerializableUtils)
    }
    provide(LorroviaHttpClient::class.java) {
        // Falls back to the internal client when none was supplied
        val client = httpClient
            ?: LorroviaInternalClient(get(RequestQueue::class.java), LorroviaRequestAdapter())
        return@provide client
    }
    provide(HttpRequestHelper::class.java) {
        val info = get(AppInfo::class.java)
        // `HttpRequestHelper` gets `appId` exactly as passed, including null. `AppInfo` stores it
        // with null replaced by an empty string.
        return@provide HttpRequestHelper(info, appId)
    }
    provide(RequestBuilderInterface::class.java) { RequestBuilder(get(HttpRequestHelper::class.java)) }
}

/**
 * Builds app metadata from the application context, so the values do not depend on which context
 * the caller passed in.
 */
private fun createAppInfo(context: Context, appId: String?): AppInfo {
    val ctx = context.applicationContext
    val packageManager = ctx.packageManager
    val packageInfo = ctx.getPackageInfo()
    // If the label lookup throws, or the label is a non-String `CharSequence` and the cast fails,
    // the package name becomes the app name instead.
    val appName = try {
        val applicationInfo = packageManager.getApplicationInfo(ctx.applicationInfo.packageName, 0)
        packageManager.getApplicationLabel(applicationInfo) as String
    } catch (e: Exception) {
        packageInfo.packageName
    }
    // A null `versionName` is stored as an empty string, so `AppInfo` never receives null for the
    // version or the app id.
    return AppInfo(appName, packageInfo.versionName ?: "", appId ?: "")
}

private fun createPlayStoreInfo(context: Context): PlayStoreInfo {
    return PlayStoreInfo(context.getPlayStoreIntent(), context.isPlayStoreAvailable())
}

/**
 * Wires the passive-form path: service, then store (service plus DAO), then manager. Submissions
 * go through their own manager, which also uses a resubmission service and a retry queue database.
 */
internal fun createPassiveFormModule(context: Context, formConfiguration: FormConfiguration) = module {
    // This module and the campaign module each register their own `PayloadGenerator`.
    provide(PayloadGenerator::class.java) { PayloadGenerator() }
    provide(FeedbackResubmissionService::class.java) {
        FeedbackResubmissionService(get(LorroviaHttpClient::class.java), get(RequestBuilderInterface::class.java))
    }
    provide(PassiveFormService::class.java) {
        val client = get(LorroviaHttpClient::class.java)
        val rbi = get(RequestBuilderInterface::class.java)
        return@provide PassiveFormService(client, rbi, formConfiguration)
    }
    provide(PassiveFormStore::class.java) {
        PassiveFormStore(get(PassiveFormService::class.java), get(LorroviaDAO::class.java))
    }
    provide(PassiveFormManager::class.java) {
        val store = get(PassiveFormStore::class.java)
        val info = get(AppInfo::class.java)
        val playStoreInfo = get(PlayStoreInfo::class.java)
        return@provide PassiveFormManager(store, info, playStoreInfo)
    }
    provide(PassiveSubmissionManager::class.java) {
        val ctx = context.applicationContext
        val info = get(AppInfo::class.java)
        val service = get(PassiveFormService::class.java)
        val resubmissionService = get(FeedbackResubmissionService::class.java)
        // The retry queue database is not resolved through `get`. It is obtained directly from
        // `RetryQueueDB` using the application context.
        val retryQueueDB = RetryQueueDB.getInstance(context.applicationContext)
        val generator = get(PayloadGenerator::class.java)
        return@provide PassiveSubmissionManager(ctx, info, service, resubmissionService, retryQueueDB, generator)
    }
}

/**
 * Wires the campaign path. `CampaignService` is shared by the submission manager and the store,
 * and `CampaignManager` combines the store with the submission manager.
 */
internal fun createCampaignFormModule(context: Context, formConfiguration: FormConfiguration): Module = module {
    provide(PayloadGenerator::class.java) { PayloadGenerator() }
    provide(CampaignService::class.java) {
        val client = get(LorroviaHttpClient::class.java)
        val rbi = get(RequestBuilderInterface::class.java)
        return@provide CampaignService(client, rbi, formConfiguration)
    }
    provide(CampaignSubmissionManager::class.java) {
        val ctx = context.applicationContext
        val info = get(AppInfo::class.java)
        val service = get(CampaignService::class.java)
        val generator = get(PayloadGenerator::class.java)
        return@provide CampaignSubmissionManager(ctx, info, service, generator)
    }
    provide(CampaignStore::class.java) {
        CampaignStore(get(CampaignService::class.java), get(LorroviaDAO::class.java))
    }
    // Requires both `CampaignStore` and `CampaignSubmissionManager` to be resolvable, which in
    // turn need the DAO and the HTTP types from the common module.
    provide(CampaignManager::class.java) {
        CampaignManager(get(CampaignStore::class.java), get(CampaignSubmissionManager::class.java))
    }
}
