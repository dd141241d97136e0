package com.nortetix.mobile.houses.ui.overview.addition
