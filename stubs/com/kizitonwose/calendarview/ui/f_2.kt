// Stand-in for CalendarView 1.x's shrunk DayBinder type (not served) that the app's bookings calendar (BookingsCalendarListener) implements.
package com.kizitonwose.calendarview.ui

interface f_2 : DayBinder<ViewContainer>
