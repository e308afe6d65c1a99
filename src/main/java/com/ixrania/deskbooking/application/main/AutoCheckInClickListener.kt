package com.ixrania.deskbooking.application.main

import android.content.Intent
import android.net.Uri
import android.view.View
import mvp.MainPresenter
import utils.FragmentUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import schedulers.MainScheduler
import schedulers.IoScheduler

/**
 * Kind 0 starts check-in, 1 starts loading, any other opens the help page in a browser.
 */
class AutoCheckInClickListener(
  private val fragment: FragmentAutoCheckIn,
  private val kind: Int,
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val host = FragmentUtils.findCallback(fragment, MainNavigator::class) as MainNavigator?
        if (host != null) {
          val activity = host.activity
          FragmentUtils.popBackStack(activity.supportFragmentManager, 0)

          // Throws ClassCastException if the held presenter is not an AndroidMain.
          val presenter = activity.presenterHolder.get() as MainPresenter as AndroidMain
          // Only start a new request when none is running
          if (!presenter.checkInTask().isBusy()) {
            val task = presenter.checkInTask()
            val source = presenter
              .observeCheckIn()
              .singleOrError()
              .subscribeOn(IoScheduler.DEFAULT)
            val single: Single<Any> = source.observeOn(MainScheduler.get())
            // Presenter callbacks 13 and 14 receive the success value and the error respectively.
            val observer = ConsumerSingleObserver<Any>(
              MainPresenterCallback(presenter, 13),
              MainPresenterCallback(presenter, 14),
            )
            single.subscribe(observer)
            // The observer is kept in the check-in task, which the busy check above consults.
            task.set(observer)
          }
        } else {
          Completable.error(NotImplementedError())
        }
      }

      1 -> {
        val host = FragmentUtils.findCallback(fragment, MainNavigator::class) as MainNavigator?
        if (host != null) {
          host.startLoading()
        } else {
          Completable.error(NotImplementedError())
        }
      }

      else -> Intent("android.intent.action.VIEW")
        .setData(Uri.parse("https://docs.example/help/admin-user/workspaces/en/topic/proximity-based-check-in?q=proximity#android"))
        .let { browse ->
          fragment.startActivity(browse)
        }
    }
  }
}
