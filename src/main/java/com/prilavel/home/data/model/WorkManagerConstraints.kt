package com.prilavel.home.data.model

import d2.b_2

/**
 * internet is nullable, so an absent key stays distinct from false.
 */
data class WorkManagerConstraints(
    @b_2("internet")
    var internet: Boolean? = null
)
