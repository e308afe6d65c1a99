package com.ixrania.deskbooking.application.main

import app.colleagues.CreateTeamsPresenter
import com.ixrania.condeco.domain.Model
import contract.TeamBookingsQuery
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The stored team members with the team's bookings, the query they answer and its two bounds, as
 * one tuple.
 */
class TeamBookingsLoader(
    val presenter: CreateTeamsPresenter,
    val bookings: Collection<*>,
    val query: TeamBookingsQuery,
    val first: Int,
    val second: Int
) : Function<Any, ObservableSource<*>> {
    override fun apply(members: Any): ObservableSource<*> =
        Observable.just(Model.NTuple5(members, bookings, query, first, second))
}
