package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.subjects.PublishSubject

/** The main screen's events (such as U1.DateChangedEvent), which AndroidMainPresenter follows. */
class MainViewModel {
    val events: PublishSubject<Any> = PublishSubject.create()
}
