/*
 * Declares an exception type for exceeding the selectable week limit, with no message or cause.
 */
package com.ixrania.condeco.domain

class MaxWeekSelectableExceededException : Exception()
