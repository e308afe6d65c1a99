/*
 * Serializable value holding a first and last name, with data-class equality and copy.
 */
package com.ixrania.condeco.domain

import java.io.Serializable

data class UserInfo(val userFirstName: String, val userLastName: String) : Serializable
