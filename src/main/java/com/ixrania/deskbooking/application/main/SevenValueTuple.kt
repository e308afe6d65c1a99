package com.ixrania.deskbooking.application.main

import java.io.Serializable

data class SevenValueTuple(
        val t1: Any?,
        val t2: Any?,
        val t3: Any?,
        val t4: Any?,
        val t5: Any?,
        val t6: Any?,
        val t7: Serializable?,
) {

    /**
     * Prints as NTuple7 rather than the class name.
     */
    override fun toString(): String =
        "NTuple7(t1=$t1, t2=$t2, t3=$t3, t4=$t4, t5=$t5, t6=$t6, t7=$t7)"
}
