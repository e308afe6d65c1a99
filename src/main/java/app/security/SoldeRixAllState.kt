package app.security

/** The specialized verifier: isSpecialized answers true for it. */
class SoldeRixAllState : PackageSignatureVerifier()
