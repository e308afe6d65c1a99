/*
 * Exception that wraps a nullable cause; Java's Exception takes a non-null cause's toString as the
 * message.
 */
package com.ixrania.condeco.domain

class InvalidUriException(cause: Throwable?) : Exception(cause)
