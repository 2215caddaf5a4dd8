/*
 * Groups a nullable string, a StyleType list and one boolean flag, all mutable and defaulted.
 */
package com.privivia.base.models.parserModel

import com.privivia.base.enums.StyleType

class ParserModel(var char: String?=null,var styleList: ArrayList<StyleType> = ArrayList(),var isColorChangeStart:Boolean =false)
