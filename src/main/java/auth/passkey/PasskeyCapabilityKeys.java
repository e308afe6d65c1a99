/*
 * Holds two shared PasskeyKey constants, each created from a fixed string key and the long value
 * 1.
 */
package auth.passkey;

import auth.common.PasskeyKey;

public abstract class PasskeyCapabilityKeys {
    public static final PasskeyKey IS_UVPAA_FOR_CREDENTIAL_KEY = new PasskeyKey("is_user_verifying_platform_authenticator_available_for_credential", 1L);
    public static final PasskeyKey IS_UVPAA_KEY = new PasskeyKey("is_user_verifying_platform_authenticator_available", 1L);
}
