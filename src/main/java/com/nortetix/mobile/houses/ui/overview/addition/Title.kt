/*
 * Provides a single shared ResultRecyclerViewItem, Title, that adds no members.
 */
package com.nortetix.mobile.houses.ui.overview.addition

object Title : ResultRecyclerViewItem() {
}
