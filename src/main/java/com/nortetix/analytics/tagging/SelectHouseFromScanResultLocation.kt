/*
 * Provides one shared analytics location whose value is selecthousefromscanresults.
 */
package com.nortetix.analytics.tagging

object SelectHouseFromScanResultLocation :
    AnalyticsLocation("selecthousefromscanresults")
