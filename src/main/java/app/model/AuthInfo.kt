package app.model

/**
 * How the server signs users in, as its system info tells it: SsoAuthInfo for SSO, any other
 * kind for forms sign-in.
 */
interface AuthInfo
