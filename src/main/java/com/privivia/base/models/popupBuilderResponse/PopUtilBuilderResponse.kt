/*
 * Declares a class with no properties, constructor parameters or methods.
 */
package com.privivia.base.models.popupBuilderResponse

class PopUtilBuilderResponse
