/*
 * Exception whose nullable message is passed unchanged to Exception.
 */
package com.ixrania.condeco.domain

class InvalidNorteVexMemberException(message: String?) : Exception(message)
