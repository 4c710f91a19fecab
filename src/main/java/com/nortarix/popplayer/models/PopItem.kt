/*
 * Serializable holder of pkgName, appName, appDesc and appIcon, all mutable; the three strings
 * default to null and appIcon starts at -1.
 */
package com.nortarix.popplayer.models

import java.io.Serializable

class PopItem(var pkgName: String? = null,
              var appName: String? = null,
              var appDesc: String? = null,
              var appIcon: Int = -1) : Serializable
