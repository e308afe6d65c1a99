/*
 * An Exception subclass created with no message and no cause.
 */
package com.ixrania.condeco.domain

class ServerVersionOutdatedException : Exception()
