/*
 * A predicate that keeps only the documents whose isNewDoc flag is false.
 */
package com.privivia.base.fragments

import com.privivia.base.models.Document

private object NotNewDocFilter : (Document) -> Boolean {
    override fun invoke(it: Document): Boolean {
        return !it.isNewDoc
    }
    }
