/*
 * Four-value enum with None listed first, so None has ordinal zero.
 */
package com.ixrania.condeco.domain

enum class ResourceType { None, FixedFlexi, Booking, NorteVex }
