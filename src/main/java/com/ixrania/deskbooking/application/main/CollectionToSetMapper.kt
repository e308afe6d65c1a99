/*
 * Stateless RxJava mapper that wraps attributes in ShowRbAttributesForSelection as a set, so equal
 * duplicates collapse; for example, [a, a, b] becomes {a, b}.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function

internal object CollectionToSetMapper : Function<Collection<Model.Attribute>, ShowRbAttributesForSelection> {
    override fun apply(attributes: Collection<Model.Attribute>): ShowRbAttributesForSelection {
        return ShowRbAttributesForSelection(attributes.toSet())
    }
}
