/*
 * Holds one icon choice with a mutable isChecked flag and no Gson key mapping.
 */
package com.privivia.base.models

import java.io.Serializable

class ClassIcons(
    var id: Int = -1,
    var image: String = "",
    var category: Int = -1,
    var isChecked: Boolean = false,
) : Serializable
