/*
 * Constants for a token-invalid broadcast: the intent action and the extra key that carries its
 * error code.
 */
package com.renmeria.netlib.retrofit.global;

/**
 * Names of the broadcast sent when the server reports an invalid token.
 */
public class NetModuleInit {
    public static final String BRO_ACTION_TOKEN_INVALID = "com.renmeria.netlib.TOKEN_INVALID";
    public static final String ERRORCODE = "errorcode";
}
