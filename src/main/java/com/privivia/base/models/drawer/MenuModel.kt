/*
 * Holds one mutable drawer entry: label, group and child flags, and a url.
 */
package com.privivia.base.models.drawer

class MenuModel(
        var menuName: String,
        var isGroup: Boolean,
        var hasChildren: Boolean,
        var url: String
)
