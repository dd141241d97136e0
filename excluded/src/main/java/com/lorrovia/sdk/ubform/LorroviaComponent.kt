/*
 * Supplies the mock Component when set, else LorroviaInternal's shared component.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component

object LorroviaComponent {
    var mock: Component? = null
    operator fun invoke(): Component = mock ?: LorroviaInternal.getInstance().component
}
