package com.nortetix.mobile.houses.ui

import com.nortetix.mobile.houses.R

/**
 * Shows the history of the houses under a toolbar with back.
 */
class HistoryActivity :
    AboutActivity(R.layout.activity_history, R.string.history_title, R.string.history_text)
