/*
 * RxJava mapper that packs each incoming Optional into a Model.Quadruple with three values fixed
 * at construction. Every emission reuses the same defaultSetting and flags; only the second slot
 * changes.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Model
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function

internal class QuadrupleMapper(
    private val defaultSetting: DefaultSetting,
    private val flag: Boolean,
    private val secondFlag: Boolean
) : Function<Optional<*>, Model.Quadruple<DefaultSetting, Optional<*>, Boolean, Boolean>> {

    override fun apply(rmDefaultSettings: Optional<*>): Model.Quadruple<DefaultSetting, Optional<*>, Boolean, Boolean> {
        return Model.Quadruple(first = defaultSetting, second = rmDefaultSettings, third = flag, fourth = secondFlag)
    }
}
