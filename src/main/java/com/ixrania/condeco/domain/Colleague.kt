/*
 * Colleague value with id, name, email and access time; parcelize generates its Parcelable code,
 * and it is also Java Serializable.
 */
package com.ixrania.condeco.domain

import android.os.Parcelable
import java.io.Serializable
import java.util.Date

@kotlinx.parcelize.Parcelize
data class Colleague(val id: Int, val name: String, val email: String, val accessTime: Date) : Parcelable, Serializable
