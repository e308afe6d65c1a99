/*
 * Wraps a list of DeskInfo entries as a d_2 state, the type DeskViewState2 holds as its
 * popupViewState.
 */
package app.desk.whoisin

import app.model.DeskInfo
import com.bumptech.glide.d_2

data class AttributeViewState(
    val attributes: List<DeskInfo>
) : d_2()
