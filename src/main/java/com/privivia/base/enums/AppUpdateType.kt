/*
 * Names app update states by string key, from none to a forced update.
 */
package com.privivia.base.enums

enum class AppUpdateType(val type: String) {
    NONE("none"),
    AVAILABLE("available"),
    FORCE("force"),
    NOT_AVAILABLE("not_available")
}
