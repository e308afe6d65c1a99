/*
 * One class serves several RxJava roles for AndroidFindColleaguePresenter, chosen by kind. As a
 * Consumer it handles success results (recent colleagues, calendar state) and errors. As a
 * Function it builds the floor-map, colleague-bookings and booking-restrictions streams. Error
 * paths clear the matching disposable holder on the presenter, then either seed the viewStack,
 * show a snackbar on FragmentFindColleague or unwind to the nearest RootViewState. Every input is
 * typed Any and cast per kind, so a kind paired with the wrong payload throws ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import schedulers.AppSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import analytics.logError
import mappers.FloorResultMapper
import app.model.Booking as BookingParams
import app.model.SampleData
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import app.booking.BookingRestrictionsMapper
import rx.toObservable

class FindColleagueHandler(
  private val presenter: AndroidFindColleaguePresenter,
  private val kind: Int
) : Consumer<Any>, Function<Any, Any> {
  /**
   * Kinds 1 to 3 have their own branches; every other kind, 5 included, falls to the last branch.
   */
  fun handleError(e: Throwable) {
    when (kind) {
      1 -> {
        presenter.subscriptions.set(null)
        // An empty ColleagueViewState (today, no recent colleagues) is pushed and rendered only
        // when the stack is empty; an existing stack is left as is.
        if (presenter.viewStack.isEmpty()) {
          presenter.viewStack.push(
            ColleagueViewState(
              SampleData.emptyColleague,
              setOf(LocalDate.now()),
              emptyList()
            )
          )
          presenter.renderState(presenter.viewStack.peek())
        }
      }
      2 -> presenter.subscriptions.set(null)
      3 -> {
        presenter.sideDisposables.set(null)
        val view = presenter.view
        when (view) {
          // With no attached view the error is dropped once sideDisposables is cleared.
          null -> {
          }
          else -> {
            val colleague = view as FragmentFindColleague
            colleague.apply {
              hideProgress()
              // Session expiry is only logged by method name and shows no snackbar.
              when (e) {
                is SessionExpiredException -> logMethodCall("onFindClicked")
                else -> {
                  val context = presenter.context
                  // The message depends on the error type: no network, bad server reply (logged),
                  // timeout or TLS failure, or anything else (logged, with e.message formatted
                  // into the text).
                  val messageBar =
                    when (e) {
                      is NoNetworkException -> context.getString(2131951983)
                      is ServerErrorException -> {
                        logError(
                          "FindColleague",
                          "Colleague bookings search failed. " +
                              "Invalid server reply.",
                          e
                        )
                        context.getString(2131951964)
                      }
                      is SocketTimeoutException, is SSLException -> {
                        context.getString(2131952005)
                      }
                      else -> {
                        logError(
                          "FindColleague",
                          "Colleague bookings search failed.", e
                        )
                        context.getString(2131951989, e.message)
                      }
                    }
                  showSnackbar(messageBar)
                }
              }
            }
          }
        }
      }
      else -> {
        // Kind 5 leaves actionDisposables alone; other kinds reaching here clear it.
        if (kind != 5) {
          presenter.actionDisposables.set(null)
        }
        // Only cancellation or NotImplementedError unwinds the stack; any other error changes
        // nothing more.
        when (e) {
          is CancellationException, is NotImplementedError -> {
            // Drop states from the top until a root state is reached
            var root: RootViewState? = null
            // The root stays on the stack. For example, [Root, Colleague, Calendar] pops Calendar
            // and Colleague, then renders Root.
            while (!presenter.viewStack.isEmpty()) {
              when (val s = presenter.viewStack.peek()) {
                is RootViewState -> {
                  root = s
                  break
                }
                else -> presenter.viewStack.pop()
              }
            }

            // If no RootViewState exists, the loop has emptied the stack and nothing is rendered.
            if (root != null) {
              presenter.renderState(root)
            }
          }
        }
      }
    }
  }

  override fun accept(obj: Any) {
    val p = presenter
    when (kind) {
      0 -> {
        // At most five colleagues are kept.
        val list = (obj as List<Colleague>).take(5)
        // indexOfLast finds the ColleagueViewState nearest the top. For example, in [Root,
        // Colleague, Calendar] index 1 is replaced without a re-render, because Calendar is on
        // top.
        val index = p.viewStack.indexOfLast {
          it is ColleagueViewState
        }
        when {
          index >= 0 -> {
            val state = p.viewStack[index] as ColleagueViewState
            // Top is checked before the replacement, since afterwards peek would return the copy.
            val isTop = p.viewStack.peek() == state
            p.viewStack[index] = state.copy(recentColleagues = list)
            if (isTop) {
              p.renderState(p.viewStack.peek())
            }
          }
          else -> {
            p.viewStack.push(
              ColleagueViewState(
                SampleData.emptyColleague,
                setOf(LocalDate.now()),
                list
              )
            )
            p.renderState(p.viewStack.peek())
          }
        }

      }
      // Kinds 1, 2, 3 and 5 are error consumers.
      1, 2, 3, 5 -> handleError(obj as Throwable)
      4 -> {
        // Kind 4 clears the booking holder, pushes the CalendarViewState and renders it.
        p.bookingDisposables.set(null)
        p.viewStack += obj as CalendarViewState
        p.renderState(p.viewStack.peek())
      }
      else -> {
        handleError(obj as Throwable)
      }
    }
  }

  override fun apply(t: Any): Any {
    val p = presenter
    return when (kind) {
      0 -> (t as Floor).let {
        // The floor's plan (RoomWorkspaceMapper shows each booking on it), requested as getFloorMap requests its desks.
        p.bookingRepository.getBookingsStream().singleElement()
          .flatMap { prefs -> app.booking.FloorPlanFunction(it, 1).apply(app.session.SyncActionMapper(p.bookingRepository, 2).apply(prefs)) as io.reactivex.rxjava3.core.Maybe<Any> }
          .map(FloorResultMapper(it, 1))
      }
      1 -> {
        // Each distinct floor is looked up once through a kind-0 handler, and the results are
        // collected into a map keyed by FloorKeySelector. For example, bookings on floors A, A and
        // B give two lookups.
        val (allColleagues, records) = t as Pair<List<BookingParams>, List<*>>
        when {
          allColleagues.isNotEmpty() ->
              (allColleagues.map { it.floor }.toSet()
                  .toObservable().flatMapMaybe(
                    FindColleagueHandler(
                      p,
                      0
                    ) as Function<Any, io.reactivex.rxjava3.core.MaybeSource<Any>>
                  )
                  .toMap(FloorKeySelector.instance)).map(ColleagueResultMapper(allColleagues, records, 0))
          else -> Single.just(
            Triple(
              emptyList<Any>(),
              records,
              emptyMap<Any, Any>()
            )
          )
        }
      }
      else -> {
        // When booking is not allowed, restrictions are resolved against the empty restrictions without
        // reading the repository.
        val (settings, zoneId, isCanBook) = t as Triple<SystemSettings, ZoneId, Boolean>
        // defaultIfEmpty makes a repository source that completes without restrictions still yield
        // a Single built from the empty period settings, matching the other branch's Single.
        when {
          isCanBook -> {
            val repository = p.colleagueRepository
            repository.source.observe().firstElement().flatMap(BookingRestrictionsMapper)
                .subscribeOn(repository.scheduler)
                .defaultIfEmpty(SampleData.emptyPeriodSettings).map(RestrictionsResultMapper(2, zoneId, p, settings)).subscribeOn(AppSchedulers.background)
          }
          else -> Single.just(
            Pair(
              zoneId,
              p.resolveBookingRestrictions(
                SampleData.emptyPeriodSettings,
                settings
              )
            )
          )
        }

      }
    }
  }
}
