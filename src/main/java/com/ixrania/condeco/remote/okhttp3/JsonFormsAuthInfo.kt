/*
 * Class with no members that implements the JsonAuthInfo interface, so it fits wherever that type
 * is expected.
 */
package com.ixrania.condeco.remote.okhttp3

class JsonFormsAuthInfo: JsonAuthInfo
