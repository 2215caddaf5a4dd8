/*
 * Three plain states, START, COMPLETE and ERROR, with no data attached.
 */
package com.privivia.base.models.docusign

enum class Status {
    START, COMPLETE, ERROR
}
