/*
 * An Exception subclass that carries only the given message string.
 */
package com.ixrania.condeco.domain

class NorteVexExist(s: String) : Exception(s)
