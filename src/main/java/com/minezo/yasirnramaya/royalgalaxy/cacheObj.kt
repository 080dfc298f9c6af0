/*
 * Keeps language, branch and section ids and a branch phone as app-wide persisted preferences.
 */
package com.minezo.yasirnramaya.royalgalaxy

import com.chibatching.kotpref.KotprefModel

object cacheObj : KotprefModel() {

    var lanId by intPref()
    var branchId by intPref()
    var branchPhone by stringPref("no phone")
    var sectionId by intPref()

}
