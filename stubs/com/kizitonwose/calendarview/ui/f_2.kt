// Stand-in for a shrunk CalendarView 1.x callback type (not served) that the app's calendar listener implements; it declares no calls.
package com.kizitonwose.calendarview.ui

interface f_2
