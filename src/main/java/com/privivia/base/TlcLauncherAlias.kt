/*
 * Declares an empty class with no members, state or behavior.
 */
package com.privivia.base

class TlcLauncherAlias
