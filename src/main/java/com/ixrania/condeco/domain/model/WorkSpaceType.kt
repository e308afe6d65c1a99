/*
 * Four-value enum with None listed first, so None has ordinal zero.
 */
package com.ixrania.condeco.domain.model

enum class WorkSpaceType { None, Room, Desk, NorteVex }
