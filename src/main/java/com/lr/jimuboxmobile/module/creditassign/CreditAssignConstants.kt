package com.lr.jimuboxmobile.module.creditassign

/**
 * Keys of the binding variables the record adapter sets on every row.
 */
object CreditAssignConstants {
    /** Edit mode shows the rows' check boxes (layout variable showFlag). */
    const val EDIT_MODE = BR.showFlag
}
