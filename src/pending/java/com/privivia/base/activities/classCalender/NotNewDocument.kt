/*
 * Predicate that is true only for documents whose isNewDoc flag is false.
 */
package com.privivia.base.activities.classCalender

import com.privivia.base.models.Document

internal object NotNewDocument : Function1<Document, Boolean> {
    override fun invoke(it: Document): Boolean {
        return !it.isNewDoc
    }
}
