/*
 * This RxJava consumer uses mode to choose one of three handlers. Mode 0 treats the value as a
 * refreshed room-booking list for a BookingsPresenter. Mode 1 treats the value as the error of
 * that same request. Any other mode treats the value as a pair of floors and a floor plan for a
 * SelectDeskPresenter. Each branch first clears the presenter's holder for the running
 * subscription, then builds a view state at index by copying bookingTemplate, stores it and
 * renders it. extra holds the RoomBooking in the booking branches and the selected Floor in the
 * desk branch.
 */
package com.ixrania.deskbooking.application.main

import android.net.Uri
import android.os.Parcelable
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.deskbooking.R
import rx.DisposableHolder
import app.desk.floorplan.DeskViewState
import floorplan.MapBitmapConsumer
import solderix.SelectDeskPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import analytics.AppLog
import schedulers.MainScheduler
import repository.TeamMemberRepository
import app.model.FloorPlan
import app.model.RoomBooking
import app.model.SampleData
import mvp.MvpView
import app.ui.state.ViewState
import mvp.BasePresenter
import schedulers.AppSchedulers
import app.search.FunctionComparator
import app.search.SortFunction
import java.net.SocketTimeoutException

class DeskBookingConsumer(
  val target: BasePresenter<*>,
  val index: Int,
  val bookingTemplate: ViewState,
  val extra: Parcelable,
  val mode: Int
) : Consumer<Any>
{
  override fun accept(value: Any)
  {
    when (mode)
    {
      0 ->
      {
        val roomBookings = value as List<RoomBooking>

        val presenter = target as BookingsPresenter
        // The holder is cleared before the view check, so the finished request is released even
        // when no view is attached.
        presenter.roomDisposables.set(null)

        // If the view has detached, the stored state is left as it is and no snackbar is shown.
        val view = presenter.view as MvpView?
        if (view != null)
        {
          val template = bookingTemplate as BookingsViewState
          val booking = extra as RoomBooking
          val fragment = view as FragmentBookings

          fragment.hideProgress()
          // The new list replaces the template's list and the selection is dropped, and
          // renderState receives that stored entry.
          presenter.viewStateStack[index] = template
            .copy(roomBookings = roomBookings, selectedBooking = null)
          presenter.renderState(presenter.viewStateStack[index])

          // A booking status of 0 selects the cancelled message, and any other status selects the
          // checked-in message.
          val messageId = if (booking.bookingStatus == 0)
          {
            R.string.snackbar_booking_list_cancelled
          }
          else
          {
            R.string.snackbar_booking_list_checked_in
          }

          fragment.showErrorSnackbar(presenter.context.getString(messageId))
        }
      }

      1 ->
      {
        val th = value as Throwable

        val presenter = target as BookingsPresenter
        presenter.roomDisposables.set(null)

        val view = presenter.view as MvpView?
        if (view != null)
        {
          val template = bookingTemplate as BookingsViewState
          val booking = extra as RoomBooking
          val fragment = view as FragmentBookings

          fragment.hideProgress()
          // On failure the template's existing list is kept, and only the selected booking is
          // cleared.
          presenter.viewStateStack[index] = template.copy(selectedBooking = null)
          presenter.renderState(presenter.viewStateStack[index])

          val context = presenter.context

          // Session-expired and outdated-server errors get fixed snackbars in the else branch, and
          // every other error is mapped below.
          if (th !is SessionExpiredException &&
            th !is ServerVersionOutdatedException)
          {
            // Network, server and timeout errors map to specific text, and any other error yields
            // null, which falls back to a default chosen by booking status.
            val errorMessage = when (th)
            {
              is NoNetworkException -> context.getString(R.string.message_error_network_unavailable)
              is ServerErrorException ->
              {
                AppLog.error("FragmentBookings", "Server reported error", th)
                // The server's own exception message is formatted into the error string.
                context.getString(R.string.message_error_server_error, th.message)
              }
              is SocketTimeoutException -> context.getString(R.string.message_error_network_timeout)
              else -> null
            }

            if (errorMessage != null)
            {
              fragment.showSnackbar(errorMessage)
            }
            else
            {
              AppLog.error("FragmentBookings", "Unknown meeting cancellation error.", th)
              val defaultMessage = if (booking.bookingStatus == 0)
              {
                R.string.message_error_processing_booking_list_cancelled
              }
              else
              {
                R.string.message_error_processing_booking_list_checked_in
              }
              fragment.showSnackbar(context.getString(defaultMessage))
            }
          }
          else
          {
            val messageId = if (th is SessionExpiredException)
            {
              R.string.snackbar_session_expired
            }
            else
            {
              R.string.snackbar_server_version_outdated
            }
            fragment.showSnackbar(context.getString(messageId))
            // The method call is logged only for the session-expired and outdated-server cases.
            fragment.logMethodCall("onBookingCancelConfirm")
          }
        }
      }

      else ->
      {
        val (floors, floorPlan) = value as Pair<List<Floor>, FloorPlan>

        val presenter = target as SelectDeskPresenter
        presenter.norteVexSubscription.set(null)

        val resources = presenter.presetResources
        // Each resource is paired with its available desk, or the empty desk when none matches.
        val map = if (resources.isEmpty())
        {
          emptyMap()
        }
        else
        {
          // Preset ids are compared with desk ids widened to Long, so a preset with id 12 pairs
          // with the first desk whose id is 12. If several desks share an id, firstOrNull keeps
          // the first one.
          resources.associateWith { preset -> presenter.availableDesks.firstOrNull { it.id.toLong() == preset.id } ?: SampleData.emptyBooking }
        }

        // sortedWith returns a new sorted list and leaves the incoming floors list unchanged.
        val desks = floors
          .sortedWith(FunctionComparator(SortFunction(7), 9))

        // The map URI and selection are reset, and the plan shows as loading only when a real floor
        // plan exists.
        presenter.viewStates[index] = (bookingTemplate as DeskViewState).copy(
          floors = desks,
          floor = extra as Floor,
          floorPlanFileUri = Uri.EMPTY,
          floorPlanLoading = floorPlan != SampleData.emptyArea,
          presetResources = map,
          floorPlan = floorPlan,
          selectedResource = SampleData.emptyDeskStatus
        )

        // Only a real floor plan starts an image load, and SampleData.emptyArea just shows the
        // stored state.
        if (floorPlan != SampleData.emptyArea)
        {
          // The state is shown before the load starts, so the floorPlanLoading flag set above is
          // visible while the image is fetched.
          presenter.showState(presenter.viewStates[index])

          // This holder, built on presenter.viewDisposables, is given to both MapBitmapConsumers
          // and then receives the observer.
          val viewDisposables = DisposableHolder(presenter.viewDisposables)

          // The floor plan at floorPlan.path is subscribed on AppSchedulers.io, so the work
          // happens off the main thread.
          val loadPathPng = TeamMemberRepository
            .loadFloorPlan(presenter.context, floorPlan.path)
            .subscribeOn(AppSchedulers.io)

          // Delivers the loaded map on the main thread
          val single: Single<Any> = loadPathPng.observeOn(MainScheduler.mainThread()).cast(Any::class.java)

          // ConsumerSingleObserver takes a success consumer and then an error consumer, so
          // MapBitmapConsumer mode 0 gets the loaded result and mode 1 gets the failure.
          val observer = ConsumerSingleObserver<Any>(
            MapBitmapConsumer(viewDisposables, presenter, 0),
            MapBitmapConsumer(viewDisposables, presenter, 1)
          )
          single.subscribe(observer)
          // The observer is stored after subscribing, which keeps a handle for disposing the
          // pending load.
          viewDisposables.set(observer)
        }
        else
        {
          presenter.showState(presenter.viewStates[index])
        }
      }
    }
  }
}
