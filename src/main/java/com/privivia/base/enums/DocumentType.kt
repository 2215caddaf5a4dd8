/*
 * Links document kinds to numeric ids and display names. The companion builds both lookup maps
 * once, and each lookup returns the other field rather than the enum: fromId(2) gives "Assigned
 * Form", and an unknown key gives null.
 */
package com.privivia.base.enums

enum class DocumentType(val id: Int, val displayName: String) {
    GENERAL_DOCUMENT(1, "General Document"),
    ASSIGNED_FORM(2, "Assigned Form"),
    ASSIGNMENT(3, "Assignment");

    companion object {
        private val idToEnumMap: Map<Int, DocumentType> = values().associateBy { it.id }
        private val displayNameToEnumMap: Map<String, DocumentType> =
            values().associateBy { it.displayName }

        fun fromId(id: Int) = idToEnumMap[id]?.displayName

        fun fromDisplayName(name: String) = displayNameToEnumMap[name]?.id
    }
}
