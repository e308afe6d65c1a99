/*
 * Four-value enum whose ordinals run from Inactive at zero to Free at three.
 */
package com.ixrania.condeco.domain

enum class DeskState {
    Inactive, Active, Dirty, Free
}
