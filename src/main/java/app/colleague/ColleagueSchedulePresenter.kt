package app.colleague

import app.session.BookingRepository

/**
 * Presenter of a colleague's schedule; deskService looks up the free desks of a floor.
 */
class ColleagueSchedulePresenter(val deskService: BookingRepository)
