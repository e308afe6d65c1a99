/*
 * Marker interface with no members, so implementers share only the type.
 */
package com.ixrania.condeco.remote.okhttp3

interface JsonAuthInfo
