/*
 * Pairs an icon URL with a mutable checked flag that starts false.
 */
package com.privivia.base.models

class IconSelectorModel (
    var iconUrl: String,
    var isChecked: Boolean = false)
