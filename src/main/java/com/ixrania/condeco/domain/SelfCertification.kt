/*
 * Two-value enum: IAgree has ordinal zero and DisAgree has ordinal one.
 */
package com.ixrania.condeco.domain

enum class SelfCertification {
    IAgree, DisAgree
}
