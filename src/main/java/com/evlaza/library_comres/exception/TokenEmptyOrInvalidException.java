package com.evlaza.library_comres.exception;

/**
 * The server said the token is missing or no longer valid (code INVALID_TOKEN); ApiHelper retries
 * the request after a token refresh.
 */
public class TokenEmptyOrInvalidException extends Exception {
}
